/*
 * Shows a list of place reminders and opens FourthAddAddressRemindActivity to edit one or add one.
 * Each onResume reloads. Without a position it fetches the user's base info; with one, it fetches
 * the watch list and takes the entry at that index. Either way it stores that entry's uid and
 * copies its locations into the list the adapter shares. The uid and the list go to the edit
 * screen as extras, the list as JSON.
 */
package com.bridario.module_fourth.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.home.adapter.FourthAddressRemindAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The place reminders of a watched person: "posstion" is their index in /v1/watch/getList. Opened
 * without it (or with -1, the own card) it shows the user's own places, from /v1/user/baseInfo.
 */
@Route(path = "/fourth/AddressRemindSettingActivity")
public class FourthAddressRemindSettingActivity extends BaseActivity {

    private RecyclerView mRvAddressRemind;
    private View mLlAddressRemindEmpty;
    private FourthAddressRemindAdapter mAddressRemindAdapter;
    /**
     * The adapter holds this same list object, so showList changes it in place and notifies the
     * adapter rather than replacing the list.
     */
    private List<PersonListInfo.InOutLocationsBean> mInOutLocationsBeanList = new ArrayList<>();
    private int posstion = -1;
    /**
     * Stays 0 until a load has called back, so a tap before that sends uid 0.
     */
    private int uid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth_address_remind_setting);
        initTopbar("地点提醒");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt's default covers a bundle without the key. With no bundle at all, the field
            // stays -1.
            posstion = bundle.getInt("posstion", -1);
        }
        mRvAddressRemind = findViewById(R.id.rv_address_remind);
        mLlAddressRemindEmpty = findViewById(R.id.ll_address_remind_empty);
        mRvAddressRemind.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAddressRemindAdapter = new FourthAddressRemindAdapter(R.layout.item_fourth_address_remind, mInOutLocationsBeanList);
        mRvAddressRemind.setAdapter(mAddressRemindAdapter);
        mAddressRemindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle extras = addAddressRemindExtras();
                // Besides the full list, the edit screen gets the tapped index and that one item
                // alone as JSON.
                extras.putInt("position", position);
                extras.putString("mInOutLocationsBeanPosition", JSON.toJSONString(mInOutLocationsBeanList.get(position)));
                toActivity(FourthAddAddressRemindActivity.class, extras);
            }
        });
        findViewById(R.id.tv_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(FourthAddAddressRemindActivity.class, addAddressRemindExtras());
            }
        });
    }

    /**
     * FourthAddAddressRemindActivity sends back the whole list, so it gets all of it.
     */
    private Bundle addAddressRemindExtras() {
        Bundle extras = new Bundle();
        extras.putInt("uid", uid);
        extras.putString("mInOutLocationsBeanList", JSON.toJSONString(mInOutLocationsBeanList));
        return extras;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows what the server holds after the user returns from the
        // edit screen.
        getDataList();
    }

    private void getDataList() {
        // Any negative position, not only -1, loads the user's own data.
        if (posstion < 0) {
            NetRequestUtil.netSuccessRequest(this, null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String result) {
                    UserInfo userInfo = DataAnalysisUtil.jsonToBean(result, UserInfo.class);
                    // A null parse leaves uid and the list as they were.
                    if (userInfo != null) {
                        uid = userInfo.getId();
                        showList(userInfo.getInOutLocations());
                    }
                }
            });
            return;
        }
        // The watch list is requested with an empty map, where baseInfo passes null.
        Map<String, String> map = new ArrayMap<>();
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                List<PersonListInfo> list = DataAnalysisUtil.jsonToArrayList(result, PersonListInfo.class);
                // A position past the end, say 3 when there are 3 entries, is ignored, and the old
                // list stays on screen.
                if (posstion < list.size()) {
                    uid = list.get(posstion).getUid();
                    showList(list.get(posstion).getInOutLocations());
                }
            }
        });
    }

    private void showList(List<PersonListInfo.InOutLocationsBean> inOutLocations) {
        // clear then addAll keeps the adapter's list object. A null from the server leaves the
        // list empty.
        mInOutLocationsBeanList.clear();
        if (inOutLocations != null) {
            mInOutLocationsBeanList.addAll(inOutLocations);
        }
        mAddressRemindAdapter.notifyDataSetChanged();
        // Exactly one of the list and the empty view is visible.
        mRvAddressRemind.setVisibility(mInOutLocationsBeanList.isEmpty() ? View.GONE : View.VISIBLE);
        mLlAddressRemindEmpty.setVisibility(mInOutLocationsBeanList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
