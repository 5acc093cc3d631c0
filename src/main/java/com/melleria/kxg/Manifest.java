/*
 * Holds the app's push-message permission name as a string constant.
 */
package com.melleria.kxg;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.melleria.kxg.permission.JPUSH_MESSAGE";
    }
}
