/*
 * Plain data holder for the SDK configuration response: every field starts null and is filled
 * through its setter, then read back through the matching getter. Nothing is checked or converted,
 * so callers must handle any section that was never set. The fields are package-private, so code
 * in the same package can also read or write them without the accessors.
 */
package com.calrarex.pay.pa.dto;

import com.calrarex.pay.pa.authentication.AuthenticationInfo;
import com.calrarex.pay.pa.bean.WelfareInfo;

/**
 * The accessor names keep the underscores of the fields, as in getUser_agreement, so renaming a
 * field also means renaming its getter and setter.
 */
public class SdkConfigResponce {
    /**
     * Unlike the other fields, its accessors are declared last in the class, after the shanyan
     * pair.
     */
    AuthenticationInfo realname_authentication;
    ResourceUrlResponse resource_url;
    ResourceIconResponse icon;
    JverificationLoginStatusInfo flash_login;
    WelfareInfo login_welfare;
    ChuangLanShanYanBean shanyan;
    /**
     * The only field held as a raw String rather than as a typed bean, so any structure inside it
     * is left for callers to parse.
     */
    String user_agreement;
    LocationInfo position_data;

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    public LocationInfo getPosition_data() {
        return position_data;
    }

    public void setPosition_data(LocationInfo position_data) {
        this.position_data = position_data;
    }

    public ResourceUrlResponse getResource_url() {
        return resource_url;
    }

    public void setResource_url(ResourceUrlResponse resource_url) {
        this.resource_url = resource_url;
    }

    public ResourceIconResponse getIcon() {
        return icon;
    }

    public void setIcon(ResourceIconResponse icon) {
        this.icon = icon;
    }

    public JverificationLoginStatusInfo getFlash_login() {
        return flash_login;
    }

    public void setFlash_login(JverificationLoginStatusInfo flash_login) {
        this.flash_login = flash_login;
    }

    public WelfareInfo getLogin_welfare() {
        return login_welfare;
    }

    public void setLogin_welfare(WelfareInfo login_welfare) {
        this.login_welfare = login_welfare;
    }

    public AuthenticationInfo getRealname_authentication() {
        return realname_authentication;
    }

    public void setRealname_authentication(AuthenticationInfo realname_authentication) {
        this.realname_authentication = realname_authentication;
    }

    public ChuangLanShanYanBean getShanyan() {
        return shanyan;
    }

    public void setShanyan(ChuangLanShanYanBean shanyan) {
        this.shanyan = shanyan;
    }
}
