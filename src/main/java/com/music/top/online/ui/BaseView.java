package com.music.top.online.ui;

/**
 * What every presenter can ask of its view. The screens and fragments get showError from
 * BaseActivity and BaseFragment.
 */
public interface BaseView {
    void showError(String message);
}
