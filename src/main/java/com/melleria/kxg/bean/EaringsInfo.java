/*
 * Holds one earnings record: amount, creation time, type and status, all as strings.
 */
package com.melleria.kxg.bean;

public class EaringsInfo {

    public String amount;
    public String created_at;
    public String type;
    public String status;
}
