// Stand-in for the NetEase NIM SDK (an IM service that can't be had here): hands out the auth
// service.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    private static final AuthService AUTH_SERVICE = new AuthService();

    /** A LoginInfo given here logs in at once, as a later login(info) would. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) {
            AUTH_SERVICE.login(info);
        }
    }

    /** The AuthService; null for any other service, none being here. */
    public static <T> T getService(Class<T> clazz) {
        return clazz == AuthService.class ? clazz.cast(AUTH_SERVICE) : null;
    }
}
