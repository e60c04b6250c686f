/*
 * Wires FourthMapFragment to its layout. The constructor finds each required view by id, casts it
 * into the fragment's field, and keeps the two clickable views so unbind can detach their
 * listeners. ButterKnife.bind in onCreateView creates this binding, and the fragment's
 * onDestroyView calls unbind to set those fields back to null.
 */
package com.bridario.module_fourth.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_fourth.R;

/**
 * Binds the fragment's views by id and forwards taps on tv_add and iv_search_icon to onClick. A
 * required view that is missing, or of the wrong type, throws during binding.
 */
public class FourthMapFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null here means the binding has already been released.
     */
    private FourthMapFragment target;

    private View tvAddView;

    private View ivSearchIconView;

    @UiThread
    public FourthMapFragment_ViewBinding(FourthMapFragment target, View source) {
        this.target = target;

        target.mRvMap = Utils.findRequiredViewAsType(source, R.id.rv_map, "field 'mRvMap'", RecyclerView.class);
        // Found as a plain View first, because the same view is both stored in the field and given
        // a listener. castView then checks its type.
        View view = Utils.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearchIcon' and method 'onClick'");
        target.mIvSearchIcon = Utils.castView(view, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
        ivSearchIconView = view;
        // DebouncingOnClickListener drops rapid repeat clicks until the main thread has run again,
        // so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
        target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
        target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'mTvLocationDesc'", TextView.class);
        target.mRlPhoneNum = Utils.findRequiredViewAsType(source, R.id.rl_phone_num, "field 'mRlPhoneNum'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FourthMapFragment target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMap = null;
        target.mIvSearchIcon = null;
        target.mEtPhoneNum = null;
        target.mTvPhoneNum = null;
        target.mTvAdd = null;
        target.mTvLocationDesc = null;
        target.mRlPhoneNum = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        ivSearchIconView.setOnClickListener(null);
        ivSearchIconView = null;

    }
}
