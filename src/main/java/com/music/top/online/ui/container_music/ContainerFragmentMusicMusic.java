/*
 * Shows one tab of video items as a vertical list, picking which of four presenter loads to run
 * from an integer position stored in the fragment arguments. The presenter, created once in
 * onAttachView, calls displayVideoView with the loaded or cached items, which forwards them into
 * the adapter. initData needs onAttachView to have run first, or the presenter field is still
 * null. initListener and displayVideoView need initView to have created the adapter.
 */
package com.music.top.online.ui.container_music;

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
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.BaseFragment;
import com.music.top.online.ui.container_music.adapter_music.YoutubeAdapterMusic;

import java.util.ArrayList;

public class ContainerFragmentMusicMusic extends BaseFragment implements ContainerViewMusic {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private static final String KEY_POSITION = "KEY_POSITION";
    private int position;
    private YoutubeAdapterMusic youtubeAdapter;
    private ContainerPresenterMusic presenter;
    private FragmentActivity fragmentActivity;
    private YoutubeAdapterMusic.OnListenerYoutubeMusicPlay onListenerYoutubeMusicPlay;

    /**
     * The position is also kept in the arguments, which a fragment recreated by the system gets
     * back.
     */
    public static ContainerFragmentMusicMusic newInstance(int option) {
        ContainerFragmentMusicMusic myFragment = new ContainerFragmentMusicMusic();
        myFragment.setPosition(option);
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_POSITION, option);
        myFragment.setArguments(arguments);
        return myFragment;
    }

    @Override
    public void initView() {
        fragmentActivity = getActivity();
        // The host activity must implement the play listener; any other activity makes this cast
        // throw ClassCastException.
        onListenerYoutubeMusicPlay = (YoutubeAdapterMusic.OnListenerYoutubeMusicPlay) fragmentActivity;
        recyclerView.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        // The fragment's lifecycle is passed on so that each row's player view can observe it.
        youtubeAdapter = new YoutubeAdapterMusic(getLifecycle());
        recyclerView.setAdapter(youtubeAdapter);
    }

    @Override
    public void initData() {
        // The position is read back from the arguments, so any value set earlier by setPosition is
        // replaced here. requireArguments throws if no arguments were set, which newInstance
        // always avoids.
        position = requireArguments().getInt(KEY_POSITION);
        // For example, position 3 calls loadDataMV; a value outside 1 to 4 loads nothing, and the
        // list stays empty.
        switch (position) {
            case 2:
                presenter.loadDataForYou();
                break;
            case 3:
                presenter.loadDataMV();
                break;
            case 1:
                presenter.loadToDay();
                break;
            case 4:
                presenter.loadDance();
                break;
        }
    }

    @Override
    public void initListener() {
        youtubeAdapter.setOnListenerYoutubeMusicPlay(onListenerYoutubeMusicPlay);
    }

    @Override
    public Unbinder bindingView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onAttachView() {
        // The presenter is created only once and then reused across later attach and detach
        // cycles, always backed by the app-wide data manager.
        if (presenter == null) {
            presenter = new ContainerPresenterMusic(App.getAppInstance().getLoadDataOnLineMusic());
        }
        presenter.onAttach(this);
    }

    @Override
    public void onDetachView() {
        // Guards against a detach with no earlier attach, when no presenter exists yet.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_container_music;
    }

    @Override
    public void initThemes() {

    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void displayVideoView(ArrayList<VideoModelMusic.Items> music) {
        youtubeAdapter.updateRecyclerView(music);
    }

}
