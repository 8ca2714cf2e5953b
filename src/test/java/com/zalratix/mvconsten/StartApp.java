package com.zalratix.mvconsten;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app on Robolectric, which stands in for the device, and prints what the user then
 * sees: mvn -q test-compile exec:java@start (README.md). The tests start the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(StartApp.class);
    for (Failure failure : result.getFailures()) {
      System.out.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** Launches the manifest's launcher activity as Android's launcher does. */
  public static Activity launch() throws ClassNotFoundException {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    return start(intent).get();
  }

  /**
   * Starts the activity that an intent names, as the system does, and runs its first frames. The
   * controller's get() gives the activity, and its newest instance after a recreate().
   */
  public static ActivityController<? extends Activity> start(Intent intent)
      throws ClassNotFoundException {
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    ActivityController<? extends Activity> controller =
        Robolectric.buildActivity(type, intent).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return controller;
  }

  /** Launches the app, lets the splash delay pass and starts the activity that it opens. */
  public static ActivityController<? extends Activity> launchToFront()
      throws ClassNotFoundException {
    Activity splash = launch();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    return start(shadowOf(splash).getNextStartedActivity());
  }

  @Test
  public void start() throws ClassNotFoundException {
    Activity activity = launchToFront().get();
    System.out.println("In front: " + activity.getClass().getSimpleName());
    print(activity.getWindow().getDecorView());
  }

  private static void print(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
