/*
 * Shows artists in a vertical list and opens a detail screen when one is tapped. onAttachView
 * creates or reuses an ArtistPresenter and attaches this fragment, and initView sets up the list
 * and adapter. initData starts the load, and its result returns through displayArtist into the
 * adapter. Taps arrive in onClickItemArtists, which builds arguments for
 * DetailAlbumArtistListFragment and passes it to the hosting LibraryActivityMusic.
 */
package com.music.top.online.ui.library.artist;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.model_music.ArtistMusic;
import com.music.top.online.ui.BaseFragment;
import com.music.top.online.ui.detail_song.DetailAlbumArtistListFragment;
import com.music.top.online.ui.library.LibraryActivityMusic;
import com.music.top.online.ui.library.artist.adapter.ArtistAdapter;

import java.util.ArrayList;

public class ArtistsFragment extends BaseFragment implements ArtistView,
                                                             ArtistAdapter.OnClickItemArtists {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private FragmentActivity fragmentActivity;
    private ArtistPresenter  presenter;
    private ArtistAdapter    artistAdapter;
    
    public static ArtistsFragment newInstance() {
        return new ArtistsFragment();
    }
    
    @Override
    public void initView() {
        // Stored for initData, so initData relies on initView having run first.
        fragmentActivity = this.getActivity();
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        artistAdapter = new ArtistAdapter();
        recyclerView.setAdapter(artistAdapter);
    }
    
    @Override
    public void initData() {
        // presenter exists only after onAttachView, so that method must run before this one.
        presenter.loadArtist(fragmentActivity);
    }
    
    @Override
    public void initListener() {
        // artistAdapter is created in initView, so this needs initView to run first.
        artistAdapter.setOnClickItemArtists(this);
    }
    
    @Override
    public int getLayoutID() {
        return R.layout.fragment_container;
    }
    
    @Override
    public void initThemes() {
    
    }
    
    @Override
    public Unbinder bindingView(View view) {
        return ButterKnife.bind(this, view);
    }
    
    @Override
    public void onAttachView() {
        // Built once and reused, so later attaches keep the same presenter.
        if (presenter == null) {
            presenter =
                    new ArtistPresenter(App.getAppInstance().getLoadDataOnLineMusic());
        }
        presenter.onAttach(this);
    }
    
    @Override
    public void onDetachView() {
        if (presenter != null) {
            presenter.onDetach();
        }
    }
    
    @Override
    public void displayArtist(ArrayList<ArtistMusic> arrayList) {
        artistAdapter.updateRecyclerView(arrayList);
    }
    
    @Override
    public void onClickItemArtists(ArtistMusic artistMusic, int position, int menu) {
        Bundle args = new Bundle();
        // Marks the request as an artist one; the album tab sends TYPE_ALBUM with KEY_DETAIL_ALBUM
        // under the same type key.
        args.putString("KEY_POSITION_DETAIL",
                       "TYPE_ARTISTS");
        args.putParcelable("KEY_DETAIL_ARTIST", artistMusic);
        // The host activity must be LibraryActivityMusic for the cast below, and the menu argument
        // is not used.
        DetailAlbumArtistListFragment fragment =
                DetailAlbumArtistListFragment.newInstance(args);
        ((LibraryActivityMusic) this.getActivity()).addFragmentStartAnimation(fragment,
                                                                              "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
    }
    
    @Override
    public void onLongClickItemArtists(ArtistMusic artistMusic, int position) {
    
    }
    
}
