/*
 * Collects a nickname in a dialog. onAttach stores the activity, and onCreateView inflates the
 * layout with it and wires confirm and cancel to onClick. Confirm sends the trimmed text over
 * EventBus and then closes. Nothing is returned directly, so the caller must be subscribed to
 * SetNickNameEvent.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bridario.lib_common.R;
import com.bridario.lib_common.event.SetNickNameEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Nickname input; confirm posts SetNickNameEvent with the text.
 */
public class SetNickNameDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreateView uses it to inflate.
     */
    private Context mContext;
    private EditText mEtNickName;
    private TextView mTvConfirm;
    private TextView mTvCancel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_* attributes are ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_set_nick_name_dialog, null);
        mEtNickName = view.findViewById(R.id.et_nick_name);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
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
        // Compares by identity, since both buttons share this listener.
        if (view == mTvConfirm) {
            // The subscriber ignores an empty nickname.
            EventBus.getDefault().post(new SetNickNameEvent(mEtNickName.getText().toString().trim()));
            // Closes without throwing even if the host has already saved its state.
            dismissAllowingStateLoss();
        } else if (view == mTvCancel) {
            dismissAllowingStateLoss();
        }
    }
}
