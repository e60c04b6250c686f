// Stand-in for the ShanYan one-key login SDK (a sign-in service, not rebuilt): there is no carrier
// sign-in here, so both calls answer with a failure and the app keeps to SMS login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;

public class OneKeyLoginManager {

    /** The code of every answer: the service is not available. */
    public static final int CODE_UNAVAILABLE = -1;
    private static final String MESSAGE = "一键登录不可用，请使用短信验证码登录";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) {
            listener.getInitStatus(CODE_UNAVAILABLE, MESSAGE);
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(CODE_UNAVAILABLE, MESSAGE);
        }
    }
}
