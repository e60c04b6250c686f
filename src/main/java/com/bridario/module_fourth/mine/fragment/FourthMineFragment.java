/*
 * Runs the "mine" tab screen: it shows the logged-in user's nickname, phone and avatar, routes
 * taps on its entries to other screens, dialogs and web pages, and submits nickname and avatar
 * changes. Profile data comes from getUserBaseInfo, whose parsed UserInfo is kept in mUserInfo and
 * pushed to the views by setUserData. Nickname edits and avatar uploads both go through
 * changeUserInfo, and an avatar change triggers a refetch. EventBus events drive nickname edits,
 * uploads and logout, so the fragment stays registered from onCreateView until onDestroy, across
 * view recreations.
 */
package com.bridario.module_fourth.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.callback.PostToUPaiYunCallback;
import com.bridario.lib_common.dialogFragment.SetNickNameDialogFragment;
import com.bridario.lib_common.dialogFragment.ShareDialogFragment;
import com.bridario.lib_common.event.AvatarInfoEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.event.SendImgPathEvent;
import com.bridario.lib_common.event.SetNickNameEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.PostToUPaiYunUtil;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.R2;
import com.bridario.module_fourth.home.activity.FourthAddressRemindSettingActivity;
import com.bridario.module_fourth.home.activity.FourthTrackActivity;
import com.bridario.module_fourth.login.FourthLoginWidgetUtil;
import com.bridario.module_fourth.mine.activity.FourthBuyVipActivity;
import com.bridario.module_fourth.mine.activity.FourthSettingActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FourthMineFragment extends BaseFragment {
    @BindView(R2.id.img_icon)
    QMUIRadiusImageView mImgIcon;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R2.id.img_setting)
    ImageView mImgSetting;
    private Unbinder unbinder;
    private View mView;
    @BindView(R2.id.ll_watch_location)
    LinearLayout mLlWatchLocation;
    @BindView(R2.id.ll_my_track)
    LinearLayout mLlMyTrack;
    @BindView(R2.id.img_mine_buy_vip)
    ImageView mImgMineBuyVip;
    @BindView(R2.id.rl_my_share)
    RelativeLayout mRlMyShare;
    @BindView(R2.id.rl_location_notice)
    RelativeLayout mRlLocationNotice;
    @BindView(R2.id.rl_my_service)
    RelativeLayout mRlMyService;
    @BindView(R2.id.rl_use_note)
    RelativeLayout mRlUseNote;
    @BindView(R2.id.rl_free_vip)
    RelativeLayout mRlFreeVip;
    @BindView(R2.id.rl_help_and_suggest)
    RelativeLayout mRlHelpAndSuggest;
    /**
     * Request code given to the picture selector's forResult when the user picks an avatar.
     */
    private static final int IMAGE_PICKER = 102;
    @BindView(R2.id.rl_location_optimize)
    RelativeLayout mRlLocationOptimize;
    /**
     * Holds the last fetched profile. It is null before the first fetch or whenever jsonToBean
     * returns null. While the user is logged in and this is null, onClick ignores every tap.
     */
    private UserInfo mUserInfo;

    public static FourthMineFragment newInstance() {
        return new FourthMineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view made again for the same fragment finds it registered already.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mView = inflater.inflate(R.layout.fragment_fourth_mine, container, false);
        // ButterKnife binds the @BindView fields to this view; initData must run after this
        // because it uses them.
        unbinder = ButterKnife.bind(this, mView);
        initData();
        return mView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why setDefaultUserData, setUserData and
        // SetNickNameEvent check them for null; EventBus stays registered until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetNickNameEvent(SetNickNameEvent event) {
        // A null or empty nickname is dropped without a request. A non-empty one is submitted even
        // when mTvNickName is null, because the else-if chain only skips the setText. For "abc"
        // the label reads "abc" plus two spaces, and changeUserInfo("abc", "") sends only the
        // name.
        if (event.getNickName() == null) {
            return;
        } else if (TextUtils.isEmpty(event.getNickName())) {
            return;
        } else if (mTvNickName != null) {
            mTvNickName.setText(event.getNickName() + "  ");
        }
        changeUserInfo(event.getNickName(), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent event) {
        // Logout resets the header to the placeholder texts and the default avatar; mUserInfo is
        // left as it is.
        setDefaultUserData();
    }

    public void initData() {
        // The trial row follows getIsCanTryVip, but getIsFree overrides it: when both are true,
        // the buy image and the trial row are both hidden.
        if (UserInfoManager.getIsCanTryVip()) {
            mRlFreeVip.setVisibility(View.VISIBLE);
        } else {
            mRlFreeVip.setVisibility(View.GONE);
        }
        if(UserInfoManager.getIsFree()) {
            mImgMineBuyVip.setVisibility(View.GONE);
            mRlFreeVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the profile is refetched only when tab index 3 is current and the user is
        // logged in; otherwise nothing is requested.
        if(UserInfoManager.getCurTabIndex() == 3) {
            if (!FourthLoginWidgetUtil.isLogin()) {
                return;
            }
            //用户信息请求
            getUserBaseInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the same logged-in refetch when the fragment becomes visible again; becoming hidden
        // triggers nothing.
        if (!hidden) {
            if (!FourthLoginWidgetUtil.isLogin()) {
                return;
            }
            //用户信息请求
            getUserBaseInfo();
        }
    }

    private void setDefaultUserData() {
        if (mTvPhone != null)
            mTvPhone.setText("点击注册/登录");
        if (mTvNickName != null)
            mTvNickName.setText("点击设置自定义昵称 ");
        if (mImgIcon != null) {
            mImgIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_avatar_default));
        }
    }

    //用户信息请求
    private void getUserBaseInfo() {
        // Sends no parameters. On success the response is parsed into mUserInfo and, unless that
        // gives null, shown by setUserData. Only the success path is handled here.
        NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                mUserInfo = DataAnalysisUtil.jsonToBean(response, UserInfo.class);
                if (mUserInfo == null) {
                    return;
                }
                setUserData();
            }
        });
    }

    private void changeUserInfo(String nickName, String avatar) {
        // Only non-empty values become keys. A nickname call yields {"name":"abc"}, and an upload
        // call yields only an "avatar" key. The map is serialised with fastjson and sent as the
        // single parameter newInfoJson.
        Map infoMap = new ArrayMap();
        if (!TextUtils.isEmpty(nickName)) {
            infoMap.put("name", nickName);
        }
        if (!TextUtils.isEmpty(avatar)) {
            infoMap.put("avatar", avatar);
        }
        String infoJson = JSON.toJSONString(infoMap);
        Map<String, String> paramMap = new ArrayMap<>();
        paramMap.put("newInfoJson", infoJson);
        NetRequestUtil.netSuccessRequest(getActivity(), paramMap, "/v1/user/changeInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                // The toast says the change awaits review. Only an avatar change refetches the
                // profile; a nickname change relies on the label already set in SetNickNameEvent.
                ToastUtils.showLong("资料已提交，请等待审核通过~");
                if (!TextUtils.isEmpty(avatar)) {
                    //用户信息请求
                    getUserBaseInfo();
                }
            }
        });
    }

    private void setUserData() {
        // Each view is null-checked, as in setDefaultUserData: the answer can come after
        // onDestroyView has unbound them.
        if (mTvNickName != null)
            mTvNickName.setText(TextUtils.isEmpty(mUserInfo.getName()) ? "点击设置自定义昵称  " : mUserInfo.getName() + "  ");
        if (mTvPhone != null)
            mTvPhone.setText(TextUtils.isEmpty(mUserInfo.getPhone()) ? "点击注册/登录" : mUserInfo.getPhone());
        if (mImgIcon != null)
            ImageloaderUtil.load(mImgIcon, mUserInfo.getAvatar());
        // The event is posted even when the views are unbound, and it carries the fetched name,
        // phone and avatar to other subscribers.
        EventBus.getDefault().post(new AvatarInfoEvent(mUserInfo.getName(), mUserInfo.getPhone(), mUserInfo.getAvatar()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveImgPathEvent(SendImgPathEvent event) {
        // Each received image path starts a separate upload.
        postImgToUPaiYun(event);
    }

    /**
     * After a successful upload, the returned string is submitted as the new avatar. An upload
     * failure is told in a toast.
     */
    private void postImgToUPaiYun(SendImgPathEvent event) {
        PostToUPaiYunUtil.postImgToUPaiYun(getActivity(), event.getPath(), new PostToUPaiYunCallback() {
            @Override
            public void onSuccess(String response) {
                // The nickname argument is empty, so only the avatar key is submitted; a
                // successful submit then refetches the profile.
                changeUserInfo("", response);
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showLong("头像上传失败，请稍后再试");
            }
        });
    }

    @OnClick({R2.id.img_icon, R2.id.tv_phone, R2.id.tv_nick_name, R2.id.ll_watch_location, R2.id.ll_my_track, R2.id.img_mine_buy_vip, R2.id.rl_my_share, R2.id.rl_location_notice, R2.id.rl_my_service, R2.id.rl_use_note, R2.id.rl_free_vip, R2.id.rl_help_and_suggest, R2.id.img_setting,R2.id.rl_location_optimize})
    public void onClick(View view) {
        // While the user is logged in, taps wait until the first profile has loaded. While logged
        // out, taps pass on so each branch can redirect to login.
        if (FourthLoginWidgetUtil.isLogin()) {
            if (mUserInfo == null) {
                return;
            }
        }
        // singleClick debounces repeated taps; a rejected tap does nothing.
        if (!ViewClickUtil.singleClick()) {
            return;
        }
        int viewId = view.getId();
        // The branches are separate ifs, but each tests a distinct id, so at most one runs. In
        // most branches a true result from startLoginActivity ends the tap before its action.
        // Use-note, help-and-suggest and location-optimize have no such check and work while
        // logged out.
        if (viewId == R.id.img_icon) {
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // Asks for the STORAGE and CAMERA permission groups, and the gallery opens only when
            // they are granted. It returns one image, cropped to a fixed 1:1 frame and
            // uncompressed, under IMAGE_PICKER. A denial is ignored silently.
            PermissionUtils.permission("STORAGE", "CAMERA")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            PictureSelector.create(getBaseActivity())
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .enableCrop(true)
                                    .compress(false)
                                    .freeStyleCropEnabled(false)
                                    .withAspectRatio(1, 1)
                                    .circleDimmedLayer(false)
                                    .showCropFrame(true)
                                    .showCropGrid(true)
                                    .openClickSound(false)
                                    .previewEggs(true)
                                    .rotateEnabled(true)
                                    .scaleEnabled(true)
                                    .forResult(IMAGE_PICKER);
                        }

                        @Override
                        public void onDenied() {
                        }
                    }).request();
        }
        // When the user is logged in, this tap has no action beyond the login check.
        if (viewId == R.id.tv_phone) {
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
        }
        if (viewId == R.id.tv_nick_name) {
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            SetNickNameDialogFragment setNickNameDialogFragment = new SetNickNameDialogFragment();
            // The nickname dialog is shown on the activity's platform FragmentManager with an
            // empty tag.
            setNickNameDialogFragment.show(getActivity().getFragmentManager(), "");
        }
        if (viewId == R.id.img_setting) {
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(FourthSettingActivity.class);
        }
        if (viewId == R.id.ll_watch_location) {
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            ActivityUtil.startAddLoveTaActivity(getActivity());
        }
        if (viewId == R.id.ll_my_track) {
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // Opens the track screen for the user's own id and avatar from UserInfoManager, with
            // fixed texts for the phone label and last-online time and an empty remark name.
            Bundle bundle = new Bundle();
            bundle.putInt("uid", UserInfoManager.getUserId());
            bundle.putString("phonenum", "我自己");
            bundle.putString("remarkName", "");
            bundle.putString("avatar", UserInfoManager.getUserAvatar());
            bundle.putString("onlineTime", "1分钟前");
            getBaseActivity().toActivity(FourthTrackActivity.class, bundle);
        }
        if (viewId == R.id.img_mine_buy_vip) {
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(FourthBuyVipActivity.class);
        }
        if (viewId == R.id.rl_my_share) {
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            ShareDialogFragment shareFragment = new ShareDialogFragment();
            shareFragment.show(getActivity().getFragmentManager(), "");
        }
        if (viewId == R.id.rl_location_notice) {
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(FourthAddressRemindSettingActivity.class);
        }
        if (viewId == R.id.rl_my_service) {
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // The service page URL gets the user's NIM account id and token appended as query
            // parameters.
            ActivityUtil.startWebViewActivity("在线客服", ApiConfig.ServicePageUrl + "?yunxinAccid=" + UserInfoManager.getUserNimAccid() + "&yunxinToken=" + UserInfoManager.getUserNimToken());
        }
        if (viewId == R.id.rl_use_note) {
            ActivityUtil.startWebViewActivity("使用教程", ApiConfig.GuidanceUrl);
        }
        if (viewId == R.id.rl_free_vip) {
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // Applying for the trial sends no parameters; on success it shows a toast and
            // refetches the profile so the new membership state is loaded.
            NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/applyTryVip", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String response) {
                    ToastUtils.showLong("试用成功");
                    //用户信息请求
                    getUserBaseInfo();
                }
            });
        }
        if (viewId == R.id.rl_help_and_suggest) {
            ActivityUtil.startWebViewActivity("帮助反馈", ApiConfig.HelpAndFeedbackUrl);
        }

        if(viewId == R.id.rl_location_optimize) {
            // Location settings open without any login check.
            ActivityUtil.startLocationSettingActivity();
        }
    }

}
