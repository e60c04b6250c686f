package com.bridario.lib_common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bridario.lib_common.activity.GuideActivity;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.base.BaseWebViewActivity;

/**
 * Opens screens from anywhere. module_fourth screens are reached by their ARouter paths (this
 * module does not import it); lib_common's own screens by Intent.
 */
public class ActivityUtil {

    public static void startMainActivity() {
        ARouter.getInstance().build("/fourth/FourthMainActivity").navigation();
    }

    public static void startGuideActivity() {
        startActivity(new Intent(Utils.getApp(), GuideActivity.class));
    }

    public static void startWebViewActivity(String title, String url) {
        Intent intent = new Intent(Utils.getApp(), BaseWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public static void startPrivacyWebActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void startBuyVipActivity() {
        ARouter.getInstance().build("/fourth/FourthBuyVipActivity").navigation();
    }

    public static void startAddLoveTaActivity(Activity activity) {
        ARouter.getInstance().build("/fourth/FourthAddLoveTaActivity").navigation(activity);
    }

    public static void startLocationSettingActivity() {
        ARouter.getInstance().build("/fourth/FourthLocationSettingActivity").navigation();
    }

    /**
     * Tells a non-member why the action is locked and offers the buy screen. The server's message
     * is shown when given; otherwise type 1 (location features) or 2 (other member features)
     * picks the text.
     */
    public static void showChatRightMsgView(Context context, String msg, int type) {
        String content = msg;
        if (TextUtils.isEmpty(content)) {
            if (type == 1) {
                content = "查看好友位置需要开通会员";
            } else {
                content = "该功能为会员专享，开通会员后即可使用";
            }
        }
        showBuyVipDialog(context, content);
    }

    /**
     * The member offer for the release-first tools.
     */
    public static void showPayWayBannerDialog(BaseActivity activity) {
        showBuyVipDialog(activity, "该功能为会员专享，开通会员后即可使用");
    }

    private static void showBuyVipDialog(Context context, String content) {
        MyDialogTool.showCustomDialog(context, content, "开通会员", "取消", new MyDialogTool.DialogCallBack() {
            @Override
            public void setOnConfirmListener() {
                startBuyVipActivity();
            }

            @Override
            public void setOnCancelListener() {
            }
        });
    }

    /**
     * Starts from the top activity, or from the application as a new task when there is none.
     */
    private static void startActivity(Intent intent) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            topActivity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }
}
