/*
 * Builds the home screen from six horizontal RecyclerViews: feature and chart in one row each,
 * mood, genres and activities in two-row grids, and a favourites row. The first five show lists
 * from MyMusicManagerMusic through BaseAdapterMusic and report taps back here through
 * onClickFeature, which opens a DetailFragmentMusicMusic. The favourites row shares one ArrayList
 * with its VideoAdapterMusic and is refilled from SharePreYoutubeMusic by updateFavourites, which
 * also shows or hides the favourites title. Views are bound with ButterKnife, and a
 * HomePresenterMusic is attached and detached with the view.
 */
package com.music.top.online.ui.home_music;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.data_music.MyMusicManagerMusic;
import com.music.top.online.data_music.SharePreYoutubeMusic;
import com.music.top.online.model_music.BaseMusicModelMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.BaseFragment;
import com.music.top.online.ui.detail_youtube.DetailFragmentMusicMusic;
import com.music.top.online.ui.detail_youtube.adapter_music.VideoAdapterMusic;
import com.music.top.online.ui.home_music.adapter_music.BaseAdapterMusic;
import com.music.top.online.ui.main_music.MainActivityMusic;

import java.util.ArrayList;

public class HomeFragmentMusic extends BaseFragment implements HomeViewMusic, BaseAdapterMusic.OnListenerFeature {
    @BindView(R.id.recycler_feature)
    RecyclerView recyclerViewFeature;
    @BindView(R.id.recycler_chart)
    RecyclerView recyclerViewChart;
    @BindView(R.id.recycler_mood)
    RecyclerView recyclerViewMood;
    @BindView(R.id.recycler_genres)
    RecyclerView recyclerViewGenres;
    @BindView(R.id.recycler_activities)
    RecyclerView recyclerViewActivities;
    @BindView(R.id.recycler_favourites)
    RecyclerView recyclerViewFavourites;
    @BindView(R.id.relative_title_favourites)
    RelativeLayout relativeFavourites;

    private HomePresenterMusic presenter;
    /**
     * Cached in initView so that onClickFeature can reach the host activity.
     */
    private FragmentActivity fragmentActivity;
    /**
     * Set by newInstance through setPosition.
     */
    private int position;
    private VideoAdapterMusic videoAdapterMusic;
    /**
     * The same object is given to videoAdapterMusic, so updateFavourites refills it in place
     * instead of making a new adapter.
     */
    private ArrayList<VideoModelMusic.Items> arrayListFavourites;

    public static HomeFragmentMusic newInstance(int position) {
        HomeFragmentMusic homeFragment = new HomeFragmentMusic();
        homeFragment.setPosition(position);
        return homeFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home_music;
    }

    @Override
    public void initView() {
        fragmentActivity = getActivity();
        setRecyclerViewFeature();
        setRecyclerViewGenres();
        setRecyclerViewChart();
        setRecyclerViewMood();
        setRecyclerViewActivities();
        // Runs last, and its first updateFavourites needs the bound views, so a call from outside
        // before initView would hit null fields.
        setRecyclerViewFavourites();
    }

    private void setRecyclerViewFavourites() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewFavourites.setLayoutManager(layoutManager);
        arrayListFavourites = new ArrayList<>();
        // Taps on favourites go to onListenerVideoView, which is not declared in this class and so
        // comes from the superclass.
        videoAdapterMusic = new VideoAdapterMusic(arrayListFavourites, 1);
        videoAdapterMusic.setOnListenerVideoView(onListenerVideoView);
        recyclerViewFavourites.setAdapter(videoAdapterMusic);
        updateFavourites();
    }

    /**
     * Only call this after initView: it uses relativeFavourites, arrayListFavourites and
     * videoAdapterMusic, which are null before then.
     */
    public void updateFavourites() {
        ArrayList<VideoModelMusic.Items> arrayList = SharePreYoutubeMusic.getInstance(getActivity()).getArrayFavourites();
        if (arrayList != null && arrayList.size() > 0) {
            relativeFavourites.setVisibility(View.VISIBLE);
            arrayListFavourites.clear();
            // Reads the favourites from preferences a second time instead of reusing arrayList.
            arrayListFavourites.addAll(SharePreYoutubeMusic.getInstance(getActivity()).getArrayFavourites());
            // Needed because the adapter reads arrayListFavourites directly and does not know it
            // changed.
            videoAdapterMusic.notifyDataSetChanged();
        } else {
            // For a null or empty result only the title is hidden; arrayListFavourites and the
            // adapter keep whatever they held before.
            relativeFavourites.setVisibility(View.GONE);
        }
    }

    private void setRecyclerViewFeature() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewFeature.setLayoutManager(layoutManager);
        ArrayList<BaseMusicModelMusic> listFeature = MyMusicManagerMusic.getListFeature();
        // Each BaseAdapterMusic gets type 2 and this fragment as its listener, so taps from every
        // one of these rows land in onClickFeature.
        BaseAdapterMusic baseAdapter = new BaseAdapterMusic(listFeature, 2);
        baseAdapter.setOnListenerFeature(this);
        recyclerViewFeature.setAdapter(baseAdapter);
    }

    private void setRecyclerViewChart() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewChart.setLayoutManager(layoutManager);
        ArrayList<BaseMusicModelMusic> listchart = MyMusicManagerMusic.getTopChart();
        BaseAdapterMusic baseAdapter = new BaseAdapterMusic(listchart, 2);
        baseAdapter.setOnListenerFeature(this);
        recyclerViewChart.setAdapter(baseAdapter);
    }

    private void setRecyclerViewMood() {
        // Two spans with horizontal orientation make two rows that scroll sideways together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewMood.setLayoutManager(gridLayoutManager);

        ArrayList<BaseMusicModelMusic> listMoods = MyMusicManagerMusic.getMood();
        BaseAdapterMusic baseAdapter = new BaseAdapterMusic(listMoods, 2);
        baseAdapter.setOnListenerFeature(this);
        recyclerViewMood.setAdapter(baseAdapter);
    }

    private void setRecyclerViewGenres() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewGenres.setLayoutManager(gridLayoutManager);

        ArrayList<BaseMusicModelMusic> listGenres = MyMusicManagerMusic.getGenres();
        BaseAdapterMusic baseAdapter = new BaseAdapterMusic(listGenres, 2);
        baseAdapter.setOnListenerFeature(this);
        recyclerViewGenres.setAdapter(baseAdapter);
    }

    private void setRecyclerViewActivities() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewActivities.setLayoutManager(gridLayoutManager);

        ArrayList<BaseMusicModelMusic> listActivies = MyMusicManagerMusic.getActivities();
        BaseAdapterMusic baseAdapter = new BaseAdapterMusic(listActivies, 2);
        baseAdapter.setOnListenerFeature(this);
        recyclerViewActivities.setAdapter(baseAdapter);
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
    public Unbinder bindingView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onAttachView() {
        // Created only once and reused, so attaching again goes to the same presenter.
        if (presenter == null) {
            presenter = new HomePresenterMusic(App.getAppInstance().getLoadDataOnLineMusic());
        }
        presenter.onAttach(this);
    }

    @Override
    public void onDetachView() {
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClickFeature(BaseMusicModelMusic baseModel, int type) {
        // The cast throws ClassCastException if the host activity is not a MainActivityMusic, and
        // fragmentActivity is null if initView has not run.
        DetailFragmentMusicMusic detailFragment = DetailFragmentMusicMusic.newInstance(baseModel, type);
        ((MainActivityMusic) fragmentActivity).addFragmentStartHomeAnimation(detailFragment, "TAG_DETAIL_FRAGMENT");
    }
}
