/*
 * Robolectric tests for the entry form, started from the manifest's launcher intent and driven
 * through the Screens helpers. Each test fills or clears the three text fields, presses proceed or
 * back, and then checks three things: the patient details that Patient_Report_Activity's static
 * getters return, the intent the form started, and whether the form is finishing. Because the
 * patient details are static, the proceed test reads them after the click rather than from the
 * form.
 */
package com.cyvivel.finger.print.blood.suger.test.prank;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Main_Bloodsugar_ActivityTest {

    @Test
    public void launcherOpensEntryFormWithBannerAndASexChecked() throws Exception {
        Main_Bloodsugar_Activity form = (Main_Bloodsugar_Activity) Screens.launch();

        assertTrue(form.findViewById(R.id.adView) instanceof AdView);
        // Comparing the two booleans with != is an exclusive-or, so exactly one of the two sex
        // radio buttons must be checked as soon as the form is set up.
        assertTrue(form.rb_male.isChecked() != form.rb_female.isChecked());
    }

    @Test
    public void proceedStoresPatientAndOpensScanner() throws Exception {
        Main_Bloodsugar_Activity form = (Main_Bloodsugar_Activity) Screens.launch();
        Screens.fill(form);
        form.iv_female.performClick();
        form.b_proceed.performClick();

        assertFalse(form.rb_male.isChecked());
        assertArrayEquals(new String[]{"Ravi", "Mohan", "34", "Female"}, new String[]{
                Patient_Report_Activity.getName(), Patient_Report_Activity.getFname(),
                Patient_Report_Activity.getAge(), Patient_Report_Activity.getSex()});
        // Screens.fill never picks a blood group, so the test only requires that the stored value
        // is one of the entries in group_array.
        assertTrue(Arrays.asList(form.getResources().getStringArray(R.array.group_array))
                .contains(Patient_Report_Activity.getBgroup()));
        // Screens.next fails unless the last started intent names the scanner class.
        Screens.next(form, Scanner_FingerSugar_Activity.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void emptyFieldStaysOnFormWithToast() throws Exception {
        Main_Bloodsugar_Activity form = (Main_Bloodsugar_Activity) Screens.launch();
        Screens.fill(form);
        // Clearing just one of the three fields is enough to keep proceed from storing anything or
        // leaving the form.
        form.et_age.setText("");
        form.b_proceed.performClick();

        assertEquals("Please Enter All Fields", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void backOffersRateMoreAppsAndExit() throws Exception {
        Main_Bloodsugar_Activity form = (Main_Bloodsugar_Activity) Screens.launch();
        form.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        assertArrayEquals(new CharSequence[]{form.getString(R.string.rateme5),
                form.getString(R.string.moreapps), form.getString(R.string.exitapp)},
                shadowOf(dialog).getItems());
        // Item 0 opens the store page for this app's own package, built from getPackageName.
        shadowOf(dialog).clickOnItem(0);
        Intent rate = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + form.getPackageName()), rate.getData());
        // Picking an item closes the dialog, so back is pressed again for a fresh one, and
        // getLatestAlertDialog returns the newest.
        form.onBackPressed();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(Uri.parse("market://search?q=pub: Sample Publisher"),
                shadowOf(form).getNextStartedActivity().getData());
        // Opening more apps leaves the form running; only item 2, exit, finishes it.
        assertFalse(form.isFinishing());
        form.onBackPressed();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(form.isFinishing());
    }
}
