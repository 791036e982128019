/*
 * Shows albums in a two-column grid and opens a detail screen when one is tapped. onAttachView
 * creates or reuses an AlbumPresenter and attaches this fragment, and initView sets up the grid
 * and adapter. initData asks the presenter to load, and the result comes back through displayAlbum
 * into the adapter. Taps reach onClickItemAlbum through the adapter's listener, which builds
 * arguments for DetailAlbumArtistListFragment and hands it to the hosting LibraryActivityMusic.
 */
package com.music.top.online.ui.library.album;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.model_music.AlbumMusic;
import com.music.top.online.ui.BaseFragment;
import com.music.top.online.ui.detail_song.DetailAlbumArtistListFragment;
import com.music.top.online.ui.library.LibraryActivityMusic;
import com.music.top.online.ui.library.album.adapter.AlbumAdapter;

import java.util.ArrayList;

public class AlbumFragment extends BaseFragment implements AlbumView,
                                                           AlbumAdapter.OnListenerItemAlbum {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    
    private FragmentActivity           fragmentActivity;
    private AlbumPresenter             presenter;
    private ArrayList<AlbumMusic>      arrayAlbums;
    private AlbumAdapter               albumAdapter;
    
    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }
    
    @Override
    public void initView() {
        // Kept so initData can pass it to the presenter, which means initData depends on initView
        // having run first.
        fragmentActivity = this.getActivity();
        GridLayoutManager gridLayout = new GridLayoutManager(this.getContext(), 2);
        recyclerView.setLayoutManager(gridLayout);
        arrayAlbums = new ArrayList<>();
        albumAdapter = new AlbumAdapter();
        recyclerView.setAdapter(albumAdapter);
    }
    
    @Override
    public void initData() {
        // presenter is only created in onAttachView, so this call needs onAttachView to have run
        // before it.
        presenter.loadAlbum(fragmentActivity);
    }
    
    @Override
    public void initListener() {
        // albumAdapter is created in initView, so this must run after initView.
        albumAdapter.setOnListenerItemAlbum(this);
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
        // The presenter is built once and reused, so a detach followed by a new attach keeps the
        // same instance.
        if (presenter == null) {
            presenter =
                    new AlbumPresenter(App.getAppInstance().getLoadDataOnLineMusic());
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
    public void displayAlbum(ArrayList<AlbumMusic> arrayList) {
        albumAdapter.updateRecyclerView(arrayList);
    }
    
    @Override
    public void onClickItemAlbum(AlbumMusic albumMusic, int position, int num) {
        Bundle args = new Bundle();
        // Marks the request as an album one; the artist tab sends TYPE_ARTISTS with
        // KEY_DETAIL_ARTIST under the same type key instead.
        args.putString("KEY_POSITION_DETAIL", "TYPE_ALBUM");
        args.putParcelable("KEY_DETAIL_ALBUM", albumMusic);
        // The cast below means the host must be LibraryActivityMusic; the num argument is not used
        // here.
        DetailAlbumArtistListFragment fragment =
                DetailAlbumArtistListFragment.newInstance(args);
        ((LibraryActivityMusic) this.getActivity()).addFragmentStartAnimation(fragment,
                                                                              "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
    }
    
    @Override
    public void onLongClickItemAlbum(AlbumMusic albumMusic, int position) {
    
    }
    
}
