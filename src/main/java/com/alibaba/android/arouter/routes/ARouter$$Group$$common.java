/*
 * Registers ten activity routes of the "common" group into a map supplied by the caller, keyed by
 * path. Each entry pairs a path string with a RouteMeta that holds the activity class, a
 * lowercased copy of the path, the group name, no parameter-type map, and fixed priority and extra
 * values. loadInto only adds entries and returns nothing, so later lookups can only see these
 * routes if they read the same map that was passed in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bridario.lib_common.activity.AboutUsActivity;
import com.bridario.lib_common.activity.AddressRemindSettingActivity;
import com.bridario.lib_common.activity.FakeCallActivity;
import com.bridario.lib_common.activity.FakeVoiceActivity;
import com.bridario.lib_common.activity.FamilyMissActivity;
import com.bridario.lib_common.activity.LocationSettingActivity;
import com.bridario.lib_common.activity.LoginActivity;
import com.bridario.lib_common.activity.SettingActivity;
import com.bridario.lib_common.activity.TrackActivity;
import com.bridario.lib_common.base.BaseWebViewActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path while the path stored inside RouteMeta is lowercased
    // ("/common/AboutUsActivity" against "/common/aboutusactivity"), so renaming a route means
    // editing both strings. The last two arguments, priority -1 and extra Integer.MIN_VALUE, are
    // the same on every route here.
    atlas.put("/common/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/common/aboutusactivity", "common", null, -1, -2147483648));
    atlas.put("/common/AddressRemindSettingActivity", RouteMeta.build(RouteType.ACTIVITY, AddressRemindSettingActivity.class, "/common/addressremindsettingactivity", "common", null, -1, -2147483648));
    atlas.put("/common/BaseWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewActivity.class, "/common/basewebviewactivity", "common", null, -1, -2147483648));
    atlas.put("/common/FakeCallActivity", RouteMeta.build(RouteType.ACTIVITY, FakeCallActivity.class, "/common/fakecallactivity", "common", null, -1, -2147483648));
    atlas.put("/common/FakeVoiceActivity", RouteMeta.build(RouteType.ACTIVITY, FakeVoiceActivity.class, "/common/fakevoiceactivity", "common", null, -1, -2147483648));
    atlas.put("/common/FamilyMissActivity", RouteMeta.build(RouteType.ACTIVITY, FamilyMissActivity.class, "/common/familymissactivity", "common", null, -1, -2147483648));
    atlas.put("/common/LocationSettingActivity", RouteMeta.build(RouteType.ACTIVITY, LocationSettingActivity.class, "/common/locationsettingactivity", "common", null, -1, -2147483648));
    atlas.put("/common/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/common/loginactivity", "common", null, -1, -2147483648));
    atlas.put("/common/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/common/settingactivity", "common", null, -1, -2147483648));
    atlas.put("/common/TrackActivity", RouteMeta.build(RouteType.ACTIVITY, TrackActivity.class, "/common/trackactivity", "common", null, -1, -2147483648));
  }
}
