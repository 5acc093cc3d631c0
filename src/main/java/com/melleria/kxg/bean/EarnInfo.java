/*
 * Holds balance, today, history and kickback amounts as doubles plus a receive string.
 */
package com.melleria.kxg.bean;

public class EarnInfo {

    public double balance;
    public double today;
    public double history;
    public double kickback;
    public String receive;
}
