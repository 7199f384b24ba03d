/*
 * Runs the farm app's launch activity under Robolectric on a 1000dp-wide landscape mdpi screen and
 * checks four behaviours. It checks where the seven visible animal buttons sit relative to the
 * background, and that a tap plays only that button's sound once and starts a TranslateAnimation.
 * It also checks that the background music is started looping, stopped on pause and replaced on
 * resume, and that the ad banner's request carries the test devices. Each test builds a fresh
 * activity through KidsHappyFarmLauncher.launch and reads the private fields "soundPool" and
 * "music" by reflection, so renaming those fields breaks these tests.
 */
package com.beltedex.kidshappyfarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h480dp-land-mdpi")
public class KidsHappyFarmActivityTest {
    /**
     * BUTTONS and SOUNDS are parallel arrays: SOUNDS[i] is the raw resource expected when
     * BUTTONS[i] is tapped, so both must keep the same length and order.
     */
    private static final int[] BUTTONS = {R.id.imageButton0, R.id.imageButton1, R.id.imageButton2,
            R.id.imageButton3, R.id.imageButton4, R.id.imageButton5, R.id.imageButton6};
    /**
     * R.raw.krowa appears twice, for buttons 1 and 2; the tap test still counts exactly one
     * playback because it clears the record before each tap.
     */
    private static final int[] SOUNDS = {R.raw.tractor, R.raw.krowa, R.raw.krowa, R.raw.kon,
            R.raw.swinia, R.raw.kurki, R.raw.kaczka};

    @Test
    public void farmScreenPlacesEachAnimalScaledOnEachAxis() throws Exception {
        Activity activity = KidsHappyFarmLauncher.launch().get();
        View background = activity.findViewById(R.id.backgroundLayout);
        // At mdpi the density is 1, so these pixel sizes equal dp and the expected boxes below are
        // in the same units.
        assertEquals(1000, background.getWidth());
        assertEquals(432, background.getHeight());
        // Each row is what place returns for BUTTONS[i], {x, y, width, height} offset from the
        // background's top-left corner; for example, button 0 starts 465 px across the 1000 px
        // background and 17 px down.
        int[][] expected = {{465, 17, 197, 157}, {255, 113, 180, 93}, {766, 153, 180, 93},
                {3, 169, 252, 108}, {503, 240, 166, 82}, {111, 279, 267, 135}, {680, 333, 318, 87}};
        for (int i = 0; i < BUTTONS.length; i++) {
            View button = activity.findViewById(BUTTONS[i]);
            assertArrayEquals("button " + i, expected[i], KidsHappyFarmLauncher.place(button, background));
        }
        // Buttons 7 to 10 must be GONE on this screen, so they take no space and are not checked
        // for position.
        for (int id : new int[] {R.id.imageButton7, R.id.imageButton8, R.id.imageButton9, R.id.imageButton10}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void tapPlaysThatAnimalsSoundOnceAndShakesItsButton() throws Exception {
        Activity activity = KidsHappyFarmLauncher.launch().get();
        // ShadowSoundPool records each play request instead of producing sound, which is what the
        // assertions below inspect.
        SoundPool soundPool = ReflectionHelpers.getField(activity, "soundPool");
        ShadowSoundPool sounds = shadowOf(soundPool);
        for (int i = 0; i < BUTTONS.length; i++) {
            // Clearing before every tap makes the counts below reflect only this button's click.
            sounds.clearPlayed();
            View button = activity.findViewById(BUTTONS[i]);
            // No animation before the click proves the TranslateAnimation checked later comes from
            // the tap itself.
            assertNull(button.getAnimation());
            button.performClick();
            List<ShadowSoundPool.Playback> playbacks = sounds.getResourcePlaybacks(SOUNDS[i]);
            assertEquals("button " + i, 1, playbacks.size());
            // A SoundPool loop value of 0 means the sound plays once with no repeat.
            assertEquals(0, playbacks.get(0).loop);
            for (int other : SOUNDS) {
                // Any sound equal to the tapped one is exempt, which is why the duplicate krowa
                // entry does not fail this check.
                assertTrue(other == SOUNDS[i] || !sounds.wasResourcePlayed(other));
            }
            assertTrue(button.getAnimation() instanceof TranslateAnimation);
        }
        sounds.clearPlayed();
        // Clicking the GONE buttons must play none of the known sounds.
        for (int id : new int[] {R.id.imageButton7, R.id.imageButton8, R.id.imageButton9, R.id.imageButton10}) {
            activity.findViewById(id).performClick();
        }
        for (int sound : SOUNDS) {
            assertTrue(!sounds.wasResourcePlayed(sound));
        }
    }

    @Test
    public void musicLoopsOnlyWhileTheAppIsInFront() throws Exception {
        // The controller is kept so the test can drive pause, resume and teardown itself.
        ActivityController<? extends Activity> controller = KidsHappyFarmLauncher.launch();
        MediaPlayer first = ReflectionHelpers.getField(controller.get(), "music");
        assertEquals(R.raw.background, shadowOf(first).getSourceResId());
        assertEquals(State.STARTED, shadowOf(first).getState());
        assertTrue(first.isLooping());

        controller.pause();
        assertEquals(State.STOPPED, shadowOf(first).getState());

        // Resume must build a new MediaPlayer rather than restart the stopped one; the first is
        // released, which Robolectric reports as END.
        controller.resume();
        MediaPlayer second = ReflectionHelpers.getField(controller.get(), "music");
        assertNotSame(first, second);
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(R.raw.background, shadowOf(second).getSourceResId());
        assertEquals(State.STARTED, shadowOf(second).getState());
        assertTrue(second.isLooping());

        // Full teardown must release the second player as well.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(second).getState());
    }

    @Test
    public void adBannerGetsTheRequestWithTheTestDevices() throws Exception {
        Activity activity = KidsHappyFarmLauncher.launch().get();
        ViewGroup adLayout = activity.findViewById(R.id.adLayout);
        assertEquals(1, adLayout.getChildCount());
        AdRequest request = ((AdView) adLayout.getChildAt(0)).getRequest();
        // AdRequest keeps devices in a LinkedHashSet, so comparing as lists also checks insertion
        // order, with TEST_EMULATOR first.
        assertEquals(Arrays.asList(AdRequest.TEST_EMULATOR, "TEST_DEVICE_ID_1", "TEST_DEVICE_ID_2",
                "TEST_DEVICE_ID_3", "TEST_DEVICE_ID_4"), Arrays.asList(request.getTestDevices().toArray()));
    }
}
