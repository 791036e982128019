/*
 * Supplies a fixed list of fragments to a ViewPager as tabs, and titles each page from COLUMN_NAME
 * by the same index. The caller owns the list order, so the fragment at index i is shown under the
 * i-th title, and titles exist only for indexes 0 to 2.
 */
package com.music.top.online.ui.library.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PagerLibraryTabAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private final ArrayList<Fragment> arrayList;
    public static final String POSITION = "POSITION";

    public static final String[] COLUMN_NAME = {
            "Songs",
            "Albums",
            "Artists"};

    public PagerLibraryTabAdapter(FragmentManager fm, ArrayList<Fragment> arrayList) {
        super(fm);
        this.fragmentManager = fm;
        this.arrayList = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Any fragment the manager still holds is reported as POSITION_NONE, so after
        // notifyDataSetChanged the pager destroys and rebuilds those pages instead of keeping
        // them.
        if (fragmentManager.getFragments().contains(object)) {
            return FragmentPagerAdapter.POSITION_NONE;
        }
        return FragmentPagerAdapter.POSITION_UNCHANGED;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return COLUMN_NAME[position];
    }

}
