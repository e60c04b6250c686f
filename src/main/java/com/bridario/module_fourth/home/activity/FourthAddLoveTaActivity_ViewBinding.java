/*
 * Looks up each of the activity's views by id inside a root view and assigns them to the
 * activity's fields. For five of them it installs debouncing listeners that forward to
 * target.onClick. The clickable views are also kept in fields here, so unbind can detach their
 * listeners after it nulls the activity's fields. unbind can succeed only once: a second call
 * throws.
 */
package com.bridario.module_fourth.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_fourth.R;

/**
 * Binds FourthAddLoveTaActivity's views to its fields and sends the clicks on return, address book,
 * add, WeChat and add-ta to its onClick.
 */
public class FourthAddLoveTaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check on it is what makes a second unbind fail.
   */
  private FourthAddLoveTaActivity target;

  /**
   * These five fields hold the clickable views, so unbind can still reach them after the target's
   * fields are cleared.
   */
  private View tvBookView;

  private View tvAddTaView;

  private View llReturnView;

  private View rlWechatView;

  private View tvAddView;

  @UiThread
  public FourthAddLoveTaActivity_ViewBinding(FourthAddLoveTaActivity target) {
    // Binds against the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourthAddLoveTaActivity_ViewBinding(final FourthAddLoveTaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id, and castView
    // checks the view's type, naming the field in its error.
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'mTvBook' and method 'onClick'");
    target.mTvBook = Utils.castView(view, R.id.tv_book, "field 'mTvBook'", TextView.class);
    tvBookView = view;
    // DebouncingOnClickListener lets one click through and drops further debounced clicks until
    // its re-enable runs on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_ta, "field 'mTvAddTa' and method 'onClick'");
    target.mTvAddTa = Utils.castView(view, R.id.tv_add_ta, "field 'mTvAddTa'", TextView.class);
    tvAddTaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvReturn is bound for display only. The click is taken by its container, ll_return.
    target.mIvReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onClick'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    llReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click method use findRequiredViewAsType, which finds and casts in one step.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.mTvWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_title, "field 'mTvWechatTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mRlWechat' and method 'onClick'");
    target.mRlWechat = Utils.castView(view, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
    // ll_info is bound as a RelativeLayout, so the layout must use that type for this id, or the
    // cast fails.
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlPhoneNum = Utils.findRequiredViewAsType(source, R.id.rl_phone_num, "field 'mRlPhoneNum'", RelativeLayout.class);
    target.mTvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'mTvLocationDesc'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourthAddLoveTaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this object no longer refers to the activity.
    this.target = null;

    target.mTvBook = null;
    target.mTvAddTa = null;
    target.mIvReturn = null;
    target.mLlReturn = null;
    target.mEtPhoneNum = null;
    target.mIvWechat = null;
    target.mTvWechatTitle = null;
    target.mRlWechat = null;
    target.mTvPhoneNum = null;
    target.mTvPhoneTitle = null;
    target.mLlInfo = null;
    target.mTvAdd = null;
    target.mRlPhoneNum = null;
    target.mTvLocationDesc = null;
    target.mTvTip = null;

    // Listeners are removed through the kept views, since the activity's fields are already null.
    // Each anonymous listener holds the activity.
    tvBookView.setOnClickListener(null);
    tvBookView = null;
    tvAddTaView.setOnClickListener(null);
    tvAddTaView = null;
    llReturnView.setOnClickListener(null);
    llReturnView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
