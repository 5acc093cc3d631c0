/*
 * Holds one headline entry: article id, title and an int type.
 */
package com.melleria.kxg.bean;

public class HomeTodayHeadInfo {

    public String article_id;
    public String title;
    public int type;
}
