/*
 * Offers sharing to a WeChat friend. onAttach stores the activity, and onCreateView inflates the
 * layout with it and wires the share and cancel buttons to onClick. The share button closes the
 * dialog and hands the activity to WeChatUtil.
 */
package com.bridario.lib_common.dialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bridario.lib_common.R;
import com.bridario.lib_common.util.WeChatUtil;

/**
 * Share choices: the app's share page to a WeChat friend.
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreateView inflates with it.
     */
    private Context mContext;
    private TextView mTvShareWechat;
    private TextView mTvCancel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_share_dialog, null);
        mTvShareWechat = view.findViewById(R.id.tv_share_wechat);
        mTvShareWechat.setOnClickListener(this);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        // A transparent window lets only the layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置窗口背景
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        if (view == mTvShareWechat) {
            // The share's loading dialog belongs to the activity, so it outlives this dialog.
            Activity activity = getActivity();
            // The activity was read before dismissing, so the share does not rely on this fragment
            // staying attached.
            dismissAllowingStateLoss();
            WeChatUtil.shareWebPageToFriends(activity);
        } else if (view == mTvCancel) {
            // Cancel only closes the dialog; nothing is shared.
            dismissAllowingStateLoss();
        }
    }
}
