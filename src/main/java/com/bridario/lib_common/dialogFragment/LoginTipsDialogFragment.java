/*
 * Shows a blocking consent dialog with links to the user agreement and the privacy agreement, plus
 * agree and disagree buttons. onCreateView picks a layout by the app's UI variant, wires all four
 * views to the shared onClick, and blocks closing by back key or outside touch. Agreeing dismisses
 * the dialog and posts a LoginEvent on the default EventBus. Disagreeing only dismisses. The two
 * links open agreement pages without closing the dialog.
 */
package com.bridario.lib_common.dialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.lib_common.R;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.event.LoginEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginTipsDialogFragment extends DialogFragment implements View.OnClickListener {


    private Context mContext;
    private TextView mTvUserProtocol;
    private TextView mTvUserPolicy;
    private QMUIRoundButton mBtnAgree;
    private TextView mTvDisagree;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The checks run in order and the first true flag wins. The fifth variant reuses the
        // fourth layout, the eighth uses the release_second layout, and any other app falls back
        // to the default layout. Each layout must contain tv_user_protocol, tv_user_policy,
        // btn_agree and tv_disagree, or the setOnClickListener calls below fail with a
        // NullPointerException.
        if (AppCodeConstant.isBelongSecondUI()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_second_dialog_login_tips, null);
        } else if (AppCodeConstant.isBelongThirdUI()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_third_dialog_login_tips, null);
        } else if (AppCodeConstant.isBelongFourthUI()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_fourth_dialog_login_tips, null);
        } else if (AppCodeConstant.isBelongFifthUI()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_fourth_dialog_login_tips, null);
        } else if (AppCodeConstant.isBelongSixthUI()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_sixth_dialog_login_tips, null);
        } else if (AppCodeConstant.isBelongSeventhUI()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_seventh_dialog_login_tips, null);
        } else if (AppCodeConstant.isBelongEighthUI()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_release_second_dialog_login_tips, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_dialog_login_tips, null);
        }
        mTvUserProtocol = view.findViewById(R.id.tv_user_protocol);
        mTvUserProtocol.setOnClickListener(this);
        mTvUserPolicy = view.findViewById(R.id.tv_user_policy);
        mTvUserPolicy.setOnClickListener(this);
        mBtnAgree = view.findViewById(R.id.btn_agree);
        mBtnAgree.setOnClickListener(this);
        mTvDisagree = view.findViewById(R.id.tv_disagree);
        mTvDisagree.setOnClickListener(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置窗口背景
        // With cancel, outside-touch cancel and the back key all blocked, the agree and disagree
        // buttons are the only ways to close the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so it cannot close the dialog. Other keys
                // return false and get normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        // The context is stored before super.onAttach so that onCreateView can inflate the layout
        // with it.
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by reference to the fields set in onCreateView, so clicks on any
        // other view are ignored.
        if (view == mTvUserProtocol) {
            ActivityUtil.startPrivacyWebActivity(getActivity(), "用户协议", ApiConfig.UserAgreementUrl);
        } else if (view == mTvUserPolicy) {
            ActivityUtil.startPrivacyWebActivity(getActivity(), "隐私协议", ApiConfig.PrivacyAgreementUrl);
        } else if (view == mBtnAgree) {
            // Only agreeing posts LoginEvent, and it is posted after the dismissal has been
            // requested.
            dismissDialog();
            EventBus.getDefault().post(new LoginEvent());
        } else if (view == mTvDisagree) {
            // Disagreeing closes the dialog without posting any event, so subscribers learn
            // nothing of the refusal.
            dismissDialog();
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Swallows IllegalStateException from the fragment commit, for example when state is
        // already saved, so the dialog is silently skipped.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    public void dismissDialog() {
        // Does nothing when detached or finishing. Otherwise the dialog is dismissed even if the
        // activity state has been saved.
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

}
