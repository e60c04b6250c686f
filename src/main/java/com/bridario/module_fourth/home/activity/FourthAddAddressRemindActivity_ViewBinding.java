/*
 * ButterKnife binding that finds the four required views of FourthAddAddressRemindActivity by id,
 * assigns them to its fields and sets them back to null on unbind.
 */
package com.bridario.module_fourth.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.module_fourth.R;

public class FourthAddAddressRemindActivity_ViewBinding implements Unbinder {
  private FourthAddAddressRemindActivity target;

  @UiThread
  public FourthAddAddressRemindActivity_ViewBinding(FourthAddAddressRemindActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourthAddAddressRemindActivity_ViewBinding(FourthAddAddressRemindActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mEtAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'mEtAddressName'", EditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRlSelectAddress = Utils.findRequiredViewAsType(source, R.id.rl_select_address, "field 'mRlSelectAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourthAddAddressRemindActivity target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mEtAddressName = null;
    target.mTvAddress = null;
    target.mRlSelectAddress = null;
  }
}
