/*
 * Exercises the tools tab and the single-purpose tool screens. It covers login gating, the member
 * gate on the low-battery notice and the release-first tools, the fake call timer, fake voice
 * playback, the torch, the SOS help call and the family-miss form. GATED, OPENS and TITLES line up
 * by position: the first OPENS.length gated entries open their own screens, and the rest open the
 * notice list with the matching title. Host is a bare activity that mounts the release-first tools
 * fragment so its buttons can be tapped like any other views.
 */
package com.bridario.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.bridario.lib_common.activity.*;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.home.activity.*;
import com.bridario.module_fourth.login.FourthLoginActivity;
import com.bridario.module_fourth.utils.activity.FourthNoticeListActivity;
import com.bridario.module_release_first.utils.ReleaseFirstUtilFragment;
import com.bridario.server.ServerState;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.stream.IntStream;

/** The tools tab, low battery (and a top bar's back arrow), the tool screens, the release-first tools. */
public class ToolsTest extends ScreenTestBase {

    /**
     * The order must match OPENS and then TITLES, because entry i is checked against OPENS[i] or,
     * past OPENS, against TITLES[i - OPENS.length].
     */
    private static final int[] GATED = {R.id.ll_location_notice, R.id.ll_fake_voice, R.id.ll_fake_call, R.id.ll_flash_light,
            R.id.ll_electric_notice, R.id.ll_bed, R.id.ll_water, R.id.ll_medicine, R.id.ll_work, R.id.ll_vegetables,
            R.id.ll_fruits, R.id.ll_date, R.id.ll_body};
    private static final Class<?>[] OPENS = {FourthAddressRemindSettingActivity.class, FakeVoiceActivity.class,
            FakeCallActivity.class, FlashLightActivity.class, LowElectricNoticeActivity.class};
    /**
     * Eight titles for the eight entries that follow the first five in GATED, thirteen entries in
     * all.
     */
    private static final String[] TITLES = {"起床提醒", "喝水提醒", "吃药提醒", "下班提醒", "多吃蔬菜", "多吃水果", "约会提醒", "锻炼身体"};
    private static final int[] MEMBER_TOOLS = {R.id.img_fake_voice, R.id.img_family, R.id.img_fake_call};
    private static final String MEMBER_OFFER = "该功能为会员专享，开通会员后即可使用";

    /**
     * commitNow adds the fragment at once during onCreate, so its views exist as soon as launch
     * returns.
     */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, ReleaseFirstUtilFragment.newInstance()).commitNow();
        }
    }

    // Logged out all entries but 我的位置 open the login screen; logged in each opens its screen
    @Test
    public void toolsEntriesOpenTheirScreens() {
        FourthMainActivity main = launch(FourthMainActivity.class, null);
        tap(main, R.id.tv_fourth_tab_util);
        for (int id : GATED) {
            tap(main, id);
            // While logged out, each gated entry goes to the login screen instead of its own
            // screen.
            assertEquals(FourthLoginActivity.class.getName(), nextScreen());
        }
        tap(main, R.id.ll_my_location);
        // My location is the only entry checked that opens its screen without a login.
        assertEquals(FourthTrackActivity.class.getName(), nextScreen());
        login(newPhone());
        for (int i = 0; i < GATED.length; i++) {
            tap(main, GATED[i]);
            Intent next = shadowOf(app).getNextStartedActivity();
            // For i = 5 (ll_bed), 5 is not below OPENS.length (5), so the notice list is expected
            // with TITLES[0]. For i = 2 the expected screen is FakeCallActivity, with no title
            // extra.
            assertEquals((i < OPENS.length ? OPENS[i] : FourthNoticeListActivity.class).getName(), next.getComponent().getClassName());
            assertEquals(i < OPENS.length ? null : TITLES[i - OPENS.length], next.getStringExtra("title"));
        }
    }

    // A non-member gets the member offer; a member goes on to the switch, which the server keeps
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lowBatteryNoticeForMembers() {
        ServerState.User me = login(newPhone());
        LowElectricNoticeActivity notice = launch(LowElectricNoticeActivity.class, null);
        tap(notice, R.id.tv_add_notice);
        waitUntil("the member offer", () -> shown().contains(MEMBER_OFFER));
        // A non-member gets the offer dialog and stays on this screen.
        assertFalse(notice.isFinishing());
        // Changing the server record to member lets the next tap pass without logging in again.
        me.isVip = 1;
        tap(notice, R.id.tv_add_notice);
        waitUntil("the detail screen", notice::isFinishing);
        LowElectricNoticeDetailActivity detail = follow(LowElectricNoticeDetailActivity.class);
        tap(detail, R.id.sw_power_low);
        waitUntil("the setting", () -> text(detail, R.id.tv_state).equals("低电量提醒已开启"));
        // The switch must reach the server, where the user record's powerLow flag is now set.
        assertTrue(me.powerLow);
        // A fresh screen reads the setting back, which shows it was stored and not only drawn.
        LowElectricNoticeDetailActivity again = launch(LowElectricNoticeDetailActivity.class, null);
        waitUntil("the kept setting", () -> text(again, R.id.tv_state).equals("低电量提醒已开启"));
        assertTrue(((Switch) again.findViewById(R.id.sw_power_low)).isChecked());
        // the top bar's back arrow stands out from the bar
        QMUITopBarLayout topbar = again.findViewById(R.id.topbar);
        Bitmap shot = Bitmap.createBitmap(topbar.getWidth(), topbar.getHeight(), Bitmap.Config.ARGB_8888);
        topbar.draw(new Canvas(shot));
        View back = topbar.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        // The top-right corner pixel is taken as the bar's background colour.
        int bar = shot.getPixel(shot.getWidth() - 1, 0);
        // In native graphics mode, draw produces real pixels. The arrow counts as seen if any
        // pixel inside its bounds differs from the bar colour.
        assertTrue("the back arrow is not seen", IntStream.range(0, back.getWidth()).anyMatch(
                x -> IntStream.range(0, back.getHeight()).anyMatch(y -> shot.getPixel(back.getLeft() + x, back.getTop() + y) != bar)));
    }

    // An answered fake call counts its time, hanging up closes it; the fake voice plays, stops and ends
    @Test
    public void fakeCallAndFakeVoice() {
        FakeCallActivity call = launch(FakeCallActivity.class, null);
        tap(call, R.id.tv_answer);
        assertEquals("00:00", text(call, R.id.tv_call_state));
        // Idling the main looper for one virtual second moves the call timer from 00:00 to 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", text(call, R.id.tv_call_state));
        tap(call, R.id.tv_hang_up);
        assertTrue(call.isFinishing());
        // The shadow player needs media info for the raw resource's URI; a 3000 ms clip means
        // idling three seconds after play reaches its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.fake_voice),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        FakeVoiceActivity voice = launch(FakeVoiceActivity.class, null);
        tap(voice, R.id.tv_play);
        assertEquals("正在播放", text(voice, R.id.tv_state));
        tap(voice, R.id.tv_stop);
        assertEquals("已停止", text(voice, R.id.tv_state));
        tap(voice, R.id.tv_play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("播放结束", text(voice, R.id.tv_state));
    }

    // The flashlight turns the torch on and off, and says so on a phone without a flash
    @Test
    public void flashLightSwitchesTheTorch() {
        FlashLightActivity none = launch(FlashLightActivity.class, null);
        tap(none, R.id.tb_flash_light);
        // With no camera registered, the screen reports that there is no flash.
        assertEquals("设备不支持闪光灯", toast());
        CameraManager cameras = app.getSystemService(CameraManager.class);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Camera "0" is registered with FLASH_INFO_AVAILABLE set, and a new screen is launched.
        // Torch mode is then read back by that camera id.
        shadowOf(cameras).addCamera("0", flash);
        FlashLightActivity light = launch(FlashLightActivity.class, null);
        tap(light, R.id.tb_flash_light);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        tap(light, R.id.tb_flash_light);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    // SOS sends a help call with the last place the map tab stored
    @Test
    public void sosSendsTheLastPlace() {
        ServerState.User me = login(newPhone());
        launch(FourthMainActivity.class, null);
        // The map tab must first sync a fix to the server; the SOS screen then sends that place.
        giveFix(30.25, 120.16, () -> !me.locations.isEmpty());
        OneKeySosActivity sos = launch(OneKeySosActivity.class, null);
        tap(sos, R.id.tv_sos);
        waitUntil("the help call", () -> "求助信息已发送".equals(toast()));
        // A delta of 0 requires the help call to carry exactly the coordinates the map tab synced.
        assertEquals(me.locations.get(0).lat, me.helpCalls.get(0).lat, 0);
        assertEquals(me.locations.get(0).lng, me.helpCalls.get(0).lng, 0);
    }

    // Family-miss needs a name, then a phone, and saves the three fields
    @Test
    public void familyMissChecksAndSaves() {
        ServerState.User me = login(newPhone());
        FamilyMissActivity miss = launch(FamilyMissActivity.class, null);
        tap(miss, R.id.tv_submit);
        // The name is checked before the phone, and the description is never required.
        assertEquals("请输入姓名", toast());
        ((EditText) miss.findViewById(R.id.et_name)).setText("张三");
        tap(miss, R.id.tv_submit);
        assertEquals("请输入手机号", toast());
        ((EditText) miss.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) miss.findViewById(R.id.et_description)).setText("穿蓝色外套");
        tap(miss, R.id.tv_submit);
        waitUntil("the save", miss::isFinishing);
        assertEquals("保存成功", toast());
        // The server keeps the three fields as a map, compared here through its string form.
        assertEquals("{name=张三, phone=13800000000, description=穿蓝色外套}", me.unLostInfo.toString());
    }

    // Logged out → login screen; non-member → pay-way dialog; member → the tool; SOS → help screen
    @Test
    public void releaseFirstToolsForMembers() {
        Host host = launch(Host.class, null);
        tap(host, R.id.img_help);
        // While logged out, the help button leads to the app's login screen.
        assertEquals(LoginActivity.class.getName(), nextScreen());
        ServerState.User me = login(newPhone());
        for (int id : MEMBER_TOOLS) {
            tap(host, id);
            waitUntil("the pay-way dialog", () -> shown().contains(MEMBER_OFFER));
            // Each offer dialog is cancelled so the next tap does not start with a dialog open.
            tap(dialog().findViewById(R.id.tv_dialog_cancel));
        }
        // No tool screen was started while the user was not a member.
        assertNull(nextScreen());
        me.isVip = 1;
        Class<?>[] screens = {FakeVoiceActivity.class, FamilyMissActivity.class, FakeCallActivity.class};
        // MEMBER_TOOLS and screens line up by position: the fake voice, family and fake call
        // buttons open those three screens.
        for (int i = 0; i < MEMBER_TOOLS.length; i++) {
            tap(host, MEMBER_TOOLS[i]);
            // The tool opens only after the member check answers, so the test waits for a started
            // activity before reading it.
            waitUntil("the tool", () -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(screens[i].getName(), nextScreen());
        }
        tap(host, R.id.img_help);
        assertEquals(OneKeySosActivity.class.getName(), nextScreen());
    }
}
