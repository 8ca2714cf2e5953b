/*
 * Robolectric tests of search on the main screen. The overlay is opened from the menu with the
 * keyboard shown, and queries typed there list articles; a tap on a result opens the article. The
 * back button or back key closes the overlay, Latin keys are converted to Thaana in Dhivehi mode,
 * and ArticleDatabase.searchArticles applies its matching rules and row cap. The openSearch helper
 * clicks the menu item and lets 300 ms pass before returning the overlay view.
 */
package com.zalratix.mvconsten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.content.ArabicInputFilter;
import app.content.ArabicTextKt;
import app.content.ArticleDatabase;

import com.zalratix.mvconsten.activities.ArticleView;
import com.zalratix.mvconsten.activities.MainActivity;
import com.zalratix.mvconsten.view.SearchView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
  }

  private boolean keyboardShown() {
    // Reads keyboard visibility from Robolectric's shadow of the input method service.
    return shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
        .isSoftInputVisible();
  }

  private static SearchView openSearch(MainActivity activity) {
    shadowOf(activity).clickMenuItem(R.id.action_search);
    idle();
    return activity.findViewById(R.id.searchView);
  }

  @Test
  public void aQueryListsArticlesAndATapOpensOne() throws Exception {
    MainActivity activity = (MainActivity) StartApp.launchToFront().get();
    SearchView search = openSearch(activity);
    assertEquals(View.VISIBLE, search.getVisibility());
    assertTrue(keyboardShown());

    EditText query = search.findViewById(R.id.editQuery);
    query.setText("300");
    shadowOf(Looper.getMainLooper()).idle();
    ListView results = search.findViewById(R.id.recyclerView_search);
    // The number 300 matches exactly one article, and its meta shows just 300.
    assertEquals(1, results.getCount());
    View row = results.getChildAt(0);
    assertEquals("300", ((TextView) row.findViewById(R.id.textMeta)).getText().toString());
    results.performItemClick(row, 0, results.getItemIdAtPosition(0));
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(ArticleView.class.getName(), intent.getComponent().getClassName());
    // Clicking the result starts ArticleView with that article's id.
    assertEquals(300, intent.getIntExtra("ARTICLE_ID", 0));

    search.findViewById(R.id.buttonBack).performClick();
    idle();
    // The back button clears the query, hides the keyboard and leaves the overlay INVISIBLE rather
    // than GONE.
    assertEquals("", query.getText().toString());
    assertFalse(keyboardShown());
    assertEquals(View.INVISIBLE, search.getVisibility());
  }

  @Test
  public void theBackKeyClosesTheOverlayAndOtherwiseLeaves() throws Exception {
    MainActivity activity = (MainActivity) StartApp.launchToFront().get();
    SearchView search = openSearch(activity);
    activity.onBackPressed();
    idle();
    // The first back press only closes the overlay.
    assertEquals(View.INVISIBLE, search.getVisibility());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    // With the overlay closed, the next back press finishes the activity.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void dhivehiModeTypesLatinKeysAsThaana() throws Exception {
    MainActivity activity = (MainActivity) StartApp.launchToFront().get();
    SearchView search = openSearch(activity);
    EditText query = search.findViewById(R.id.editQuery);
    query.append("rawIsq");
    shadowOf(Looper.getMainLooper()).idle();
    // The appended Latin keys are stored as the converted Thaana text, not as typed.
    assertEquals("ރައީސް", query.getText().toString());
    ListView results = search.findViewById(R.id.recyclerView_search);
    TextView description = results.getChildAt(0).findViewById(R.id.textDescription);
    // The first result's description contains the converted query.
    assertEquals("ރައީސް، މާއްދާ 91", description.getText().toString());
  }

  @Test
  public void searchMatchesNumbersAndTextsAndStopsAt30() {
    ArticleDatabase db = new ArticleDatabase(context, null, null, 0, 14, null);
    Cursor all = db.searchArticles("");
    // An empty query matches every article, but no more than 30 rows come back.
    assertEquals(30, all.getCount());
    all.close();
    // Schedule 17 (id 317) carries no 17 in its texts: only its number finds it.
    Cursor byNumber = db.searchArticles("17");
    assertEquals(14, byNumber.getCount());
    assertTrue(byNumber.moveToLast());
    // Id 317 is the last of the 14 matches for "17".
    assertEquals(317, byNumber.getInt(byNumber.getColumnIndex("_id")));
    byNumber.close();
    Cursor byBodyDv = db.searchArticles("ނަމޫނާ ލިޔުން: ކޯޓުތައް");
    // A body phrase shared by many articles also stops at the 30-row cap.
    assertEquals(30, byBodyDv.getCount());
    byBodyDv.close();
  }

  @Test
  public void theTableConvertsOnlyItsOwnKeys() {
    // Characters outside the table, such as the digit 1 and "!", pass through unchanged.
    assertEquals("ަ1،؟؛ޡ!", ArabicTextKt.toArabicText("a1,?;Z!"));
    ArabicInputFilter filter = new ArabicInputFilter();
    // A null from InputFilter.filter keeps the source as typed, because digits and a space need no
    // change.
    assertNull(filter.filter("12 ", 0, 3, new SpannableString(""), 0, 0));
    // Letters that are in the table come back as a converted replacement.
    assertEquals("ބަ", filter.filter("ba", 0, 2, new SpannableString(""), 0, 0).toString());
  }
}
