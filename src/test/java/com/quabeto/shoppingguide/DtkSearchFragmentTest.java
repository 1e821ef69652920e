/*
 * Drives the search screen against the stub server under Robolectric: hot words, hints, results,
 * suggestions and history. Each test opens SearchActivity through openSearch and reads the screens
 * it starts from the shadow activity instead of running them.
 */
package com.quabeto.shoppingguide;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.page.index.aindex.IndexActivity;
import com.quabeto.shoppingguide.page.search.DtkSearchFragment;
import com.quabeto.shoppingguide.page.search.SearchActivity;
import com.quabeto.shoppingguide.page.search.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DtkSearchFragmentTest extends AppTestBase {
    /**
     * Controller of the screen openSearch started; tests pause and resume it before checking the
     * history.
     */
    private ActivityController<SearchActivity> search;

    private SearchActivity openSearch(Intent intent) {
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        // Waits for five children in the hot word layout, the count this test data gives; any
        // other count times out after ten seconds.
        waitFor("the hot words", () -> search.get().<ViewGroup>findViewById(R.id.flowlayout_search_hot).getChildCount() == 5);
        return search.get();
    }

    private static DtkSearchFragment fragment(SearchActivity activity) {
        // The cast fails if some other fragment sits in the search content frame.
        return (DtkSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_search_content);
    }

    private static Intent started(android.app.Activity activity, Class<?> screen) {
        // getNextStartedActivity also takes the intent off the queue, so each start is checked
        // once; with none started, a NullPointerException is thrown here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static java.util.List<String> history(SearchActivity activity) {
        // Only shown entries count, so a hidden history gives an empty list.
        return visibleTexts(activity.findViewById(R.id.flowlayout_search_history));
    }

    @Test
    public void theHomesSearchBarOpensSearchAndAHotWordOpensItsResultsAndHeadsTheHistory() {
        IndexActivity home = startIndex(0);
        // The home must show Snack before the tap, so the search screen receives it as its hint.
        waitFor("the hot word", () -> "Snack".equals(home.<TextView>findViewById(R.id.tv_index_home_search_recommend).getText().toString()));
        home.findViewById(R.id.linear_index_home_search_base).performClick();
        SearchActivity activity = openSearch(started(home, SearchActivity.class));
        assertEquals("Snack", activity.<EditText>findViewById(R.id.edt_search_keyword).getHint().toString());

        activity.<ViewGroup>findViewById(R.id.flowlayout_search_hot).getChildAt(2).performClick();
        Intent results = started(activity, SearchResultActivity.class);
        // Built from the captured intent, since Robolectric does not start the results screen
        // itself.
        SearchResultActivity resultActivity = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        View list = resultActivity.findViewById(R.id.swipe_target);
        waitFor("the results", () -> visibleTexts(list).contains("Night Cream"));
        assertTrue(visibleTexts(list).contains("Hand Cream"));
        // Slim Jeans staying out shows the list holds only the word's results.
        assertFalse(visibleTexts(list).contains("Slim Jeans"));

        search.pause().resume();
        waitFor("the history", () -> history(activity).equals(Arrays.asList("Cream")));
    }

    @Test
    public void anEmptyBoxSearchesTheHintWordOrNothing() {
        SearchActivity activity = openSearch(new Intent());
        // With no hint passed in a blank intent and an empty box, the search icon starts nothing.
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        fragment(activity).search("");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void typingShowsSuggestionsAndATapSearchesOne() {
        SearchActivity activity = openSearch(new Intent());
        ListView suggestions = activity.findViewById(R.id.list_relative_search_word);
        activity.<EditText>findViewById(R.id.edt_search_keyword).setText("Kite");
        // Waits for an adapter with zero rows, so the answer for Kite has arrived before the panel
        // is checked.
        waitFor("no suggestions", () -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 0);
        assertFalse(activity.findViewById(R.id.layout_search_word_relative).isShown());

        activity.<EditText>findViewById(R.id.edt_search_keyword).setText("cream");
        waitFor("the suggestions", () -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 2);
        assertTrue(activity.findViewById(R.id.layout_search_word_relative).isShown());
        assertEquals("Hand Cream", suggestions.getAdapter().getItem(0));

        // Clicks the second row, so the search runs with Night Cream, not the typed text.
        shadowOf(suggestions).performItemClick(1);
        assertEquals("Night Cream", started(activity, SearchResultActivity.class).getStringExtra(SearchResultActivity.EXTRA_KEYWORD));
        // the answer for the word just searched comes after the search: the panel stays hidden
        waitFor("the searched word's suggestions", () -> suggestions.getAdapter().getCount() == 1);
        assertFalse(activity.findViewById(R.id.layout_search_word_relative).isShown());
    }

    @Test
    public void theHistoryKeepsOneEntryPerWordAndClearEmptiesIt() {
        SearchActivity activity = openSearch(new Intent());
        // Tea comes twice, yet the expected history holds it once, in first place.
        for (String word : new String[]{"Tea", "Cup", "Tea"}) {
            fragment(activity).search(word);
        }
        search.pause().resume();
        waitFor("the history", () -> history(activity).equals(Arrays.asList("Tea", "Cup")));

        // Clearing hides the history at once, and it stays hidden after the next resume.
        activity.findViewById(R.id.linear_clear_history).performClick();
        assertFalse(activity.findViewById(R.id.linear_history_list).isShown());
        search.pause().resume();
        assertFalse(activity.findViewById(R.id.linear_history_list).isShown());
    }
}
