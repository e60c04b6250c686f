/*
 * Binds FourthHomeFragment's tab bar and pager: each view is found in the given root and stored in
 * its field, and the three tab containers get debounced listeners that call the fragment's
 * onClick. unbind clears every field and listener, then rejects any further call. The fragment
 * obtains this object through ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.bridario.module_fourth.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_fourth.R;

public class FourthHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, which is how a repeated unbind is detected.
   */
  private FourthHomeFragment target;

  /**
   * Held only so unbind can detach the listener; the next two fields serve the same purpose for
   * the other tab containers.
   */
  private View mMllTabClick;

  private View mMllTab1Click;

  private View mMllTab0Click;

  @UiThread
  public FourthHomeFragment_ViewBinding(final FourthHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field description if the id is missing or the type
    // differs, so a layout without any of these views fails inside onCreateView.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TextView.class);
    target.mTvTabNum = Utils.findRequiredViewAsType(source, R.id.tv_tab_num, "field 'mTvTabNum'", TextView.class);
    target.mTabLine = Utils.findRequiredViewAsType(source, R.id.tab_line, "field 'mTabLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mll_tab, "field 'mMllTab' and method 'onClick'");
    target.mMllTab = Utils.castView(view, R.id.mll_tab, "field 'mMllTab'", RelativeLayout.class);
    mMllTabClick = view;
    // Forwards to target.onClick, which maps the container id to a pager index; the debouncing
    // listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'mTab1'", TextView.class);
    target.mTvTab1Num = Utils.findRequiredViewAsType(source, R.id.tv_tab1_num, "field 'mTvTab1Num'", TextView.class);
    target.mTab1Line = Utils.findRequiredViewAsType(source, R.id.tab1_line, "field 'mTab1Line'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mll_tab1, "field 'mMllTab1' and method 'onClick'");
    target.mMllTab1 = Utils.castView(view, R.id.mll_tab1, "field 'mMllTab1'", RelativeLayout.class);
    mMllTab1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewpage'", ViewPager.class);
    target.mTab0 = Utils.findRequiredViewAsType(source, R.id.tab0, "field 'mTab0'", TextView.class);
    target.mTvTabNum0 = Utils.findRequiredViewAsType(source, R.id.tv_tab_num0, "field 'mTvTabNum0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mll_tab0, "field 'mMllTab0' and method 'onClick'");
    target.mMllTab0 = Utils.castView(view, R.id.mll_tab0, "field 'mMllTab0'", RelativeLayout.class);
    mMllTab0Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTab0Line = Utils.findRequiredViewAsType(source, R.id.tab0_line, "field 'mTab0Line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourthHomeFragment target = this.target;
    // Without this check a second call would reach setOnClickListener on click fields already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mTvTabNum = null;
    target.mTabLine = null;
    target.mMllTab = null;
    target.mTab1 = null;
    target.mTvTab1Num = null;
    target.mTab1Line = null;
    target.mMllTab1 = null;
    target.mViewpage = null;
    target.mTab0 = null;
    target.mTvTabNum0 = null;
    target.mMllTab0 = null;
    target.mTab0Line = null;

    // Removing each listener also drops the anonymous listener that holds the fragment as its
    // target.
    mMllTabClick.setOnClickListener(null);
    mMllTabClick = null;
    mMllTab1Click.setOnClickListener(null);
    mMllTab1Click = null;
    mMllTab0Click.setOnClickListener(null);
    mMllTab0Click = null;
  }
}
