/*
 * Holds a result segment with int sn, bg and ed, a boolean ls and a list of WsBean; each WsBean
 * has an int bg and a list of CwBean, each holding an int sc and a string w.
 */
package com.melleria.kxg.bean;

import java.util.List;

public class XunfeiBean {

    public int sn;
    public boolean ls;
    public int bg;
    public int ed;

    public List<WsBean> ws;

    public static class WsBean {
        public int bg;

        public List<CwBean> cw;

        public static class CwBean {
            public int sc;
            public String w;
        }
    }
}
