/*
 * Holds a filter option's category id and name plus an isChecked flag that starts false.
 */
package com.melleria.kxg.bean;

public class SelfFilterClientInfo {

    public boolean isChecked = false;
    public String cat_id;
    public String name;
}
