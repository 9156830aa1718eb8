/*
 * Receives each API reply; a false result comes with an empty response.
 */
package com.beltenix.mpporiciti.helper;

public interface VolleyCallback {
    void onSuccess(boolean result, String response);
}
