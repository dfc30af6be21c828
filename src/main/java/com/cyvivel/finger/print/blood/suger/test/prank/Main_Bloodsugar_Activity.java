/*
 * Collects a name, a father's name, an age and a sex on an entry screen. It also picks a blood
 * group at random from a string-array resource and hands all five values to
 * Patient_Report_Activity's static fields. It then opens Scanner_FingerSugar_Activity and closes
 * itself. onCreate sets up a banner and two interstitial ads on the same ad unit id: one is shown
 * as soon as it loads, and the other is tried on every back press. A back press while BackPressed
 * is zero opens an exit dialog instead of leaving directly.
 */
package com.cyvivel.finger.print.blood.suger.test.prank;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

@SuppressWarnings("ALL")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Main_Bloodsugar_Activity extends Activity {
    String name, fname, sex,bgroup;
    String age;
    Button b_proceed;
    EditText et_name, et_fathername, et_age;
    ImageView iv_male, iv_female;
    RadioButton rb_male, rb_female;
    AdRequest adRequest;
    AdRequest backPresAdRequest;
    private RadioGroup radioSexGroup;
    RadioButton r_sex_button;
    private InterstitialAd interstitialAd;
    private InterstitialAd backPressInterstitialAd;
    /**
     * Read by onBackPressed: zero sends the back key to exitDialogue, and any other value sends it
     * to the default behaviour.
     */
    int BackPressed = 0;
    boolean ads = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_blood_sugaractivity);

        // Start-up interstitial; requestNewInterstitial loads it and shows it from its load
        // callback, so it appears as soon as an ad arrives.
        interstitialAd = new InterstitialAd(Main_Bloodsugar_Activity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interst_adid));
        requestNewInterstitial();

        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // Second interstitial on the same ad unit. Its request is kept in backPresAdRequest so
        // onBackPressed can reuse it to reload.
        backPressInterstitialAd = new InterstitialAd(Main_Bloodsugar_Activity.this);

        backPressInterstitialAd.setAdUnitId(getResources().getString(R.string.interst_adid));
        backPresAdRequest = new AdRequest.Builder().build();
        backPressInterstitialAd.loadAd(backPresAdRequest);

        b_proceed = (Button) findViewById(R.id.b_proceed);
        et_name = (EditText) findViewById(R.id.et_name);
        et_fathername = (EditText) findViewById(R.id.et_fathername);
        et_age = (EditText) findViewById(R.id.et_age);

        radioSexGroup = (RadioGroup) findViewById(R.id.rg_Sex);

        iv_male = (ImageView) findViewById(R.id.iv_male);
        iv_female = (ImageView) findViewById(R.id.iv_female);

        rb_male = (RadioButton) findViewById(R.id.rb_male);
        rb_female = (RadioButton) findViewById(R.id.rb_female);

        // Tapping either picture checks its own radio button and unchecks the other, so the images
        // work as larger targets for the sex choice.
        iv_male.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rb_male.setChecked(true);
                rb_female.setChecked(false);
            }
        });
        iv_female.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rb_male.setChecked(false);
                rb_female.setChecked(true);
            }
        });
        b_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All three text fields must be non-empty before anything is read. Text is
                // compared to the empty string without trimming, so input of spaces only passes.
                if ((!(et_name.getText().toString().equals(""))) &&
                        (!(et_fathername.getText().toString().equals("")))
                        && (!(et_age.getText().toString().equals("")))) {

                    int selectedId = radioSexGroup.getCheckedRadioButtonId();
                    // nextInt(length) returns 0 to length-1, so with eight entries each index 0..7
                    // is equally likely. An empty array would make nextInt throw
                    // IllegalArgumentException.
                    String[] bloodGroups = getResources().getStringArray(R.array.group_array);
                    String randomStr = bloodGroups[new Random().nextInt(bloodGroups.length)];

                    // find the radiobutton by returned id
                    r_sex_button = (RadioButton) findViewById(selectedId);
                    // The label of whichever button in rg_Sex is checked becomes the sex value
                    // shown on the report.
                    sex = (String) r_sex_button.getText();
                    name = et_name.getText().toString();
                    fname = et_fathername.getText().toString();
                    age = et_age.getText().toString();

                    // the constructor stores the patient data in static fields
                    new Patient_Report_Activity(name, fname, age, sex, randomStr);
                    // The values are not put on this Intent; later screens read them back through
                    // the static getters, so they last only as long as the process.
                    Intent i = new Intent(Main_Bloodsugar_Activity.this, Scanner_FingerSugar_Activity.class);
                    startActivity(i);
                    // Finishing removes the form from the back stack, so going back from the next
                    // screen does not return to it.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter All Fields", Toast.LENGTH_SHORT).show();


                }

            }
        });
    }

    /**
     * Builds a fresh request for the start-up interstitial and shows it once it has loaded.
     */
    private void requestNewInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Each call replaces the listener, and onAdLoaded shows the ad at once, so every
        // successful load puts the ad on screen.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

    }

    @Override
    public void onBackPressed() {

        // If the back-press ad is not ready, a new load starts with the stored request. show() is
        // called right after either way, whether or not that load has finished.
        if (!backPressInterstitialAd.isLoaded()) {
            backPressInterstitialAd.loadAd(backPresAdRequest);
        }

        backPressInterstitialAd.show();

        // With BackPressed at 0 the exit dialog replaces the default back action. Any other value
        // falls through to Activity's default, which finishes this screen.
        if (BackPressed == 0) {
            exitDialogue();

        } else {
            super.onBackPressed();

        }

    }

    /**
     * Builds a three-item list dialog in which the index passed to onClick is the position in
     * items: 0 rates this app, 1 opens the publisher listing and 2 finishes the activity.
     */
    protected void exitDialogue() {
        final CharSequence[] items = {getString(R.string.rateme5),
                getString(R.string.moreapps),
                getString(R.string.exitapp)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                android.R.style.Theme_DeviceDefault_Light_Dialog);

        builder.setTitle(R.string.app_name);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    final String appPackageName = getPackageName();
                    try {
                        // The market scheme targets the store app. If nothing handles it,
                        // ActivityNotFoundException switches to the web address with the same
                        // package id.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("http://play.google.com/store/apps/details?id="
                                        + appPackageName)));
                    }
                } else if (item == 1) {
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://search?q=pub: Sample Publisher")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=pub: Sample Publisher")));
                    }
                } else if (item == 2) {
                    finish();

                }
            }
        });
        AlertDialog alert = builder.create();

        alert.show();
    }

}
