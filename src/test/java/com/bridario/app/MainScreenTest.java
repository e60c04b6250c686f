/*
 * Exercises the fourth module's main screen under Robolectric against the test server: tab
 * switching and the stored tab index across recreation, the map tab's people strip, the home tab's
 * love grid with its friend messages and notices, tab views rebuilt while network answers are
 * still pending, and a watched person's settings screen. Most tests first build a watch relation
 * through server endpoints with loginWatching, then open the main screen by following the intent
 * ActivityUtil starts. Network answers are handled on the main looper, so checks either poll with
 * waitUntil or drain OkHttp's dispatcher with quiet and then idle the looper.
 */
package com.bridario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.activity.FriendSettingActivity;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.home.activity.FourthAddLoveTaActivity;
import com.bridario.module_fourth.home.activity.FourthMainActivity;
import com.bridario.module_fourth.home.activity.FourthTrackActivity;
import com.bridario.module_fourth.mine.activity.FourthBuyVipActivity;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import okhttp3.Dispatcher;

/** The main screen, its map and home tabs, a watched person's settings. */
public class MainScreenTest extends AppTestBase {

    /**
     * Logs in as the person asked to approve asker's pending request, then logs back in as asker,
     * so requests that follow are made as the one who asked. Static and package-visible so other
     * tests can pass their own base instance.
     */
    static void agree(AppTestBase test, String by, String asker) {
        test.login(by);
        test.post("/v1/watch/auditWatchApply", "phone", asker, "isAgree", "1");
        test.login(asker);
    }

    /**
     * Logs the other phone in once to create it, then as me asks to watch it with an empty remark
     * name and has it agree. Ends logged in as me and returns the watched phone, which the strip
     * and grid then show as the name.
     */
    private String loginWatching(String me) {
        String other = newPhone();
        login(other);
        login(me);
        post("/v1/watch/add", "phone", other, "remarkName", "");
        agree(this, other, me);
        return other;
    }

    private FourthMainActivity main() {
        ActivityUtil.startMainActivity();
        return follow(FourthMainActivity.class);
    }

    /**
     * Switches to the home tab and waits for two cards: the own card at index 0 and the watched
     * person's at 1, as callers index them.
     */
    private RecyclerView grid(FourthMainActivity main) {
        tap(main, R.id.tv_fourth_tab_home);
        RecyclerView grid = main.findViewById(R.id.rv_home);
        waitUntil("the love grid", () -> grid.getChildCount() == 2);
        return grid;
    }

    @Test
    public void tabsSwitchByShowAndHideAndKeepTheIndex() {
        ActivityUtil.startMainActivity();
        // Built from the started intent through a kept controller, so the same screen can be
        // recreated later.
        ActivityController<FourthMainActivity> screen = Robolectric.buildActivity(FourthMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        FourthMainActivity main = screen.get();
        // Read once; the loop expects the list in tab order map, home, util, mine.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        int[] tabs = {R.id.tv_fourth_tab_map, R.id.tv_fourth_tab_home, R.id.tv_fourth_tab_util, R.id.tv_fourth_tab_mine};
        // The order 0, 3, 1, 2, 0 visits every tab and returns to the first, each time from a
        // different previous tab; after each tap only the chosen fragment is visible and only its
        // tab selected.
        for (int index : new int[]{0, 3, 1, 2, 0}) {
            tap(main, tabs[index]);
            assertEquals(index, UserInfoManager.getCurTabIndex());
            for (int i = 0; i < 4; i++) {
                assertEquals(i == index, fragments.get(i).isVisible());
                assertEquals(i == index, main.findViewById(tabs[i]).isSelected());
            }
        }
        // Still four fragments, so switching shows and hides existing ones instead of adding new
        // ones.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        tap(main, R.id.tv_fourth_tab_mine);
        // Recreating the screen must restore the stored index 3 and show the mine tab, not the
        // first tab.
        FourthMainActivity turned = screen.recreate().get();
        assertEquals(3, UserInfoManager.getCurTabIndex());
        assertTrue(turned.findViewById(R.id.tv_fourth_tab_mine).isSelected());
        assertTrue(turned.getSupportFragmentManager().getFragments().get(3).isVisible());
        assertFalse(turned.getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    /**
     * Native graphics on a fixed small xxhdpi screen give real text measurement, which the
     * one-line checks need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void mapTabListsPeopleAndOpensTracksOrTheMemberOffer() {
        String me = newPhone();
        String other = loginWatching(me);
        FourthMainActivity main = main();
        RecyclerView strip = main.findViewById(R.id.rv_map);
        // Three entries: the own at index 0, the watched person at 1 and the add entry at 2.
        waitUntil("the people strip", () -> strip.getChildCount() == 3);
        assertEquals(List.of(other), texts(strip.getChildAt(1)));
        assertOneWholeLine(strip.getChildAt(1).findViewById(R.id.tv_name));
        assertEquals(List.of("+", "添加"), texts(strip.getChildAt(2)));
        // Tapping the watched person shows the membership dialog, whose texts are checked in
        // order, instead of opening tracks.
        tap(strip.getChildAt(1).findViewById(R.id.img_user_icon));
        assertEquals(List.of("查看好友位置需要开通会员", "取消", "开通会员"), texts(dialog().getWindow().getDecorView()));
        tap(withText(dialog().getWindow().getDecorView(), "开通会员"));
        assertEquals(FourthBuyVipActivity.class.getName(), nextScreen());
        // The own entry opens tracks directly.
        tap(strip.getChildAt(0).findViewById(R.id.img_user_icon));
        assertEquals(FourthTrackActivity.class.getName(), nextScreen());
        tap(strip.getChildAt(2).findViewById(R.id.img_user_add));
        assertEquals(FourthAddLoveTaActivity.class.getName(), nextScreen());
        ((EditText) main.findViewById(R.id.et_phone_num)).setText(other);
        // Typing the watched phone into the search field shows the result row, marked as already
        // added.
        waitUntil("the result row", () -> main.findViewById(R.id.rl_phone_num).isShown());
        assertEquals(List.of(other, "已添加"), texts(main.findViewById(R.id.rl_phone_num)));
    }

    /** Waits until no request is on the way, while their answers wait on the main thread. */
    private static void quiet() throws InterruptedException {
        // Polls the dispatcher of OkGo's OkHttp client every 10 ms until no call is running or
        // queued. The main looper is not run, so the answers' callbacks stay pending until idle is
        // called. There is no time limit.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            Thread.sleep(10);
        }
    }

    // Tab views made again; answers and a logout that come while a view is gone; the map tab shown twice at once lists each person once
    @Test
    public void tabViewsMadeAgainAndLateAnswers() throws InterruptedException {
        loginWatching(newPhone());
        FourthMainActivity main = main();
        waitUntil("the people strip", () -> ((RecyclerView) main.findViewById(R.id.rv_map)).getChildCount() == 3);
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment map = fragments.getFragments().get(0), mine = fragments.getFragments().get(3);
        // Mine is shown as well, so both detached fragments were visible and lose their views
        // while the strip's requests may still be pending.
        fragments.beginTransaction().show(mine).commitNow();
        fragments.beginTransaction().detach(mine).detach(map).commitNow();
        // EventBus logs subscriber failures under its tag, so an empty log means no handler threw
        // while its view was gone.
        EventBus.getDefault().post(new LogoutEvent());
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
        // All pending answers land and run on the main thread while both views are detached.
        quiet();
        idle();
        // Attaching builds the views again; the strip must fill back to three entries.
        fragments.beginTransaction().attach(mine).attach(map).commitNow();
        waitUntil("the people strip again", () -> ((RecyclerView) main.findViewById(R.id.rv_map)).getChildCount() == 3);
        // Hiding and showing twice starts overlapping loads of the strip; after their answers the
        // adapter must hold three items, with no person repeated.
        for (int shown = 0; shown < 2; shown++) {
            fragments.beginTransaction().hide(map).commitNow();
            fragments.beginTransaction().show(map).commitNow();
        }
        // Draining twice lets requests started while the first answers ran on the main thread
        // finish and land too.
        for (int answers = 0; answers < 2; answers++) {
            quiet();
            idle();
        }
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_map)).getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeTabShowsTheLoveGridFriendMessagesAndNotices() {
        String me = newPhone();
        String other = loginWatching(me);
        // A second user asks to watch me without approval, giving the pending friend request
        // checked below.
        String asker = newPhone();
        login(asker);
        post("/v1/watch/add", "phone", me, "remarkName", "");
        login(me);
        // A stored address the own card shows until a location fix produces a new one.
        UserInfoManager.setAddressInfo("旧地址");
        FourthMainActivity main = main();
        RecyclerView grid = grid(main);
        assertTrue(texts(grid.getChildAt(0)).containsAll(List.of("在线", "旧地址", "轨迹")));
        // The watched card lists the phone as the name, its offline state, arrival text, reminder
        // and settings entries, in that order.
        assertEquals(List.of(other, "离线", "刚刚到达", "地点提醒", "设置"), texts(grid.getChildAt(1)));
        assertOneWholeLine(grid.getChildAt(1).findViewById(R.id.tv_user_name));
        assertOneWholeLine(grid.getChildAt(1).findViewById(R.id.tv_address_remind));
        assertTrue(grid.getChildAt(1).findViewById(R.id.iv_mosaic).isShown());
        // Sends a location fix and waits until the server stored one for me.
        giveFix(30.25, 120.16, () -> !server.user(me).locations.isEmpty());
        // One underline per message sub-tab; only the tapped sub-tab's line is visible.
        View[] lines = {main.findViewById(R.id.tab0_line), main.findViewById(R.id.tab_line), main.findViewById(R.id.tab1_line)};
        tap(main, R.id.mll_tab);
        assertEquals(List.of(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), List.of(lines[0].getVisibility(), lines[1].getVisibility(), lines[2].getVisibility()));
        View decor = main.getWindow().getDecorView();
        waitUntil("the friend request", () -> withText(decor, "用户" + asker + "申请添加您为好友") != null);
        // The request row's agree button sits two parents above its text view.
        tap(((View) withText(decor, "用户" + asker + "申请添加您为好友").getParent().getParent()).findViewById(R.id.tv_apply_agree));
        // Approval is confirmed on the server: asker now watches me, and the toast shows the
        // agreement.
        waitUntil("the agreement", () -> server.user(asker).watching.containsKey(server.user(me).id) && "已同意".equals(toast()));
        tap(main, R.id.mll_tab1);
        assertEquals(List.of(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), List.of(lines[0].getVisibility(), lines[1].getVisibility(), lines[2].getVisibility()));
        waitUntil("the welcome notice", () -> withText(decor, "欢迎使用亲友定位，添加家人并经对方同意后即可查看对方位置") != null);
        tap(main, R.id.mll_tab0);
        // Back on the first sub-tab, the own card's address must change from the stored one to the
        // text the fix produced.
        waitUntil("the fix's address on the own card", () -> "未知".contentEquals(((TextView) grid.getChildAt(0).findViewById(R.id.tv_address)).getText()));
    }

    @Test
    public void friendSettingsChangeTheRemarkNameAndRemove() {
        String me = newPhone();
        String other = loginWatching(me);
        // Membership is set on the server's record before the main screen loads its data.
        server.user(me).isVip = 1;
        RecyclerView grid = grid(main());
        tap(grid.getChildAt(1).findViewById(R.id.tv_setting));
        FriendSettingActivity settings = follow(FriendSettingActivity.class);
        assertEquals(other, ((TextView) settings.findViewById(R.id.tv_phone)).getText().toString());
        ((EditText) settings.findViewById(R.id.et_remark_name)).setText("妈妈");
        tap(settings, R.id.tv_save);
        // Read once, outside the polled lambda.
        int otherId = server.user(other).id;
        waitUntil("the remark name", () -> "妈妈".equals(server.user(me).watching.get(otherId).remarkName) && "修改成功".equals(toast()));
        tap(settings, R.id.tv_delete);
        // Removal needs confirming in a dialog; afterwards my watch list is empty on the server
        // and the settings screen finishes.
        tap(withText(dialog().getWindow().getDecorView(), "删除"));
        waitUntil("the removal", () -> server.user(me).watching.isEmpty() && settings.isFinishing());
    }
}
