/*
 * Cycles its bitmaps on its own message queue. reset shows index 0 and stops; start schedules a
 * switch every SWITCH_MS when there is more than one image. A click opens the store page of the
 * game at the current index, with a referrer, and reports the click. Both lists must be non-empty
 * and the same length.
 */
package com.doodlemobile.gamecenter.featuregames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.doodlemobile.gamecenter.GameStats;
import com.doodlemobile.gamecenter.fullscreen.FullScreenGame;

import java.util.List;

/**
 * Shows the feature games one after another, three seconds each. A click opens the store page of
 * the game shown.
 */
public class FeatureView extends ImageView {
    private static final long SWITCH_MS = 3000;

    private final List<FullScreenGame> games;
    private final List<Bitmap> images;
    private int index = 0;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // For example, with 3 images the index goes 0, 1, 2, 0, and so on.
            index = (index + 1) % images.size();
            setImageBitmap(images.get(index));
            postDelayed(this, SWITCH_MS);
        }
    };

    public FeatureView(final Activity activity, List<FullScreenGame> games, List<Bitmap> images) {
        super(activity);
        this.games = games;
        this.images = images;
        setScaleType(ScaleType.FIT_CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is the image on screen, so this relies on games and images being aligned.
                FullScreenGame game = FeatureView.this.games.get(index);
                try {
                    // getUrl already holds a query, so the referrer is added with "&".
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()
                            + "&referrer=utm_source%3DFeature_" + GameStats.getSourceId())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GameStats.reportEvent(2, game.packageName, "Clicks", "Feature_" + game.packageName, false);
            }
        });
    }

    /** Back to the first game, stopped. */
    public void reset() {
        removeCallbacks(next);
        index = 0;
        setImageBitmap(images.get(0));
    }

    public void start() {
        // Removing first leaves at most one switch pending, even if start is called twice.
        removeCallbacks(next);
        if (images.size() > 1) {
            postDelayed(next, SWITCH_MS);
        }
    }
}
