package com.bridario.lib_common.netRequestUtil;

/**
 * Receives the data of a successful request, or the code and message of a failed one.
 */
public interface NetResultCallback {
    void onSuccess(String data);

    void onFail(String code, String msg);
}
