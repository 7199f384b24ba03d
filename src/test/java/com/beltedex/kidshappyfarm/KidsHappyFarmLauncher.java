/*
 * Shared helpers for the tests, plus a start test that prints what the launched screen holds
 * instead of asserting anything. launch resolves the launcher activity from the manifest, brings
 * it up to the resumed state and drains the main looper; place turns window coordinates into
 * offsets from the background view. Because launch is static, it runs under the @Config of
 * whichever test class calls it, so start sees an 800dp-wide screen where
 * KidsHappyFarmActivityTest sees 1000dp.
 */
package com.beltedex.kidshappyfarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric as a phone's launcher would and prints what its screen holds:
 * mvn -q test -Dtest=KidsHappyFarmLauncher
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class KidsHappyFarmLauncher {

    /** Builds the activity named by the manifest's launch intent and lays its screen out. */
    static ActivityController<? extends Activity> launch() throws Exception {
        // Robolectric's MediaPlayer plays nothing: it only needs to know that each source exists.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context context = RuntimeEnvironment.getApplication();
        // A manifest with no launcher activity makes this intent null, and the next statement then
        // fails with a NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and making it visible, passing
        // the launch intent along.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(activityClass, intent).setup();
        // Running pending main-looper tasks lets work posted during startup, such as layout,
        // finish before callers measure views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The view's place and size relative to the background, as {x, y, width, height}. */
    static int[] place(View view, View background) {
        // getLocationInWindow fills {x, y}; subtracting the background's origin gives, for a view
        // at (565, 117) over a background at (100, 100), the offset (465, 17).
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        background.getLocationInWindow(origin);
        return new int[] {at[0] - origin[0], at[1] - origin[1], view.getWidth(), view.getHeight()};
    }

    /**
     * start only prints its results and fails only if launching or a lookup throws.
     */
    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        View background = activity.findViewById(R.id.backgroundLayout);
        System.out.println("background: " + background.getWidth() + "x" + background.getHeight());
        int[] ids = {R.id.imageButton0, R.id.imageButton1, R.id.imageButton2, R.id.imageButton3,
                R.id.imageButton4, R.id.imageButton5, R.id.imageButton6, R.id.imageButton7,
                R.id.imageButton8, R.id.imageButton9, R.id.imageButton10};
        for (int i = 0; i < ids.length; i++) {
            View button = activity.findViewById(ids[i]);
            int[] p = place(button, background);
            // isShown is false for a GONE button, so it prints "not shown" in place of its
            // coordinates.
            System.out.println("button " + i + (button.isShown()
                    ? ": at (" + p[0] + "," + p[1] + ") " + p[2] + "x" + p[3] : ": not shown"));
        }
        MediaPlayer music = ReflectionHelpers.getField(activity, "music");
        System.out.println("music: playing " + music.isPlaying() + ", looping " + music.isLooping());
        ViewGroup ads = activity.findViewById(R.id.adLayout);
        // AdView measures itself as its AdSize in dp times the screen density, so at mdpi a BANNER
        // child prints as 320x50.
        for (int i = 0; i < ads.getChildCount(); i++) {
            View ad = ads.getChildAt(i);
            int[] p = place(ad, background);
            System.out.println("adLayout: " + ad.getClass().getName() + " at (" + p[0] + "," + p[1]
                    + ") " + p[2] + "x" + p[3]);
        }
    }
}
