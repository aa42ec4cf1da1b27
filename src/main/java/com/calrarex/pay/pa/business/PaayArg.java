package com.calrarex.pay.pa.business;

/**
 * The payment argument that PPayCenter.pay checks; MONEY_AMOUNT is in yuan.
 */
public class PaayArg {
    public String APP_NAME;
    public String APP_ORDER_ID;
    public String GAME_SERVER;
    public String APP_USER_ID;
    public String APP_USER_NAME;
    public String MONEY_AMOUNT;
    public String NOTIFY_URI;
    public String PRODUCT_ID;
    public String PRODUCT_NAME;
    public int PA_OPEN_UID;
    public String APP_EXT1;
    public String APP_EXT2;
}
