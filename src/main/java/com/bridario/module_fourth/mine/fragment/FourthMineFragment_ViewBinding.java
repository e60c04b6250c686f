/*
 * Looks up fourteen views in a fragment's root view, stores each in the matching field of
 * FourthMineFragment, and sends a click on any of them to the fragment's single onClick(View),
 * which must tell them apart by id. The constructor does all the lookups at once and fails on the
 * first missing or wrongly typed view, so the layout must contain every id listed here. Each
 * clickable view is also kept in a field of this class, because unbind needs it to detach the
 * listener after the fragment's own fields have been nulled. unbind may run only once per
 * instance.
 */
package com.bridario.module_fourth.mine.fragment;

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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bridario.module_fourth.R;

public class FourthMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private FourthMineFragment target;

  /**
   * This and the following View fields hold each clickable view in the order the constructor binds
   * them. They are separate from the fragment's fields, so unbind can still reach the views to
   * clear their listeners.
   */
  private View view2131493254;

  private View view2131493340;

  private View view2131493341;

  private View view2131493279;

  private View view2131493280;

  private View view2131493268;

  private View view2131493275;

  private View view2131493276;

  private View view2131493277;

  private View view2131493278;

  private View view2131493274;

  private View view2131493285;

  private View view2131493292;

  private View view2131493283;

  /**
   * There is no single-argument form, so the caller must pass the fragment's inflated root as
   * source. As the annotation states, it must run on the main thread.
   */
  @UiThread
  public FourthMineFragment_ViewBinding(final FourthMineFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup. Each block finds the view, casts it into the fragment
    // field, remembers it here, and then attaches the listener.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from source, using
    // the description string to name the field and method. A layout missing img_icon stops binding
    // here.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'mImgIcon' and method 'onClick'");
    // castView throws if the found view is not a QMUIRadiusImageView, again putting the
    // description in the message.
    target.mImgIcon = Utils.castView(view, R.id.img_icon, "field 'mImgIcon'", QMUIRadiusImageView.class);
    view2131493254 = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts has run, so
    // a fast double tap reaches onClick once. The listener captures target, which is why unbind
    // must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view2131493340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName' and method 'onClick'");
    target.mTvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    view2131493341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_watch_location, "field 'mLlWatchLocation' and method 'onClick'");
    target.mLlWatchLocation = Utils.castView(view, R.id.ll_watch_location, "field 'mLlWatchLocation'", LinearLayout.class);
    view2131493279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_track, "field 'mLlMyTrack' and method 'onClick'");
    target.mLlMyTrack = Utils.castView(view, R.id.ll_my_track, "field 'mLlMyTrack'", LinearLayout.class);
    view2131493280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast type differs per view and follows the declared type of the fragment field, so
    // changing one requires changing the other.
    view = Utils.findRequiredView(source, R.id.img_mine_buy_vip, "field 'mImgMineBuyVip' and method 'onClick'");
    target.mImgMineBuyVip = Utils.castView(view, R.id.img_mine_buy_vip, "field 'mImgMineBuyVip'", ImageView.class);
    view2131493268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_share, "field 'mRlMyShare' and method 'onClick'");
    target.mRlMyShare = Utils.castView(view, R.id.rl_my_share, "field 'mRlMyShare'", RelativeLayout.class);
    view2131493275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location_notice, "field 'mRlLocationNotice' and method 'onClick'");
    target.mRlLocationNotice = Utils.castView(view, R.id.rl_location_notice, "field 'mRlLocationNotice'", RelativeLayout.class);
    view2131493276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_service, "field 'mRlMyService' and method 'onClick'");
    target.mRlMyService = Utils.castView(view, R.id.rl_my_service, "field 'mRlMyService'", RelativeLayout.class);
    view2131493277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_use_note, "field 'mRlUseNote' and method 'onClick'");
    target.mRlUseNote = Utils.castView(view, R.id.rl_use_note, "field 'mRlUseNote'", RelativeLayout.class);
    view2131493278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_free_vip, "field 'mRlFreeVip' and method 'onClick'");
    target.mRlFreeVip = Utils.castView(view, R.id.rl_free_vip, "field 'mRlFreeVip'", RelativeLayout.class);
    view2131493274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_and_suggest, "field 'mRlHelpAndSuggest' and method 'onClick'");
    target.mRlHelpAndSuggest = Utils.castView(view, R.id.rl_help_and_suggest, "field 'mRlHelpAndSuggest'", RelativeLayout.class);
    view2131493285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'mImgSetting' and method 'onClick'");
    target.mImgSetting = Utils.castView(view, R.id.img_setting, "field 'mImgSetting'", ImageView.class);
    view2131493292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the fourteen bindings. Any new clickable view needs a field here, a
    // block like this one, and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.rl_location_optimize, "field 'mRlLocationOptimize' and method 'onClick'");
    target.mRlLocationOptimize = Utils.castView(view, R.id.rl_location_optimize, "field 'mRlLocationOptimize'", RelativeLayout.class);
    view2131493283 = view;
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
    FourthMineFragment target = this.target;
    // A second call finds target already null and throws, rather than touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the per-field work, so the binding reads as unbound while the rest of
    // the method works from the local copy.
    this.target = null;

    // Drops the fragment's references to the views so they can be collected once the view
    // hierarchy is gone.
    target.mImgIcon = null;
    target.mTvPhone = null;
    target.mTvNickName = null;
    target.mLlWatchLocation = null;
    target.mLlMyTrack = null;
    target.mImgMineBuyVip = null;
    target.mRlMyShare = null;
    target.mRlLocationNotice = null;
    target.mRlMyService = null;
    target.mRlUseNote = null;
    target.mRlFreeVip = null;
    target.mRlHelpAndSuggest = null;
    target.mImgSetting = null;
    target.mRlLocationOptimize = null;

    // Removing each listener breaks the reference from view to fragment that the anonymous
    // listener holds. The saved view field is nulled right after.
    view2131493254.setOnClickListener(null);
    view2131493254 = null;
    view2131493340.setOnClickListener(null);
    view2131493340 = null;
    view2131493341.setOnClickListener(null);
    view2131493341 = null;
    view2131493279.setOnClickListener(null);
    view2131493279 = null;
    view2131493280.setOnClickListener(null);
    view2131493280 = null;
    view2131493268.setOnClickListener(null);
    view2131493268 = null;
    view2131493275.setOnClickListener(null);
    view2131493275 = null;
    view2131493276.setOnClickListener(null);
    view2131493276 = null;
    view2131493277.setOnClickListener(null);
    view2131493277 = null;
    view2131493278.setOnClickListener(null);
    view2131493278 = null;
    view2131493274.setOnClickListener(null);
    view2131493274 = null;
    view2131493285.setOnClickListener(null);
    view2131493285 = null;
    view2131493292.setOnClickListener(null);
    view2131493292 = null;
    view2131493283.setOnClickListener(null);
    view2131493283 = null;
  }
}
