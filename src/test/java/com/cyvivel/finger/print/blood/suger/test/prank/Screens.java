package com.cyvivel.finger.print.blood.suger.test.prank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a user does: from the manifest's launcher activity, one screen to the next.
 */
final class Screens {

    static Activity launch() throws Exception {
        // Reads the launcher from the manifest, so tests follow whichever entry screen it names.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Opens the screen that {@code from} started last. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the started intent off the queue; fails if nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built with the same intent, so extras such as the reading arrive.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void fill(Main_Bloodsugar_Activity form) {
        form.et_name.setText("Ravi");
        form.et_fathername.setText("Mohan");
        // Leaving any of these empty keeps the form open with a toast.
        form.et_age.setText("34");
    }

    /** Fills the entry form, keeping the sex that is checked from the start, and proceeds. */
    static Scanner_FingerSugar_Activity scanner() throws Exception {
        Main_Bloodsugar_Activity form = (Main_Bloodsugar_Activity) launch();
        fill(form);
        form.b_proceed.performClick();
        return next(form, Scanner_FingerSugar_Activity.class);
    }

    /** A scan whose finger is lifted once the line has ended: the scanner opens the result. */
    static ResultActivty_Disply result() throws Exception {
        Scanner_FingerSugar_Activity scanner = scanner();
        touch(scanner.ThumbImage, MotionEvent.ACTION_DOWN);
        // Without this idle the line has not ended and the lift aborts the scan.
        idle();
        touch(scanner.ThumbImage, MotionEvent.ACTION_UP);
        return next(scanner, ResultActivty_Disply.class);
    }

    static void touch(View view, int action) {
        // Times and coordinates are all zero.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
