/*
 * Holds a user agent string, a list of URLs and an int sleep time.
 */
package com.melleria.kxg.bean;

import java.util.List;

public  class ADs{

        public String user_agent;
        public List<String> url;
        public int sleep_time;

    }
