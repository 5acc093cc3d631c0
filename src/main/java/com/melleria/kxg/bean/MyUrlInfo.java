/*
 * Holds a set of page URLs as strings, one field per page.
 */
package com.melleria.kxg.bean;

public class MyUrlInfo {

    public String openShop;
    public String problem;
    public String noviceTask;
    public String recharge;
    public String withdraw;
    public String signLog;
    public String activity;
    public String rebateMoneyLog;
    public String userAppMoneyLog;
    public String userPointsLog;
    public String about;

    /**
     * Kept apart from the other URLs, but read the same way as a plain string.
     */
    public String myRed;
}
