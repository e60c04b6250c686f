/*
 * Lists incoming friend requests from the notice endpoint with type "friend", and lets the user
 * answer each one. onCreateView builds the list and loads it if the page is already visible. After
 * that, setUserVisibleHint loads it again each time the page turns visible once the adapter
 * exists. Tapping agree or refuse calls auditWatchApply with that row's phone, and a successful
 * answer reloads the whole list through getList. mNoticeList is the one list shared by the
 * fragment and the adapter, and it is refilled in place.
 */
package com.bridario.lib_common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.AddFriendNoticeInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The friend requests sent to the user, each with agree and refuse. Loads whenever the page
 * becomes visible to a logged-in user.
 */
public class FriendMessageFragment extends BaseFragment {

    private TextView mTvEmpty;
    private FriendMessageAdapter mAdapter;
    /**
     * Handed to the adapter at construction, so getList refills this same instance and then only
     * has to notify the adapter.
     */
    private List<AddFriendNoticeInfo> mNoticeList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        mTvEmpty.setText("暂无好友申请");
        RecyclerView rvMessage = view.findViewById(R.id.rv_message);
        rvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FriendMessageAdapter(mNoticeList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mNoticeList directly, which matches the adapter rows
                // because both hold the same list.
                String phone = mNoticeList.get(position).phone;
                // Agree sends "1" and refuse sends "0"; a click on any other child id does
                // nothing.
                if (view.getId() == R.id.tv_apply_agree) {
                    auditWatchApply(phone, "1");
                } else if (view.getId() == R.id.tv_apply_refuse) {
                    auditWatchApply(phone, "0");
                }
            }
        });
        rvMessage.setAdapter(mAdapter);
        // The pager may make this page visible before its view exists.
        if (getUserVisibleHint()) {
            getList();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mAdapter is null until onCreateView has run, so a visible hint that arrives earlier is
        // left to onCreateView's own check.
        if (isVisibleToUser && mAdapter != null) {
            getList();
        }
    }

    private void getList() {
        // When the user is not logged in, no request is made and the rows and empty text keep
        // their current state.
        if (!LoginWidgetUtil.isLogin()) {
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("type", "friend");
        NetRequestUtil.netSuccessRequest(getActivity(), map, "/v1/notice/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                // Clear then addAll replaces every row; empty or bad JSON gives an empty list, so
                // the page then shows the empty text.
                mNoticeList.clear();
                mNoticeList.addAll(DataAnalysisUtil.jsonToArrayList(data, AddFriendNoticeInfo.class));
                mAdapter.notifyDataSetChanged();
                mTvEmpty.setVisibility(mNoticeList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Agrees ("1") or refuses ("0") the request of that phone, then reloads the list.
     */
    private void auditWatchApply(String phone, final String isAgree) {
        Map<String, String> map = new ArrayMap<>();
        map.put("phone", phone);
        map.put("isAgree", isAgree);
        NetRequestUtil.netSuccessRequest(getActivity(), map, "/v1/watch/auditWatchApply", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showShort("1".equals(isAgree) ? "已同意" : "已拒绝");
                // Reloading after the answer shows the list as the server now returns it, instead
                // of editing the row locally.
                getList();
            }
        });
    }

    private static class FriendMessageAdapter extends BaseQuickAdapter<AddFriendNoticeInfo, BaseViewHolder> {

        FriendMessageAdapter(List<AddFriendNoticeInfo> data) {
            super(R.layout.item_friend_message, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddFriendNoticeInfo item) {
            helper.setText(R.id.tv_apply_content, "用户" + item.phone + "申请添加您为好友");
            helper.setText(R.id.tv_apply_time, item.applyTime);
            // Registers both buttons as child views, so their clicks reach the
            // OnItemChildClickListener set in onCreateView along with the row position.
            helper.addOnClickListener(R.id.tv_apply_agree, R.id.tv_apply_refuse);
        }
    }
}
