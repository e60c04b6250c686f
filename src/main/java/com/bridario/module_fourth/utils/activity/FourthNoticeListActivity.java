/*
 * Shows one category of reminders, chosen by the "title" extra, as a vertical list fetched from
 * the server. onCreate binds the views and then runs initData. initData reads the title, builds
 * the adapter over the shared mNoticeListInfos list, and requests the list; the adapter must exist
 * before the request callback refills that list and calls notifyDataSetChanged. The edit button
 * flips each item's delete-icon flag and btnSelected together. A tapped delete icon sends a delete
 * request whose success re-fetches the list and resets edit mode.
 */
package com.bridario.module_fourth.utils.activity;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.NoticeListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.R2;
import com.bridario.module_fourth.utils.adapter.FourthNoticeListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FourthNoticeListActivity extends BaseActivity {

    @BindView(R2.id.ll_notice_bg)
    LinearLayout mLlNoticeBg;
    @BindView(R2.id.rv_notice_list)
    RecyclerView mRvNoticeList;
    @BindView(R2.id.tv_add_notice)
    TextView mTvAddNotice;
    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_edit)
    TextView mTvEdit;
    /**
     * Reminder category: shown in the header, sent as typeName to fetch reminders, and passed on
     * when adding one. It stays empty only when the intent has no extras at all; a bundle without
     * the "title" key sets it to null.
     */
    private String mStrTitle = "";
    /**
     * True while the delete icons are hidden, so the next edit tap shows them; false while they
     * are shown.
     */
    private boolean btnSelected = true;
    private FourthNoticeListAdapter mNoticeListAdapter;
    /**
     * The adapter holds this same list object, so it is always refilled in place and never
     * replaced.
     */
    private List<NoticeListInfo> mNoticeListInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth_notice_list);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Must run after ButterKnife.bind, because it writes to the title view and configures the
     * recycler view through the bound fields.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStrTitle = bundle.getString("title");
        }
        mTvTitle.setText(mStrTitle);
        initRvList();
        getDataList();
    }

    /**
     * 获取数据列表
     */
    private void getDataList() {
        Map<String, String> params = new ArrayMap<>();
        params.put("typeName", mStrTitle);
        NetRequestUtil.netSuccessRequest(this, params, "/v1/remind/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                List<NoticeListInfo> noticeListInfos = DataAnalysisUtil.jsonToArrayList(data, NoticeListInfo.class);
                // An empty result hides the list and the edit button and shows the empty-state
                // background. In that branch mNoticeListInfos is not touched.
                if (noticeListInfos.size() == 0) {
                    mRvNoticeList.setVisibility(View.GONE);
                    mLlNoticeBg.setVisibility(View.VISIBLE);
                    mTvEdit.setVisibility(View.GONE);
                } else {
                    mRvNoticeList.setVisibility(View.VISIBLE);
                    mLlNoticeBg.setVisibility(View.GONE);
                    mTvEdit.setVisibility(View.VISIBLE);
                    // Cleared and refilled rather than reassigned, so the adapter, which shares
                    // this list, sees the new rows when notified.
                    mNoticeListInfos.clear();
                    mNoticeListInfos.addAll(noticeListInfos);
                    mNoticeListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 删除提醒
     */
    private void deleteNotice(String strNoticeId) {
        Map<String, String> params = new ArrayMap<>();
        params.put("remindId", strNoticeId);
        NetRequestUtil.netSuccessRequest(this, params, "/v1/remind/delete", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                // Re-fetching shows the server's list after the deletion. Edit mode is reset to
                // its starting state, so the next edit tap shows the icons again.
                getDataList();
                btnSelected = true;
                mTvEdit.setText("编辑");
            }
        });
    }

    private void initRvList() {
        mRvNoticeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mNoticeListAdapter = new FourthNoticeListAdapter(this, R.layout.item_fourth_notice_list, mNoticeListInfos);
        mRvNoticeList.setAdapter(mNoticeListAdapter);
        mNoticeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon is registered as a child click in the adapter. The position
                // indexes mNoticeListInfos because that list is the adapter's data. An exception
                // thrown by the lookup or the request call is caught, and nothing more happens.
                if (view.getId() == R.id.img_delete) {
                    try {
                        NoticeListInfo noticeListInfo = mNoticeListInfos.get(position);
                        // The id is turned into a string by concatenating it with an empty string,
                        // because the request parameters are a string map.
                        deleteNotice(noticeListInfo.getId()+"");
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @OnClick({R2.id.tv_add_notice, R2.id.img_return,R2.id.tv_edit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_return) {
            finish();
        } else if (id == R.id.tv_edit) {
            // Entering delete mode relabels the button 取消 and sets every item to show its icon;
            // the else branch relabels it 编辑 and hides them. The adapter draws the icons from
            // these per-item flags.
            if (btnSelected) {
                mTvEdit.setText("取消");
                //展示删除按钮
                for (NoticeListInfo noticeListInfo : mNoticeListInfos) {
                    noticeListInfo.setShowDeleteIcon(true);
                }
                mNoticeListAdapter.notifyDataSetChanged();
            } else {
                mTvEdit.setText("编辑");
                for (NoticeListInfo noticeListInfo : mNoticeListInfos) {
                    noticeListInfo.setShowDeleteIcon(false);
                }
                mNoticeListAdapter.notifyDataSetChanged();
            }
            // Flipped after either branch, so taps alternate between the two modes.
            btnSelected = !btnSelected;
        } else if (id == R.id.tv_add_notice) {
            Bundle bundle = new Bundle();
            bundle.putString("title", mStrTitle);
            // The add screen gets the same category title. This list is finished, so it does not
            // stay underneath.
            toActivity(FourthAddNoticeActivity.class, bundle);
            finish();
        }
    }
}
