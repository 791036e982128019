/*
 * Pager adapter that serves a fixed list of fragments by position and gives each page a tab title
 * from COLUMN_NAME. getItemPosition tells the pager to rebuild any fragment the manager still
 * holds when the data set changes.
 */
package com.music.top.online.ui.main_music.adapter_music;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapterMusic extends FragmentPagerAdapter {
    /**
     * Titles are looked up by position, so the fragment list must have at most five entries, or
     * getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] COLUMN_NAME = new String[]{"TOP", "TODAY", "FOR YOU", "POP", "DANCE"};
    public static final String POSITION = "POSITION";
    private final ArrayList<Fragment> arrayList;
    private FragmentManager fragmentManager;

    public ViewPagerAdapterMusic(FragmentManager fragmentManager, ArrayList<Fragment> arrayList) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.arrayList = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate that page on notifyDataSetChanged.
        // POSITION_UNCHANGED keeps it in place.
        if (fragmentManager.getFragments().contains(object)) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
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
