/*
 * Registers seven activity routes of the "fourth" group into a map supplied by the caller, built
 * the same way as the common group. Each entry has a path key and a RouteMeta with the activity
 * class, the lowercased path, group name "fourth", no parameter map, priority -1 and an
 * Integer.MIN_VALUE extra. The module_fourth root maps the group name "fourth" to this class, so
 * these routes enter the map only when that entry is used to create it and call loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bridario.module_fourth.home.activity.FourthAddLoveTaActivity;
import com.bridario.module_fourth.home.activity.FourthAddressRemindSettingActivity;
import com.bridario.module_fourth.home.activity.FourthMainActivity;
import com.bridario.module_fourth.home.activity.FourthTrackActivity;
import com.bridario.module_fourth.login.FourthLoginActivity;
import com.bridario.module_fourth.mine.activity.FourthBuyVipActivity;
import com.bridario.module_fourth.mine.activity.FourthLocationSettingActivity;

import java.util.Map;

public class ARouter$$Group$$fourth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Route keys don't always match class names. This key ends in AddressRemindSettingActivity but
    // targets FourthAddressRemindSettingActivity, and the last entry maps TrackActivity to
    // FourthTrackActivity.
    atlas.put("/fourth/AddressRemindSettingActivity", RouteMeta.build(RouteType.ACTIVITY, FourthAddressRemindSettingActivity.class, "/fourth/addressremindsettingactivity", "fourth", null, -1, -2147483648));
    atlas.put("/fourth/FourthAddLoveTaActivity", RouteMeta.build(RouteType.ACTIVITY, FourthAddLoveTaActivity.class, "/fourth/fourthaddlovetaactivity", "fourth", null, -1, -2147483648));
    atlas.put("/fourth/FourthBuyVipActivity", RouteMeta.build(RouteType.ACTIVITY, FourthBuyVipActivity.class, "/fourth/fourthbuyvipactivity", "fourth", null, -1, -2147483648));
    atlas.put("/fourth/FourthLocationSettingActivity", RouteMeta.build(RouteType.ACTIVITY, FourthLocationSettingActivity.class, "/fourth/fourthlocationsettingactivity", "fourth", null, -1, -2147483648));
    atlas.put("/fourth/FourthLoginActivity", RouteMeta.build(RouteType.ACTIVITY, FourthLoginActivity.class, "/fourth/fourthloginactivity", "fourth", null, -1, -2147483648));
    atlas.put("/fourth/FourthMainActivity", RouteMeta.build(RouteType.ACTIVITY, FourthMainActivity.class, "/fourth/fourthmainactivity", "fourth", null, -1, -2147483648));
    atlas.put("/fourth/TrackActivity", RouteMeta.build(RouteType.ACTIVITY, FourthTrackActivity.class, "/fourth/trackactivity", "fourth", null, -1, -2147483648));
  }
}
