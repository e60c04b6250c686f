/*
 * Tests the place reminder and daily reminder screens against the test server. watch, from the
 * base class, returns a pair of users in which index 0 watches index 1; place reminders are read
 * back from that Watch entry through places, and daily reminders from server.reminders() filtered
 * by owner. row waits for a RecyclerView item to be bound before returning it, since lists fill
 * after an asynchronous load.
 */
package com.bridario.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bridario.lib_common.activity.GpsActivity;
import com.bridario.lib_common.event.MyLikeClickEvent;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.home.activity.*;
import com.bridario.module_fourth.utils.activity.*;
import com.bridario.server.ServerState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Place reminders and daily reminders. */
public class RemindTest extends ScreenTestBase {

    /**
     * Stores an Integer with putInt and casts anything else to String, so a value of another type
     * throws ClassCastException.
     */
    private static Bundle extra(String key, Object value) {
        Bundle extras = new Bundle();
        if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else {
            extras.putString(key, (String) value);
        }
        return extras;
    }

    /**
     * Polls until the adapter position has a bound view holder, then returns its item view.
     */
    private static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        waitUntil("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the watcher's stored place list for the watched user; it throws NullPointerException
     * if no Watch entry exists.
     */
    private JSONArray places(ServerState.User[] ab) {
        return ab[0].watching.get(ab[1].id).inOutLocations;
    }

    // A watched person's new place, with the picker's address, is kept on the server and listed
    @Test
    public void placeReminderIsAddedAndListed() {
        ServerState.User[] ab = watch();
        // Opened with posstion 0, the list's new place ends up in the Watch entry of ab[0] for
        // ab[1].
        FourthAddressRemindSettingActivity list = launch(FourthAddressRemindSettingActivity.class, extra("posstion", 0));
        waitUntil("the empty list", () -> list.findViewById(R.id.ll_address_remind_empty).isShown());
        tap(list, R.id.tv_add_address);
        FourthAddAddressRemindActivity add = follow(FourthAddAddressRemindActivity.class);
        ((EditText) add.findViewById(R.id.et_address_name)).setText("家");
        tap(add, R.id.rl_select_address);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(GpsActivity.class.getName(), pick.getComponent().getClassName());
        // The picker result carries the address text, the geo string and the range in metres.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("address", "文三路1号").putExtra("geo", "120.1,30.2").putExtra("range", 1000));
        assertEquals("文三路1号", text(add, R.id.tv_address));
        tap(add, R.id.topbar_right_button);
        waitUntil("the submit", add::isFinishing);
        assertEquals("提交成功", toast());
        // A new place is stored with the picker's values and effect set to true.
        assertEquals("[{\"keyName\":\"家\",\"geoDesc\":\"文三路1号\",\"geo\":\"120.1,30.2\",\"range\":1000,\"effect\":true}]", places(ab).toJSONString());
        View place = row(launch(FourthAddressRemindSettingActivity.class, extra("posstion", 0)), R.id.rv_address_remind, 0);
        assertEquals("[家, 范围1000米, 文三路1号]", texts(place).toString());
    }

    // Opened without a person (tools, mine) it lists the user's own saved places
    @Test
    public void ownPlacesComeBack() {
        login(newPhone());
        // uid 0 writes the caller's own place list, which the screen shows when launched without
        // extras.
        post("/v1/watch/changeInOutLocations", "uid", "0", "inOutLocations", "[{'keyName':'家','geoDesc':'甲','geo':'1,2','range':500}]");
        View place = row(launch(FourthAddressRemindSettingActivity.class, null), R.id.rv_address_remind, 0);
        assertEquals("[家, 范围500米, 甲]", texts(place).toString());
    }

    // A place needs a name, then an address, which the picker lacks without a known place
    @Test
    public void placeNeedsNameThenAddress() {
        FourthAddAddressRemindActivity add = launch(FourthAddAddressRemindActivity.class, null);
        // The name is checked before the address.
        tap(add, R.id.topbar_right_button);
        assertEquals("请输入地点名称", toast());
        ((EditText) add.findViewById(R.id.et_address_name)).setText("家");
        tap(add, R.id.rl_select_address);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // The picker is built from the add screen's own request intent; choosing a range returns
        // only the range, so saving still stops at the address check.
        GpsActivity gps = Robolectric.buildActivity(GpsActivity.class, pick).setup().get();
        gps.findViewById(R.id.rb_range_1000).performClick();
        tap(gps, R.id.btn_confirm);
        assertTrue(gps.isFinishing());
        assertEquals(1000, shadowOf(gps).getResultIntent().getIntExtra("range", 0));
        shadowOf(add).receiveResult(pick, shadowOf(gps).getResultCode(), shadowOf(gps).getResultIntent());
        tap(add, R.id.topbar_right_button);
        assertEquals("请选择地址", toast());
        assertFalse(add.isFinishing());
    }

    // An edited place replaces the one at its index and keeps its effect
    @Test
    public void editedPlaceReplacesItsIndex() {
        ServerState.User[] ab = watch();
        // The first place has effect true and the second has no effect key; editing index 1 must
        // replace only that entry and keep its effect, which reads as false.
        post("/v1/watch/changeInOutLocations", "uid", "" + ab[1].id, "inOutLocations",
                "[{'keyName':'家','geoDesc':'甲','geo':'1,2','range':500,'effect':true},{'keyName':'公司','geoDesc':'乙','geo':'3,4','range':200}]");
        FourthAddressRemindSettingActivity list = launch(FourthAddressRemindSettingActivity.class, extra("posstion", 0));
        tap(row(list, R.id.rv_address_remind, 1));
        FourthAddAddressRemindActivity edit = follow(FourthAddAddressRemindActivity.class);
        EditText name = edit.findViewById(R.id.et_address_name);
        assertEquals("公司", name.getText().toString());
        name.setText("新公司");
        tap(edit, R.id.topbar_right_button);
        waitUntil("the submit", edit::isFinishing);
        JSONArray places = places(ab);
        assertEquals(2, places.size());
        assertEquals("家", places.getJSONObject(0).getString("keyName"));
        JSONObject edited = places.getJSONObject(1);
        assertEquals("新公司 乙 200 false", edited.getString("keyName") + " " + edited.getString("geoDesc") + " "
                + edited.getIntValue("range") + " " + edited.getBooleanValue("effect"));
    }

    // A daily reminder for a watched person, chosen with the pickers, is added, listed and deleted
    @Test
    public void dailyReminderIsAddedListedAndDeleted() {
        ServerState.User[] ab = watch();
        FourthNoticeListActivity list = launch(FourthNoticeListActivity.class, extra("title", "喝水提醒"));
        waitUntil("the empty state", () -> list.findViewById(R.id.ll_notice_bg).isShown());
        assertEquals("喝水提醒", text(list, R.id.tv_title));
        assertFalse(list.findViewById(R.id.tv_edit).isShown());
        tap(list, R.id.tv_add_notice);
        // The list finishes itself when it opens the add screen.
        assertTrue(list.isFinishing());
        FourthAddNoticeActivity add = follow(FourthAddNoticeActivity.class);
        assertEquals("喝水提醒", text(add, R.id.tv_notice_name));
        tap(add, R.id.tv_choose_user);
        FourthMyLikeActivity like = follow(FourthMyLikeActivity.class);
        View person = row(like, R.id.rv_my_like, 0);
        // The person row shows the phone followed by the remark in brackets.
        assertEquals(ab[1].phone + "(妈妈)", text(person, R.id.tv_name));
        tap(person);
        assertTrue(like.isFinishing());
        assertEquals(ab[1].phone, text(add, R.id.tv_choose_user));
        tap(add, R.id.tv_choose_time);
        pickTime(7, 5);
        // pickTime(7, 5) shows as 07:05, with the hour and minute padded to two digits.
        assertEquals("07:05", text(add, R.id.tv_choose_time));
        tap(add, R.id.img_notice_choose);
        tap(add, R.id.tv_submit);
        waitUntil("the reminder", add::isFinishing);
        assertEquals("添加提醒成功~", toast());
        ServerState.Remind remind = server.reminders().stream().filter(r -> r.ownerId == ab[0].id).findFirst().get();
        // After tapping img_notice_choose, the server stores isValidForRestDay as 0.
        assertEquals("喝水提醒 " + ab[1].id + " 07:05 0", remind.typeName + " " + remind.toUid + " " + remind.remindTime + " " + remind.isValidForRestDay);
        FourthNoticeListActivity again = launch(FourthNoticeListActivity.class, extra("title", "喝水提醒"));
        View reminder = row(again, R.id.rv_notice_list, 0);
        assertEquals("[" + ab[1].phone + ", 07:05]", texts(reminder).toString());
        // Edit mode changes the button text and shows each row's delete icon; the text returns
        // once the list is empty.
        tap(again, R.id.tv_edit);
        assertEquals("取消", text(again, R.id.tv_edit));
        View delete = row(again, R.id.rv_notice_list, 0).findViewById(R.id.img_delete);
        assertTrue(delete.isShown());
        tap(delete);
        waitUntil("the deletion", () -> again.findViewById(R.id.ll_notice_bg).isShown());
        assertTrue(server.reminders().stream().noneMatch(r -> r.ownerId == ab[0].id));
        assertEquals("编辑", text(again, R.id.tv_edit));
    }

    // A reminder needs a person first, then a time
    @Test
    public void reminderNeedsPersonThenTime() {
        FourthAddNoticeActivity add = launch(FourthAddNoticeActivity.class, extra("title", "喝水提醒"));
        tap(add, R.id.tv_submit);
        assertEquals("请选择关心的人", toast());
        // Posting a MyLikeClickEvent on the default EventBus fills the person without opening the
        // picker, so the next submit passes to the time check.
        EventBus.getDefault().post(new MyLikeClickEvent("1", "13800000000"));
        tap(add, R.id.tv_submit);
        assertEquals("请选择提醒时间", toast());
        assertFalse(add.isFinishing());
    }
}
