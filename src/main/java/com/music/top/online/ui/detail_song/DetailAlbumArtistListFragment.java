/*
 * Shows the songs of one album or one artist. The argument bundle says which kind it is, the
 * matching model sets the toolbar title and cover image, and a presenter fetches the song list
 * that fills a song adapter. initView wires the toolbar and list through initRecyclerView, which
 * already calls the presenter, so onAttachView must have created the presenter before initView
 * runs. Song taps go to the host activity, which must implement OnClickItemSongRecyclerView.
 * displayRecyclerView is the presenter's callback and hands the list to the adapter.
 */
package com.music.top.online.ui.detail_song;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.model_music.AlbumMusic;
import com.music.top.online.model_music.ArtistMusic;
import com.music.top.online.model_music.SongMusic;
import com.music.top.online.ui.BaseFragment;
import com.music.top.online.ui.library.OnClickItemSongRecyclerView;
import com.music.top.online.ui.library.song.adapter.SongOfflineAdapter;

import java.util.ArrayList;

public class DetailAlbumArtistListFragment extends BaseFragment implements DetailViewSong {
    public static final String TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS = "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS";

    @BindView(R.id.recyclerViewSong)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar_artist)
    Toolbar toolbar;

    @BindView(R.id.imgCoverBlur)
    ImageView imgCover;

    @BindView(R.id.main_appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.img_progress)
    ProgressBar progressBar;

    /**
     * Created in initRecyclerView; displayRecyclerView writes into it, so it must exist before any
     * result arrives.
     */
    private SongOfflineAdapter songOfflineAdapter;
    /**
     * Created lazily in onAttachView and kept across later attachments, so one presenter serves
     * this fragment for its whole life.
     */
    private DetailPresenterSong presenter;
    /**
     * The host activity, cast in initView before initRecyclerView hands it to the adapter.
     */
    private OnClickItemSongRecyclerView onClickItemSongRecyclerView;
    private FragmentActivity fragmentActivity;

    /**
     * The bundle must hold "KEY_POSITION_DETAIL" set to "TYPE_ALBUM" or "TYPE_ARTISTS", plus the
     * matching parcelable under "KEY_DETAIL_ALBUM" or "KEY_DETAIL_ARTIST"; initRecyclerView reads
     * them.
     */
    public static DetailAlbumArtistListFragment newInstance(Bundle bundle) {
        DetailAlbumArtistListFragment detailFragment = new DetailAlbumArtistListFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }


    @Override
    public Unbinder bindingView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_detail_music;
    }

    @Override
    public void initThemes() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    private void initRecyclerView() {
        // The toolbar becomes the support action bar before the switch runs, because the setUpView
        // methods set their titles through getSupportActionBar.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_back_white_24dp_music));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The back arrow hands off to the activity's normal back handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        Bundle value = getArguments();
        // A switch on a null string throws NullPointerException, so a bundle without this key
        // fails here. Any other value matches no case and leaves the adapter and list unset.
        String keyBundle = value.getString("KEY_POSITION_DETAIL");
        LinearLayoutManager linearLayoutManager;

        switch (keyBundle) {
            case "TYPE_ALBUM":
                AlbumMusic albumMusic = value.getParcelable("KEY_DETAIL_ALBUM");
                setUpViewAlbumDetail(albumMusic);
                // The adapter tag joins the type with the album id, so album 7 gives
                // "TYPE_ALBUM7". The artist case uses the artist's name instead.
                String nameTagAdapter = "TYPE_ALBUM" + albumMusic.getIdAlbum();
                songOfflineAdapter = new SongOfflineAdapter(nameTagAdapter);
                linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(songOfflineAdapter);
                // The adapter is built and attached before the load starts, so the presenter's
                // callback has a list to fill.
                presenter.loadSongAlbum(albumMusic.getIdAlbum());
                songOfflineAdapter.setOnClickSongPlay(onClickItemSongRecyclerView);
                break;

            case "TYPE_ARTISTS":
                ArtistMusic artistMusic = value.getParcelable("KEY_DETAIL_ARTIST");
                setUpViewArtistsDetail(artistMusic);
                String nameTagAdapterArtist = "TYPE_ARTISTS" + artistMusic.getNameArtist();
                songOfflineAdapter = new SongOfflineAdapter(nameTagAdapterArtist);
                linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(songOfflineAdapter);
                // Artist songs are looked up by id, while the adapter tag above uses the name.
                presenter.loadSongArtist(artistMusic.getIdArtist());
                songOfflineAdapter.setOnClickSongPlay(onClickItemSongRecyclerView);
                break;
        }
    }

    private void setUpViewAlbumDetail(AlbumMusic albumMusic) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(albumMusic.getNameAlbum());
        Glide.with(getContext())
                .load(albumMusic.getImageAlbum())
                .error(R.drawable.ic_error_album)
                .into(imgCover);
    }

    private void setUpViewArtistsDetail(ArtistMusic artistMusic) {
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setTitle(artistMusic.getNameArtist());
        // The artist cover is drawn half transparent; the album cover keeps full opacity.
        imgCover.setAlpha(0.5f);
        // The image is requested at 200 by 200 pixels, and ic_artist_error_large is shown if the
        // load fails.
        Glide.with(getContext())
                .load(artistMusic.getLinkImage())
                .error(R.drawable.ic_artist_error_large)
                .override(200, 200)
                .into(imgCover);
    }

    @Override
    public void initView() {
        fragmentActivity = getActivity();
        // Throws ClassCastException if the host activity does not implement
        // OnClickItemSongRecyclerView.
        onClickItemSongRecyclerView = (OnClickItemSongRecyclerView) getActivity();
        // The progress bar is hidden at once, so it stays hidden while the songs load.
        progressBar.setVisibility(View.GONE);
        initRecyclerView();
    }

    @Override
    public void onAttachView() {
        if (presenter == null) {
            presenter = new DetailPresenterSong(App.getAppInstance().getLoadDataOnLineMusic());
        }
        presenter.onAttach(this);
    }

    @Override
    public void onDetachView() {
        // The presenter is null if onAttachView never ran.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void displayRecyclerView(ArrayList<SongMusic> musicArrayList) {
        // The adapter's contents are replaced with the list the presenter loaded.
        songOfflineAdapter.updateRecyclerView(musicArrayList);
    }
}
