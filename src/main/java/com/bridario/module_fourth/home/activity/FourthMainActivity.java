package com.bridario.module_fourth.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.SendImgPathEvent;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.home.fragment.FourthHomeFragment;
import com.bridario.module_fourth.location.FourthMapFragment;
import com.bridario.module_fourth.mine.fragment.FourthMineFragment;
import com.bridario.module_fourth.utils.fragment.FourthUtilFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Main screen: the map, home, tools and mine tabs. All four are added once and switched with
 * show/hide, so their onHiddenChanged refreshes them; the current index is kept in
 * UserInfoManager (mine is 3).
 */
@Route(path = "/fourth/FourthMainActivity")
public class FourthMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code of the avatar picker that FourthMineFragment starts with this activity.
     */
    private static final int IMAGE_PICKER = 102;
    private static final String[] TAGS = {"map", "home", "util", "mine"};
    private final Fragment[] mFragments = new Fragment[4];
    private TextView[] mTabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth_main);
        mTabs = new TextView[]{findViewById(R.id.tv_fourth_tab_map), findViewById(R.id.tv_fourth_tab_home),
                findViewById(R.id.tv_fourth_tab_util), findViewById(R.id.tv_fourth_tab_mine)};
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            mTabs[i].setOnClickListener(this);
            // A recreated activity gets its fragments back from the manager.
            mFragments[i] = fragmentManager.findFragmentByTag(TAGS[i]);
            if (mFragments[i] == null) {
                mFragments[i] = newTabFragment(i);
                transaction.add(R.id.fl_fourth_main_container, mFragments[i], TAGS[i]);
            }
        }
        transaction.commit();
        // A recreated screen (after a rotation, say) shows the tab that was showing.
        showTab(savedInstanceState == null ? 0 : UserInfoManager.getCurTabIndex());
    }

    private Fragment newTabFragment(int index) {
        if (index == 0) {
            return FourthMapFragment.newInstance();
        } else if (index == 1) {
            return FourthHomeFragment.newInstance();
        } else if (index == 2) {
            return FourthUtilFragment.newInstance();
        }
        return FourthMineFragment.newInstance();
    }

    /**
     * The index is stored before the fragment is shown, since the mine tab reads it.
     */
    private void showTab(int index) {
        UserInfoManager.setCurTabIndex(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
            mTabs[i].setSelected(i == index);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            if (v == mTabs[i] && !mTabs[i].isSelected()) {
                showTab(i);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The picker clears its image engine when it closes, so it is set again each time.
        PictureSelectionConfig.imageEngine = new GlideEngine();
    }

    /**
     * The picked (cropped) image goes to FourthMineFragment as a SendImgPathEvent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_PICKER && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                EventBus.getDefault().post(new SendImgPathEvent(media.isCut() ? media.getCutPath() : media.getPath()));
            }
        }
    }
}
