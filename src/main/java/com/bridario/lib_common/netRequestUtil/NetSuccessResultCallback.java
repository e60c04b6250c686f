package com.bridario.lib_common.netRequestUtil;

/**
 * Receives the data of a successful request as JSON text.
 */
public interface NetSuccessResultCallback {
    void onSuccess(String data);
}
