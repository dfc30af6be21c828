package com.cyvivel.finger.print.blood.suger.test.prank;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Despite its name this is not an Activity. It plays one raw sound at a time: starting a sound
 * stops and releases the one before it.
 */
public class Media_Sound_Activity {
    private static MediaPlayer mediaPlayer;

    public static void playAudio(Context context, int resId) {
        // Stopping first releases the previous player, so only one sound plays at a time and none
        // is left holding resources.
        stopAudio();
        // create returns null when the sound cannot be prepared
        mediaPlayer = MediaPlayer.create(context, resId);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public static boolean IsAudioPlaying() {
        // False when no sound was started, the last one was stopped, or create gave null.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public static void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
