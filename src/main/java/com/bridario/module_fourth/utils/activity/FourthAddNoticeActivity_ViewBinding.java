/*
 * Binds FourthAddNoticeActivity's five view fields and sends clicks on four of them (person, time,
 * rest-day image and submit) to the activity's onClick. The notice name is display only. The
 * one-argument constructor searches the window's decor view, so it must be called after
 * setContentView has installed the layout. unbind clears the activity's fields, detaches the four
 * listeners, and may be called only once.
 */
package com.bridario.module_fourth.utils.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_fourth.R;

public class FourthAddNoticeActivity_ViewBinding implements Unbinder {
  private FourthAddNoticeActivity target;

  private View view2131493503;

  private View view2131493502;

  private View view2131493078;

  private View view2131493560;

  @UiThread
  public FourthAddNoticeActivity_ViewBinding(FourthAddNoticeActivity target) {
    // getDecorView covers the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourthAddNoticeActivity_ViewBinding(final FourthAddNoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_choose_user, "field 'mTvChooseUser' and method 'onClick'");
    target.mTvChooseUser = Utils.castView(view, R.id.tv_choose_user, "field 'mTvChooseUser'", TextView.class);
    view2131493503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener. findRequiredViewAsType looks up and casts in one step, and fails
    // the same way if tv_notice_name is missing or of another type.
    target.mTvNoticeName = Utils.findRequiredViewAsType(source, R.id.tv_notice_name, "field 'mTvNoticeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_time, "field 'mTvChooseTime' and method 'onClick'");
    target.mTvChooseTime = Utils.castView(view, R.id.tv_choose_time, "field 'mTvChooseTime'", TextView.class);
    view2131493502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notice_choose, "field 'mImgNoticeChoose' and method 'onClick'");
    target.mImgNoticeChoose = Utils.castView(view, R.id.img_notice_choose, "field 'mImgNoticeChoose'", ImageView.class);
    view2131493078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131493560 = view;
    // Submit is debounced like the other controls, so a quick double tap makes one pass through
    // onClick's submit branch.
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
    FourthAddNoticeActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChooseUser = null;
    target.mTvNoticeName = null;
    target.mTvChooseTime = null;
    target.mImgNoticeChoose = null;
    target.mTvSubmit = null;

    // The listeners capture target, so they are removed to let the activity be released.
    view2131493503.setOnClickListener(null);
    view2131493503 = null;
    view2131493502.setOnClickListener(null);
    view2131493502 = null;
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
    view2131493560.setOnClickListener(null);
    view2131493560 = null;
  }
}
