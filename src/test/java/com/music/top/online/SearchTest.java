/*
 * Tests the search screen opened from the search bar. openSearch taps the bar and returns the
 * fragment's view. submit types words, presses the search key and waits until the results list is
 * visible with the given number of rows. The tests cover suggestions, the close and back buttons,
 * and the list of recent searches kept across visits.
 */
package com.music.top.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.ui.main_music.MainActivityMusic;
import com.music.top.online.ui.search_music.SearchFragmentMusic;
import com.music.top.online.widget.CustomAutocompleteTextView;

import org.junit.Test;

/** Job 7: the search screen from the search bar: suggestions, results, recent searches, back and close. */
public class SearchTest extends OnlineAppTest {

    /** Taps the search bar and returns the search screen's view. */
    private static View openSearch(MainActivityMusic activity) {
        activity.findViewById(R.id.relative_search).performClick();
        // Lets the fragment transaction run so the search fragment can be found by its tag.
        idleFor(400);
        return activity.getSupportFragmentManager().findFragmentByTag(SearchFragmentMusic.TAG_SEARCH_FRAGMENT).getView();
    }

    /** Types the words and presses the keyboard's search key; waits for that many result rows. */
    private static RecyclerView submit(View search, String words, int rows) throws Exception {
        CustomAutocompleteTextView box = search.findViewById(R.id.auto_search);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recycler_view);
        // Waits for visibility as well as the count, because back hides the results list without
        // emptying it.
        waitUntil(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == rows);
        return results;
    }

    @Test
    public void typingShowsSuggestionsAndPickingOneListsItsResults() throws Exception {
        View search = openSearch(openOnline());
        CustomAutocompleteTextView box = search.findViewById(R.id.auto_search);

        // Two letters are enough for the suggestion popup, which appears asynchronously.
        box.setText("Su");
        waitUntil(box::isPopupShowing);
        ListView dropdown = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(2, dropdown.getCount());
        // Suggestions are lowercase, while result titles keep their case.
        assertEquals("sunny road - demo artist", ((TextView) dropdown.getChildAt(0)).getText().toString());
        assertEquals("sunny days remix - demo artist", ((TextView) dropdown.getChildAt(1)).getText().toString());

        // Picking a suggestion fills the box, runs the search and records the pick as a recent
        // search.
        dropdown.performItemClick(dropdown.getChildAt(0), 0, 0);

        assertEquals("sunny road - demo artist", box.getText().toString());
        RecyclerView results = search.findViewById(R.id.recycler_view);
        waitUntil(() -> results.getChildCount() == 1);
        assertEquals("Sunny Road - Demo Artist", text(results, 0, R.id.txt_name));
        RecyclerView recent = search.findViewById(R.id.recycler_view_recent);
        waitUntil(() -> recent.getChildCount() == 1);
        assertEquals("sunny road - demo artist", text(recent, 0, R.id.txt_recent));
    }

    @Test
    public void submittedResultsAreHiddenByBackBeforeLeavingAndCloseClearsTheText() throws Exception {
        MainActivityMusic activity = openOnline();
        View search = openSearch(activity);
        RecyclerView results = submit(search, "demo artist", 3);
        // The adapter can report 3 before the rows are laid out, so the child count is awaited as
        // well.
        waitUntil(() -> results.getChildCount() == 3);

        // Close only clears the text; the results stay until back is pressed.
        search.findViewById(R.id.img_close).performClick();
        assertEquals("", ((TextView) search.findViewById(R.id.auto_search)).getText().toString());
        // The first back hides the results and keeps the fragment; the second back removes the
        // fragment.
        search.findViewById(R.id.img_back).performClick();
        idleFor(400);
        assertEquals(View.GONE, results.getVisibility());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(SearchFragmentMusic.TAG_SEARCH_FRAGMENT));
        search.findViewById(R.id.img_back).performClick();
        idleFor(400);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SearchFragmentMusic.TAG_SEARCH_FRAGMENT));
    }

    @Test
    public void recentSearchesAreKeptClickableAndClearable() throws Exception {
        MainActivityMusic activity = openOnline();
        View search = openSearch(activity);
        submit(search, "golden", 1);
        // "zzz" matches no video but is still recorded as a recent search.
        submit(search, "zzz", 0);
        // Leaving and reopening the search rebuilds the recent list from what was saved.
        activity.onBackPressed();
        idleFor(400);

        search = openSearch(activity);
        RecyclerView recent = search.findViewById(R.id.recycler_view_recent);
        waitUntil(() -> recent.getChildCount() == 2);
        // Recent searches show newest first.
        assertEquals("zzz", text(recent, 0, R.id.txt_recent));
        assertEquals("golden", text(recent, 1, R.id.txt_recent));

        // Tapping a recent search puts it in the box and runs it again.
        recent.getChildAt(1).performClick();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        waitUntil(() -> results.getChildCount() == 1);
        assertEquals("Golden Hour - The Placeholders", text(results, 0, R.id.txt_name));
        assertEquals("golden", ((TextView) search.findViewById(R.id.auto_search)).getText().toString());

        search.findViewById(R.id.img_clear).performClick();
        waitUntil(() -> recent.getAdapter().getItemCount() == 0);
    }
}
