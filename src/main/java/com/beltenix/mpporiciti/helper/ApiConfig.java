/*
 * Wraps Volley: each call builds a POST StringRequest to Constant.MAIN_URL and adds it to the
 * AppController queue.
 */
package com.beltenix.mpporiciti.helper;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.beltenix.mpporiciti.Constant;

import java.util.Map;

/**
 * Sends every API request: one form POST of the given params to Constant.MAIN_URL.
 */
public class ApiConfig {

    public static void RequestToVolley(final VolleyCallback callback, final Map<String, String> params) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.MAIN_URL,
                response -> callback.onSuccess(true, response),
                error -> callback.onSuccess(false, "")) {
            @Override
            protected Map<String, String> getParams() {
                // Returned as given; Volley form-encodes this map as the request body.
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
