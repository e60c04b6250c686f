/*
 * Shows a tools screen of four image buttons and sends each tap to a screen. The help button opens
 * its activity right after a login check. The other three run the same check, show a loading
 * dialog, request the user's base info from /v1/user/baseInfo, and in the success callback either
 * show the pay-way banner dialog or open their own activity. Views are bound by ButterKnife in
 * onCreateView and released in onDestroyView, so the bound fields are usable only between those
 * calls.
 */
package com.bridario.module_release_first.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bridario.lib_common.activity.FakeCallActivity;
import com.bridario.lib_common.activity.FakeVoiceActivity;
import com.bridario.lib_common.activity.FamilyMissActivity;
import com.bridario.lib_common.activity.OneKeySosActivity;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_release_first.R;
import com.bridario.module_release_first.R2;

/**
 * 描述:工具视图
 */
public class ReleaseFirstUtilFragment extends BaseFragment {

    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds through it, so it is set
     * whenever the view exists.
     */
    private Unbinder unbinder;
    @BindView(R2.id.img_help)
    ImageView mImgHelp;
    @BindView(R2.id.img_fake_voice)
    ImageView mImgFakeVoice;
    @BindView(R2.id.img_family)
    ImageView mImgFamily;
    @BindView(R2.id.img_fake_call)
    ImageView mImgFakeCall;

    /**
     * Overwritten by every parsed base-info reply from any of the three paid buttons and never
     * cleared, but each callback reads only the value it has just parsed.
     */
    private UserInfo mUserInfo;

    public static ReleaseFirstUtilFragment newInstance() {
        return new ReleaseFirstUtilFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_release_first_util, container, false);
        // Binding must follow inflation because ButterKnife looks the annotated ids up inside the
        // inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the references to the destroyed view's ImageViews so they are not used
        // after the view is gone.
        unbinder.unbind();
    }

    /**
     * The annotation lists R2 ids, which can serve as annotation constants in a library module,
     * while the body compares view ids against R ids at runtime.
     */
    @OnClick({R2.id.img_help, R2.id.img_fake_voice, R2.id.img_family, R2.id.img_fake_call})
    public void onClick(View view) {
        if (view.getId() == R.id.img_help) {
            // A true result from the login check ends the tap here without opening anything; the
            // same rule guards every branch.
            if (LoginWidgetUtil.startLoginActivity(getActivity()))
                return;
            getBaseActivity().toActivity(OneKeySosActivity.class);
        } else if (view.getId() == R.id.img_fake_voice) {
            if (LoginWidgetUtil.startLoginActivity(getActivity()))
                return;
            // The loading dialog stays up until the success callback cancels it.
            final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载...")
                    .create();
            tipDialog.show();
            // The second argument is passed as null; only the success path is handled, and the
            // reply arrives as a JSON string.
            NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String data) {
                    if (tipDialog != null) {
                        // Cancelling before parsing closes the dialog on every success outcome,
                        // including a reply that parses to null.
                        tipDialog.cancel();
                    }
                    mUserInfo = DataAnalysisUtil.jsonToBean(data, UserInfo.class);
                    // A reply that does not parse into UserInfo leaves the user on this screen
                    // with nothing opened.
                    if (mUserInfo == null) return;
                    // A VIP flag of 0 shows the pay-way banner instead of the feature, while any
                    // other value, such as 1, opens FakeVoiceActivity.
                    if (mUserInfo.getIsVip() == 0) {
                        ActivityUtil.showPayWayBannerDialog(getBaseActivity());
                    } else {
                        getBaseActivity().toActivity(FakeVoiceActivity.class);
                    }
                }
            });
        } else if (view.getId() == R.id.img_family) {
            if (LoginWidgetUtil.startLoginActivity(getActivity()))
                return;
            final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载...")
                    .create();
            tipDialog.show();
            // Same base-info request and VIP rule as the fake-voice button; only the target
            // activity differs.
            NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String data) {
                    if (tipDialog != null) {
                        tipDialog.cancel();
                    }
                    mUserInfo = DataAnalysisUtil.jsonToBean(data, UserInfo.class);
                    if (mUserInfo == null) return;
                    // A flag of 0 shows the pay banner, and any non-zero flag opens
                    // FamilyMissActivity.
                    if (mUserInfo.getIsVip() == 0) {
                        ActivityUtil.showPayWayBannerDialog(getBaseActivity());
                    } else {
                        getBaseActivity().toActivity(FamilyMissActivity.class);
                    }
                }
            });
        } else if (view.getId() == R.id.img_fake_call) {
            if (LoginWidgetUtil.startLoginActivity(getActivity()))
                return;
            final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载...")
                    .create();
            tipDialog.show();
            // Same request flow again, ending in FakeCallActivity for non-zero VIP flags.
            NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String data) {
                    if (tipDialog != null) {
                        tipDialog.cancel();
                    }
                    mUserInfo = DataAnalysisUtil.jsonToBean(data, UserInfo.class);
                    if (mUserInfo == null) return;
                    // As in the other paid branches, 0 means show the pay banner.
                    if (mUserInfo.getIsVip() == 0) {
                        ActivityUtil.showPayWayBannerDialog(getBaseActivity());
                    } else {
                        getBaseActivity().toActivity(FakeCallActivity.class);
                    }
                }
            });
        }
    }
}
