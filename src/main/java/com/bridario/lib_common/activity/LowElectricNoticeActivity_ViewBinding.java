/*
 * Binds one view of LowElectricNoticeActivity. The constructor looks up tv_add_notice in the
 * source view, stores it in the activity's mTvAddNotice and forwards its clicks to onClick. unbind
 * undoes both and may run only once.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.lib_common.R;

/**
 * Generated binder for LowElectricNoticeActivity. The add button is bound and its click calls the
 * parameterless onClick.
 */
public class LowElectricNoticeActivity_ViewBinding implements Unbinder {
  private LowElectricNoticeActivity target;

  private View view1290;

  @UiThread
  public LowElectricNoticeActivity_ViewBinding(LowElectricNoticeActivity target) {
    // Uses the window's decor view as the root to search, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LowElectricNoticeActivity_ViewBinding(final LowElectricNoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_notice, "field 'mTvAddNotice' and method 'onClick'");
    target.mTvAddNotice = Utils.castView(view, R.id.tv_add_notice, "field 'mTvAddNotice'", TextView.class);
    // Kept so unbind can still remove the click listener after the activity's field has been
    // cleared.
    view1290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LowElectricNoticeActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddNotice = null;

    view1290.setOnClickListener(null);
    view1290 = null;
  }
}
