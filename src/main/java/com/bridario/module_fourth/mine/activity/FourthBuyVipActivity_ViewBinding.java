/*
 * Binds the buy-VIP screen's views into the activity's fields and routes taps on eight of them to
 * the activity's single onClick(View) method. The constructor looks up each view by id under the
 * source root, casts it to the field's type and, for clickable views, keeps the view in a private
 * field and attaches a debouncing listener. The list, the expiration-time text and the two payment
 * description texts are only assigned and get no listener. unbind reverses the work: it clears the
 * activity's fields, detaches every listener and drops the stored views. It can run only once.
 */
package com.bridario.module_fourth.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.module_fourth.R;

public class FourthBuyVipActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where it is set to null. A null value therefore means
   * the bindings are already cleared, and a second unbind throws.
   */
  private FourthBuyVipActivity target;

  /**
   * Each stored View below is kept only so unbind can remove the listener it was given. Views that
   * get no listener have no such field.
   */
  private View imgReturnView;

  private View btnBuyVipView;

  private View tvPayAgreementView;

  private View tvUserAgreementView;

  private View tvAllowChooseView;

  private View tvPayFreeView;

  private View rlWxPayView;

  private View rlZfbPayView;

  @UiThread
  public FourthBuyVipActivity_ViewBinding(FourthBuyVipActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's content can
    // be found. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourthBuyVipActivity_ViewBinding(final FourthBuyVipActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first because both the cast field and the listener need it. The
    // description string names the field and method in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    imgReturnView = view;
    // A debouncing listener swallows rapid repeat taps, so a quick double tap reaches
    // target.onClick once. Every clickable view forwards to that same method, which must tell them
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No click handling is declared for this list, so it is typed and assigned directly and no
    // view reference is kept.
    target.mRvGoodsVip = Utils.findRequiredViewAsType(source, R.id.rv_goods_vip, "field 'mRvGoodsVip'", RecyclerView.class);
    target.mTvVipExpirationTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_expiration_time, "field 'mTvVipExpirationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_vip, "field 'mBtnBuyVip' and method 'onClick'");
    target.mBtnBuyVip = Utils.castView(view, R.id.btn_buy_vip, "field 'mBtnBuyVip'", QMUIRoundButton.class);
    btnBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_agreement, "field 'mTvPayAgreement' and method 'onClick'");
    target.mTvPayAgreement = Utils.castView(view, R.id.tv_pay_agreement, "field 'mTvPayAgreement'", TextView.class);
    tvPayAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onClick'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allow_choose, "field 'mTvAllowChoose' and method 'onClick'");
    target.mTvAllowChoose = Utils.castView(view, R.id.tv_allow_choose, "field 'mTvAllowChoose'", TextView.class);
    tvAllowChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_free, "field 'mTvPayFree' and method 'onClick'");
    target.mTvPayFree = Utils.castView(view, R.id.tv_pay_free, "field 'mTvPayFree'", TextView.class);
    tvPayFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the payment row below is clickable. This description text inside it is assigned but
    // gets no listener.
    target.mTvWxpayDesc = Utils.findRequiredViewAsType(source, R.id.tv_wxpay_desc, "field 'mTvWxpayDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "field 'mRlWxPay' and method 'onClick'");
    target.mRlWxPay = Utils.castView(view, R.id.rl_wx_pay, "field 'mRlWxPay'", QMUIRelativeLayout.class);
    rlWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the WeChat Pay row: the description text is plain, and the surrounding row
    // receives the click.
    target.mTvAlipayDesc = Utils.findRequiredViewAsType(source, R.id.tv_alipay_desc, "field 'mTvAlipayDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zfb_pay, "field 'mRlZfbPay' and method 'onClick'");
    target.mRlZfbPay = Utils.castView(view, R.id.rl_zfb_pay, "field 'mRlZfbPay'", QMUIRelativeLayout.class);
    rlZfbPayView = view;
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
    FourthBuyVipActivity target = this.target;
    // Guards against a double unbind. this.target is cleared before anything else, so a repeat
    // call fails here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields keeps stale views from being used after the view hierarchy is
    // gone.
    target.mImgReturn = null;
    target.mRvGoodsVip = null;
    target.mTvVipExpirationTime = null;
    target.mBtnBuyVip = null;
    target.mTvPayAgreement = null;
    target.mTvUserAgreement = null;
    target.mTvAllowChoose = null;
    target.mTvPayFree = null;
    target.mTvWxpayDesc = null;
    target.mRlWxPay = null;
    target.mTvAlipayDesc = null;
    target.mRlZfbPay = null;

    // Detaching each listener matters because every anonymous listener captures target. Leaving
    // one attached would keep the activity reachable through its view.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    btnBuyVipView.setOnClickListener(null);
    btnBuyVipView = null;
    tvPayAgreementView.setOnClickListener(null);
    tvPayAgreementView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvAllowChooseView.setOnClickListener(null);
    tvAllowChooseView = null;
    tvPayFreeView.setOnClickListener(null);
    tvPayFreeView = null;
    rlWxPayView.setOnClickListener(null);
    rlWxPayView = null;
    rlZfbPayView.setOnClickListener(null);
    rlZfbPayView = null;
  }
}
