/*
 * Tree node for filter options: each node keeps an id, name, int fid and an isChecked flag that
 * starts false.
 */
package com.melleria.kxg.bean;

import java.util.ArrayList;
import java.util.List;

public class SelfFilterInfo {

    public boolean isChecked = false;
    public String cat_id;
    public String name;
    public int fid;
    /**
     * Children have the same type as the parent, so the tree can be any depth; a null list means
     * no children were set.
     */
    public ArrayList<SelfFilterInfo> child;

    /**
     * A separate two-level shape, ChildBeanX holding ChildBean items; the child field above does
     * not use it.
     */
    public static class ChildBeanX {

        public String cat_id;
        public String name;
        public int fid;

        public List<ChildBean> child;

        public static class ChildBean {
            public String cat_id;
            public String name;
            public int fid;
        }
    }
}
