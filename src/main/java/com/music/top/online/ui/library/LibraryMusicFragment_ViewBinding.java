/*
 * Binds and releases the fragment's ViewPager and TabLayout fields, in the ButterKnife style. Both
 * ids must exist in the source view with those types, or the required-view lookups throw.
 */
package com.music.top.online.ui.library;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.music.top.online.R;

public class LibraryMusicFragment_ViewBinding implements Unbinder {
    private LibraryMusicFragment target;

    public LibraryMusicFragment_ViewBinding(LibraryMusicFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        LibraryMusicFragment target = this.target;
        // unbind may run once only; a second call fails on the cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
