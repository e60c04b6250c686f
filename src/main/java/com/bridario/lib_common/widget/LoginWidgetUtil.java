/*
 * Handles phone-number login with an SMS code. sendCheckCode asks for a code and, once the server
 * replies, disables the button and runs one shared 60-second countdown. phoneLogin submits the
 * phone, code and position, stores the returned session fields in UserInfoManager, signs in to the
 * NIM client with the stored accid and token, and closes the calling activity. isLogin checks only
 * for a stored user token. destroy cancels the countdown, so a screen that holds the button should
 * call it when it goes away.
 */
package com.bridario.lib_common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.LoginActivity;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.util.L;

import java.util.Map;

/**
 * The phone and SMS-code login: the logged-in state, the login screen, the code and the submit.
 */
public class LoginWidgetUtil {

    private static final long CODE_INTERVAL = 60 * 1000;
    /**
     * One static timer for the whole app. A new countdown replaces the old one, and the timer
     * keeps a reference to the button until destroy clears it.
     */
    private static CountDownTimer countDownTimer;

    /**
     * Logged in means a token is stored.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserInfoManager.getUserToken());
    }

    /**
     * Opens the login screen when logged out and returns true; the caller then stops.
     */
    public static boolean startLoginActivity(Activity activity) {
        if (isLogin()) {
            return false;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return true;
    }

    /**
     * Asks the server to send the code; the button then counts down before it can be used again.
     */
    public static void sendCheckCode(TextView sendButton, Context context, String phone) {
        Map<String, String> map = new ArrayMap<>();
        map.put("phone", phone);
        NetRequestUtil.netSuccessRequest(context, map, "/v1/login/sendPhoneCode", data -> {
            ToastUtils.showLong("验证码已发送");
            // Any running countdown is cancelled first, so two timers never write to the same
            // button or to different buttons.
            destroy();
            sendButton.setEnabled(false);
            countDownTimer = new CountDownTimer(CODE_INTERVAL, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds: with 59001 ms left it shows 60s, and with 1 ms
                    // left it shows 1s, so the label never reads 0s before onFinish.
                    sendButton.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
                }

                @Override
                public void onFinish() {
                    sendButton.setEnabled(true);
                    sendButton.setText("获取验证码");
                }
            }.start();
        });
    }

    /**
     * Longitude comes before latitude. On success the tokens and ids are stored, the IM account
     * logs in and the login screen closes.
     */
    public static void phoneLogin(Context context, String lng, String lat, String phone, String code) {
        Map<String, String> map = new ArrayMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("lng", lng);
        map.put("lat", lat);
        NetRequestUtil.netSuccessRequest(context, map, "/v1/login/submit", data -> {
            JSONObject loginInfo = JSON.parseObject(data);
            UserInfoManager.setUserToken(loginInfo.getString("token"));
            UserInfoManager.setUserNimToken(loginInfo.getString("yunxinToken"));
            UserInfoManager.setUserNimAccid(loginInfo.getString("yunxinAccid"));
            // getIntValue gives 0 when uid is missing from the reply.
            UserInfoManager.setUserId(loginInfo.getIntValue("uid"));
            UserInfoManager.setUserAvatar(loginInfo.getString("avatar"));
            // The IM login reads back the values just stored, so the setters above must run first.
            // Its result is only logged and does not hold up the app login.
            NIMClient.getService(AuthService.class)
                    .login(new LoginInfo(UserInfoManager.getUserNimAccid(), UserInfoManager.getUserNimToken()))
                    .setCallback(new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                        }

                        @Override
                        public void onFailed(int code) {
                            L.e("LoginWidgetUtil", "IM login failed: " + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            L.e("LoginWidgetUtil", "IM login failed: " + exception);
                        }
                    });
            // The toast and finish run at once, without waiting for the IM login result.
            ToastUtils.showLong("登录成功");
            // finish runs only when the context is an Activity. Any other context leaves the
            // screen open.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Stops the code countdown.
     */
    public static void destroy() {
        // A second call does nothing, because the field is cleared after cancelling.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
