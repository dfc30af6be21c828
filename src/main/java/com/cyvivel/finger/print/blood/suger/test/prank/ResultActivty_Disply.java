/*
 * Shows the report screen: the patient record from Patient_Report_Activity's static fields, plus a
 * systolic/diastolic pair from the launching Intent's extras. Scan Again and back both try to show
 * the interstitial. They return to Main_Bloodsugar_Activity either at once or from the ad's
 * onAdClosed callback. View Report captures the main layout as a bitmap. When no ad is shown, it
 * stores the bitmap through MediaStore and sends it with an ACTION_SEND intent. The remaining two
 * buttons open store pages.
 */
package com.cyvivel.finger.print.blood.suger.test.prank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ResultActivty_Disply extends Activity {
    TextView t2, t3, t4, t5, t6;
    String name, f_name, age, sex, blood_group;
    /**
     * Stay 0 when the Intent has no extras or lacks these keys, since getInt falls back to 0.
     */
    int systolic, diastolic;
    TextView tv_name, tv_fname, tv_bloodgroup, tv_sex, tv_age;
    Button buttonMoreApp, buttonRateUs, buttonScanAgain, btn_viewReport;
    /**
     * Last captured report bitmap; View Report sets it only when external storage is mounted, and
     * otherwise it keeps its earlier value.
     */
    Bitmap b;
    /**
     * Filled in onCreate with this app's package name and used to build both Rate Us store
     * addresses.
     */
    public static String package_name;
    AdRequest adRequest;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultdisply_activity);
        interstitialAd = new InterstitialAd(ResultActivty_Disply.this);
        // Defined in res/values/strings.xml
        interstitialAd.setAdUnitId(getResources().getString(R.string.interst_adid));
        requestNewInterstitial();
        // Adview Code
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        buttonMoreApp = (Button) findViewById(R.id.buttonMoreAps);
        buttonScanAgain = (Button) findViewById(R.id.ScanAgain);
        buttonRateUs = (Button) findViewById(R.id.buttonRate);
        btn_viewReport = (Button) findViewById(R.id.b_report);

        tv_bloodgroup = (TextView) findViewById(R.id.tv_bloodgroup);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_fname = (TextView) findViewById(R.id.tv_fathername);
        tv_sex = (TextView) findViewById(R.id.tv_Sex);
        tv_age = (TextView) findViewById(R.id.tv_Age);

        t2 = (TextView) findViewById(R.id.textView2);
        t3 = (TextView) findViewById(R.id.textView3);
        t4 = (TextView) findViewById(R.id.textView4);
        t5 = (TextView) findViewById(R.id.textView5);
        t6 = (TextView) findViewById(R.id.textView6);
        package_name = getApplicationContext().getPackageName();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            systolic = extras.getInt("systolic");
            diastolic = extras.getInt("diastolic");

        }
        // For example, systolic 120 and diastolic 80 give the text "120 / 80".
        String bp = systolic + " / " + diastolic;


        // These are whatever the entry screen last stored, and are null if nothing has been stored
        // in this process yet.
        name = Patient_Report_Activity.getName();
        f_name = Patient_Report_Activity.getFname();
        age = Patient_Report_Activity.getAge();
        sex = Patient_Report_Activity.getSex();
        blood_group = Patient_Report_Activity.getBgroup();
        tv_name.setText(name);
        tv_fname.setText(f_name);
        tv_age.setText(age);
        tv_sex.setText(sex);

        tv_bloodgroup.setText(blood_group);
        ((TextView) findViewById(R.id.tv_bp)).setText(bp);

        buttonMoreApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // Searches the store app for the publisher. The web search address is used
                    // when no app handles the market scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub: Sample Publisher")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub: Sample Publisher")));
                }
            }
        });

        buttonScanAgain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When an ad is ready it is shown, and navigation waits for onAdClosed. Otherwise
                // a reload starts and the screen returns to the entry form at once.
                if (interstitialAd.isLoaded() && interstitialAd != null) {
                    interstitialAd.show();
                } else {
                    requestNewInterstitial();
                    Intent i = new Intent(ResultActivty_Disply.this, Main_Bloodsugar_Activity.class);
                    startActivity(i);
                    finish();
                }
                // Set after show(), replacing any earlier listener. Closing the ad reloads it and
                // then makes the same return to the entry screen.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        Intent i = new Intent(ResultActivty_Disply.this, Main_Bloodsugar_Activity.class);
                        startActivity(i);
                        finish();
                    }

                });

            }
        });

        buttonRateUs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + package_name)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
                }

            }
        });

        btn_viewReport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isExternalStorageWritable()) {
                    RelativeLayout rr = (RelativeLayout) findViewById(R.id.ll_maincontainer);

                    // The drawing cache must be enabled for buildDrawingCache to render the
                    // layout. layout(0, 0, w, h) first places the layout at the origin with its
                    // current size.
                    rr.setDrawingCacheEnabled(true);

                    int totalHeight = rr.getHeight();
                    int totalWidth = rr.getWidth();
                    rr.layout(0, 0, totalWidth, totalHeight);
                    rr.buildDrawingCache(true);
                    // CENTER_IN_PARENT is added after the cache is built, so it affects later
                    // layout passes, not this capture.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rr.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rr.setLayoutParams(layoutParams);
                    // createBitmap copies the cache, so the bitmap survives
                    // setDrawingCacheEnabled(false) on the next line.
                    b = Bitmap.createBitmap(rr.getDrawingCache());
                    rr.setDrawingCacheEnabled(false);
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry phone storage is not accessible", Toast.LENGTH_SHORT).show();
                }

                // If the ad is ready it is shown, and the image is neither saved nor shared on
                // this click. Otherwise the bitmap goes to MediaStore with the title "title" and
                // no description.
                if (interstitialAd.isLoaded() && interstitialAd != null) {
                    interstitialAd.show();
                } else {
                    String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), b, "title", null);
                    // insertImage returns null when the image could not be stored
                    if (pathofBmp != null) {
                        Uri bmpUri = Uri.parse(pathofBmp);
                        final Intent bmp_intent = new Intent(android.content.Intent.ACTION_SEND);
                        bmp_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The content Uri returned by insertImage is attached as EXTRA_STREAM for
                        // the receiving app to read.
                        bmp_intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        bmp_intent.setType("image/png");
                        startActivity(bmp_intent);
                    }

                }


                // After View Report, closing the ad only reloads it; no navigation or sharing
                // follows.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();

                    }

                });

            }
        });

    }

    /**
     * True only for MEDIA_MOUNTED. A read-only mount reports MEDIA_MOUNTED_READ_ONLY and so counts
     * as not writable.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Each call builds a new request and keeps it in adRequest. No listener is set here; callers
     * set their own afterwards.
     */
    private void requestNewInterstitial() {
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Back works like Scan Again: show a ready ad and wait for its close, or otherwise return
        // to the entry form at once.
        if (interstitialAd.isLoaded() && interstitialAd != null) {
            interstitialAd.show();
        } else {
            Intent i = new Intent(ResultActivty_Disply.this, Main_Bloodsugar_Activity.class);
            startActivity(i);
            finish();
        }

        // Replaces the listener so that closing the ad reloads it and then returns to
        // Main_Bloodsugar_Activity, finishing this screen.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                Intent i = new Intent(ResultActivty_Disply.this, Main_Bloodsugar_Activity.class);
                startActivity(i);
                finish();
            }

        });

    }
}
