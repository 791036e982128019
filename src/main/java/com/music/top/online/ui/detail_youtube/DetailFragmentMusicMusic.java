/*
 * Shows the items of a video playlist. The model and cover type are set through newInstance, and
 * nothing loads until the enter animation ends. At that point the toolbar takes the model's title,
 * the cover is loaded as a bitmap and blurred into the header, the list is set up, and the
 * presenter fetches the items by the model's list id. displayRecyclerView takes that result, hides
 * the progress bar and passes the items to the adapter. Because loading hangs on the enter
 * animation, a transaction without an enter animation requests no data.
 */
package com.music.top.online.ui.detail_youtube;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.appbar.AppBarLayout;
import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.model_music.BaseMusicModelMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.BaseFragment;
import com.music.top.online.ui.detail_youtube.adapter_music.DetailAdapterMusic;
import com.music.top.online.utils.HelpUtils;

import jp.wasabeef.blurry.Blurry;

public class DetailFragmentMusicMusic extends BaseFragment implements DetailViewMusic {
    public static final String TAG_DETAIL_FRAGMENT = "TAG_DETAIL_FRAGMENT";

    @BindView(R.id.recyclerViewSong)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar_artist)
    Toolbar toolbar;

    @BindView(R.id.imgCoverBlur)
    ImageView imgCoverBlur;

    @BindView(R.id.main_appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.img_progress)
    ProgressBar progressBar;

    private DetailAdapterMusic detailAdapterMusic;
    private DetailPresenterMusic presenter;
    /**
     * Set to 2 when the image name is a drawable resource name; any other value makes Glide load
     * the name as given.
     */
    private int typeDrawable;
    /**
     * Held in a plain field, not in the argument bundle. When it is null, the animation callback
     * skips all loading.
     */
    private BaseMusicModelMusic baseMusicModelMusic;
    private FragmentActivity fragmentActivity;

    public void setTypeDrawable(int typeDrawable) {
        this.typeDrawable = typeDrawable;
    }

    /**
     * The model and type must be set here before the fragment is added, because they are read only
     * when the enter animation ends.
     */
    public static DetailFragmentMusicMusic newInstance(BaseMusicModelMusic baseMusicModelMusic, int type) {
        DetailFragmentMusicMusic detailFragmentMusic = new DetailFragmentMusicMusic();
        detailFragmentMusic.setBaseMusicModelMusic(baseMusicModelMusic);
        detailFragmentMusic.setTypeDrawable(type);
        return detailFragmentMusic;
    }

    public void setBaseMusicModelMusic(BaseMusicModelMusic baseMusicModelMusic) {
        this.baseMusicModelMusic = baseMusicModelMusic;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A nextAnim of 0 means no animation resource was given, so the base class decides and the
        // loading listener below is never attached.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        // Only the enter animation gets the listener; exit transitions return null and play no
        // animation.
        if (enter) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), nextAnim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (baseMusicModelMusic != null) {
                        toolbar.setTitle(baseMusicModelMusic.getTitle());
                        // type 2: cover is a bundled drawable resource
                        if (typeDrawable == 2) {
                            // The resource name is turned into a resource id by HelpUtils before
                            // Glide loads it as a bitmap.
                            Glide.with(fragmentActivity).load(HelpUtils.getImageId(baseMusicModelMusic.getNameImage(), App.getContext()))
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            // Each branch blurs the decoded bitmap with radius 25
                                            // into the header image instead of showing it plainly.
                                            Blurry.with(getActivity())
                                                    .radius(25)
                                                    .from(bitmap)
                                                    .into(imgCoverBlur);
                                        }
                                    });
                        } else {
                            Glide.with(fragmentActivity).load(baseMusicModelMusic.getNameImage())
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            Blurry.with(getActivity())
                                                    .radius(25)
                                                    .from(bitmap)
                                                    .into(imgCoverBlur);
                                        }
                                    });
                        }
                        // The adapter is created before loadData, so displayRecyclerView has an
                        // adapter to fill when the result comes back.
                        setUpRecyclerView();
                        presenter.loadData(baseMusicModelMusic.getIdList());
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return anim;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_detail_music;
    }

    @Override
    public void initView() {
        fragmentActivity = getActivity();
        // As in the other detail screen, the back arrow defers to the activity's back handling.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp_music));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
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

    @Override
    public Unbinder bindingView(View view) {
        return ButterKnife.bind(this, view);
    }

    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Item taps on the list's videos go to onListenerVideoView through the adapter.
        detailAdapterMusic = new DetailAdapterMusic(-1);
        recyclerView.setAdapter(detailAdapterMusic);
        detailAdapterMusic.setOnListenerVideoView(onListenerVideoView);
    }

    @Override
    public void onAttachView() {
        // One presenter is kept across attachments; it is created only the first time.
        if (presenter == null) {
            presenter = new DetailPresenterMusic(App.getAppInstance().getLoadDataOnLineMusic());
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
    public void displayRecyclerView(VideoModelMusic videoModelMusic) {
        // The progress bar is hidden on any successful response, even a null one. Errors go to
        // showError instead and leave it as it was.
        progressBar.setVisibility(View.GONE);
        // A null response leaves the list unchanged.
        if (videoModelMusic != null) {
            detailAdapterMusic.updateFavourites(videoModelMusic.getItems());
        }
    }
}
