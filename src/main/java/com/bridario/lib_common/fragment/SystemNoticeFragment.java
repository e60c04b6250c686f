/*
 * Lists the system notices returned by the notice endpoint with type "system" and shows only the
 * title of each. The list loads from onCreateView if the page is already visible. After that,
 * setUserVisibleHint loads it on each later turn to visible once the adapter exists. Rows have no
 * click handlers.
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

import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.CustomNoticeInfo;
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
 * The user's system notices, newest first. Loads whenever the page becomes visible to a
 * logged-in user.
 */
public class SystemNoticeFragment extends BaseFragment {

    private TextView mTvEmpty;
    private SystemNoticeAdapter mAdapter;
    /**
     * The adapter is built on this same list, so getList refills it in place and then notifies the
     * adapter.
     */
    private List<CustomNoticeInfo> mNoticeList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        mTvEmpty.setText("暂无系统通知");
        RecyclerView rvMessage = view.findViewById(R.id.rv_message);
        rvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SystemNoticeAdapter(mNoticeList);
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
        // A hint that arrives before onCreateView finds mAdapter null and is skipped; onCreateView
        // then checks the hint itself.
        if (isVisibleToUser && mAdapter != null) {
            getList();
        }
    }

    private void getList() {
        // A logged-out user gets no request, and the rows and empty text stay as they are.
        if (!LoginWidgetUtil.isLogin()) {
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("type", "system");
        NetRequestUtil.netSuccessRequest(getActivity(), map, "/v1/notice/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                mNoticeList.clear();
                // jsonToArrayList returns an empty list for empty or bad JSON, so a failed parse
                // shows the empty text instead of throwing.
                mNoticeList.addAll(DataAnalysisUtil.jsonToArrayList(data, CustomNoticeInfo.class));
                mAdapter.notifyDataSetChanged();
                // The empty text shows only when there are no rows: 0 notices gives VISIBLE and 3
                // gives GONE.
                mTvEmpty.setVisibility(mNoticeList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private static class SystemNoticeAdapter extends BaseQuickAdapter<CustomNoticeInfo, BaseViewHolder> {

        SystemNoticeAdapter(List<CustomNoticeInfo> data) {
            super(R.layout.item_system_notice, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomNoticeInfo item) {
            // Only the title is bound; the item layout gets nothing else from the notice.
            helper.setText(R.id.tv_notice_title, item.getTitle());
        }
    }
}
