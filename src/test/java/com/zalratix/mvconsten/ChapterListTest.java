/*
 * Robolectric tests of the main screen's chapter list and of the ArticleDatabase queries that fill
 * it. The card helper scrolls the list and lets the main looper run so the requested card is
 * bound. The tap helper clicks a view and then runs 300 ms of main-looper time so the unfold or
 * fold has finished. The tests cover unfolding a chapter, launching an article from a row, folding
 * the chapter again, hiding meta in chapter 99, and reading chapters by parent and articles by
 * chapter or id.
 */
package com.zalratix.mvconsten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.content.Article;
import app.content.ArticleDatabase;
import app.content.Chapter;
import app.content.ViewUtilsKt;

import com.zalratix.mvconsten.activities.ArticleView;
import com.zalratix.mvconsten.activities.MainActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {
  private static CardView card(MainActivity activity, int position) {
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    // A row off screen may have no holder until the list is scrolled to it and the looper has run
    // a layout pass.
    list.scrollToPosition(position);
    shadowOf(Looper.getMainLooper()).idle();
    return (CardView) list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static void tap(View view) {
    view.performClick();
    // 300 ms lets work posted by the click run before the caller asserts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
  }

  @Test
  public void aTapUnfoldsAChapterAndAnArticleRowOpensTheArticle() throws Exception {
    MainActivity activity = (MainActivity) StartApp.launchToFront().get();
    // Adapter position 2 is the third chapter.
    CardView card = card(activity, 2);
    TextView title = card.findViewById(R.id.textChapterTitle);
    assertEquals("ބާބު 3", title.getText().toString());
    LinearLayout fold = card.findViewById(R.id.chapterFoldView);
    assertEquals(View.GONE, fold.getVisibility());

    tap(card.findViewById(R.id.chapterHeaderView));
    assertEquals(View.VISIBLE, fold.getVisibility());
    // An open card rises to 4 dp elevation and returns to 2 dp once it is closed.
    assertEquals(ViewUtilsKt.dpToPx(4, activity), card.getCardElevation(), 0.01f);
    // The sub-chapter comes first, without its title, then chapter 3's own 20 articles.
    View part = fold.getChildAt(0);
    assertEquals(View.GONE, part.findViewById(R.id.textChapterTitle).getVisibility());
    // One sub-chapter view plus 20 article rows gives 21 children.
    assertEquals(21, fold.getChildCount());
    View row = fold.getChildAt(1);
    // Meta reads chapter and article number, so the first article of chapter 3 itself is 3:61.
    assertEquals("3:61", ((TextView) row.findViewById(R.id.textMeta)).getText().toString());

    row.performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(ArticleView.class.getName(), intent.getComponent().getClassName());
    // Tapping the row starts ArticleView with that article's id.
    assertEquals(61, intent.getIntExtra("ARTICLE_ID", 0));

    tap(card.findViewById(R.id.chapterHeaderView));
    assertEquals(View.GONE, fold.getVisibility());
    assertEquals(ViewUtilsKt.dpToPx(2, activity), card.getCardElevation(), 0.01f);
  }

  @Test
  public void chapter99RowsHideTheirMeta() throws Exception {
    MainActivity activity = (MainActivity) StartApp.launchToFront().get();
    // Position 10 is the eleventh and last top-level card, which holds the 20 schedules.
    CardView schedules = card(activity, 10);
    LinearLayout fold = schedules.findViewById(R.id.chapterFoldView);
    assertEquals(20, fold.getChildCount());
    assertEquals(View.GONE, fold.getChildAt(0).findViewById(R.id.textMeta).getVisibility());
  }

  @Test
  public void queriesReadChaptersByParentAndArticlesByChapterOrId() {
    ArticleDatabase db =
        new ArticleDatabase(RuntimeEnvironment.getApplication(), null, null, 0, 14, null);
    ArrayList<Chapter> top = db.queryChapters(false, 0);
    assertEquals(11, top.size());
    // A top-level chapter read this way carries no article list.
    assertNull(top.get(2).getArticles());
    // Sub-chapters always carry their articles.
    Chapter part = top.get(2).getChildren().get(0);
    assertEquals(11, part.getChapterId());
    assertEquals(10, part.getArticles().size());
    // Sub-chapter 11 has ten articles and no chapters under it.
    assertEquals(0, db.queryChapters(true, 11).size());

    // Chapter id 12 holds the schedules, starting at id 301 with number 1. Body and footnote texts
    // are empty strings there, not null.
    ArrayList<Article> schedules = db.queryArticles(12, null, false);
    assertEquals(20, schedules.size());
    Article first = schedules.get(0);
    assertEquals(301, first.getArticleId());
    assertEquals(1, first.getArticleNum());
    assertEquals("", first.getBody());
    assertEquals("", first.getFootnotesDv());
    // With neither filter every article comes back.
    assertEquals(320, db.queryArticles(null, null, false).size());

    Article full = db.queryArticles(null, 305, true).get(0);
    assertEquals("Footnote: see provision 6.", full.getFootnotes());
    // With the true flag the English footnotes are filled in. Where an article has none they stay
    // null, and the full and plain rows for 305 compare unequal.
    assertNull(db.queryArticles(null, 301, true).get(0).getFootnotes());
    assertNotEquals(full, db.queryArticles(null, 305, false).get(0));
  }
}
