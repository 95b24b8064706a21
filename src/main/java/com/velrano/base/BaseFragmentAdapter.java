/*
 * Serves pages straight from the fragments list by position, with the title at the same position
 * in titles, or an empty title when CollectionUtils.isEmpty reports titles empty.
 */
package com.velrano.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velrano.util.CollectionUtils;

import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    /**
     * The constructor does not set this list, so it must be assigned before the pager calls
     * getCount or getItem.
     */
    List<Fragment> fragments;

    @Override
    public CharSequence getPageTitle(int position) {
        return !CollectionUtils.isEmpty(titles) ? titles.get(position) : "";
    }

    protected BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
