/*
 * Fills FourthMyLikeActivity's list and empty-state fields from the window's decor view, with no
 * click listeners; unbind nulls both fields and throws if called twice.
 */
package com.bridario.module_fourth.utils.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridario.module_fourth.R;

public class FourthMyLikeActivity_ViewBinding implements Unbinder {
  private FourthMyLikeActivity target;

  @UiThread
  public FourthMyLikeActivity_ViewBinding(FourthMyLikeActivity target) {
    // Uses the decor view as the search root, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourthMyLikeActivity_ViewBinding(FourthMyLikeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mRvMyLike = Utils.findRequiredViewAsType(source, R.id.rv_my_like, "field 'mRvMyLike'", RecyclerView.class);
    target.mLlNoticeBg = Utils.findRequiredViewAsType(source, R.id.ll_notice_bg, "field 'mLlNoticeBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourthMyLikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyLike = null;
    target.mLlNoticeBg = null;
  }
}
