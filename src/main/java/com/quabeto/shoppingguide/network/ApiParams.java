package com.quabeto.shoppingguide.network;

import android.content.Context;

import com.quabeto.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.Map;

public class ApiParams {
    public static String toParam(String value) {
        return value;
    }

    /**
     * The parameters of a route: the route under the empty key, then the given names and values.
     */
    public static Map<String, Object> route(String route, Object... namesAndValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("", toParam(route));
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    /**
     * The request's parameters: the route (given under the empty key) and the others, with the
     * logged-in user the server needs.
     */
    public static Map<String, String> buildParams(Map<String, Object> map, Context context) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            params.put(entry.getKey().isEmpty() ? "route" : entry.getKey(), String.valueOf(entry.getValue()));
        }
        String user = LoginChecker.getUserId(context);
        if (user != null) {
            params.put("user", user);
        }
        return params;
    }
}
