/*
 * Stand-in for the action names of GDT's action SDK (see GDTAction).
 */
package com.qq.gdt.action;

public class ActionType {
    public static final String START_APP = "START_APP";
    public static final String REGISTER = "REGISTER";
    public static final String CREATE_ROLE = "CREATE_ROLE";
    public static final String PURCHASE = "PURCHASE";
}
