/*
 * Holds one home scene entry: an int category id, its name, URL and cover image.
 */
package com.melleria.kxg.bean;

public class HomeSceneInfo {

    public int cat_id;
    public String cat_name;
    public String url;
    public String cover_img;
}
