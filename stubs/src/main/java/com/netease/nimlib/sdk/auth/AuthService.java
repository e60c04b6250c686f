// Stand-in for the NetEase NIM SDK (an IM service that can't be had here): login keeps the account
// in memory; it succeeds when account and token are both non-empty, else fails with code 302.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;

public class AuthService {

    private String account;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return new AbortableFuture<>(null, 302);
        }
        account = info.getAccount();
        return new AbortableFuture<>(info, 0);
    }

    public void logout() {
        account = null;
    }
}
