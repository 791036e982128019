package com.music.top.online.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.music.top.online.R;

/**
 * Base of the screens: sets the layout, binds its views with ButterKnife and runs the subclass
 * steps in a fixed order. Fragments opened over a screen go into its fragment_container.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    public abstract int getLayoutID();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void onAttachView();

    public abstract void onDetachView();

    /**
     * onAttachView comes first, since initData uses the presenter it creates. initData reads what
     * initView then shows (the video of PlayVideoActivityMusic), and initListener comes last
     * because it uses what initView built (the bottom sheet behaviour).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        unbinder = ButterKnife.bind(this);
        onAttachView();
        initData();
        initView();
        initListener();
    }

    /**
     * onDetachView still sees the bound views; they are cleared afterwards.
     */
    @Override
    protected void onDestroy() {
        onDetachView();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Adds the fragment over the screen, sliding in from the right, and puts it on the back stack
     * so back removes it again.
     */
    public void addFragmentStartAnimation(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.transition_in_right, R.anim.transition_out_right,
                        R.anim.transition_in_left, R.anim.transition_out_right)
                .add(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Same as addFragmentStartAnimation. The detail fragment opened from home loads its list when
     * this enter animation ends.
     */
    public void addFragmentStartHomeAnimation(Fragment fragment, String tag) {
        addFragmentStartAnimation(fragment, tag);
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
