/*
 * Builds a vertical list in a dark, translucent scroll view: a close button first, then one
 * clickable image for each game in FeatureGamesLoader's static lists, or a line of text when there
 * are none. The lists are read once, under the games lock, so later loads do not update a view
 * that is already open.
 */
package com.doodlemobile.gamecenter.moregames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.doodlemobile.gamecenter.GameStats;
import com.doodlemobile.gamecenter.featuregames.FeatureGamesLoader;
import com.doodlemobile.gamecenter.fullscreen.FullScreenGame;

/**
 * A list of the feature games last loaded, each opening its store page, with a close button.
 */
public class MoreGamesView extends ScrollView {

    public MoreGamesView(final Activity activity) {
        super(activity);
        // Alpha 224 of 255 leaves the game faintly visible behind the list.
        setBackgroundColor(Color.argb(224, 0, 0, 0));
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the host is a MoreGamesActivity, close finishes it; when the view is
                // embedded elsewhere, close detaches it from its parent.
                if (activity instanceof MoreGamesActivity) {
                    activity.finish();
                } else if (getParent() != null) {
                    ((ViewManager) getParent()).removeView(MoreGamesView.this);
                }
            }
        });
        list.addView(close);
        // Uses the loader's lock, so the lists are not swapped mid-read; images.get(i) relies on
        // both lists having equal length.
        synchronized (FeatureGamesLoader.games) {
            for (int i = 0; i < FeatureGamesLoader.games.size(); i++) {
                final FullScreenGame game = FeatureGamesLoader.games.get(i);
                ImageView image = new ImageView(activity);
                image.setImageBitmap(FeatureGamesLoader.images.get(i));
                image.setAdjustViewBounds(true);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Unlike FeatureView, this link carries no referrer.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The "MoreGames_" label keeps these clicks apart from the banner's
                        // "Feature_" clicks.
                        GameStats.reportEvent(2, game.packageName, "Clicks", "MoreGames_" + game.packageName, false);
                    }
                });
                list.addView(image);
            }
            if (FeatureGamesLoader.games.isEmpty()) {
                TextView none = new TextView(activity);
                none.setText("No games to show.");
                none.setTextColor(Color.WHITE);
                list.addView(none);
            }
        }
        addView(list);
    }
}
