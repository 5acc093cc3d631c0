/*
 * Field holder for one category with its description, cover, hot flag, parent id, a local checked
 * flag and a list of child categories in son.
 */
package com.melleria.kxg.bean;

import java.util.ArrayList;

public class ClassifyListInfo {

    public String cat_desc;
    public long cat_id;
    public String cat_name;
    public String cover_img;
    public int hot;

    public long parent_id;
    public boolean ischecked;

    public ArrayList<ClassifyChildInfo> son;

    /**
     * As a non-static inner class, each child instance is tied to an outer ClassifyListInfo, and
     * its ids and hot value are Strings, unlike the outer long and int fields.
     */
    public class ClassifyChildInfo{
        public String cat_desc;
        public String cat_id;
        public String cat_name;
        public String cover_img;
        public String hot;
        public String parent_id;

    }
}
