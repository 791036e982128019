/*
 * Pager adapter that serves a fixed list of fragments by index. It also asks the pager to rebuild
 * pages that its fragment manager still tracks when the data changes.
 */
package com.music.top.online.ui.library;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapterMusicLibrary extends FragmentPagerAdapter {
    public static final String POSITION = "POSITION";
    /**
     * Page titles by index; it holds one entry, the title for page 0.
     */
    public static final String[] COLUMN_NAME = {"LIBRARY"};
    private final ArrayList<Fragment> arrayList;
    /**
     * Kept so getItemPosition can check which fragments the manager currently holds.
     */
    private FragmentManager fragmentManager;

    public ViewPagerAdapterMusicLibrary(FragmentManager fm, ArrayList<Fragment> arrayList) {
        super(fm);
        this.fragmentManager = fm;
        this.arrayList = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * On notifyDataSetChanged, fragments that the manager tracks get POSITION_NONE, so the pager
     * destroys and recreates them, while unknown objects keep their place.
     */
    @Override
    public int getItemPosition(Object object) {
        if (fragmentManager.getFragments().contains(object)) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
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
