/*
 * Hosts three pages in a ViewPager: the love list, friend messages and system notices, at indexes
 * 0, 1 and 2, under a bar of three tabs. Tapping a tab moves the pager to that index, and each
 * page change, by tap or swipe, moves the visible underline to the matching tab. Views are bound
 * in onCreateView before the pages are built, because setFragment uses the bound pager, and they
 * are unbound in onDestroyView.
 */
package com.bridario.module_fourth.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bridario.lib_common.adapter.TopTabPageAdapter;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.fragment.FriendMessageFragment;
import com.bridario.lib_common.fragment.SystemNoticeFragment;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.R2;

import java.util.ArrayList;
import java.util.List;

public class FourthHomeFragment extends BaseFragment {
    @BindView(R2.id.viewpage)
    ViewPager mViewpage;
    @BindView(R2.id.tab0)
    TextView mTab0;
    @BindView(R2.id.tv_tab_num0)
    TextView mTvTabNum0;
    @BindView(R2.id.mll_tab0)
    RelativeLayout mMllTab0;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; unbinding it a second time
     * throws.
     */
    private Unbinder unbinder;
    @BindView(R2.id.tab)
    TextView mTab;
    @BindView(R2.id.tv_tab_num)
    TextView mTvTabNum;
    @BindView(R2.id.mll_tab)
    RelativeLayout mMllTab;
    @BindView(R2.id.tab1)
    TextView mTab1;
    @BindView(R2.id.tv_tab1_num)
    TextView mTvTab1Num;
    @BindView(R2.id.mll_tab1)
    RelativeLayout mMllTab1;
    private View mView;
    /**
     * The order of additions fixes the page indexes that onClick and onPageSelected rely on.
     */
    private List<Fragment> fragmentList;
    private FourthLoveFragment mFourthLoveFragment;
    private SystemNoticeFragment mSystemNoticeFragment;
    private FriendMessageFragment mFriendMessageFragment;
    @BindView(R2.id.tab0_line)
    ImageView mTab0Line;
    @BindView(R2.id.tab_line)
    ImageView mTabLine;
    @BindView(R2.id.tab1_line)
    ImageView mTab1Line;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_fourth_home, container, false);
        // Must run before initData, since setFragment dereferences mViewpage, which stays null
        // until bound.
        unbinder = ButterKnife.bind(this, mView);

        initData();
        return mView;
    }

    public static FourthHomeFragment newInstance() {
        return new FourthHomeFragment();
    }

    private void initData() {
        setFragment();
    }

    private void setFragment() {
        fragmentList = new ArrayList<>();

        mFourthLoveFragment = new FourthLoveFragment();
        mFriendMessageFragment = new FriendMessageFragment();
        mSystemNoticeFragment = new SystemNoticeFragment();
        fragmentList.add(mFourthLoveFragment);
        fragmentList.add(mFriendMessageFragment);
        fragmentList.add(mSystemNoticeFragment);

        // The child fragment manager makes the three pages belong to this fragment rather than to
        // the activity.
        TopTabPageAdapter adapter = new TopTabPageAdapter(getChildFragmentManager(), getBaseActivity(), fragmentList, null);
        mViewpage.setAdapter(adapter);
        // The page-change listener is registered after this call, so this call never runs
        // onPageSelected and does not set the underlines.
        mViewpage.setCurrentItem(0);


        mViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Show only the underline of the selected tab
                if (position == 0) {
                    mTab0Line.setVisibility(View.VISIBLE);
                    mTabLine.setVisibility(View.INVISIBLE);
                    mTab1Line.setVisibility(View.INVISIBLE);


                } else if (position == 1) {
                    mTab0Line.setVisibility(View.INVISIBLE);
                    mTabLine.setVisibility(View.VISIBLE);
                    mTab1Line.setVisibility(View.INVISIBLE);

                } else if (position == 2) {
                    mTab0Line.setVisibility(View.INVISIBLE);
                    mTabLine.setVisibility(View.INVISIBLE);
                    mTab1Line.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R2.id.mll_tab0, R2.id.mll_tab, R2.id.mll_tab1})
    public void onClick(View view) {
        // Ids are compared through R while the annotations use R2; both have to name the same
        // views. Example: tapping mll_tab selects item 1, the friend messages page, and the
        // resulting onPageSelected(1) shows mTabLine.
        if (view.getId() == R.id.mll_tab0) {
            mViewpage.setCurrentItem(0);
        } else if (view.getId() == R.id.mll_tab) {
            mViewpage.setCurrentItem(1);
        } else if (view.getId() == R.id.mll_tab1) {
            mViewpage.setCurrentItem(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and listeners; after this, onClick or the page listener
        // must not touch the views.
        unbinder.unbind();
    }

}
