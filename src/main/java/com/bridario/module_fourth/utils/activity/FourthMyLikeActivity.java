/*
 * Lists the people returned by /v1/watch/getList and lets the user pick one. The pick is posted as
 * a MyLikeClickEvent on the default EventBus and the screen closes, which hands the choice to
 * whichever subscriber is registered, such as FourthAddNoticeActivity. An empty result hides the
 * list and shows the notice layout instead.
 */
package com.bridario.module_fourth.utils.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.event.MyLikeClickEvent;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.R2;
import com.bridario.module_fourth.utils.adapter.FourthMyLikeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FourthMyLikeActivity extends BaseActivity {
  @BindView(R2.id.rv_my_like)
  RecyclerView mRvMyLike;
  private FourthMyLikeAdapter mMyLikeAdapter;
  /**
   * The list handed to the adapter. It starts empty and is filled only by the request callback.
   */
  private List<PersonListInfo> mPersonListInfos = new ArrayList<>();
  @BindView(R2.id.ll_notice_bg)
  LinearLayout mLlNoticeBg;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fourth_my_like);
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    initTopbar("我关心的人");
    // The request starts before the adapter exists. Its callback uses mMyLikeAdapter, so it relies
    // on running after initRvList has returned.
    getDataList();
    initRvList();
  }

  private void getDataList() {
    NetRequestUtil.netSuccessRequest(this, null, "/v1/watch/getList", new NetSuccessResultCallback() {
      @Override
      public void onSuccess(String result) {
        List<PersonListInfo> listInfos = DataAnalysisUtil.jsonToArrayList(result, PersonListInfo.class);
        // Zero entries switch to the empty-state layout, so the list is never shown empty.
        if (listInfos.size() == 0) {
          mRvMyLike.setVisibility(View.GONE);
          mLlNoticeBg.setVisibility(View.VISIBLE);
        } else {
          mRvMyLike.setVisibility(View.VISIBLE);
          mLlNoticeBg.setVisibility(View.GONE);
          // Appends rather than replaces. getDataList runs once per onCreate on the initially
          // empty list, so the list ends up holding exactly the returned entries.
          mPersonListInfos.addAll(listInfos);
          mMyLikeAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  private void initRvList() {
    mRvMyLike.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    mMyLikeAdapter = new FourthMyLikeAdapter(this, R.layout.item_fourth_my_like, mPersonListInfos);
    mRvMyLike.setAdapter(mMyLikeAdapter);
    mMyLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
          // The position indexes the same list the adapter was given. If the lookup or the post
          // throws, the exception is discarded and the screen stays open.
          PersonListInfo personListInfo = mPersonListInfos.get(position);
          // The uid is turned into a String by concatenation. The event carries the uid first and
          // the phone second.
          EventBus.getDefault().post(new MyLikeClickEvent(personListInfo.getUid() + "", personListInfo.getPhone()));
          finish();
        } catch (Exception e) {
        }
      }
    });
  }
}
