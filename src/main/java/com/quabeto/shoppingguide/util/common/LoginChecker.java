/*
 * The user id sits in the private "user" preferences under one key; any stored id counts as logged
 * in.
 */
package com.quabeto.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user, kept on the device (UserLoginActivity records it).
 */
public class LoginChecker {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return getUserId(context) != null;
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", null);
    }

    public static void setUserId(Context context, String userId) {
        // commit writes synchronously, so isLogin sees the id once this returns; a null id removes
        // the key.
        prefs(context).edit().putString("user_id", userId).commit();
    }
}
