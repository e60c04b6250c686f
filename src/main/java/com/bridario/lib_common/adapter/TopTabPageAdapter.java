package com.bridario.lib_common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bridario.lib_common.base.BaseActivity;

import java.util.List;

/**
 * Pages of a top-tab ViewPager. It runs in the legacy mode that calls setUserVisibleHint, which
 * the pages use to refresh when shown.
 */
public class TopTabPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    public TopTabPageAdapter(FragmentManager fm, BaseActivity activity, List<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null ? null : mTitles.get(position);
    }

    /**
     * Pages stay attached once created: a detached page would get a new view on return, and pages
     * that register with EventBus in onCreateView would register twice.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
