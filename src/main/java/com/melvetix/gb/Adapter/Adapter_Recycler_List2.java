package com.melvetix.gb.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.melvetix.gb.fragment.List2Fragment;

import java.util.ArrayList;

/**
 * Pager of List2Fragment pages for Adapter_Recycler's list row. Pages are added one by one with
 * add(), which also hands each page a reference back to this adapter.
 */
public class Adapter_Recycler_List2 extends FragmentPagerAdapter {

    private ViewPager mPager;
    private ArrayList<List2Fragment> mFragments = new ArrayList<List2Fragment>();

    public Adapter_Recycler_List2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public void add(List2Fragment f) {
        f.setAdapter(this);
        mFragments.add(f);
    }

    public void setPager(ViewPager pager) {
        mPager = pager;
    }
}
