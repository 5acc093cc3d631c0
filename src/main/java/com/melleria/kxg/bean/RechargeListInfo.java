/*
 * Serializable holder for one recharge option: card number, card id and price as strings.
 */
package com.melleria.kxg.bean;

import java.io.Serializable;

public class RechargeListInfo implements Serializable{
    public String cardnum;
    public String cardid;
    public String inprice;
}
