/*
 * Holds an int version, a message, a forcibly flag and a download URL.
 */
package com.melleria.kxg.bean;

public class UpdateInfo {

    public int version;
    public String msg;
    public boolean forcibly;
    public String url;
}
