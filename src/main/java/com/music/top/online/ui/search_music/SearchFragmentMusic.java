/*
 * Search screen. As the user types, it offers suggestions fetched by a loader; when a query is
 * entered, the presenter runs the video search and the results fill the main list. Each entered
 * query is saved to the recent history, and the history list is then reloaded. The base fragment's
 * hooks run the setup in steps, so views are bound, laid out and wired before the presenter loads
 * the recent list. Two lists hold the same suggestions: the suggestions list and the cursor shown
 * in the dropdown, kept in the same order so a tapped row index maps back to its text.
 */
package com.music.top.online.ui.search_music;

import android.app.SearchManager;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.data_music.SharePreYoutubeMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.BaseFragment;
import com.music.top.online.ui.detail_youtube.adapter_music.DetailAdapterMusic;
import com.music.top.online.ui.search_music.adapter.RecentSearchAdapter;
import com.music.top.online.utils.HelpUtils;
import com.music.top.online.utils.MethodUtils;
import com.music.top.online.utils.StatusBarUtils;
import com.music.top.online.utils.UiHelper;
import com.music.top.online.widget.CustomAutocompleteTextView;
import com.music.top.online.youtube_music.SuggestionsLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the presenter's view, as the click handler for the toolbar icons, and as the handler for
 * taps on recent searches.
 */
public class SearchFragmentMusic extends BaseFragment implements SearchViewMusic,
        View.OnClickListener, RecentSearchAdapter.OnListenerRecent {

    public static final String TAG_SEARCH_FRAGMENT = "TAG_SEARCH_FRAGMENT";
    @BindView(R.id.auto_search)
    CustomAutocompleteTextView autoCompleteTextView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_progress)
    ProgressBar progressBar;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.im_background)
    ImageView imBackground;
    @BindView(R.id.recycler_view_recent)
    RecyclerView recyclerViewRecent;
    @BindView(R.id.img_clear)
    ImageView imgClear;

    private FragmentActivity fragmentActivity;
    private DetailAdapterMusic detailAdapterMusic;
    private SearchPresenterMusic presenter;
    /**
     * Feeds the dropdown; its cursor is replaced whenever new suggestions arrive.
     */
    private CursorAdapter suggestionAdapter;
    /**
     * Holds the same texts as the cursor rows in the same order, so a dropdown position can look
     * up its text here.
     */
    private List<String> suggestions;
    private RecentSearchAdapter recentSearchAdapter;

    public static SearchFragmentMusic newInstance() {
        return new SearchFragmentMusic();
    }

    @Override
    public void initView() {
       fragmentActivity = getActivity();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // Moves the toolbar down by the status bar height so it does not sit under the status bar.
        layoutParams.topMargin = StatusBarUtils.getStatusBarOffsetPx(fragmentActivity);

        setUpRecyclerView();
        initRecyclerRecent();
        MethodUtils.setBackGroundRandomGradient(imBackground, fragmentActivity.getApplicationContext());
    }

    @Override
    public void initData() {
        presenter.loadRecent(fragmentActivity);
    }

    private void initRecyclerRecent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewRecent.setLayoutManager(layoutManager);
        recentSearchAdapter = new RecentSearchAdapter();
        recyclerViewRecent.setAdapter(recentSearchAdapter);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_search_music;
    }

    @Override
    public void initListener() {

        UiHelper.openSoftKeyboard(getContext(), autoCompleteTextView);


        autoCompleteTextView.requestFocus();
        // Starts with no cursor; each column-1 value is shown in text1 of the suggestion row
        // layout.
        suggestionAdapter = new SimpleCursorAdapter(fragmentActivity,
                R.layout.suggestions_music,
                null,
                new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1},
                new int[]{android.R.id.text1},
                0);
        suggestions = new ArrayList<>();

        autoCompleteTextView.setAdapter(suggestionAdapter);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Every edit, including setText calls made in code, requests new suggestions.
                requestAutoComplete(s.toString());
            }
        });

        autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key; any other action falls through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    enterSearchQuery(autoCompleteTextView.getText().toString());
                    return true;
                }
                return false;
            }
        });

        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes suggestions, which onLoadFinished fills in the same order
                // as the cursor rows.
                enterSearchQuery(suggestions.get(position));
            }
        });
        imgBack.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        recentSearchAdapter.setOnListenerRecent(this);
    }

    /**
     * A null query is ignored, but an empty string is still searched and saved.
     */
    public void enterSearchQuery(String queryString) {
        if (queryString != null) {
            progressBar.setVisibility(View.VISIBLE);
            // setText fires the TextWatcher, so this also requests suggestions for the query; the
            // dropdown is dismissed a few steps later.
            autoCompleteTextView.setText(queryString);
            autoCompleteTextView.setSelection(queryString.length());
            UiHelper.closeSoftKeyboard(fragmentActivity);
            // Request the search query.
            presenter.searchQuery(queryString);
            // Dismiss the dropdown suggestions box.
            autoCompleteTextView.dismissDropDown();

            //Save search History
            SharePreYoutubeMusic.getInstance(fragmentActivity).saveRecently(queryString);
            // Reloading right after saving makes the new entry appear in the recent list.
            presenter.loadRecent(fragmentActivity);
        }
    }

    public void requestAutoComplete(final String query) {
        // Empty text and no network skip the request, so the last suggestions stay as they are.
        if (query.length() > 0 && HelpUtils.isNetworkAvailable(fragmentActivity)) {
            // Search for suggestions
            fragmentActivity.getSupportLoaderManager().restartLoader(4, null, new LoaderManager.LoaderCallbacks<List<String>>() {

                @NonNull
                @Override
                public Loader<List<String>> onCreateLoader(int id, Bundle args) {
                    return new SuggestionsLoader(fragmentActivity, query);
                }

                @Override
                public void onLoadFinished(@NonNull Loader<List<String>> loader, List<String> data) {
                    // Null data leaves both the suggestions list and the cursor unchanged.
                    if(data == null)
                        return;
                    suggestions.clear();
                    suggestions.addAll(data);

                        // CursorAdapter needs an _id column. For example, data ["a","b"] gives
                        // rows (0,"a") and (1,"b").
                        String[] columns = {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1};
                        MatrixCursor matrixCursor = new MatrixCursor(columns);
                        for (int i = 0; i < data.size(); i++) {
                            String[] tmp = {Integer.toString(i), data.get(i)};
                            matrixCursor.addRow(tmp);
                        }

                        suggestionAdapter.swapCursor(matrixCursor);
                }

                @Override
                public void onLoaderReset(@NonNull Loader<List<String>> loader) {
                    suggestions.clear();
                    suggestions.addAll(Collections.<String>emptyList());
                }
            }).forceLoad();


        }
    }

    @Override
    public Unbinder bindingView(View view) {
        return ButterKnife.bind(this, view);
    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        detailAdapterMusic = new DetailAdapterMusic(-1);
        recyclerView.setAdapter(detailAdapterMusic);
        detailAdapterMusic.setOnListenerVideoView(onListenerVideoView);
    }

    @Override
    public void onAttachView() {
        // The presenter is created once and reused whenever the view is attached again.
        if (presenter == null) {
            presenter = new SearchPresenterMusic(App.getAppInstance().getLoadDataOnLineMusic());
        }
        presenter.onAttach(this);
    }


    @Override
    public void onDetachView() {
        // The suggestion popup is closed before the presenter lets go of the view.
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        }
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void displayRecyclerView(ArrayList<VideoModelMusic.Items> arrayList) {
        // Hides the spinner that enterSearchQuery showed and reveals the results.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        detailAdapterMusic.updateFavourites(arrayList);
    }

    @Override
    public void updateRecent(ArrayList<String> arrayList) {
        recentSearchAdapter.updateRecyclerViewRecent(arrayList);
    }

    @Override
    public void onClick(View view) {
        // Back first hides the visible results; only a second tap closes the keyboard and leaves
        // the screen.
        switch (view.getId()) {
            case R.id.img_back:
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    UiHelper.closeSoftKeyboard(fragmentActivity);
                    fragmentActivity.onBackPressed();
                }
                break;
            case R.id.img_clear:
                // Clears the stored history, then reloads it so the list shows empty.
                SharePreYoutubeMusic.getInstance(fragmentActivity).clearRecent();
                presenter.loadRecent(fragmentActivity);
                break;
            case R.id.img_close:
                // Clearing the text reaches requestAutoComplete with length 0, so no suggestion
                // request is made.
                autoCompleteTextView.setText("");
                break;
        }
    }

    @Override
    public void onClickRecent(int position) {
        // The position indexes the recent adapter's own list, which is the list that updateRecent
        // last passed to it.
        enterSearchQuery(recentSearchAdapter.arrayList.get(position));
    }

    @Override
    public void initThemes() {
    }
}
