/*
 * Robolectric tests for the scanner screen, driven by raw touch events on the thumb image. A media
 * info provider, installed before each test, records every sound source the shadow MediaPlayer
 * prepares. This lets each test check which sound Media_Sound_Activity played last. The tests
 * depend on timing: Screens.idle runs the work queued on the main looper, and Thread.sleep lets
 * real time pass so the scan's third timer tick falls due. The tests also check readings and flags
 * that are kept statically on Scanner_FingerSugar_Activity from one scan to the next.
 */
package com.cyvivel.finger.print.blood.suger.test.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Scanner_FingerSugar_ActivityTest {
    /** Past the third timer tick, 3.1 s after touch down. */
    static final long PAST_THIRD_TICK = 3800;

    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty list.
     */
    final List<DataSource> played = new ArrayList<>();

    @Before
    public void recordSounds() {
        // The provider runs once for each source that is prepared, in order. MediaInfo(500, 0)
        // gives a 500 ms duration with no preparation delay, so create succeeds and start actually
        // plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    /** The source under which the host's MediaPlayer.create plays a raw sound. */
    DataSource sound(int rawId) {
        return DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + rawId);
    }

    DataSource lastPlayed() {
        // Checked first, so a sound that was recorded but stopped, or never started, fails the
        // test.
        assertTrue(Media_Sound_Activity.IsAudioPlaying());
        return played.get(played.size() - 1);
    }

    @Test
    public void holdThroughThirdTickOpensResultAndLaterScansKeepTheReading() throws Exception {
        Scanner_FingerSugar_Activity scanner = Screens.scanner();
        Screens.touch(scanner.ThumbImage, MotionEvent.ACTION_DOWN);

        assertEquals(scanner.getString(R.string.scanning), scanner.buttonResult.getText().toString());
        assertSame(scanner.animationSeq, scanner.LineImage.getAnimation());
        assertSame(scanner.animation_Blink, scanner.ThumbBlinkImage.getAnimation());
        assertEquals(sound(R.raw.scan), lastPlayed());
        // The first idle lets the scan line's animation end. The sleep of 3800 ms passes the third
        // tick at 3.1 s with 700 ms to spare, and the second idle runs what the tick queued.
        Screens.idle();
        Thread.sleep(PAST_THIRD_TICK);
        Screens.idle();

        assertEquals(scanner.getString(R.string.scan_complete), scanner.buttonResult.getText().toString());
        assertEquals(sound(R.raw.end_sound), lastPlayed());
        Intent result = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ResultActivty_Disply.class.getName(), result.getComponent().getClassName());
        int systolic = result.getIntExtra("systolic", 0);
        int diastolic = result.getIntExtra("diastolic", 0);
        // The reading must lie between 100 and 144 systolic and between 75 and 104 diastolic.
        assertTrue(systolic >= 100 && systolic <= 144 && diastolic >= 75 && diastolic <= 104);
        assertTrue(scanner.isFinishing());

        // a finger lifted once the line has ended also completes a scan, with the kept reading,
        // and the third tick then opens no second result screen
        Scanner_FingerSugar_Activity again = Screens.scanner();
        Screens.touch(again.ThumbImage, MotionEvent.ACTION_DOWN);
        Screens.idle();
        Screens.touch(again.ThumbImage, MotionEvent.ACTION_UP);
        result = shadowOf(again).getNextStartedActivity();
        // The reading is kept statically, so the second scan must send the same values as the
        // first.
        assertEquals(systolic, result.getIntExtra("systolic", 0));
        assertEquals(diastolic, result.getIntExtra("diastolic", 0));
        Thread.sleep(PAST_THIRD_TICK);
        Screens.idle();
        // Once the finger lift has opened the result, the timer's third tick must not start a
        // second one.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void liftBeforeTheLineEndsAbortsTheScan() throws Exception {
        Scanner_FingerSugar_Activity scanner = Screens.scanner();
        Screens.touch(scanner.ThumbImage, MotionEvent.ACTION_DOWN);
        // Lifting before any idle means the line has not ended, which takes the abort path.
        Screens.touch(scanner.ThumbImage, MotionEvent.ACTION_UP);

        assertEquals(scanner.getString(R.string.not_dettected), scanner.buttonResult.getText().toString());
        assertEquals(Color.parseColor("#990000"), scanner.buttonResult.getCurrentTextColor());
        assertEquals(sound(R.raw.abborted_sound), lastPlayed());
        Thread.sleep(PAST_THIRD_TICK);
        Screens.idle();
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void shareOffersTheStoreLink() throws Exception {
        Scanner_FingerSugar_Activity scanner = Screens.scanner();
        scanner.buttonShare.performClick();

        Intent chooser = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(scanner.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=" + scanner.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeExitAndClearsTheKeptReading() throws Exception {
        Screens.result();
        assertTrue(Scanner_FingerSugar_Activity.applicationExecuted);
        Scanner_FingerSugar_Activity scanner = Screens.scanner();

        scanner.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(scanner.getString(R.string.are_you_sure), shadowOf(dialog).getMessage().toString());
        assertFalse(Scanner_FingerSugar_Activity.applicationExecuted);
        assertEquals(0, Scanner_FingerSugar_Activity.Systolic1);
        // Dialog clicks queue their handlers, so idle runs them before finishing is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(scanner.isFinishing());
        scanner.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(scanner.isFinishing());
    }
}
