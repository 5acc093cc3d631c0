/*
 * Serializable field holder for a phone recharge result, with int game_state, trade_type and
 * status and the remaining order, price, trade and error details as strings.
 */
package com.melleria.kxg.bean;

import java.io.Serializable;

public class PhoneRechargeStatusInfo implements Serializable{
	public String order_info;
	public int game_state;
	public String sporder_id;
	public String reason;
	public String game_userid;
	public String error_code;
	public String inprice;
	public String uordercash;
	public int trade_type;
	public String trade_no;
	public String trade_time;
	public int status;
}
