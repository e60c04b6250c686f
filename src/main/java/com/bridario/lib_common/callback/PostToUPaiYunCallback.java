package com.bridario.lib_common.callback;

/**
 * Result of an image upload: the stored file's URL, or why it failed.
 */
public interface PostToUPaiYunCallback {
    void onSuccess(String response);

    void onFail(String result);
}
