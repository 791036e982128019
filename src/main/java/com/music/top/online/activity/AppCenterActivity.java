/*
 * Home screen with three entries leading to online music, a link player and the local library,
 * plus a settings button, a bottom banner and a native ad. Each entry stores its destination in
 * mAction and asks AdManager to show an interstitial; mAdListener opens that screen when the ad
 * closes or fails to show. On creation it also checks permissions and, once they are granted,
 * initializes the shared music data and stores it in App. Banner and native ads load alongside and
 * are released in onDestroy.
 */
package com.music.top.online.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.ads.AdManager;
import com.music.top.online.ads.IAdListener;
import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.ui.library.LibraryActivityMusic;
import com.music.top.online.ui.main_music.MainActivityMusic;
import com.music.top.online.ui.main_music.MainPresenter;
import com.music.top.online.utils.MethodUtils;
import com.music.top.online.utils.Untils;
import com.safedk.android.utils.Logger;

public class AppCenterActivity extends Activity {
    private ImageView imBackground;
    private Activity mActivity;
    private Context mContext;
    private RelativeLayout mll_PlayYoutube;
    private RelativeLayout mll_PlayLink;
    private RelativeLayout mll_StorageMusic;
    private ImageView mim_Setting;
    public static final int REQUEST_CODE_PERMISSION = 123;
    private MainPresenter presenter;
    private int REQUEST_CODE = 1;
    /**
     * Pending destination: 0 none, 1 online music, 2 play link, 3 library. A tap sets it and
     * startMyActivity clears it.
     */
    private int mAction;

    private IronSourceBannerLayout mIronSourceBannerLayout;
    private FrameLayout mBannerParentLayout;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private FrameLayout nativeAdContainer;


    /**
     * initView must run first because it finds mBannerParentLayout, which createAndloadBanner adds
     * the banner to. mAdListener is a field initializer, so it already exists when loadAds
     * receives it. nativeAdContainer is looked up before SDK initialization, whose callback
     * creates the native ad placed in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_center);
        mContext = this;
        mActivity = this;
        initView();
        AdManager.initAds(mContext);
        AdManager.loadAds(mContext, mActivity, mAdListener);
        createAndloadBanner();
        nativeAdContainer = findViewById(R.id.native_ad_layout);
        AppLovinSdk.getInstance( mContext ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( mContext, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized, start loading ads
                createNativeAd();
            }
        } );
    }

    /**
     * Besides binding views and taps, this creates the presenter and starts the permission check;
     * if permissions are already granted, data loads at once, otherwise onRequestPermissionsResult
     * decides.
     */
    private void initView() {
        mll_PlayYoutube = findViewById(R.id.ll_online_youtube);
        mll_PlayLink = findViewById(R.id.ll_play_link);
        mll_StorageMusic = findViewById(R.id.ll_storage_music);
        mim_Setting = findViewById(R.id.bt_setting);
        imBackground = findViewById(R.id.im_background);
        mBannerParentLayout = findViewById(R.id.banner_footer);
        MethodUtils.setBackGroundRandomGradient(imBackground, mContext);
        mll_PlayLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: mAction becomes 2 and the ad is requested; when mAdListener hears it
                // closed or failed, startMyActivity opens PlayLinkActivity.
                mAction = 2;
                AdManager.showAds();
            }
        });
        mll_PlayYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAction = 1;
                AdManager.showAds();
            }
        });
        mim_Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Untils.startActivity(mContext, SettingCenterActivity.class);
            }
        });
        mll_StorageMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAction = 3;
                AdManager.showAds();
            }
        });
        if (presenter == null) {
            // The presenter gets whatever loader App holds at this moment, which can still be null
            // if nothing has stored one yet.
            presenter = new MainPresenter(App.getAppInstance().getLoadDataOnLineMusic());
        }
        if (presenter.initPermission(this)) {
            loadData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Every result must be granted. An empty grantResults array (an interrupted request)
            // grants nothing.
            boolean hasPermissions = grantResults.length > 0;
            for (int grantedResult : grantResults) {
                if (grantedResult != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                }
            }
            if (hasPermissions) {
                loadData();
            } else {
                presenter.showDialogNoRequestPermissions(this);
            }
        }
    }

    /**
     * Initializes the shared loader and publishes it through App, so other screens read the same
     * instance.
     */
    public void loadData() {
        LoadDataOnLineMusic.init(this);
        App.getAppInstance().setLoadDataOnLineMusic(LoadDataOnLineMusic.getInstance());
    }

    /**
     * Both outcomes lead to navigation, so a tap reaches its screen whether or not an ad appears;
     * readiness needs no action.
     */
    private IAdListener mAdListener = new IAdListener() {
        @Override
        public void OnFailedShowAds() {
            startMyActivity();
        }

        @Override
        public void OnReadyAds() {

        }

        @Override
        public void OnClosedAds() {
            startMyActivity();
        }
    };

    /**
     * mAction is reset afterwards, so a later ad close with no new tap opens nothing; with 0 no
     * screen is started.
     */
    private void startMyActivity() {
        if (mAction == 1) {
            safedk_AppCenterActivity_startActivity_8db715cbdc44a684f90521f995bffe13(this, new Intent(mContext, MainActivityMusic.class));
        } else if (mAction == 2) {
            safedk_AppCenterActivity_startActivity_8db715cbdc44a684f90521f995bffe13(this, new Intent(mContext, PlayLinkActivity.class));
        } else if (mAction == 3) {
            safedk_AppCenterActivity_startActivity_8db715cbdc44a684f90521f995bffe13(this, new Intent(mContext, LibraryActivityMusic.class));
        }
        mAction = 0;
    }

    /**
     * Pairs with IronSource.onPause. The banner is rebuilt on every resume, and ads are loaded
     * again with the same listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        createAndloadBanner();
        destroyAndDetachBanner();
        createAndloadBanner();
        AdManager.loadAds(mContext, mActivity, mAdListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * The banner, the native ad and its loader go with the screen.
     */
    @Override
    protected void onDestroy() {
        destroyAndDetachBanner();
        // The ad is destroyed through its loader before the loader itself; the loader stays null
        // if the SDK never finished initializing.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        super.onDestroy();
    }

    private void createAndloadBanner(){
        // A banner still attached is released before the field takes the new one.
        if (mIronSourceBannerLayout != null && mIronSourceBannerLayout.getParent() != null) {
            destroyAndDetachBanner();
        }
        mIronSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mBannerParentLayout.addView(mIronSourceBannerLayout, 0 , lp);
        if (mIronSourceBannerLayout != null) {
            mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    // The container becomes visible only after a banner loads; a failed load
                    // leaves it as it was.
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                }

                @Override
                public void onBannerAdClicked() {

                }

                @Override
                public void onBannerAdScreenPresented() {

                }

                @Override
                public void onBannerAdScreenDismissed() {

                }

                @Override
                public void onBannerAdLeftApplication() {

                }
            });
            IronSource.loadBanner(mIronSourceBannerLayout);
        }
    }

    /**
     * The banner is destroyed in the SDK before its view is removed; the field keeps the old
     * reference until createAndloadBanner replaces it.
     */
    private void destroyAndDetachBanner(){
        IronSource.destroyBanner(mIronSourceBannerLayout);
        if(mBannerParentLayout != null){
            mBannerParentLayout.removeView(mIronSourceBannerLayout);
        }
    }


    /**
     * Runs from the SDK init callback. Each loaded ad replaces the previous one, and the container
     * is cleared so it holds only the new view; failed loads and clicks change nothing.
     */
    private void createNativeAd() {
        nativeAdLoader = new MaxNativeAdLoader("YOUR_MAX_NATIVE_AD_UNIT_ID", mContext );
        nativeAdLoader.setNativeAdListener( new MaxNativeAdListener()
        {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if ( nativeAd != null )
                {
                    nativeAdLoader.destroy( nativeAd );
                }

                // Save ad for cleanup.
                nativeAd = ad;

                // Add ad view to view.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView( nativeAdView );
                nativeAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {}

            @Override
            public void onNativeAdClicked(final MaxAd ad) {}
        } );
       nativeAdLoader.loadAd();
    }

    // Logs the call and starts the activity only when an intent is given.
    public static void safedk_AppCenterActivity_startActivity_8db715cbdc44a684f90521f995bffe13(AppCenterActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/music/top/online/activity/AppCenterActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
