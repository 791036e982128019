package com.music.top.online.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.music.top.online.ui.detail_youtube.adapter_music.DetailAdapterMusic;

/**
 * Base of the fragments: inflates the layout, lets the subclass bind it and runs the subclass
 * steps in a fixed order. Video clicks go to the host activity.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The host activity; every activity that shows these fragments implements the interface.
     */
    protected DetailAdapterMusic.OnListenerVideoView onListenerVideoView;
    private Unbinder unbinder;

    public abstract int getLayoutID();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void initThemes();

    public abstract Unbinder bindingView(View view);

    public abstract void onAttachView();

    public abstract void onDetachView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        onListenerVideoView = (DetailAdapterMusic.OnListenerVideoView) context;
    }

    /**
     * onAttachView creates the presenter the later steps use. initView builds the adapters that
     * initListener and initData then use.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = bindingView(view);
        onAttachView();
        initView();
        initThemes();
        initListener();
        initData();
        return view;
    }

    /**
     * onDetachView still sees the bound views; they are cleared afterwards.
     */
    @Override
    public void onDestroyView() {
        onDetachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
