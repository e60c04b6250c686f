/*
 * Binds the settings screen's five rows into the activity's fields and sends a tap on any of them
 * to the activity's onClick. Each view is looked up by id under the source root, cast to its field
 * type, stored privately and given a debouncing listener. unbind clears the activity's fields,
 * removes every listener and forgets the stored views. It throws if called a second time.
 */
package com.bridario.module_fourth.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_fourth.R;

public class FourthSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is what the double-unbind check
   * reads.
   */
  private FourthSettingActivity target;

  /**
   * Every row here is clickable, so each gets a stored reference that unbind uses to detach its
   * listener.
   */
  private View rlUserProtocolView;

  private View rlUserPrivacyView;

  private View rlAboutUsView;

  private View tvLogoutView;

  private View rlDeleteAccountView;

  @UiThread
  public FourthSettingActivity_ViewBinding(FourthSettingActivity target) {
    // The decor view is the lookup root. setContentView has to run before this constructor, or the
    // required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourthSettingActivity_ViewBinding(final FourthSettingActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first so the same view can be cast into the field and also given a
    // listener. The description string labels the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "field 'mRlUserProtocol' and method 'onClick'");
    target.mRlUserProtocol = Utils.castView(view, R.id.rl_user_protocol, "field 'mRlUserProtocol'", RelativeLayout.class);
    rlUserProtocolView = view;
    // Debouncing drops rapid repeat taps. That keeps a double tap on logout or delete from opening
    // two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_privacy, "field 'mRlUserPrivacy' and method 'onClick'");
    target.mRlUserPrivacy = Utils.castView(view, R.id.rl_user_privacy, "field 'mRlUserPrivacy'", RelativeLayout.class);
    rlUserPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onClick'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_account, "field 'mRlDeleteAccount' and method 'onClick'");
    target.mRlDeleteAccount = Utils.castView(view, R.id.rl_delete_account, "field 'mRlDeleteAccount'", RelativeLayout.class);
    rlDeleteAccountView = view;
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
    FourthSettingActivity target = this.target;
    // The target is captured and then cleared up front, so a second unbind fails here instead of
    // reaching the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so nothing uses them once the layout is gone.
    target.mRlUserProtocol = null;
    target.mRlUserPrivacy = null;
    target.mRlAboutUs = null;
    target.mTvLogout = null;
    target.mRlDeleteAccount = null;

    // Each anonymous listener captures the activity. Detaching the listeners stops the views from
    // keeping it reachable.
    rlUserProtocolView.setOnClickListener(null);
    rlUserProtocolView = null;
    rlUserPrivacyView.setOnClickListener(null);
    rlUserPrivacyView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    rlDeleteAccountView.setOnClickListener(null);
    rlDeleteAccountView = null;
  }
}
