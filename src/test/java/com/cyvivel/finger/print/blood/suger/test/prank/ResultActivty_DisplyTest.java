/*
 * Robolectric tests for the result screen, each reached through Screens.result, which goes from
 * the launcher form through a finished scan. The tests check what the screen shows and which
 * intents its buttons start. For the report-sharing button, the media store is replaced by the
 * inner provider: it hands back one fixed URI and a temp file to write into. The test can then
 * compare the shared stream with that URI and see that bytes were written.
 */
package com.cyvivel.finger.print.blood.suger.test.prank;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ResultActivty_DisplyTest {

    /** The host's media store: what it is given is kept in one file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * insert always returns this URI, so the shared EXTRA_STREAM can be compared with it
         * directly.
         */
        static final Uri IMAGE = Uri.parse("content://media/external/images/media/1");
        /**
         * Static so the test can read it after the click. Each openFile call replaces it with a
         * new temp file.
         */
        static File image;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return IMAGE;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                image = File.createTempFile("report", ".jpg");
                // parseMode turns the mode string the caller passes, such as "w", into descriptor
                // flags.
                return ParcelFileDescriptor.open(image, ParcelFileDescriptor.parseMode(mode));
            } catch (IOException e) {
                // IOException is checked and is not a FileNotFoundException, the only exception
                // openFile may declare, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // update, delete, query and getType return fixed values; only insert and openFile
            // carry data the tests check.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void showsPatientAndReading() throws Exception {
        ResultActivty_Disply result = Screens.result();
        Intent reading = result.getIntent();

        // "Male" is expected because Screens.scanner keeps the sex checked from the start. The
        // blood pressure text joins the two intent extras with " / ", so extras of 120 and 80 show
        // "120 / 80".
        assertArrayEquals(new String[]{"Ravi", "Mohan", "34", "Male", Patient_Report_Activity.getBgroup(),
                        reading.getIntExtra("systolic", 0) + " / " + reading.getIntExtra("diastolic", 0)},
                new String[]{result.tv_name.getText().toString(), result.tv_fname.getText().toString(),
                        result.tv_age.getText().toString(), result.tv_sex.getText().toString(),
                        result.tv_bloodgroup.getText().toString(),
                        ((TextView) result.findViewById(R.id.tv_bp)).getText().toString()});
    }

    @Test
    public void buttonsOpenStoreAndEntryForm() throws Exception {
        ResultActivty_Disply result = Screens.result();

        result.buttonMoreApp.performClick();
        assertEquals(Uri.parse("market://search?q=pub: Sample Publisher"),
                shadowOf(result).getNextStartedActivity().getData());
        result.buttonRateUs.performClick();
        assertEquals(Uri.parse("market://details?id=" + result.getPackageName()),
                shadowOf(result).getNextStartedActivity().getData());
        // Scan again has to reopen the entry form and finish this screen.
        result.buttonScanAgain.performClick();
        Screens.next(result, Main_Bloodsugar_Activity.class);
        assertTrue(result.isFinishing());

        // A new result screen is built because the first one is already finishing.
        ResultActivty_Disply back = Screens.result();
        back.onBackPressed();
        Screens.next(back, Main_Bloodsugar_Activity.class);
        assertTrue(back.isFinishing());
    }

    @Test
    public void viewReportSharesTheCapturedReport() throws Exception {
        // Registering under MediaStore.AUTHORITY routes the screen's media store insert and
        // openFile calls to the inner provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResultActivty_Disply result = Screens.result();
        result.btn_viewReport.performClick();

        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals(MediaStoreProvider.IMAGE, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(MediaStoreProvider.image.length() > 0);
    }

    @Test
    public void viewReportWithoutStorageShowsToast() throws Exception {
        // With storage reported as removed, the button must show the toast and start no intent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ResultActivty_Disply result = Screens.result();
        result.btn_viewReport.performClick();

        assertEquals("Sorry phone storage is not accessible", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());
    }
}
