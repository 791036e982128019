/*
 * Settings screen with a close button and three rows. The rows hand feedback email, the policy
 * page and the store rating to the Untils helpers. initView must run after setContentView, because
 * it finds each view by id in that layout.
 */
package com.music.top.online.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.music.top.online.R;
import com.music.top.online.utils.Untils;

public class SettingCenterActivity extends Activity {

    ImageView im_Close;

    LinearLayout ll_Feedback;
    LinearLayout ll_Policy;
    LinearLayout ll_Rate;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_center);

        mContext = this;

        initView(this);
    }

    private void initView(Activity activity) {

        im_Close = findViewById(R.id.close);
        im_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing simply behaves like the Back key.
                onBackPressed();
            }
        });

        ll_Feedback = findViewById(R.id.ll_email_feedback);
        ll_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Untils.sendFeedbackEmail(activity);
            }
        });

        ll_Policy = findViewById(R.id.ll_policy);
        ll_Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Untils.openPolicyApp(activity);
            }
        });

        ll_Rate = findViewById(R.id.ll_rate);
        ll_Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext and activity are the same object here, because onCreate stores this
                // activity in mContext.
                Untils.openMarket(mContext);
            }
        });
    }
}
