/*
 * Runs the consent step at first launch. onCreateView builds the dialog and locks it against
 * cancel, outside touch and back. The two links open the agreement pages in a web screen while the
 * dialog stays, and agree or disagree are the only ways out. show swallows a state-loss error, and
 * dismissDialog dismisses only while the host activity is alive.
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

import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.event.EnterAppEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * First-launch consent to the user agreement and privacy policy. Agree records the consent and
 * posts EnterAppEvent so the launch goes on; disagree closes the app.
 */
public class UserProtocolDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach, before onCreateView inflates with it.
     */
    private Context mContext;
    private TextView mTvUserProtocol;
    private TextView mTvUserPolicy;
    private TextView mTvAgree;
    private TextView mTvDisagree;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_user_protocol_dialog, null);
        mTvUserProtocol = view.findViewById(R.id.tv_user_protocol);
        mTvUserProtocol.setOnClickListener(this);
        mTvUserPolicy = view.findViewById(R.id.tv_user_policy);
        mTvUserPolicy.setOnClickListener(this);
        mTvAgree = view.findViewById(R.id.tv_agree);
        mTvAgree.setOnClickListener(this);
        mTvDisagree = view.findViewById(R.id.tv_disagree);
        mTvDisagree.setOnClickListener(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置窗口背景
        // Only agree or disagree closes the dialog: not cancelable and the back key is consumed.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, and any other key is left to the dialog's
                // default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        if (view == mTvUserProtocol) {
            // The dialog is not dismissed, so the user returns to it after reading.
            ActivityUtil.startPrivacyWebActivity(getActivity(), "用户协议", ApiConfig.UserAgreementUrl);
        } else if (view == mTvUserPolicy) {
            ActivityUtil.startPrivacyWebActivity(getActivity(), "隐私协议", ApiConfig.PrivacyAgreementUrl);
        } else if (view == mTvAgree) {
            // Saved before the event is posted, so any subscriber already sees the consent stored.
            UserInfoManager.setIsShowUserProtocolDialog(true);
            dismissDialog();
            // Posted last, once the consent is saved and the dismiss has been requested.
            EventBus.getDefault().post(new EnterAppEvent());
        } else if (view == mTvDisagree) {
            // Without consent the app cannot be used: the launch screen closes.
            Activity activity = getActivity();
            // The activity was read before dismissing, so finish still has a reference after the
            // fragment detaches.
            dismissDialog();
            // getActivity returns null when the fragment is not attached, and then there is
            // nothing to finish.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after the host has saved its state throws; the dialog is then skipped.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    public void dismissDialog() {
        // Skips the dismiss when the fragment has no activity or the activity is already
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // State-loss dismissal avoids the exception a plain dismiss throws after the host has
            // saved its state.
            super.dismissAllowingStateLoss();
        }
    }
}
