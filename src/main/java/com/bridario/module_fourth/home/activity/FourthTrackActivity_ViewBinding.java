/*
 * Looks up each view of the track screen in a root view and stores it in the matching field of
 * FourthTrackActivity. The return, start-time, stop-time and navigation views also get a debounced
 * listener that forwards the click to the activity's single onClick. The one-argument constructor
 * uses the window's decor view as that root, so it only finds views once the activity's content
 * has been set. unbind reverses the work: it nulls every view field on the activity, removes the
 * four listeners, and succeeds only once per binding.
 */
package com.bridario.module_fourth.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.module_fourth.R;

public class FourthTrackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind; that null is how a second unbind call is detected and
   * rejected.
   */
  private FourthTrackActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view; the three click fields below
   * serve the same purpose for their views.
   */
  private View imgReturnClick;

  private View tvStartTimeClick;

  private View tvStopTimeClick;

  private View ivNavigationClick;

  @UiThread
  public FourthTrackActivity_ViewBinding(FourthTrackActivity target) {
    // The decor view holds the window's whole hierarchy, so each id below is searched across the
    // full screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourthTrackActivity_ViewBinding(final FourthTrackActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field description when the id is missing or the view has
    // another type, instead of leaving the field null.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    imgReturnClick = view;
    // All four clickable views call the same target.onClick, so that method has to tell them apart
    // by view id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mImgUserIcon'", QMUIRadiusImageView2.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvUserNum = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'mTvUserNum'", TextView.class);
    target.mTvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnlineTime'", TextView.class);
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    tvStartTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_time, "field 'mTvStopTime' and method 'onClick'");
    target.mTvStopTime = Utils.castView(view, R.id.tv_stop_time, "field 'mTvStopTime'", TextView.class);
    tvStopTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'mIvNavigation' and method 'onClick'");
    target.mIvNavigation = Utils.castView(view, R.id.iv_navigation, "field 'mIvNavigation'", ImageView.class);
    ivNavigationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourthTrackActivity target = this.target;
    // Without this guard a second unbind would call setOnClickListener on click fields already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to the views after unbinding.
    target.mapView = null;
    target.mImgReturn = null;
    target.mImgUserIcon = null;
    target.mTvState = null;
    target.mTvUserNum = null;
    target.mTvOnlineTime = null;
    target.mRlInfo = null;
    target.mTvStartTime = null;
    target.mTvStopTime = null;
    target.mIvNavigation = null;
    target.mLlInfo = null;

    // Removing each listener also releases the anonymous listener, which holds the activity as its
    // target.
    imgReturnClick.setOnClickListener(null);
    imgReturnClick = null;
    tvStartTimeClick.setOnClickListener(null);
    tvStartTimeClick = null;
    tvStopTimeClick.setOnClickListener(null);
    tvStopTimeClick = null;
    ivNavigationClick.setOnClickListener(null);
    ivNavigationClick = null;
  }
}
