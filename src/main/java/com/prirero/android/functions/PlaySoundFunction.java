/*
 * Plays the default notification sound and stops it two seconds later through a delayed handler
 * message.
 */
package com.prirero.android.functions;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import o.Logger;
import app.MainApplication;

/**
 * Class to handle playsound function calls
 */
class PlaySoundFunction extends PrireRoFunction {

    protected Uri mNotification;
    protected Ringtone mRingtone;
    protected Handler mHandler;

    public PlaySoundFunction() {
        // Resolved in the constructor, and create() builds a new instance for every call.
        mNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    @Override
    public void execute(Fragment frg) {
        try {
            // A no-argument Handler binds to the calling thread's looper, so execute must run on a
            // thread that has one; otherwise the constructor throws and the catch logs it.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (mRingtone != null && mRingtone.isPlaying()) {
                        mRingtone.stop();
                    }
                }
            };
            mRingtone = RingtoneManager.getRingtone(MainApplication.getInstance(), mNotification);
            mRingtone.play();
            // After 2000 ms the handler stops the ringtone only if it is still playing; shorter
            // sounds end on their own.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } catch (Exception e) {
            // Any failure, including a null ringtone from getRingtone, is logged at info level and
            // swallowed.
            Logger.logInfo("PlaySoundFunction", "Unable to play sound notification!");
        }
    }
}
