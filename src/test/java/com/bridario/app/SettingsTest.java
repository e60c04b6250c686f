/*
 * Drives the settings and location-optimisation screens against the test server. It checks the
 * agreement links, the version on the about page, and that logout and account deletion clear the
 * stored token. It also checks the battery-whitelist and app-details intents sent from both
 * location-setting screens. url() taps a row and reads the web-view intent that the tap started.
 * confirm() checks an alert's message and presses its positive button.
 */
package com.bridario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.AboutUsActivity;
import com.bridario.lib_common.activity.LocationSettingActivity;
import com.bridario.lib_common.base.BaseWebViewActivity;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.home.activity.FourthMainActivity;
import com.bridario.module_fourth.mine.activity.FourthLocationSettingActivity;
import com.bridario.module_fourth.mine.activity.FourthSettingActivity;
import com.bridario.server.ServerState;

import org.junit.Test;

/** Settings and location optimisation. */
public class SettingsTest extends AppTestBase {

    private String url(Activity screen, int id) {
        tap(screen, id);
        // getNextStartedActivity removes the intent it returns, so each url() call sees only the
        // screen its own tap opened.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("title") + " " + intent.getStringExtra("url");
    }

    private void confirm(String message) {
        AlertDialog dialog = (AlertDialog) dialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    // Agreements, about us, log out from the mine tab's settings
    @Test
    public void settingsAgreementsAboutAndLogout() {
        String phone = newPhone();
        ServerState.User user = login(phone);
        FourthMainActivity main = launch(FourthMainActivity.class, null);
        tap(main, R.id.tv_fourth_tab_mine);
        TextView label = main.findViewById(R.id.tv_phone);
        // Waiting for the phone number in the profile shows that the session is loaded before
        // settings are opened.
        waitUntil("the profile", () -> phone.contentEquals(label.getText()));
        tap(main, R.id.img_setting);
        FourthSettingActivity settings = follow(FourthSettingActivity.class);
        assertTrue(url(settings, R.id.rl_user_protocol).matches("用户协议 http://.*/h5/userAgreement"));
        assertTrue(url(settings, R.id.rl_user_privacy).matches("隐私协议 http://.*/h5/privacyAgreement"));
        tap(settings, R.id.rl_about_us);
        AboutUsActivity about = follow(AboutUsActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains("版本 1.0.0.3"));

        tap(settings, R.id.tv_logout);
        confirm("确定要退出登录?");
        waitUntil("the logout", () -> "退出成功".equals(toast()));
        // Both the server's user record and the client's stored token must be empty, so the logout
        // reached both sides.
        assertEquals("", user.token);
        assertEquals("", UserInfoManager.getUserToken());
        assertTrue(settings.isFinishing());
        // The label found before logout is reused, so this checks that the mine tab updated that
        // same view.
        assertEquals("点击注册/登录", label.getText().toString());
    }

    // Deleting the account
    @Test
    public void deleteAccountRemovesTheUser() {
        String phone = newPhone();
        login(phone);
        FourthSettingActivity settings = launch(FourthSettingActivity.class, null);
        tap(settings, R.id.rl_delete_account);
        confirm("注销账号将删除此账号相关的所有数据，请谨慎操作！是否确认要注销？");
        waitUntil("the deletion", () -> "注销成功".equals(toast()));
        // Deletion removes the user from the server, so looking up the phone returns null.
        assertNull(server.user(phone));
        assertEquals("", UserInfoManager.getUserToken());
    }

    // Battery whitelist, app settings and the optimisation page on both screens
    @Test
    public void locationOptimisationWhitelistAppSettingsAndPage() {
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        for (Activity screen : new Activity[]{launch(FourthLocationSettingActivity.class, null), launch(LocationSettingActivity.class, null)}) {
            // Reset to not whitelisted at the start of each pass, because the previous pass left
            // it set to true.
            shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), false);
            tap(screen, R.id.tv_setting1);
            Intent request = shadowOf(app).getNextStartedActivity();
            assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
            assertEquals("package:" + app.getPackageName(), request.getDataString());
            shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), true);
            tap(screen, R.id.tv_setting1);
            assertEquals("您已加入电池优化白名单", toast());
            // When the app is already whitelisted, the tap only shows a toast and starts nothing.
            assertNull(shadowOf(app).getNextStartedActivity());
            tap(screen, R.id.tv_setting2);
            Intent settings = shadowOf(app).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + app.getPackageName(), settings.getDataString());
        }
        // The optimisation page link is checked once, on a freshly launched second screen, after
        // the loop.
        assertTrue(url(launch(LocationSettingActivity.class, null), R.id.tv_setting3).matches("定位设置 http://.*/h5/optimization"));
    }
}
