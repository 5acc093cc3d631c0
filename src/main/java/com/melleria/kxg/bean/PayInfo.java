/*
 * Holds the fields of a payment order: app and partner ids, timestamp, nonce, prepay id, package,
 * signature, order id, amount and string, plus fail and success URLs.
 */
package com.melleria.kxg.bean;

public class PayInfo {
	public String appid;
	public String timestamp;
	public String noncestr;
	public String partnerid;
	public String order_id;
	public String order_money;
	public String order_string;
	public String prepayid;
	public String pay_package;
	public String sign;
	public String fail_url;
	public String success_url;

}
