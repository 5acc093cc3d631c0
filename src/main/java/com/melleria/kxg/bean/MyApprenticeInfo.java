/*
 * Groups apprentices into two lists, task and signup, each made of Apprentice entries.
 */
package com.melleria.kxg.bean;

import java.util.ArrayList;

public class MyApprenticeInfo {


    public ArrayList<Apprentice> task;
    public ArrayList<Apprentice> signup;

    /**
     * Non-static inner class, so each instance needs an enclosing MyApprenticeInfo; it holds a
     * head image, alias and user name.
     */
    public class Apprentice{
        public String headimg;
        public String alias;
        public String user_name;
    }

}
