/*
 * Supplies the app's package name and a store link built from the constant; getPackageName prefers
 * the running context's name and falls back to PACKAGE_NAME when the context or its name is null.
 */
package com.selravo.flyingbird.utils;

import android.content.Context;

public class Utils {

    public static final String PACKAGE_NAME = "com.selravo.flyingbird";
    public static final String MARKET_URL = "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;

    public static String getPackageName(Context ctx) {
        String res = PACKAGE_NAME;
        if (ctx != null && ctx.getPackageName() != null) {
            res = ctx.getPackageName();
        }
        return res;
    }
}
