/*
 * Robolectric tests of the article screen. The screen opens at the article named by its ARTICLE_ID
 * extra, and the tests check its page texts, up navigation, the flag and meta rules, notes saved
 * after a pause in typing, pinch zoom with its limits, and sharing the article as a PNG. The
 * helpers start the activity through StartApp, find a page's fragment by its pager tag, and read
 * TextViews from that page. Notes are checked through fresh NotesDatabase instances, so a saved
 * value must be stored rather than only held by the activity.
 */
package com.zalratix.mvconsten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.content.NotesDatabase;
import app.content.ViewUtilsKt;

import com.zalratix.mvconsten.activities.ArticleFragment;
import com.zalratix.mvconsten.activities.ArticleView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleViewTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** Opens an article as MainActivity's article rows and the search results do. */
  private ArticleView open(int articleId) throws Exception {
    // The id travels as the ARTICLE_ID int extra, and StartApp.start returns a controller whose
    // get gives the running activity.
    Intent intent = new Intent(context, ArticleView.class).putExtra("ARTICLE_ID", articleId);
    return (ArticleView) StartApp.start(intent).get();
  }

  /**
   * Pages are fragments tagged "f" plus their zero-based pager position, and positions run one
   * below article ids, so article 5 is tagged f4.
   */
  private static View page(ArticleView activity, int articleId) {
    return activity.getSupportFragmentManager().findFragmentByTag("f" + (articleId - 1))
        .requireView();
  }

  private static String text(View page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  private NotesDatabase notes() {
    // A fresh instance for each call, so a note read here must have been written to storage by
    // another instance.
    return new NotesDatabase(context, null, null, 0, 14, null);
  }

  @Test
  public void opensAtTheArticleWithItsTextsAndTheUpArrowGoesBack() throws Exception {
    ArticleView activity = open(5);
    // Article 5 sits at pager position 4 because positions start at zero and ids start at one.
    assertEquals(4, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
    View page = page(activity, 5);
    assertEquals("1:5", text(page, R.id.textMeta));
    assertEquals("އަސާސީ ކަންތައްތައް، މާއްދާ 5", text(page, R.id.textTitle));
    assertEquals("މާއްދާ 5 ގެ ނަމޫނާ ލިޔުން: އަސާސީ ކަންތައްތައް.", text(page, R.id.textBody));
    assertEquals(View.VISIBLE, page.findViewById(R.id.textFootnotes).getVisibility());
    assertEquals("ފުޓްނޯޓް: މާއްދާ 6", text(page, R.id.textFootnotes));
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    assertNotNull(toolbar.getMenu().findItem(R.id.action_share));

    // android.R.id.home is the toolbar's up arrow, and handling it finishes the activity.
    shadowOf(activity).clickMenuItem(android.R.id.home);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void theFlagReplacesItsBodyAndChapter99HidesItsMeta() throws Exception {
    // Article 11 shows the flag image in place of its body and has no footnotes. Article 301, the
    // first of chapter 99, hides its meta line.
    View flag = page(open(11), 11);
    assertEquals(View.GONE, flag.findViewById(R.id.textBody).getVisibility());
    assertEquals(View.VISIBLE, flag.findViewById(R.id.flagImage).getVisibility());
    assertEquals(View.GONE, flag.findViewById(R.id.textFootnotes).getVisibility());
    assertEquals(View.GONE, page(open(301), 301).findViewById(R.id.textMeta).getVisibility());
  }

  @Test
  public void aNoteIsSaved300MsAfterTheLastChangeAndShownAgain() throws Exception {
    EditText field = page(open(305), 305).findViewById(R.id.textNotes);
    field.setText("draft");
    // The first edit is replaced 200 ms later, so only the second edit starts the 300 ms wait that
    // counts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    field.setText("my note");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
    // At 299 ms after the last change nothing is stored yet. One more millisecond reaches 300 ms
    // and the save runs.
    assertNull(notes().getNote(305));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    assertEquals("my note", notes().getNote(305));

    // A newly opened activity loads the stored note back into the field.
    assertEquals("my note", text(page(open(305), 305), R.id.textNotes));
  }

  @Test
  public void savingANoteAgainReplacesIt() {
    NotesDatabase notes = notes();
    notes.saveNote(7, "a");
    notes.saveNote(7, "b");
    assertEquals("b", notes.getNote(7));
    Cursor rows = notes().getReadableDatabase().rawQuery("SELECT * FROM notes", null);
    // Two saves under id 7 leave a single row holding the later text, so a save replaces the row
    // instead of adding one.
    assertEquals(1, rows.getCount());
    rows.close();
  }

  @Test
  public void readingANoteClosesItsCursorAndTheDatabase() {
    ArrayList<Cursor> cursors = new ArrayList<>();
    // This cursor factory records each cursor the helper creates, so the test can check later that
    // each one was closed.
    NotesDatabase notes = new NotesDatabase(context, "NOTES_DB", (db, driver, table, query) -> {
      Cursor cursor = new SQLiteCursor(driver, table, query);
      cursors.add(cursor);
      return cursor;
    }, 1);
    notes.saveNote(8, "kept");
    assertEquals("kept", notes.getNote(8));
    SQLiteDatabase db = notes.getReadableDatabase();
    // Reading a missing id gives null and still closes the database.
    assertNull(notes.getNote(9));
    assertFalse(db.isOpen());
    // Two getNote calls produced two cursors.
    assertEquals(2, cursors.size());
    for (Cursor cursor : cursors) {
      assertTrue(cursor.isClosed());
    }
  }

  @Test
  public void aPinchScalesTitleAndBody() throws Exception {
    ArticleView activity = open(5);
    View page = page(activity, 5);
    TextView body = page.findViewById(R.id.textBody);
    TextView title = page.findViewById(R.id.textTitle);
    float bodySize = body.getTextSize();
    float titleSize = title.getTextSize();
    // Robolectric's ScaleGestureDetector takes the touch and leaves the scale to the test.
    Field field = ArticleFragment.class.getDeclaredField("scaleDetector");
    field.setAccessible(true);
    ScaleGestureDetector detector =
        (ScaleGestureDetector) field.get(activity.getSupportFragmentManager().findFragmentByTag("f4"));
    long now = SystemClock.uptimeMillis();
    MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 40, 0);
    // The page's touch listener hands the same event to the detector.
    shadowOf(page).getOnTouchListener().onTouch(page, touch);
    assertEquals(touch, shadowOf(detector).getOnTouchEventMotionEvent());

    // A factor of 1.25 passed to onScale multiplies both the body and title sizes by 1.25.
    shadowOf(detector).setScaleFactor(1.25f);
    shadowOf(detector).getListener().onScale(detector);
    assertEquals(bodySize * 1.25f, body.getTextSize(), 0.01f);
    assertEquals(titleSize * 1.25f, title.getTextSize(), 0.01f);
  }

  @Test
  public void zoomKeepsTextBetween14And24Dp() {
    TextView text = new TextView(context);
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtilsKt.dpToPx(24, context));
    // 24 dp is the upper limit, so scaling by 1.1 leaves the size at 24 dp.
    ViewUtilsKt.scaleFontSize(text, 1.1f);
    assertEquals(ViewUtilsKt.dpToPx(24, context), text.getTextSize(), 0.01f);
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtilsKt.dpToPx(14, context));
    // 14 dp is the lower limit, so scaling by 0.9 leaves the size at 14 dp.
    ViewUtilsKt.scaleFontSize(text, 0.9f);
    assertEquals(ViewUtilsKt.dpToPx(14, context), text.getTextSize(), 0.01f);
  }

  @Test
  public void shareRendersAPngAndOffersItThroughTheFileProvider() throws Exception {
    ArticleView activity = open(5);
    shadowOf(activity).clickMenuItem(R.id.action_share);
    // Sharing starts a chooser that wraps an ACTION_SEND intent, and that intent's stream extra is
    // a content URI.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.zalratix.mvconsten.fileprovider", uri.getAuthority());
    // The URI's last path segment names the file in the cache's images directory, and that file
    // must be non-empty.
    File png = new File(new File(context.getCacheDir(), "images"), uri.getLastPathSegment());
    assertTrue(png.length() > 0);
  }
}
