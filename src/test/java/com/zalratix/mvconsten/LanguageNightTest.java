/*
 * Robolectric tests of the app-wide switches on the main screen. The language menu item recreates
 * the activity, alternating between the Dhivehi theme with right-to-left layout and the English
 * theme with left-to-right layout, and switches the titles with it. A long press on the toolbar
 * emblem toggles the default night mode. Each test keeps one ActivityController, and after a
 * switch get returns the recreated activity.
 */
package com.zalratix.mvconsten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.zalratix.mvconsten.activities.ArticleView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageNightTest {
  private static void idle() {
    // 300 ms lets the recreation that follows a switch finish.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
  }

  private static String firstTitle(Activity activity) {
    return ((TextView) activity.findViewById(R.id.textChapterTitle)).getText().toString();
  }

  @Test
  public void theLanguageItemFlipsDhivehiAndEnglish() throws Exception {
    ActivityController<? extends Activity> controller = StartApp.launchToFront();
    Activity dhivehi = controller.get();
    // The app starts in Dhivehi, with its theme, right-to-left layout and Thaana titles.
    assertEquals(R.style.AppTheme_NoActionBar_DV, dhivehi.getThemeResId());
    assertEquals(View.LAYOUT_DIRECTION_RTL, dhivehi.getWindow().getDecorView().getLayoutDirection());
    assertEquals("ބާބު 1", firstTitle(dhivehi));

    shadowOf(dhivehi).clickMenuItem(R.id.action_language);
    idle();
    Activity english = controller.get();
    // A different instance shows the activity was recreated, not just relabelled.
    assertNotSame(dhivehi, english);
    assertEquals(R.style.AppTheme_NoActionBar, english.getThemeResId());
    assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());
    assertEquals("Chapter 1", firstTitle(english));
    // An article opened after the switch shows its English title too.
    Activity article = StartApp.start(
        new Intent(english, ArticleView.class).putExtra("ARTICLE_ID", 5)).get();
    assertEquals("Basic provisions, provision 5",
        ((TextView) article.findViewById(R.id.textTitle)).getText().toString());

    shadowOf(english).clickMenuItem(R.id.action_language);
    idle();
    // A second press returns to Dhivehi.
    assertEquals("ބާބު 1", firstTitle(controller.get()));
  }

  @Test
  public void aLongPressOnTheEmblemFlipsNightMode() throws Exception {
    ActivityController<? extends Activity> controller = StartApp.launchToFront();
    // Night mode starts off.
    assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

    controller.get().findViewById(R.id.toolbarEmblem).performLongClick();
    idle();
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    // The recreated activity's configuration carries the night flag, not just the stored mode.
    assertEquals(Configuration.UI_MODE_NIGHT_YES,
        controller.get().getResources().getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_MASK);

    controller.get().findViewById(R.id.toolbarEmblem).performLongClick();
    idle();
    assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
  }
}
