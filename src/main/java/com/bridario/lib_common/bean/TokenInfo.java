/*
 * Holds the two tokens returned together by the refresh call, as plain strings with no logic;
 * either one is null if the response lacks it.
 */
package com.bridario.lib_common.bean;

/**
 * Tokens from /v1/login/refreshToken.
 */
public class TokenInfo {

    private String token;
    private String yunxinToken;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getYunxinToken() {
        return yunxinToken;
    }

    public void setYunxinToken(String yunxinToken) {
        this.yunxinToken = yunxinToken;
    }
}
