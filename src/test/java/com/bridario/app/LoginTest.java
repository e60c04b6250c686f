/*
 * Exercises the login flows under Robolectric against the test server from the base class: the
 * fourth module's phone-and-SMS login checked against the server's stored user, the order of input
 * checks and the agreement tick on the shared login screen, the agreement links that open the web
 * page screen, and the login tips dialog. Screens are reached by following the intent each tap
 * starts. Results are read from toasts, stored user info and the server. The tips test registers
 * this instance on the default EventBus only around the taps that may post, so the counter sees
 * just those events.
 */
package com.bridario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.LoginActivity;
import com.bridario.lib_common.base.BaseWebViewActivity;
import com.bridario.lib_common.dialogFragment.LoginTipsDialogFragment;
import com.bridario.lib_common.event.LoginEvent;
import com.bridario.lib_common.util.DomainNameManager;
import com.bridario.module_fourth.login.FourthLoginActivity;
import com.bridario.module_fourth.login.FourthLoginWidgetUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Login by phone and SMS code, its checks and agreement pages; the login tips dialog; the web page screen. */
public class LoginTest extends AppTestBase {

    /**
     * Counts LoginEvents received by onLogin; it changes only while this instance is registered on
     * EventBus, which happens inside the try block of loginTipsDialog.
     */
    private int loginEvents;

    @Subscribe
    public void onLogin(LoginEvent event) {
        loginEvents++;
    }

    /**
     * Sets the text directly, with no key events. The id must name an EditText on that activity,
     * or the cast or lookup fails the test.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Follows the screen the tap starts and checks the top bar title and the WebView's last loaded
     * URL, which must be the current domain name with the path appended.
     */
    private void opensWebPage(View link, String title, String path) {
        tap(link);
        BaseWebViewActivity web = follow(BaseWebViewActivity.class);
        assertEquals(title, ((QMUITopBarLayout) web.findViewById(R.id.topbar)).getTitleView().getText().toString());
        WebView page = web.findViewById(R.id.web_view);
        assertEquals(DomainNameManager.getDomainName() + path, shadowOf(page).getLastLoadedUrl());
    }

    // Logged out, the fourth login screen opens; phone, SMS code, login → token stored, screen closed
    @Test
    public void logsInByPhoneAndSmsCode() {
        // A bare Activity is the caller, so whether login opens depends only on the stored login
        // state.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(FourthLoginWidgetUtil.startLoginActivity(host));
        FourthLoginActivity login = follow(FourthLoginActivity.class);
        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        tap(login, R.id.tv_send_check_code);
        // The code comes from the test server, so the test polls for the sent-code toast before
        // reading the code the server recorded for this phone.
        waitUntil("the code sent", () -> "验证码已发送".equals(toast()));
        type(login, R.id.et_check_code, server.lastSmsCode(phone));
        tap(login, R.id.button_login);
        // The screen finishes only after the server accepts the login; the toast, token and id are
        // checked after that.
        waitUntil("the login", login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(server.user(phone).token, UserInfoManager.getUserToken());
        assertEquals(server.user(phone).id, UserInfoManager.getUserId());
        // With a token now stored, the call returns false and starts no screen, which nextScreen
        // confirms.
        assertFalse(FourthLoginWidgetUtil.startLoginActivity(host));
        assertNull(nextScreen());
    }

    // The checks in their order; the tick starts off when the audit switch is on and toggles; a wrong code is refused
    @Test
    public void loginChecksRunInOrderAndTheTickToggles() {
        // With the audit switch on, the agreement tick starts off, which the first icon check
        // relies on.
        UserInfoManager.setIsSwitchAudit(true);
        LoginActivity login = launch(LoginActivity.class, null);
        TextView tick = login.findViewById(R.id.tv_allow_choose);
        // Each tap shows one toast for the first failing check: empty phone, a ten-digit phone,
        // empty code, a three-digit code, then the unticked agreement.
        tap(login, R.id.button_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, "1390000000");
        tap(login, R.id.button_login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.et_phone, newPhone());
        tap(login, R.id.button_login);
        assertEquals("请输入验证码", toast());
        type(login, R.id.et_check_code, "123");
        tap(login, R.id.button_login);
        assertEquals("请输入正确的验证码", toast());
        type(login, R.id.et_check_code, "1234");
        // The tick's state is read from the resource its left drawable was made from, not from any
        // activity field.
        assertEquals(R.drawable.img_allow_cancel, icon(tick));
        tap(tick);
        assertEquals(R.drawable.img_allow_choose, icon(tick));
        tap(tick);
        assertEquals(R.drawable.img_allow_cancel, icon(tick));
        tap(login, R.id.button_login);
        assertEquals("请先同意用户协议和隐私协议", toast());
        // Ticked again, the four-digit code passes the local checks and reaches the server, which
        // refuses it; no token is stored and the screen stays open.
        tap(tick);
        tap(login, R.id.button_login);
        waitUntil("the server's answer", () -> "提示：验证码错误".equals(toast()));
        assertEquals("", UserInfoManager.getUserToken());
        assertFalse(login.isFinishing());
    }

    /**
     * Index 0 of getCompoundDrawables is the left drawable; a tick with no left drawable would
     * throw here.
     */
    private static int icon(TextView tick) {
        return shadowOf(tick.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    // The agreement links: the web page screen shows the title and loads the page
    @Test
    public void agreementLinksOpenTheWebPage() {
        LoginActivity login = launch(LoginActivity.class, null);
        opensWebPage(login.findViewById(R.id.tv_user_protocol), "用户协议", "/h5/userAgreement");
        opensWebPage(login.findViewById(R.id.tv_user_policy), "隐私协议", "/h5/privacyAgreement");
    }

    // Links open the privacy page, back is blocked, agree posts LoginEvent and closes, disagree closes
    @Test
    public void loginTipsDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginTipsDialogFragment tips = new LoginTipsDialogFragment();
        tips.show(host.getFragmentManager(), "tips");
        // Runs the pending fragment transaction so getDialog returns the shown dialog.
        idle();
        Dialog d = tips.getDialog();
        View root = d.getWindow().getDecorView();
        assertNotNull(withText(root, "用户协议和隐私政策"));
        opensWebPage(root.findViewById(R.id.tv_user_policy), "隐私协议", "/h5/privacyAgreement");
        // A full back press, down then up, is dispatched; the dialog must still be showing
        // afterwards.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(d.isShowing());
        // Registered only now, so the count covers just the agree and disagree taps; the finally
        // block unregisters so posts from later tests never reach this instance.
        EventBus.getDefault().register(this);
        try {
            tap(root.findViewById(R.id.btn_agree));
            assertFalse(d.isShowing());
            assertEquals(1, loginEvents);
            LoginTipsDialogFragment again = new LoginTipsDialogFragment();
            again.show(host.getFragmentManager(), "tips");
            idle();
            // Disagree closes without posting, so the count stays at one; getDialog may be null
            // after dismissal, which the check allows.
            tap(again.getDialog().findViewById(R.id.tv_disagree));
            assertFalse(again.getDialog() != null && again.getDialog().isShowing());
            assertEquals(1, loginEvents);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
