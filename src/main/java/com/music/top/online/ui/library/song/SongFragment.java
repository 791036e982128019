/*
 * Lists all songs from the data source in a SongOfflineAdapter that has a shuffle header.
 * onAttachView creates or reuses a SongPresenter and attaches this fragment, initData asks it to
 * load, and the presenter calls back displaySong. Row and shuffle taps go straight from the
 * adapter to the host activity.
 */
package com.music.top.online.ui.library.song;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.model_music.SongMusic;
import com.music.top.online.ui.BaseFragment;
import com.music.top.online.ui.library.OnClickItemSongRecyclerView;
import com.music.top.online.ui.library.song.adapter.SongOfflineAdapter;

import java.util.ArrayList;

public class SongFragment extends BaseFragment implements SongView {

    protected OnClickItemSongRecyclerView onClickItemSongRecyclerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    LinearLayout mLoadingView;
    private SongOfflineAdapter songOfflineAdapter;
    private FragmentActivity fragmentActivity;

    private SongPresenter presenter;

    public SongFragment() {
    }

    public static SongFragment newInstance() {
        return new SongFragment();
    }

    @Override
    public void initThemes() {

    }

    @Override
    public void initView() {
        fragmentActivity = getActivity();
        // The host activity is cast to the click interface; an activity that doesn't implement it
        // makes this throw ClassCastException.
        onClickItemSongRecyclerView = (OnClickItemSongRecyclerView) fragmentActivity;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // This type string is handed back unchanged in every onClickItemSong call.
        songOfflineAdapter = new SongOfflineAdapter("TYPE_ALL_SONG");
        recyclerView.setAdapter(songOfflineAdapter);
    }

    @Override
    public void initData() {
        // Needs presenter from onAttachView and fragmentActivity from initView to be set already.
        presenter.loadSong(fragmentActivity);
    }

    @Override
    public void initListener() {
        // Must follow initView, which creates the adapter.
        songOfflineAdapter.setOnClickSongPlay(onClickItemSongRecyclerView);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_container;
    }

    @Override
    public Unbinder bindingView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onAttachView() {
        // The presenter is kept across detach and reattach, so it is built from the app-wide data
        // source only on the first attach.
        if (presenter == null){
            presenter = new SongPresenter(App.getAppInstance().getLoadDataOnLineMusic());
        }
        presenter.onAttach(this);
    }

    @Override
    public void onDetachView() {
        if(presenter != null){
            presenter.onDetach();
        }
    }

    @Override
    public void displaySong(ArrayList<SongMusic> songMusics) {
        // A null list leaves the adapter's rows as they were.
        songOfflineAdapter.updateRecyclerView(songMusics);
    }
}
