/*
 * Holds an apprentice amount as a double plus total, today and shared values as strings.
 */
package com.melleria.kxg.bean;

public class EaringApprenticeInfo {
    public double apprentice;
    public String total;
    public String today;
    public String shared;
}
