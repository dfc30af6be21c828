/*
 * Runs a simulated finger scan that ends in two random numbers, which are passed on as systolic
 * and diastolic values. Holding the thumb image starts the line and blink animations, a scan sound
 * and a repeating timer. The timer's third tick, or lifting the finger, calls hasEnded, which
 * opens the result screen only if the line animation has finished. Lifting early instead shows the
 * not-detected text. FingerLift, timer_done and animation_end are written from both the touch
 * listener and the timer callback, and static fields keep the first reading until back is pressed.
 */
package com.cyvivel.finger.print.blood.suger.test.prank;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Scanner_FingerSugar_Activity extends Activity implements Animation.AnimationListener {

    private InterstitialAd interstitialAd;
    /**
     * Static, so the first reading outlives this activity instance and is reused by later scans
     * until onBackPressed zeroes it.
     */
    static int Systolic1 =0;
    static int Diastolic1=0;
    /**
     * Set once a reading is stored; hasEnded checks it to choose between fresh random values and
     * the stored pair.
     */
    static boolean applicationExecuted = false;
    public static String package_name;
    MediaPlayer myPlayer;
    ImageView ThumbImage, LineImage,ThumbBlinkImage,SecondLineImage;
    Button buttonResult, buttonShare;
    ImageView iv_beat;
    Animation animationSeq, animation_seq1, animation_Blink;
    boolean SImpleTouch = false, animation_end = false;
    int  counter = 0;
    boolean FingerLift = false, timer_done = false;
    /**
     * One Timer serves the activity's whole life and each press schedules a new TimerTask on it;
     * once onDestroy cancels it, it accepts no further tasks.
     */
    Timer t = new Timer();
    /**
     * Created while the activity is built, so posted runnables run on the thread that owns the
     * views.
     */
    Handler handler = new Handler();
    TimerTask mTimerTask;
    int nCounter;
    AdRequest adRequest;
    boolean shareAds = false;
    SoundPool soundPool;
    RelativeLayout layout_relative;
    Vibrator viberate;
    boolean ads = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanner_fingersugar_activity);
        package_name = getApplicationContext().getPackageName();

        // prepare the interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interst_adid));
        requestNewInterstitial();

        //Banner
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        iv_beat = (ImageView) findViewById(R.id.iv_heart);
        ThumbImage = (ImageView) findViewById(R.id.image_view1);
        LineImage = (ImageView) findViewById(R.id.image_line);
        ThumbBlinkImage = (ImageView) findViewById(R.id.img_thumbblink);
        ThumbBlinkImage.setVisibility(View.GONE);
        buttonResult = (Button) findViewById (R.id.btn_result);
        buttonShare = (Button) findViewById (R.id.btn_share);
        animationSeq = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sequential);
        animation_seq1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sequential1);

        buttonResult.setText(R.string.scan_please);
        animationSeq.setAnimationListener(this);
        animation_Blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        animation_Blink.setAnimationListener(this);

        // Scales the heart between 1.0 and 1.2 on both axes, 310 ms each way (620 ms per beat),
        // forever from creation onward.
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(iv_beat,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));

        scaleDown.setDuration(310);
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);

        scaleDown.start();



        // Returning true for every event keeps the matching ACTION_UP coming to this view.
        ThumbImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    CheckMediaPlayer();
                    LineImage.startAnimation(animationSeq);
                    LineImage.setImageResource(R.drawable.line);

                    ThumbBlinkImage.setVisibility(View.VISIBLE);
                    ThumbBlinkImage.startAnimation(animation_Blink);

                    buttonResult.setTextColor(Color.BLACK);
                    buttonResult.setText(R.string.scanning);

                    LineImage.setVisibility(View.VISIBLE);
                    iv_beat.setVisibility(View.VISIBLE);
                    // Starts the countdown; the scan succeeds only if the finger stays down until
                    // its third tick.
                    doTimerTask();
                    Media_Sound_Activity.playAudio(Scanner_FingerSugar_Activity.this, R.raw.scan);
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    ThumbBlinkImage.clearAnimation();
                    ThumbBlinkImage.setVisibility(View.GONE);
                    LineImage.setVisibility(View.GONE);
                    iv_beat.setVisibility(View.INVISIBLE);
                    // Timer not yet done: FingerLift makes a pending tick do nothing, and hasEnded
                    // may still open results if the line animation already ended.
                    if (!timer_done) {
                        FingerLift = true;
                        hasEnded();
                        CheckMediaPlayer();
                        Media_Sound_Activity.playAudio(Scanner_FingerSugar_Activity.this, R.raw.end_sound);
                    }
                    // Holds whatever hasEnded last computed, here or from the timer tick; true
                    // means results were already launched, so only per-press state is cleared.
                    if (animation_end) {
                        FingerLift = false;
                        timer_done = false;
                        stopTask();

                    } else {
                        // Early lift: cancelling the task stops any later tick from calling
                        // hasEnded.
                        FingerLift = false;
                        timer_done = false;
                        stopTask();
                        CheckMediaPlayer();
                        buttonResult.setTextColor(Color.parseColor("#990000"));
                        buttonResult.setText(R.string.not_dettected);
                        Media_Sound_Activity.playAudio(Scanner_FingerSugar_Activity.this, R.raw.abborted_sound);
                        animationSeq.cancel();
                    }
                }
                return true;
            }
        });

        // Shows the interstitial when loaded, otherwise shares at once.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show the interstitial ad only if it's loaded
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    // No ad ready, so one is requested and sharing goes ahead immediately rather
                    // than waiting.
                    requestNewInterstitial();
                    ShareApp();
                }
                // Reattached on every click; closing a shown ad loads the next one and then opens
                // the share sheet.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        ShareApp();
                    }
                });
            }
        });
    }

    /**
     * Builds a plain-text send intent with the app name as subject and a store link built from
     * package_name, shown through a chooser.
     */
    private void ShareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

        String app1 = "https://play.google.com/store/apps/details?id=" + package_name;
        sharingIntent.putExtra(Intent.EXTRA_TEXT, app1);

        startActivity(Intent.createChooser(sharingIntent, "Share Link to this app via"));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Registered on both the line and blink animations, so either one ending resets both and swaps
     * the line to the trnprnt_line drawable.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation != null) {
            animationSeq.reset();
            animation_Blink.reset();
        }
        LineImage.setImageResource(R.drawable.trnprnt_line);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Copies the line animation's ended state into animation_end. Only when it is true does it
     * mark the scan complete and start the result screen. It returns the flag, but both callers
     * ignore it.
     */
    public boolean hasEnded() {
        animation_end = animationSeq.hasEnded();
        if (animation_end) {
            buttonResult.setText(R.string.scan_complete);
            buttonResult.setTextColor(Color.GREEN);
            counter++;
            Random random = new Random();
            // nextInt(45) gives 0 to 44, so systolic is 100 to 144; nextInt(30) gives 0 to 29, so
            // diastolic is 75 to 104. Draws of 20 and 10 give 120 over 85.
            int Systolic = random.nextInt(45) + 100;
            int Diastolic = random.nextInt(30) + 75;

            // the first reading of a session is kept and shown again on later scans
            if (!applicationExecuted) {
                applicationExecuted = true;
                 Systolic1 = Systolic;
                 Diastolic1 = Diastolic;
                 ShowResult(Systolic, Diastolic);
            }else ShowResult(Systolic1, Diastolic1);
        }
        return animation_end;
    }

    /**
     * Finishing here means back from the result screen does not return to the scanner.
     */
    public  void  ShowResult(int systolic1, int diastolic1){
        Intent i = new Intent(this, ResultActivty_Disply.class);
        i.putExtra("systolic", systolic1);
        i.putExtra("diastolic", diastolic1);
        startActivity(i);
        finish();
    }

    /**
     * The first tick comes 500 ms after the press, then one every 1300 ms, so the third lands at
     * 500 + 2 × 1300 = 3100 ms.
     */
    public void doTimerTask() {
        nCounter = 0;
        mTimerTask = new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's own thread, so the work is posted through handler
                // to reach the views.
                handler.post(new Runnable() {
                    public void run() {
                        nCounter++;
                        if (nCounter == 3) {
                            nCounter = 0;
                            mTimerTask.cancel();

                            // Finger still down at the third tick: the scan counts as complete and
                            // hasEnded decides whether results appear.
                            if (!FingerLift) {
                                timer_done = true;
                                CheckMediaPlayer();
                                Media_Sound_Activity.playAudio(Scanner_FingerSugar_Activity.this, R.raw.end_sound);
                                hasEnded();
                            } else {
                                // The finger lifted before this tick; clearing the flags lets the
                                // next press start clean.
                                FingerLift = false;
                                timer_done = false;
                            }
                        }
                    }
                });
            }
        };
        t.schedule(mTimerTask, 500, 1300);
    }

    public void stopTask() {
        // mTimerTask is null until the first press schedules one.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
    }

    /**
     * Stops audio only when Media_Sound_Activity reports it playing; called before each new sound
     * and on back.
     */
    public void CheckMediaPlayer() {
        if (Media_Sound_Activity.IsAudioPlaying()) {
            Media_Sound_Activity.stopAudio();
        }
    }


    /**
     * Yes finishes the activity; No has no listener and only closes the dialog.
     */
    public void exitDialogue(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Scanner_FingerSugar_Activity.this);
        alertDialog.setMessage(R.string.are_you_sure);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	finish();
            }
        });
        alertDialog.setNegativeButton("No", null);
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        exitDialogue();
        CheckMediaPlayer();
        // Cleared right after the dialog is shown, before the user answers, so the next scan draws
        // a fresh reading even after No.
        applicationExecuted = false;
        Systolic1 = 0;
        Diastolic1=0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops any further ticks once the activity is gone.
        t.cancel();
    }

    private void requestNewInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
