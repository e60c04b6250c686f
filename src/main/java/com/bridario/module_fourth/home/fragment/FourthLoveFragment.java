/*
 * Shows a two-column grid whose first card is the signed-in user's own entry and whose other cards
 * come from a watch list fetched from the server. When the page becomes visible, or resumes after
 * the add button was pressed, getUserBaseInfo loads the profile, resets the list to the reused
 * self entry and chains into getList, which appends the server entries and rebuilds the adapter.
 * Card buttons open track, reminder or settings screens, most of them gated on the VIP flag from
 * the last profile load. EventBus messages update the self entry's location text and reset the
 * list on logout.
 */
package com.bridario.module_fourth.home.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.FriendSettingActivity;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.R2;
import com.bridario.module_fourth.home.activity.FourthAddLoveTaActivity;
import com.bridario.module_fourth.home.activity.FourthAddressRemindSettingActivity;
import com.bridario.module_fourth.home.activity.FourthTrackActivity;
import com.bridario.module_fourth.home.adapter.FourthLoveAdapter;
import com.bridario.module_fourth.login.FourthLoginWidgetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FourthLoveFragment extends BaseFragment {

    @BindView(R2.id.rv_home)
    RecyclerView mRvHome;
    @BindView(R2.id.ll_add)
    LinearLayout mLlAdd;
    private View mView;
    private Unbinder unbinder;
    private FourthLoveAdapter mFourthLoveAdapter;
    /**
     * Backing list handed to each adapter; index 0 holds mPerson and any later entries come from
     * the server.
     */
    private List<PersonListInfo> mPersonListInfo;
    /**
     * Profile from the last successful baseInfo load; it stays null until one arrives.
     */
    private UserInfo mUserInfo;
    /**
     * VIP flag passed into each new adapter; it is 0 until a profile has been loaded.
     */
    private int isVip = 0;
    /**
     * The self entry; the same object is re-added after every clear, so edits to it, such as
     * location updates, carry over between reloads.
     */
    private PersonListInfo mPerson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subscribes to location and logout events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mView = inflater.inflate(R.layout.fragment_love_home, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Shows a grid with only the self card before any network result arrives.
        initData();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife-bound view fields and the add button's click listener.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible to a logged-in user, the profile and list are
        // reloaded from the server.
        if (isVisibleToUser) {
            if (!FourthLoginWidgetUtil.isLogin()) {
                return;
            }
            getUserBaseInfo();
        }
    }

    public static FourthLoveFragment newInstance() {
        return new FourthLoveFragment();
    }

    /**
     * 构建适配器
     */
    public void initData() {
        // Seeds the self card from locally cached user data; the profile load later replaces
        // avatar, uid and name, and LocationInfoEvent replaces the location text.
        mPersonListInfo = new ArrayList<>();
        mPerson = new PersonListInfo();
        mPerson.setAvatar(UserInfoManager.getUserAvatar());
        mPerson.setGeo("");
        mPerson.setGeoDesc(UserInfoManager.getAddressInfo());
        mPerson.setOnlineTime("在线");
        mPerson.setPhone("");
        mPerson.setUid(UserInfoManager.getUserId());
        mPerson.setRemarkName("我自己");
        mPersonListInfo.add(mPerson);

        initRvList(mPersonListInfo);
    }

    /**
     * Posts an empty parameter map to the watch list endpoint and appends the parsed entries after
     * the self entry.
     */
    private void getList() {
        ArrayMap<String, String> map = new ArrayMap<>();
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                List<PersonListInfo> list = DataAnalysisUtil.jsonToArrayList(data, PersonListInfo.class);
                // An empty result leaves only the self entry, but the grid is still rebuilt so
                // that it matches the cleared list.
                if (list.size() != 0) {
                    mPersonListInfo.addAll(list);
                }
                initRvList(mPersonListInfo);

            }
        });
    }

    /**
     * Builds a new adapter on every call instead of notifying the old one, so the current isVip
     * value is captured at construction and both listeners are attached again to the new adapter.
     */
    private void initRvList(List<PersonListInfo> mPersonListInfo) {
        mFourthLoveAdapter = new FourthLoveAdapter(isVip, getBaseActivity(), R.layout.item_fourth_love, mPersonListInfo);
        // Two cards per row.
        mRvHome.setLayoutManager(new GridLayoutManager(getBaseActivity(), 2));
        mRvHome.setAdapter(mFourthLoveAdapter);

        mFourthLoveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });
        mFourthLoveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on which child view inside the card was tapped.
                int id = view.getId();
                if (id == R.id.tv_address_remind) {
                    // 地址提醒
                    if (mUserInfo.getIsVip() == 0) {
                        ActivityUtil.showChatRightMsgView(getBaseActivity(), "", 1);
                    } else {
                        Bundle bundle = new Bundle();
                        // Sends the index among the server entries, skipping the self card at 0;
                        // for example, tapping the third card (position 2) sends 1. The key must
                        // match what the receiving screen reads.
                        bundle.putInt("posstion", position - 1);
                        getBaseActivity().toActivity(FourthAddressRemindSettingActivity.class, bundle);
                    }

                } else if (id == R.id.ll_info) {

                    // Ignores rapid repeated taps on the info area.
                    if (!ViewClickUtil.singleClick()) {
                        return;
                    }
                    // The user's own card opens the track screen without a VIP check, while other
                    // people's cards require VIP.
                    if (UserInfoManager.getUserId() == mPersonListInfo.get(position).getUid()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                        bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                        bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                        bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                        bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                        getBaseActivity().toActivity(FourthTrackActivity.class, bundle);
                    } else {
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

                } else if (id == R.id.tv_setting) {
                    if (mUserInfo.getIsVip() == 0) {
                        ActivityUtil.showChatRightMsgView(getBaseActivity(), "", 1);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                        bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                        bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                        bundle.putInt("posstion", position - 1);
                        // The in/out location list is serialized to a JSON string with fastjson so
                        // that it fits in the Bundle.
                        bundle.putString("mInOutLocationsBeanList", JSON.toJSONString(mPersonListInfo.get(position).getInOutLocations()));
                        getBaseActivity().toActivity(FriendSettingActivity.class, bundle);
                    }

                } else if (id == R.id.tv_trick) {
                    // Opens the same track screen as the info area, but without the VIP or
                    // repeated-tap checks.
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
        });
    }

    /**
     * Set to 1 once the add button is pressed and never reset, so every later resume reloads the
     * profile and list, which picks up people added on the next screen.
     */
    private int state = 0;

    @Override
    public void onResume() {
        super.onResume();
        if (!FourthLoginWidgetUtil.isLogin()) {
            return;
        }
        if (state == 1) {
            getUserBaseInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R2.id.ll_add})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_add) {
            // Set before the login check, so returning from the login screen also triggers a
            // reload; when startLoginActivity returns true, the add screen is not opened.
            state = 1;
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(FourthAddLoveTaActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void getUserBaseInfo() {
        // Fetches the profile with no parameters; on success it refreshes the VIP flag, the cached
        // user id and the self entry, resets the list to that entry and calls getList, so the grid
        // is rebuilt only when the watch list response arrives.
        NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                mUserInfo = DataAnalysisUtil.jsonToBean(data, UserInfo.class);
                // An unparseable response leaves the flag, the list and the self entry unchanged.
                if (mUserInfo == null) {
                    return;
                }
                isVip = mUserInfo.getIsVip();
                UserInfoManager.setUserId(mUserInfo.getId());
                mPerson.setAvatar(mUserInfo.getAvatar());
                mPerson.setUid(mUserInfo.getId());
                mPerson.setRemarkName(mUserInfo.getName());
                mPersonListInfo.clear();
                mPersonListInfo.add(mPerson);
                getList();
            }
        });

    }


    /**
     * Updates only the self entry's location text and requests no redraw, so the new text appears
     * the next time that card is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationInfoEvent(LocationInfoEvent event) {
        if (event != null) {
            L.v("时间", "定位");
            mPerson.setGeoDesc(event.getLocationInfo());
        }

    }

    /**
     * On logout the list is cut to the self entry with its avatar blanked, and the grid is
     * rebuilt; the entry's other fields keep their last values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent event) {
        mPersonListInfo.clear();
        mPerson.setAvatar("");
        mPersonListInfo.add(mPerson);
        initRvList(mPersonListInfo);
    }
}
