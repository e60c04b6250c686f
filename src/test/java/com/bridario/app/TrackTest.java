/*
 * Checks the track screen. It covers fixes synced by the map tab drawn as the user's own track,
 * navigation handed to a map app through a geo URI, and the notice for an empty time span. It also
 * covers the toast when no map app exists and the member offer when viewing another person.
 * person() builds the launch extras, and the last drawn point is read from the screen's
 * mLastLatLng field by reflection.
 */
package com.bridario.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.home.activity.FourthMainActivity;
import com.bridario.module_fourth.home.activity.FourthTrackActivity;
import com.bridario.server.ServerState;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** A person's track for a time span, its notices and the navigation. */
public class TrackTest extends ScreenTestBase {

    /**
     * Launch extras that name the user whose track the screen loads.
     */
    private static Bundle person(int uid) {
        Bundle extras = new Bundle();
        extras.putInt("uid", uid);
        extras.putString("phonenum", "我自己");
        return extras;
    }

    // The fixes the map tab synced are drawn as the own track (tools tab, 我的位置), and a map app navigates to the last
    @Test
    public void syncedPlacesAreDrawnAndNavigatedTo() throws Exception {
        ServerState.User me = login(newPhone());
        FourthMainActivity main = launch(FourthMainActivity.class, null);
        // Each fix is waited for on the server, so the two points are stored one after the other.
        giveFix(30.25, 120.16, () -> me.locations.size() >= 1);
        giveFix(30.26, 120.17, () -> me.locations.size() >= 2);
        tap(main, R.id.tv_fourth_tab_util);
        tap(main, R.id.ll_my_location);
        FourthTrackActivity track = follow(FourthTrackActivity.class);
        waitUntil("the track", () -> ReflectionHelpers.getField(track, "mLastLatLng") != null);
        LatLng last = ReflectionHelpers.getField(track, "mLastLatLng");
        // The last synced point is the one the track must end on and navigate to.
        ServerState.Point synced = me.locations.get(me.locations.size() - 1);
        assertEquals(synced.lat, last.latitude, 0);
        assertEquals(synced.lng, last.longitude, 0);
        assertEquals("我自己", text(track, R.id.tv_user_num));
        assertEquals("离线", text(track, R.id.tv_state));
        ComponentName maps = new ComponentName("maps", "maps.Map");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        // Adding an activity that handles ACTION_VIEW with the geo scheme makes a map app
        // available, so navigation starts an intent.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);
        tap(track, R.id.iv_navigation);
        Intent navigation = shadowOf(app).getNextStartedActivity();
        // The URI must start with geo:lat,lng of the last point, e.g. geo:30.26,120.17.
        assertTrue(navigation.getDataString(), navigation.getDataString().startsWith("geo:" + synced.lat + "," + synced.lng));
    }

    // A span without points shows only the notice; no map app gives a toast; another's track needs membership (-105)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void emptySpanNoMapAppAndNonMember() {
        // ab[0] is the watcher and is logged in; ab[1] is the watched user.
        ServerState.User[] ab = watch();
        // One fix is synced for the watcher, so their own track has a last point to wait for.
        post("/v1/user/syncLocationInfo", "lng", "120.16", "lat", "30.25", "address", "甲");
        FourthTrackActivity own = launch(FourthTrackActivity.class, person(ab[0].id));
        waitUntil("the track", () -> ReflectionHelpers.getField(own, "mLastLatLng") != null);
        tap(own, R.id.tv_stop_time);
        // Moving the stop time to 00:00 leaves a span with no points, which brings up the notice
        // dialog.
        pickTime(0, 0);
        assertTrue(text(own, R.id.tv_stop_time).endsWith(" 00:00"));
        waitUntil("the notice", () -> shown().contains("该时间段内暂无轨迹"));
        assertTrue(shown().contains("温馨提示"));
        assertLayoutWidth(dialog());
        tap(own, R.id.iv_navigation);
        // No geo handler is registered in this test, so navigation falls back to a toast.
        assertEquals("未安装地图应用", toast());
        launch(FourthTrackActivity.class, person(ab[1].id));
        // Opening the watched user's track as a non-member shows the offer instead of the track.
        waitUntil("the member offer", () -> shown().contains("开通VIP会员后即可查看TA的轨迹"));
        assertTrue(shown().contains("开通会员"));
    }
}
