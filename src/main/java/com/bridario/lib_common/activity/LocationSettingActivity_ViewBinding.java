/*
 * Connects LocationSettingActivity to its layout by finding each required view by id under a
 * source view, casting it to the field's type and storing it into the activity. The three setting
 * buttons also get a debouncing click listener that forwards to target.onClick. The binder keeps
 * its own reference to each button so unbind can remove the listeners after the activity's fields
 * are cleared. unbind may run once; a second call throws.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;

public class LocationSettingActivity_ViewBinding implements Unbinder {
  private LocationSettingActivity target;

  /**
   * Holds the tv_setting1 view so unbind can still reach it after target.mTvSetting1 has been set
   * to null.
   */
  private View view1254;

  private View view1255;

  private View view1256;

  @UiThread
  public LocationSettingActivity_ViewBinding(LocationSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSettingActivity_ViewBinding(final LocationSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, and the quoted field name appears
    // in the error message.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    // Clickable views are fetched once, then cast, then kept in view1254, so the same instance
    // gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_setting1, "field 'mTvSetting1' and method 'onClick'");
    target.mTvSetting1 = Utils.castView(view, R.id.tv_setting1, "field 'mTvSetting1'", TextView.class);
    view1254 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before doClick forwards the
    // view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting2, "field 'mTvSetting2' and method 'onClick'");
    target.mTvSetting2 = Utils.castView(view, R.id.tv_setting2, "field 'mTvSetting2'", TextView.class);
    view1255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'mTvTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting3, "field 'mTvSetting3' and method 'onClick'");
    target.mTvSetting3 = Utils.castView(view, R.id.tv_setting3, "field 'mTvSetting3'", TextView.class);
    view1256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSettingActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mTvTitle1 = null;
    target.mTvSetting1 = null;
    target.mTvTitle2 = null;
    target.mTvSetting2 = null;
    target.mTvTitle3 = null;
    target.mTvSetting3 = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // keep referencing the activity.
    view1254.setOnClickListener(null);
    view1254 = null;
    view1255.setOnClickListener(null);
    view1255 = null;
    view1256.setOnClickListener(null);
    view1256 = null;
  }
}
