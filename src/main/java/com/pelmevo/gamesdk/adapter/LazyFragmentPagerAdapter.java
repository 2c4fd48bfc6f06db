/*
 * Pages a fixed list of BaseLazyNetworkFragment instances supplied up front. getItem returns the
 * prebuilt fragment at a position instead of creating one, and the page count is the list's size.
 */
package com.pelmevo.gamesdk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmevo.gamesdk.mvc.view.fragment.BaseLazyNetworkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * LazyFragment集合的adapter
 */
public class LazyFragmentPagerAdapter extends FragmentPagerAdapter {

    List<BaseLazyNetworkFragment> fragments;

    public LazyFragmentPagerAdapter(ArrayList<BaseLazyNetworkFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
