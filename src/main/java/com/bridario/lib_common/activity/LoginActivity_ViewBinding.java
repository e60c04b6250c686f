/*
 * Connects LoginActivity to its layout by finding eight required views under a source view and
 * storing each into the activity's field. Six of them are clickable and get a debouncing listener
 * that forwards to target.onClick. The binder keeps those six views in its own fields so unbind
 * can detach the listeners after the activity's fields are nulled. The two text inputs are only
 * looked up. unbind may run once; a second call throws IllegalStateException.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.lib_common.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One field per clickable view, assigned in the constructor's order: return icon, send-code
   * text, login button, protocol, policy, agreement box.
   */
  private View view989;

  private View view1255;

  private View view967;

  private View view1268;

  private View view1269;

  private View view1270;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is fetched once with a message naming both the field and onClick, then cast
    // to its field type, so one instance serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    view989 = view;
    // ButterKnife's debouncing listener filters rapid repeated taps, and doClick hands the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input fields have no listener, so a single typed lookup is enough and the binder keeps
    // no reference to them.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mEtCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_check_code, "field 'mTvSendCheckCode' and method 'onClick'");
    target.mTvSendCheckCode = Utils.castView(view, R.id.tv_send_check_code, "field 'mTvSendCheckCode'", TextView.class);
    view1255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "field 'mButtonLogin' and method 'onClick'");
    target.mButtonLogin = Utils.castView(view, R.id.button_login, "field 'mButtonLogin'", QMUIRoundButton.class);
    view967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'mTvUserProtocol' and method 'onClick'");
    target.mTvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'mTvUserProtocol'", TextView.class);
    view1268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_policy, "field 'mTvUserPolicy' and method 'onClick'");
    target.mTvUserPolicy = Utils.castView(view, R.id.tv_user_policy, "field 'mTvUserPolicy'", TextView.class);
    view1269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allow_choose, "field 'mTvAllowChoose' and method 'onClick'");
    target.mTvAllowChoose = Utils.castView(view, R.id.tv_allow_choose, "field 'mTvAllowChoose'", TextView.class);
    view1270 = view;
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
    LoginActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw instead of running
    // against a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgReturn = null;
    target.mEtPhone = null;
    target.mEtCheckCode = null;
    target.mTvSendCheckCode = null;
    target.mButtonLogin = null;
    target.mTvUserProtocol = null;
    target.mTvUserPolicy = null;
    target.mTvAllowChoose = null;

    // Each listener captures target, so all six are detached here to stop the views from keeping a
    // reference to the activity.
    view989.setOnClickListener(null);
    view989 = null;
    view1255.setOnClickListener(null);
    view1255 = null;
    view967.setOnClickListener(null);
    view967 = null;
    view1268.setOnClickListener(null);
    view1268 = null;
    view1269.setOnClickListener(null);
    view1269 = null;
    view1270.setOnClickListener(null);
    view1270 = null;
  }
}
