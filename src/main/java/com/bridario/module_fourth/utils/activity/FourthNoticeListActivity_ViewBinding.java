/*
 * Connects FourthNoticeListActivity to its layout. The constructor looks up each view by id and
 * casts it into the activity's fields. Clicks on the add, return and edit views are routed to the
 * activity's onClick. Those three views are kept so that unbind can detach their listeners and
 * null every field; unbind can succeed only once.
 */
package com.bridario.module_fourth.utils.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_fourth.R;

public class FourthNoticeListActivity_ViewBinding implements Unbinder {
  private FourthNoticeListActivity target;

  private View tvAddNoticeView;

  private View imgReturnView;

  private View tvEditView;

  @UiThread
  public FourthNoticeListActivity_ViewBinding(FourthNoticeListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourthNoticeListActivity_ViewBinding(final FourthNoticeListActivity target, View source) {
    this.target = target;

    // The findRequired helpers throw if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mLlNoticeBg = Utils.findRequiredViewAsType(source, R.id.ll_notice_bg, "field 'mLlNoticeBg'", LinearLayout.class);
    target.mRvNoticeList = Utils.findRequiredViewAsType(source, R.id.rv_notice_list, "field 'mRvNoticeList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_notice, "field 'mTvAddNotice' and method 'onClick'");
    target.mTvAddNotice = Utils.castView(view, R.id.tv_add_notice, "field 'mTvAddNotice'", TextView.class);
    tvAddNoticeView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so rapid
    // repeated taps do not reach onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    imgReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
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
    FourthNoticeListActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNoticeBg = null;
    target.mRvNoticeList = null;
    target.mTvAddNotice = null;
    target.mImgReturn = null;
    target.mTvTitle = null;
    target.mTvEdit = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous classes.
    tvAddNoticeView.setOnClickListener(null);
    tvAddNoticeView = null;
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
