/*
 * Robolectric tests drive the main screen's mine tab against the test server, covering profile
 * edits, avatar upload, page shortcuts, WeChat sharing, the popup ad and the entries that need a
 * login. Most tests sign in a fresh phone number with login, open FourthMainActivity through
 * openMine, then tap views and wait on toasts, dialogs or the next started activity. The field
 * main is set by openMine and read by mine and opened, so those helpers only work after openMine.
 * Assertions check both the UI and the server-side ServerState.User record that the app's requests
 * change.
 */
package com.bridario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.AboutUsActivity;
import com.bridario.lib_common.util.AlertAdUtil;
import com.bridario.lib_common.base.BaseWebViewActivity;
import com.bridario.lib_common.util.DomainNameManager;
import com.bridario.lib_common.util.WeChatUtil;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.home.activity.FourthAddressRemindSettingActivity;
import com.bridario.module_fourth.home.activity.FourthMainActivity;
import com.bridario.module_fourth.home.activity.GlideEngine;
import com.bridario.module_fourth.home.activity.FourthTrackActivity;
import com.bridario.module_fourth.login.FourthLoginActivity;
import com.bridario.module_fourth.mine.activity.FourthBuyVipActivity;
import com.bridario.module_fourth.mine.activity.FourthLocationSettingActivity;
import com.bridario.module_fourth.mine.activity.FourthSettingActivity;
import com.bridario.server.ServerState;
import com.lzy.okgo.OkGo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The mine tab, sharing, the popup ad. */
public class MineTest extends AppTestBase {

    /**
     * Main screen of the running test; it stays null until openMine runs, so mine and opened throw
     * NullPointerException if called first.
     */
    private FourthMainActivity main;

    /**
     * Casts the found view to TextView, so an id naming a view of another type fails with
     * ClassCastException.
     */
    private TextView mine(int id) {
        return (TextView) main.findViewById(id);
    }

    /**
     * Launches the main screen with no extras and switches to the mine tab, whose views mine and
     * opened then look up.
     */
    private void openMine() {
        main = launch(FourthMainActivity.class, null);
        tap(main, R.id.tv_fourth_tab_mine);
    }

    /**
     * Taps the view and returns what nextScreen yields for the activity the tap started; callers
     * compare it with a class name.
     */
    private String opened(int id) {
        tap(main.findViewById(id));
        return nextScreen();
    }

    // Profile, nickname, avatar upload, refused trial, web pages and shortcuts
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void profileNicknameAvatarTrialPagesAndShortcuts() throws Exception {
        String phone = newPhone();
        ServerState.User user = login(phone);
        // The trial flag is set locally while the server still refuses the trial, so the free-VIP
        // tap further down ends in a refusal toast.
        UserInfoManager.setIsCanTryVip(true);
        openMine();
        // The profile loads asynchronously, so the test polls until the phone number appears
        // instead of asserting at once.
        waitUntil("the profile", () -> phone.equals(mine(R.id.tv_phone).getText().toString()));

        tap(main, R.id.tv_nick_name);
        // At the 360dp screen set in the qualifiers, the nickname dialog must fill the layout
        // width and keep its confirm button on one line.
        assertLayoutWidth(dialog());
        assertOneWholeLine(dialog().findViewById(R.id.tv_confirm));
        ((EditText) dialog().findViewById(R.id.et_nick_name)).setText("小明");
        tap(dialog().findViewById(R.id.tv_confirm));
        // The label shows the new name with two trailing spaces right after confirm, before the
        // server answers; the server record is checked only after the toast.
        assertEquals("小明  ", mine(R.id.tv_nick_name).getText().toString());
        waitUntil("the name submitted", () -> "资料已提交，请等待审核通过~".equals(toast()));
        assertEquals("小明", user.name);

        // Clears the nickname toast, because the avatar upload ends in the same message and the
        // next wait would otherwise match the old toast.
        ShadowToast.reset();
        tap(main, R.id.img_icon);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // The picker must be started for a result with request code 102 and use GlideEngine to
        // load images.
        assertEquals(PictureSelectorActivity.class.getName() + " 102", picker.intent.getComponent().getClassName() + " " + picker.requestCode);
        assertTrue(PictureSelectionConfig.imageEngine instanceof GlideEngine);
        // Writes an 8x8 PNG into the cache, so the cut path names a real file whose length can be
        // compared with the uploaded bytes.
        File image = new File(main.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/7");
        // The media is marked as cut, so the upload comes from the cut path's file and not the
        // content URI; the byte-count check below confirms it.
        media.setCut(true);
        media.setCutPath(image.getPath());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        waitUntil("the avatar submitted", () -> "资料已提交，请等待审核通过~".equals(toast()));
        // The last path segment of the stored avatar URL names the upload; for example a URL
        // ending in /abc.png gives abc.png, the key into server.uploads().
        String file = user.avatar.substring(user.avatar.lastIndexOf('/') + 1);
        assertEquals(image.length(), server.uploads().get(file).bytes.length);
        waitUntil("the new avatar kept for the other screens", () -> user.avatar.equals(UserInfoManager.getUserAvatar()));

        tap(main, R.id.rl_free_vip);
        waitUntil("the refusal", () -> String.valueOf(toast()).startsWith("提示："));
        // After the refusal the server user is still not a member.
        assertEquals(0, user.isVip);

        assertEquals(BaseWebViewActivity.class.getName(), opened(R.id.rl_use_note));
        assertEquals(BaseWebViewActivity.class.getName(), opened(R.id.rl_help_and_suggest));
        tap(main, R.id.rl_my_service);
        Intent service = shadowOf(app).getNextStartedActivity();
        // The customer service page gets the user's yunxinAccid in its url extra.
        assertTrue(service.getStringExtra("url").contains("yunxinAccid=" + user.yunxinAccid));
        tap(main, R.id.ll_my_track);
        Intent track = shadowOf(app).getNextStartedActivity();
        assertEquals(FourthTrackActivity.class.getName(), track.getComponent().getClassName());
        // The track screen receives the current avatar URL as an extra.
        assertEquals(user.avatar, track.getStringExtra("avatar"));
        assertEquals(FourthAddressRemindSettingActivity.class.getName(), opened(R.id.rl_location_notice));
        assertEquals(FourthLocationSettingActivity.class.getName(), opened(R.id.rl_location_optimize));
        assertEquals(FourthSettingActivity.class.getName(), opened(R.id.img_setting));
        assertEquals(FourthBuyVipActivity.class.getName(), opened(R.id.img_mine_buy_vip));
    }

    // The share dialog hands the server's page to WeChat; an image link carries its path
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void shareSendsTheServersPageToWeChat() {
        login(newPhone());
        openMine();
        // A loaded profile shows the 11-digit phone number, so the test waits for that length.
        waitUntil("the profile", () -> mine(R.id.tv_phone).getText().length() == 11);
        tap(main, R.id.rl_my_share);
        assertLayoutWidth(dialog());
        tap(dialog().findViewById(com.bridario.lib_common.R.id.tv_share_wechat));
        Bundle req = weChatRequest();
        // The page URL, title and thumbnail are read from the request bundle under the keys the
        // WeChat SDK uses to serialise a web page message.
        assertEquals(DomainNameManager.getDomainName() + "/h5/sharePage?from=app", req.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("亲友定位", req.getString("_wxobject_title"));
        int thumb = req.getByteArray("_wxobject_thumbdata").length;
        // The thumbnail must be non-empty and at most 30,000 bytes; on failure the message shows
        // its actual size.
        assertTrue(thumb + " bytes", thumb > 0 && thumb <= 30 * 1000);
        assertFalse(dialog().isShowing());
        WeChatUtil.shareImageToFriends(main, "/sdcard/track.png");
        // Sharing an image reuses the same page and appends the image path as a url query
        // parameter.
        assertTrue(weChatRequest().getString("_wxwebpageobject_webpageUrl").endsWith("?from=app&url=/sdcard/track.png"));
    }

    /**
     * Waits for any started activity, takes it off the queue, checks it targets the WeChat package
     * and returns its extras; each call uses up one started intent.
     */
    private Bundle weChatRequest() {
        waitUntil("the WeChat request", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent.getExtras();
    }

    // No popup for an unset scene; the picture opens the web view or a browser; close dismisses
    @Test
    public void popupAdOpensItsLinkAndCloses() {
        AboutUsActivity screen = launch(AboutUsActivity.class, null);
        // Adding a fresh phone number to the scene name gives a scene with no popup set on the
        // server.
        String scene = "scene" + newPhone(), link = DomainNameManager.getDomainName() + "/h5/guidance";
        AlertAdUtil.showAlertAdWithActivity(screen, scene);
        // Waits until OkGo's dispatcher has no running or queued calls, so the popup answer has
        // arrived, then idles before asserting that no dialog was shown.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitUntil("the answer", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle();
        assertNull(dialog());
        // openType 0 opens the link in BaseWebViewActivity and 1 sends an ACTION_VIEW intent for a
        // browser, both through the picture; 2 taps the close button, which starts nothing. Every
        // case must dismiss the dialog.
        for (int openType = 0; openType < 3; openType++) {
            server.setPopup(scene, true, link + ".png", link, "活动", openType);
            AlertAdUtil.showAlertAdWithActivity(screen, scene);
            waitUntil("the popup", () -> dialog() != null && dialog().isShowing());
            tap(dialog().findViewById(openType == 2 ? R.id.img_dismiss : R.id.iv_advertising));
            assertFalse(dialog().isShowing());
            Intent opened = shadowOf(app).getNextStartedActivity();
            if (openType == 0) {
                assertEquals(BaseWebViewActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(link, opened.getStringExtra("url"));
            } else if (openType == 1) {
                assertEquals(Intent.ACTION_VIEW + " " + link, opened.getAction() + " " + opened.getDataString());
            } else {
                assertNull(opened);
            }
        }
    }

    // Logged out, the gated entries open the login screen
    @Test
    public void loggedOutGatedEntriesOpenTheLoginScreen() {
        // No login: the phone row shows the register/login prompt, each listed entry leads to
        // FourthLoginActivity, and location optimisation opens its own settings screen.
        openMine();
        assertEquals("点击注册/登录", mine(R.id.tv_phone).getText().toString());
        for (int id : new int[]{R.id.img_icon, R.id.tv_nick_name, R.id.img_setting, R.id.ll_my_track, R.id.rl_location_notice, R.id.rl_my_service}) {
            assertEquals(FourthLoginActivity.class.getName(), opened(id));
        }
        assertEquals(FourthLocationSettingActivity.class.getName(), opened(R.id.rl_location_optimize));
    }
}
