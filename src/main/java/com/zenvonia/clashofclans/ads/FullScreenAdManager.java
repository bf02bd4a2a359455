/*
 * Connects the activity to the full-screen service through the static n calls. The constructor
 * runs start(), which calls n.a and then registers four listener objects that share this manager's
 * fields: TaskBeginListener writes adStartTime, AdResultListener sets adShown from the delay since
 * then, and the close and click listeners reach the game through activity. showAdIfReady,
 * requestAd and showAd each send a numbered message only when n.g() has the required value. The
 * lifecycle methods map onto the try/catch wrappers at the end of the class.
 */
package com.zenvonia.clashofclans.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.widget.Toast;

import com.zenvonia.clashofclans.ClashOfClansActivity;
import com.doodlemobile.gamecenter.n;

public class FullScreenAdManager {
    ClashOfClansActivity activity;
    /**
     * Milliseconds set by TaskBeginListener when a task begins; AdResultListener subtracts it from
     * the result time, and it stays 0 until the first begin callback.
     */
    long adStartTime = 0;
    /**
     * Set by AdResultListener to true only when the result came at most 5000 ms after adStartTime;
     * showAdIfReady reads it.
     */
    boolean adShown  = false;

    public FullScreenAdManager(final ClashOfClansActivity _activity) {
        activity = _activity;
        // Runs from the constructor, so the listeners are registered before any other method here
        // is called.
        start();
    }

    public void start() {
        n.a(activity, !n.g(), true); // one full-screen game at a time: none is loaded over the one shown
        // Each call to start registers a new set of four listeners.
        registerCallbacks();
    }

    public void showAdIfReady() {
        if (!n.g()) {
            // Example: a task begins at 10000 ms; a result at 14000 gives a delta of 4000, so
            // adShown is true and message 9 goes out, while a result at 16000 gives 6000 and
            // nothing is sent.
            if(adShown)
            {
                n.b(activity).sendEmptyMessage(9);
            }
        }
    }

    public void requestAd() {
        if (!n.g()) {
            Message msg = n.b(activity).obtainMessage(
                            17, Boolean.valueOf(true));
            n.b(activity).sendMessage(msg);
        }
    }

    public void showAd() {
        if (n.g()) {
            n.b(activity).sendEmptyMessage(16);
        }
    }

    public void closeAd() {
        n.b(activity).sendEmptyMessage(
                2);
    }

    /**
     * Opens the store page for this app's own package name through ACTION_VIEW; if starting the
     * activity throws, for instance because no app handles market: links, a short toast is shown
     * and the stack trace is printed.
     */
    public void openMarket() {
        try {
            Uri uri = Uri.parse("market://details?id="
                    + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity.getBaseContext(),
                    "Open Android Market Failed ... ", Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }

    /**
     * stop and onStop both call hideAd, and resume, onStart and onResume all call resumeAd, so the
     * two names in each pair behave the same.
     */
    public boolean isReady() { return isAdAvailable(); }
    public void stop() { hideAd(); }
    public void pause() { pauseAd(); }
    public void resume() { resumeAd(); }
    public void destroy() { destroyAd(); }
    public void onStart() { resumeAd(); }
    public void onStop() { hideAd(); }
    public void onPause() { pauseAd(); }
    /** Back in the game: the full-screen game is shown if it came in quickly. */
    public void onResume() { resumeAd(); showAdIfReady(); }
    public void onDestroy() { destroyAd(); }

    public boolean isAdAvailable() {
        return n.g();
    }

    public void registerCallbacks() {
        n.a(new TaskBeginListener(this));
        n.a(new AdResultListener(this));
        n.a(new FullScreenCloseListener(this));
        n.a(new FullScreenClickListener(this));
    }

    /**
     * Each wrapper catches any Exception from its n call and only prints it, so a failure there
     * does not propagate into the activity's lifecycle callback.
     */
    public void hideAd() {
        try {
            n.c();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshAd() {
        try {
            n.a();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void pauseAd() {
        try {
            n.b();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeAd() {
        try {
            n.d();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroyAd() {
        try {
            n.e();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
