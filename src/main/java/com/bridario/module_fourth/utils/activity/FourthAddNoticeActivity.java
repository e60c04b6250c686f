/*
 * Collects the data for one reminder (a chosen person, a daily hour and minute, and a rest-day
 * flag) and posts it to /v1/remind/add. The reminder title comes from the launching intent's
 * "title" extra. Picking a person opens FourthMyLikeActivity, whose choice comes back as a
 * MyLikeClickEvent through the default EventBus, so the registration made in onCreate must be
 * active while that screen is on top. Submission goes ahead only after both a person and a time
 * are set. Success shows a toast and closes the screen.
 */
package com.bridario.module_fourth.utils.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.MyLikeClickEvent;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.R2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FourthAddNoticeActivity extends BaseActivity {
  @BindView(R2.id.tv_choose_user)
  TextView mTvChooseUser;
  @BindView(R2.id.tv_notice_name)
  TextView mTvNoticeName;
  @BindView(R2.id.tv_choose_time)
  TextView mTvChooseTime;
  @BindView(R2.id.img_notice_choose)
  ImageView mImgNoticeChoose;
  @BindView(R2.id.tv_submit)
  TextView mTvSubmit;
  private String mStrTitle = "";
  /**
   * Sent as isValidForRestDay. It starts true and flips on each tap of the choice image.
   */
  private boolean isDayNotice = true;
  private String mStrChoosePhone = "";
  private String mStrChooseUid = "";
  /**
   * Stored as "HH:mm" without the padding added for display. Empty means no time has been chosen
   * yet.
   */
  private String mStrChooseTime = "";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here rather than when the screen becomes visible, because the event is posted
    // while FourthMyLikeActivity covers this one.
    EventBus.getDefault().register(this);
    setContentView(R.layout.activity_fourth_add_notice);
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    initTopbar("添加提醒");
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Without extras, the title stays the empty string.
      mStrTitle = extras.getString("title");
    }
    mTvNoticeName.setText(mStrTitle);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * MAIN delivery lets the handler touch views directly. The null check covers an event that
   * arrives when the views are not bound.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMyLikeClickEvent(MyLikeClickEvent event) {
    // The phone is what submit validates, while the uid is what is sent as toUid.
    mStrChoosePhone = event.getPhone();
    mStrChooseUid = event.getUid();
    if (mTvChooseUser != null) {
      mTvChooseUser.setText(mStrChoosePhone + "   ");
    }
  }

  private void addNotice() {
    Map<String, String> map = new ArrayMap<>();
    map.put("typeName", mStrTitle);
    map.put("toUid", mStrChooseUid);
    map.put("remindTime", mStrChooseTime);
    // The rest-day flag is sent as "1" when on and "0" when off.
    map.put("isValidForRestDay", isDayNotice ? "1" : "0");
    NetRequestUtil.netSuccessRequest(this, map, "/v1/remind/add", new NetSuccessResultCallback() {
      @Override
      public void onSuccess(String result) {
        ToastUtils.showLong("添加提醒成功~");
        // finish runs only from the success callback.
        finish();
      }
    });

  }


  @OnClick({R2.id.tv_choose_user, R2.id.tv_choose_time, R2.id.img_notice_choose, R2.id.tv_submit})
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.tv_choose_user) {
      toActivity(FourthMyLikeActivity.class);
    } else if (id == R.id.tv_choose_time) {
      // Only the hour and minute columns are shown, because the fourth and fifth setType flags are
      // the only true ones. The HH:mm format then ignores the day part of the picked Date.
      TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
          // 24-hour format: a pick of 7:05 in the evening is stored as "19:05".
          SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm");
          mStrChooseTime = simpleDate.format(date);
          mTvChooseTime.setText(mStrChooseTime + "    ");
        }
      })
          .setType(new boolean[]{false, false, false, true, true, false})
          .setLabel("年", "月", "日", "时", "分", "秒")
          .isCenterLabel(false)
          .setTitleText("每天提醒时间")
          .setTitleSize(17)
          .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))
          .setCancelText("取消")
          .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
          .setSubmitText("确定")
          .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
          .setContentTextSize(15)
          .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
          .setLineSpacingMultiplier(1.8f)
          .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
          .build();
      pvTime.show();
    } else if (id == R.id.img_notice_choose) {
      // Each tap inverts the flag and swaps the image to match, so the picture shows the value
      // that will be sent.
      isDayNotice = !isDayNotice;
      mImgNoticeChoose.setImageDrawable(ContextCompat.getDrawable(this, isDayNotice ? R.drawable.img_fourth_notice_choose : R.drawable.img_fourth_notice_cancel));
    } else if (id == R.id.tv_submit) {
      // The checks run in order: a missing person is reported before a missing time, and either
      // one stops the request.
      if (TextUtils.isEmpty(mStrChoosePhone)) {
        ToastUtils.showLong("请选择关心的人");
        return;
      }
      if (TextUtils.isEmpty(mStrChooseTime)) {
        ToastUtils.showLong("请选择提醒时间");
        return;
      }
      addNotice();
    }
  }
}
