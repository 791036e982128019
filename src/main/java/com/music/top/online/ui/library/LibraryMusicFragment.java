/*
 * Hosts the library screen: a ViewPager of three child pages, songs, albums and artists, driven by
 * a TabLayout. initView builds the page list, attaches the adapter and syncs the tabs. Each tab
 * then gets a TextView inflated from its own layout. The other lifecycle hooks are left empty.
 */
package com.music.top.online.ui.library;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.music.top.online.R;
import com.music.top.online.ui.BaseFragment;
import com.music.top.online.ui.library.adapter.PagerLibraryTabAdapter;
import com.music.top.online.ui.library.album.AlbumFragment;
import com.music.top.online.ui.library.artist.ArtistsFragment;
import com.music.top.online.ui.library.song.SongFragment;

import java.util.ArrayList;

public class LibraryMusicFragment extends BaseFragment {
    /**
     * Page fragments in tab order; index 0 is songs, 1 is albums and 2 is artists.
     */
    private ArrayList<Fragment> fragments;
    private PagerLibraryTabAdapter pagerLibraryTabAdapter;
    private FragmentActivity fragmentActivity;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    public LibraryMusicFragment() {
    }

    public static LibraryMusicFragment newInstance() {
        return new LibraryMusicFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_library;
    }

    @Override
    public Unbinder bindingView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void initView() {
        // Saved before the tab loop because that loop needs a context to inflate tab views.
        fragmentActivity = getActivity();
        // Use to retain fragment
        setRetainInstance(true);
        fragments = new ArrayList<>();
        // Add 3 fragment to arraylist
        fragments.add(SongFragment.newInstance());
        fragments.add(AlbumFragment.newInstance());
        fragments.add(ArtistsFragment.newInstance());
        // Child fragment manager, because these pages are nested inside this fragment.
        pagerLibraryTabAdapter = new PagerLibraryTabAdapter(getChildFragmentManager(), fragments);
        // Page swipes update the selected tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(pagerLibraryTabAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom-view loop must run
        // after it or it would find no tabs.
        tabLayout.setupWithViewPager(viewPager);

        // Set CustomView for tablayout
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflated with no parent; the cast requires the root of textview_tablayout to be a
            // TextView.
            TextView textView = (TextView) LayoutInflater.from(fragmentActivity).inflate(R.layout.textview_tablayout, null);
            tabLayout.getTabAt(i).setCustomView(textView);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initThemes() {

    }

    @Override
    public void onDetachView() {

    }

    @Override
    public void onAttachView() {

    }
}
