/*
 * Checks under Robolectric that the app's launcher activity is the splash screen, and that it
 * opens the main activity with a fade-in and finishes only once 700 ms of main-looper time have
 * passed. A second test checks that leaving the splash early opens nothing. The tests move the
 * clock by idling the main looper.
 */
package com.zalratix.mvconsten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalratix.mvconsten.activities.MainActivity;
import com.zalratix.mvconsten.activities.Splash;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
  @Test
  public void launcherOpensMainActivityWithAFadeAfter700Ms() throws Exception {
    Activity splash = StartApp.launch();
    assertTrue(splash instanceof Splash);

    // At 600 ms the start must not have happened yet, and peek leaves any queued intent in place;
    // the next 100 ms reaches 700 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    assertNull(shadowOf(splash).peekNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(android.R.anim.fade_in,
        shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void leavingBeforeTheDelayOpensNothing() {
    ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
    // Pausing and stopping before 700 ms must cancel the pending start, so a full second of idling
    // still finds nothing started.
    controller.pause().stop();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertNull(shadowOf(controller.get()).getNextStartedActivity());
    assertFalse(controller.get().isFinishing());
  }
}
