/*
 * A tools tab made of tiles, each of which opens another screen. onCreateView inflates the layout
 * and binds the views, keeping the Unbinder that onDestroyView releases. One click handler serves
 * all fourteen tiles; it first drops taps that ViewClickUtil rejects. Every tile except the
 * own-location one then asks FourthLoginWidgetUtil.startLoginActivity and stops when it returns
 * true. The eight reminder tiles all open FourthNoticeListActivity and differ only in the "title"
 * extra, which that screen uses as the category it lists and adds to.
 */
package com.bridario.module_fourth.utils.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.FakeCallActivity;
import com.bridario.lib_common.activity.FakeVoiceActivity;
import com.bridario.lib_common.activity.FlashLightActivity;
import com.bridario.lib_common.activity.LowElectricNoticeActivity;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.R2;
import com.bridario.module_fourth.home.activity.FourthAddressRemindSettingActivity;
import com.bridario.module_fourth.home.activity.FourthTrackActivity;
import com.bridario.module_fourth.login.FourthLoginWidgetUtil;
import com.bridario.module_fourth.utils.activity.FourthNoticeListActivity;

public class FourthUtilFragment extends BaseFragment {

    @BindView(R2.id.ll_my_location)
    LinearLayout mLlMyLocation;
    @BindView(R2.id.ll_location_notice)
    LinearLayout mLlLocationNotice;
    @BindView(R2.id.ll_fake_voice)
    LinearLayout mLlFakeVoice;
    @BindView(R2.id.ll_fake_call)
    LinearLayout mLlFakeCall;
    @BindView(R2.id.ll_flash_light)
    LinearLayout mLlFlashLight;
    @BindView(R2.id.ll_electric_notice)
    LinearLayout mLlElectricNotice;
    private Unbinder unbinder;

    /**
     * A plain factory: no arguments are set, and the fragment reads none.
     */
    public static FourthUtilFragment newInstance() {
        return new FourthUtilFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fourth_util, container, false);
        // The returned Unbinder is kept so the bound fields can be cleared when the view is
        // destroyed.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners. The fragment can outlive its view, and
        // a later onCreateView binds again.
        unbinder.unbind();
    }

    @OnClick({R2.id.ll_my_location, R2.id.ll_location_notice, R2.id.ll_fake_voice, R2.id.ll_fake_call,
            R2.id.ll_flash_light, R2.id.ll_electric_notice,R2.id.ll_bed,R2.id.ll_water,R2.id.ll_medicine,
            R2.id.ll_work,R2.id.ll_vegetables,R2.id.ll_fruits,R2.id.ll_date,R2.id.ll_body})
    public void onClick(View view) {
        // When ViewClickUtil.singleClick returns false, the tap is ignored before any login check
        // or navigation.
        if (!ViewClickUtil.singleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_my_location) {
            //我的位置轨迹
            Bundle bundle = new Bundle();
            // The track screen opens for the current user: uid and avatar come from
            // UserInfoManager, while the name 我自己, the empty remark and the 1分钟前 online time are
            // fixed text. This tile does not check login first.
            bundle.putInt("uid",UserInfoManager.getUserId());
            bundle.putString("phonenum","我自己");
            bundle.putString("remarkName","");
            bundle.putString("avatar",UserInfoManager.getUserAvatar());
            bundle.putString("onlineTime","1分钟前");
            getBaseActivity().toActivity(FourthTrackActivity.class,bundle);
        } else if (id == R.id.ll_location_notice) {
            //位置通知
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            // Reached only when the login check returned false. The screen is started with an
            // empty bundle.
            Bundle bundle = new Bundle();
            getBaseActivity().toActivity(FourthAddressRemindSettingActivity.class,bundle);
        } else if (id == R.id.ll_fake_voice) {
            //假通话录音
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            // The fake-voice, fake-call, flashlight and low-battery screens are started without
            // extras.
            getBaseActivity().toActivity(FakeVoiceActivity.class);
        } else if (id == R.id.ll_fake_call) {
            //假来电
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            getBaseActivity().toActivity(FakeCallActivity.class);
        } else if (id == R.id.ll_flash_light) {
            //手电筒
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            getBaseActivity().toActivity(FlashLightActivity.class);
        } else if (id == R.id.ll_electric_notice) {
            //低电量通知
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            getBaseActivity().toActivity(LowElectricNoticeActivity.class);
        }else if (id == R.id.ll_bed) {
            //起床通知
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            Bundle bundle = new Bundle();
            // This string becomes the list screen's header and its typeName request parameter, and
            // it is passed on to the add screen. The seven reminder tiles below differ only in
            // this string.
            bundle.putString("title","起床提醒");
            getBaseActivity().toActivity(FourthNoticeListActivity.class,bundle);
        }else if (id == R.id.ll_water) {
            //喝水提醒
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            Bundle bundle = new Bundle();
            bundle.putString("title","喝水提醒");
            getBaseActivity().toActivity(FourthNoticeListActivity.class,bundle);
        }else if (id == R.id.ll_medicine) {
            //吃药提醒
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            Bundle bundle = new Bundle();
            bundle.putString("title","吃药提醒");
            getBaseActivity().toActivity(FourthNoticeListActivity.class,bundle);
        }else if (id == R.id.ll_work) {
            //下班提醒
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            Bundle bundle = new Bundle();
            bundle.putString("title","下班提醒");
            getBaseActivity().toActivity(FourthNoticeListActivity.class,bundle);
        }else if (id == R.id.ll_vegetables) {
            //多吃蔬菜
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            Bundle bundle = new Bundle();
            bundle.putString("title","多吃蔬菜");
            getBaseActivity().toActivity(FourthNoticeListActivity.class,bundle);
        }else if (id == R.id.ll_fruits) {
            //多吃水果
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            Bundle bundle = new Bundle();
            bundle.putString("title","多吃水果");
            getBaseActivity().toActivity(FourthNoticeListActivity.class,bundle);
        }else if (id == R.id.ll_date) {
            //约会提醒
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            Bundle bundle = new Bundle();
            bundle.putString("title","约会提醒");
            getBaseActivity().toActivity(FourthNoticeListActivity.class,bundle);
        }else if (id == R.id.ll_body) {
            //锻炼身体
            if (FourthLoginWidgetUtil.startLoginActivity(getActivity())) return;
            Bundle bundle = new Bundle();
            bundle.putString("title","锻炼身体");
            getBaseActivity().toActivity(FourthNoticeListActivity.class,bundle);
        }
    }

    /**
     * The eight reminder tile fields are bound like the fields above, even though they are
     * declared after onClick.
     */
    @BindView(R2.id.ll_bed)
    LinearLayout mLlBed;
    @BindView(R2.id.ll_water)
    LinearLayout mLlWater;
    @BindView(R2.id.ll_medicine)
    LinearLayout mLlMedicine;
    @BindView(R2.id.ll_work)
    LinearLayout mLlWork;
    @BindView(R2.id.ll_vegetables)
    LinearLayout mLlVegetables;
    @BindView(R2.id.ll_fruits)
    LinearLayout mLlFruits;
    @BindView(R2.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R2.id.ll_body)
    LinearLayout mLlBody;
}
