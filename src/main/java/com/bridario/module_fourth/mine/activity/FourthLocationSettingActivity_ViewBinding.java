/*
 * Binds the location-settings screen's seven views into the activity's fields and routes taps on
 * the three setting entries to its onClick. The title texts and the top bar are only assigned. The
 * three setting views are cast, stored and given a debouncing listener. unbind clears the fields,
 * detaches those three listeners and drops the stored views, and it may run only once.
 */
package com.bridario.module_fourth.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.module_fourth.R;

public class FourthLocationSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is how a repeated unbind is detected.
   */
  private FourthLocationSettingActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor. The title views get
   * no such field.
   */
  private View tvSetting1View;

  private View tvSetting2View;

  private View tvSetting3View;

  @UiThread
  public FourthLocationSettingActivity_ViewBinding(FourthLocationSettingActivity target) {
    // Looks views up under the decor view, so the activity's layout must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourthLocationSettingActivity_ViewBinding(final FourthLocationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The top bar and title texts carry no click handling, so they are typed and assigned in one
    // step.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    // Fetched untyped so the same instance can be both cast into the field and given a listener.
    // The description text appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_setting1, "field 'mTvSetting1' and method 'onClick'");
    target.mTvSetting1 = Utils.castView(view, R.id.tv_setting1, "field 'mTvSetting1'", TextView.class);
    tvSetting1View = view;
    // Debounced, so rapid repeat taps on an entry call onClick once. All three entries share that
    // method, and it branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting2, "field 'mTvSetting2' and method 'onClick'");
    target.mTvSetting2 = Utils.castView(view, R.id.tv_setting2, "field 'mTvSetting2'", TextView.class);
    tvSetting2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'mTvTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting3, "field 'mTvSetting3' and method 'onClick'");
    target.mTvSetting3 = Utils.castView(view, R.id.tv_setting3, "field 'mTvSetting3'", TextView.class);
    tvSetting3View = view;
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
    FourthLocationSettingActivity target = this.target;
    // Fails fast on a second call. The target is cleared first, so no field is touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mTvTitle1 = null;
    target.mTvSetting1 = null;
    target.mTvTitle2 = null;
    target.mTvSetting2 = null;
    target.mTvTitle3 = null;
    target.mTvSetting3 = null;

    // Removing listeners drops the captured activity reference held by each anonymous listener.
    tvSetting1View.setOnClickListener(null);
    tvSetting1View = null;
    tvSetting2View.setOnClickListener(null);
    tvSetting2View = null;
    tvSetting3View.setOnClickListener(null);
    tvSetting3View = null;
  }
}
