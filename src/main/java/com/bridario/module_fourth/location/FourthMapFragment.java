/*
 * Shows the people whose location the user can watch as a horizontal strip on a map screen. The
 * strip holds the user's own entry first, then people fetched from /v1/watch/getList, then an
 * empty PersonListInfo. Each time the fragment resumes, or is shown again while logged in,
 * getUserBaseInfo("4") refreshes the user record, stores isVip, updates the own entry, and lets
 * getList rebuild the adapter. Typing an 11-character phone number runs checkPhoneWatchRelation.
 * The stored status from that check then steers the tv_add button through getUserBaseInfo with
 * another type code, and in one case on to add(). EventBus events change the own entry's location
 * text or reset the strip on logout.
 */
package com.bridario.module_fourth.location;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.bean.PhoneWatchRelation;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.fragment.MapFragment;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.lib_common.util.WeChatUtil;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.R2;
import com.bridario.module_fourth.home.activity.FourthAddLoveTaActivity;
import com.bridario.module_fourth.home.activity.FourthTrackActivity;
import com.bridario.module_fourth.home.adapter.FourthMapAdapter;
import com.bridario.module_fourth.login.FourthLoginWidgetUtil;
import com.bridario.module_fourth.mine.activity.FourthBuyVipActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FourthMapFragment extends BaseFragment {

    @BindView(R2.id.rv_map)
    RecyclerView mRvMap;
    @BindView(R2.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R2.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R2.id.rl_phone_num)
    RelativeLayout mRlPhoneNum;
    @BindView(R2.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R2.id.tv_add)
    TextView mTvAdd;
    @BindView(R2.id.tv_location_desc)
    TextView mTvLocationDesc;
    private Unbinder mUnbinder;
    private MapFragment mMapFragment;
    private FourthMapAdapter mFourthMapAdapter;
    /**
     * The one list shared by getList, initRvList and both event handlers. It is cleared and
     * refilled in place, and a new list is made only when addMapFragment runs for a new view.
     */
    private List<PersonListInfo> mPersonListInfo;
    /**
     * Copied from the user record on each type "4" refresh and handed to every new adapter. It
     * stays 0 until the first refresh answers.
     */
    private int isVip = 0;
    /**
     * The last user record from /v1/user/baseInfo, replaced by every successful answer of any
     * type. The avatar tap reads its VIP flag.
     */
    private UserInfo mUserInfo;
    /**
     * The answer of the last phone check. tv_add's click reads its status, so a click acts on
     * whichever number was checked most recently.
     */
    private PhoneWatchRelation mPhoneWatchRelation;
    /**
     * Sent as-is as remarkName by add().
     */
    private String remarkName = "";
    /**
     * The own entry. The same object is put back at the head of the list after every clear, so
     * refreshes and events that change it change what the strip shows next time it is built.
     */
    private PersonListInfo mPerson;

    public static FourthMapFragment newInstance() {
        return new FourthMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 注册this; a view made again for the same fragment finds it registered already.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_fourth_map, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because addMapFragment reads the bound EditText and
        // RecyclerView.
        addMapFragment();
        return view;
    }

    /**
     * Unregistering happens only here, not in onDestroyView, so events can arrive while no view is
     * bound. The logout handler then reaches initRvList, which returns early because unbind set
     * mRvMap to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销当前注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Seeds the strip before any network answer, so something shows at once. The own entry's uid
     * comes from the stored user id, which the avatar tap later compares against.
     */
    private void addMapFragment() {
        mPersonListInfo = new ArrayList<>();
        mPerson = new PersonListInfo();
        mPerson.setAvatar(UserInfoManager.getUserAvatar());
        mPerson.setGeo("");
        mPerson.setGeoDesc(UserInfoManager.getAddressInfo());
        mPerson.setOnlineTime("在线");
        mPerson.setPhone("");
        mPerson.setRemarkName("我自己");
        mPerson.setUid(UserInfoManager.getUserId());
        mPersonListInfo.add(mPerson);
        // The trailing empty entry is kept at the end by every later rebuild as well.
        mPersonListInfo.add(new PersonListInfo());
        initRvList(mPersonListInfo);

        // The inflated layout must contain first_map_fragment as a child fragment for this lookup
        // to find it.
        mMapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.first_map_fragment);

        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters starts a server check, and any other length, 12 or more
                // included, hides the result row. Deleting one digit and retyping it sends a
                // second request.
                if (s.toString().length() == 11) {
                    checkPhoneWatchRelation();
                } else {
                    mRlPhoneNum.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide/show switches between fragments do not call onResume, so the refresh is repeated
        // here when the fragment becomes visible again.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!LoginWidgetUtil.isLogin()) {
                return;
            }
            getUserBaseInfo("4");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A logged-out user keeps the seeded strip, and only a logged-in user triggers the
        // refresh.
        if (!FourthLoginWidgetUtil.isLogin()) {
            return;
        }
        getUserBaseInfo("4");
    }

    /**
     * Without a token, the adapter is rebuilt from the list as it stands. With one, the list is
     * reset to the own entry when the answer comes, the watched people follow, then a blank entry.
     */
    private void getList() {
        if (TextUtils.isEmpty(UserInfoManager.getUserToken())) {
            initRvList(mPersonListInfo);
        } else {
            ArrayMap<String, String> map = new ArrayMap<>();
            // The request carries no parameters; the token check above decides whether it is sent
            // at all.
            NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/getList", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String response) {
                    List<PersonListInfo> list = DataAnalysisUtil.jsonToArrayList(response, PersonListInfo.class);
                    // For an answer with two people, the list becomes: own entry, person A, person
                    // B, empty entry, which is four items.
                    mPersonListInfo.clear();
                    mPersonListInfo.add(mPerson);
                    if (list.size() > 0) {
                        mPersonListInfo.addAll(list);
                    }
                    mPersonListInfo.add(new PersonListInfo());
                    initRvList(mPersonListInfo);
                }
            });
        }
    }

    /**
     * Builds a new adapter on every call so it picks up the current isVip. The parameter shadows
     * the field, and every caller passes that same list. Without a view nothing is built; the
     * next view seeds its own list.
     */
    private void initRvList(List<PersonListInfo> mPersonListInfo) {
        if (mRvMap == null)
            return;
        mFourthMapAdapter = new FourthMapAdapter(isVip, getBaseActivity(), R.layout.item_fourth_map, mPersonListInfo);
        mRvMap.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvMap.setAdapter(mFourthMapAdapter);
        mFourthMapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Only two child views react: the avatar opens tracking and the add icon opens the add
        // screen. position indexes the list passed in, which is the same instance the handlers
        // refill.
        mFourthMapAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.img_user_icon) {
                // singleClick gates repeated avatar taps, and a rejected tap does nothing.
                if (!ViewClickUtil.singleClick()) {
                    return;
                }
                // The own entry opens tracking whatever the VIP state. Any other entry needs a
                // non-zero VIP flag in mUserInfo. The bundle keys carry the tapped entry's fields
                // to FourthTrackActivity.
                if (UserInfoManager.getUserId() == (mPersonListInfo.get(position).getUid())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                    bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                    bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                    bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                    bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                    bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                    getBaseActivity().toActivity(FourthTrackActivity.class, bundle);
                } else {
                    // VIP is read from the last fetched user record, not from the isVip value the
                    // adapter was built with.
                    if (mUserInfo.getIsVip() == 0) {
                        ActivityUtil.showChatRightMsgView(getBaseActivity(), "", 1);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                        bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                        bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                        bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                        bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                        getBaseActivity().toActivity(FourthTrackActivity.class, bundle);
                    }
                }
            } else if (id == R.id.img_user_add) {
                // When startLoginActivity returns true, the add screen is not opened.
                if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                    return;
                }
                getBaseActivity().toActivity(FourthAddLoveTaActivity.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null. Because the fragment can outlive its view,
        // initRvList checks mRvMap.
        mUnbinder.unbind();
    }

    @OnClick({R2.id.tv_add, R2.id.iv_search_icon})
    public void onClick(View view) {
        int id = view.getId();
        // tv_add acts on the stored status of the last phone check. Status 0 fetches the user
        // record with type "2". Status 1 fetches it with type "3" and hides the result row. Other
        // statuses do nothing. When the audit flag is set, the same step waits behind a confirm
        // dialog.
        if (id == R.id.tv_add) {
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            if (UserInfoManager.getIsAudit()) {
                MyDialogTool.showCustomLayoutDialog(getBaseActivity(), R.layout.view_delete_love_friend_dialog, "温馨提示", "使用“定位对方”需双方安装此软件，并同意授权定位。", "确认", new MyDialogTool.DialogCallBack() {
                    @Override
                    public void setOnConfirmListener() {
                        if (mPhoneWatchRelation.getStatus() == 0) {
                            getUserBaseInfo("2");
                        } else if (mPhoneWatchRelation.getStatus() == 1) {
                            getUserBaseInfo("3");
                            mRlPhoneNum.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void setOnCancelListener() {

                    }
                });
            } else {
                if (mPhoneWatchRelation.getStatus() == 0) {
                    getUserBaseInfo("2");
                } else if (mPhoneWatchRelation.getStatus() == 1) {
                    getUserBaseInfo("3");
                    mRlPhoneNum.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.iv_search_icon) {
            // Both checks here only show a toast. The server check itself is started by the text
            // watcher when the text reaches 11 characters.
            if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
                ToastUtils.showLong("请输入的手机号");
                return;
            }
            if (mEtPhoneNum.getText().toString().length() < 11) {
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationInfoEvent(LocationInfoEvent event) {
        // Only the own entry object changes, and the adapter is not rebuilt here, so the strip
        // picks up the text when initRvList next runs.
        if (event != null) {
            L.v("时间", "定位");
            mPerson.setGeoDesc(event.getLocationInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent event) {
        // Resets the strip to the own entry plus an empty entry and clears the avatar. The own
        // entry keeps its uid, name and location text. This can run without a view, since
        // registration lasts until onDestroy.
        mPersonListInfo.clear();
        mPerson.setAvatar("");
        mPersonListInfo.add(mPerson);
        mPersonListInfo.add(new PersonListInfo());
        initRvList(mPersonListInfo);
    }

    /**
     * 检查是否可添加好友查看对方定位
     */
    private void checkPhoneWatchRelation() {
        Map<String, String> map = new ArrayMap<>();
        map.put("phone", mEtPhoneNum.getText().toString());
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/checkPhoneWatchRelation", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                // Status 0 asks for the user record with type "1", which sets the button label by
                // VIP. Statuses 1 to 3 set a fixed label. After any of these, the row shows the
                // number that was checked.
                mPhoneWatchRelation = DataAnalysisUtil.jsonToBean(response, PhoneWatchRelation.class);
                if (mPhoneWatchRelation.getStatus() == 0) {
                    getUserBaseInfo("1");
                } else if (mPhoneWatchRelation.getStatus() == 1) {
                    mTvAdd.setText("添加查看");
                } else if (mPhoneWatchRelation.getStatus() == 2) {
                    mTvAdd.setText("已发送申请");
                } else if (mPhoneWatchRelation.getStatus() == 3) {
                    mTvAdd.setText("已添加");
                }
                mRlPhoneNum.setVisibility(View.VISIBLE);
                mTvPhoneNum.setText(mEtPhoneNum.getText().toString());
            }
        });
    }


    /**
     * Fetches the user record, then acts on type. "1" sets the add label by VIP. "2" and "3" send
     * non-VIP users to the purchase screen; for VIP users, "2" offers a WeChat invite and "3"
     * calls add(). Any other value, "4" here, refreshes the own entry and the list. If parsing
     * yields null, mUserInfo becomes null and nothing else changes.
     */
    private void getUserBaseInfo(String type) {
        NetRequestUtil.netSuccessRequest(getBaseActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                mUserInfo = DataAnalysisUtil.jsonToBean(response, UserInfo.class);
                if (mUserInfo == null) {
                    return;
                }
                if (type.equals("1")) {
                    if (mUserInfo.getIsVip() == 0) {
                        mTvAdd.setText("添加查看");
                    } else {
                        // VIP users also get the location description text shown beside the label.
                        mTvLocationDesc.setVisibility(View.VISIBLE);
                        mTvAdd.setText("立即添加");
                    }
                } else if (type.equals("2")) { // 邀请好友
                    if (mUserInfo.getIsVip() == 0) {
                        ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                        getBaseActivity().toActivity(FourthBuyVipActivity.class);
                    } else {
                        MyDialogTool.showCustomLayoutDialog(getBaseActivity(), R.layout.view_fourth_message_tip_dialog, "对方尚未注册", "邀请对方下载并成为好友即可查看对方定位。", "微信邀请", "稍后再说 ", new MyDialogTool.DialogCallBack() {
                            @Override
                            public void setOnConfirmListener() {
                                WeChatUtil.shareWebPageToFriends(getBaseActivity());
                            }

                            @Override
                            public void setOnCancelListener() {

                            }
                        });
                    }
                } else if (type.equals("3")) {
                    if (mUserInfo.getIsVip() == 0) {
                        ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                        getBaseActivity().toActivity(FourthBuyVipActivity.class);
                    } else {
                        add();
                    }
                } else {
                    // isVip is stored before getList so that the adapter getList builds gets the
                    // new value. getList's answer resets the list to the own entry again, so
                    // fetched people are never duplicated.
                    isVip = mUserInfo.getIsVip();
                    // The server id replaces the stored user id, so the avatar tap's own-entry
                    // test matches the own entry's uid.
                    UserInfoManager.setUserId(mUserInfo.getId());
                    mPerson.setAvatar(mUserInfo.getAvatar());
                    mPerson.setUid(mUserInfo.getId());
                    mPerson.setRemarkName(mUserInfo.getName());
                    mPersonListInfo.clear();
                    mPersonListInfo.add(mPerson);
                    getList();
                }
            }
        });
    }

    /**
     * 申请查看好友定位
     */
    private void add() {
        // Sends the phone field's text as it is at call time, together with remarkName. The
        // success toast is the only feedback.
        Map<String, String> map = new androidx.collection.ArrayMap<>();
        map.put("phone", mEtPhoneNum.getText().toString());
        map.put("remarkName", remarkName);
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/add", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.showLong("已添加对方，等待对方审核通过");
            }
        });
    }
}
