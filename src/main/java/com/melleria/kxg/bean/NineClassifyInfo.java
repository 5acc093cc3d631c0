/*
 * Holds a category id and name plus a local isClick flag, which defaults to false.
 */
package com.melleria.kxg.bean;

public class NineClassifyInfo {

    public boolean isClick;
    public String cat_id;
    public String cat_name;
}
