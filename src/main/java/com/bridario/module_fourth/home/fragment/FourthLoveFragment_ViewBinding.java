/*
 * Connects the fragment's two annotated view fields to the inflated layout and routes clicks on
 * the add button to the fragment's onClick through a listener that drops rapid repeat clicks.
 * unbind reverses this and may run only once per binding.
 */
package com.bridario.module_fourth.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_fourth.R;

public class FourthLoveFragment_ViewBinding implements Unbinder {
    private FourthLoveFragment target;
    private View mLlAddView;


    @UiThread
    public FourthLoveFragment_ViewBinding(final FourthLoveFragment target, View view) {
        this.target = target;
        target.mRvHome = Utils.findRequiredViewAsType(view, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);

        // One lookup serves both the field and the click handler; the view is kept so that unbind
        // can detach its listener.
        View view1 = Utils.findRequiredView(view, R.id.ll_add, "field 'mLlAdd' and method 'onClick'");
        target.mLlAdd = Utils.castView(view1, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
        this.mLlAddView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        FourthLoveFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvHome = null;
        target.mLlAdd = null;
        this.mLlAddView.setOnClickListener(null);
        this.mLlAddView = null;
    }
}
