/*
 * Holds one home tab entry: ad name, ad code and an int ad index.
 */
package com.melleria.kxg.bean;

public class HomeTableInfo {

    public String ad_name;
    public String ad_code;
    public int ad_index;
}
