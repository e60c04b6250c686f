package com.bridario.module_fourth.login;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bridario.lib_common.widget.LoginWidgetUtil;

/**
 * module_fourth's login checks. The login state is lib_common's, so both utilities agree on it.
 */
public class FourthLoginWidgetUtil {

    public static boolean isLogin() {
        return LoginWidgetUtil.isLogin();
    }

    /**
     * Opens module_fourth's login screen when logged out.
     *
     * @return true if the login screen was opened, so the caller stops
     */
    public static boolean startLoginActivity(Activity activity) {
        if (isLogin()) {
            return false;
        }
        ARouter.getInstance().build("/fourth/FourthLoginActivity").navigation(activity);
        return true;
    }
}
