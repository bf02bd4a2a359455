/*
 * In the background, posts the device id, language and installed packages, then reads the answer's
 * "games" array. For each entry it takes the bitmap from ImageCache, or downloads, caches and
 * decodes it, and keeps only the games whose image loaded. On the UI thread it copies the results
 * into the static lists under a lock on games. It then builds the layout, removes the previous
 * FullScreenState.view from its parent, adds the new one to the activity with its visibility set
 * from GameCenter.moreGamesLayoutVisible, and starts the FeatureView rotation.
 */
package com.doodlemobile.gamecenter.featuregames;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.RelativeLayout;

import com.doodlemobile.gamecenter.GameCenter;
import com.doodlemobile.gamecenter.GameStats;
import com.doodlemobile.gamecenter.cache.ImageCache;
import com.doodlemobile.gamecenter.fullscreen.FullScreenGame;
import com.doodlemobile.gamecenter.fullscreen.FullScreenState;
import com.doodlemobile.gamecenter.net.NetUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the feature games and their images, then lays out the more-games view
 * (FullScreenState.view: a layout holding a layout holding a FeatureView) over the activity.
 */
public class FeatureGamesLoader extends AsyncTask<NameValuePair, Integer, Integer> {

    /** The last games loaded, with their images at the same index. */
    public static final List<FullScreenGame> games = new ArrayList<FullScreenGame>();
    /**
     * images.get(i) belongs to games.get(i); readers lock on games, not on this list.
     */
    public static final List<Bitmap> images = new ArrayList<Bitmap>();

    /**
     * Read when the task is created, so GameCenter.init must run before that; a null here makes
     * both phases do nothing.
     */
    private final Activity activity = GameCenter.getInstance();
    private final List<FullScreenGame> loadedGames = new ArrayList<FullScreenGame>();
    private final List<Bitmap> loadedImages = new ArrayList<Bitmap>();

    @Override
    protected Integer doInBackground(NameValuePair... params) {
        if (activity == null) {
            return 0;
        }
        String info = NetUtils.post("https://f2.games.example/feature_server/featureGames/get.php",
                new BasicNameValuePair("deviceId", GameStats.getDeviceId()),
                new BasicNameValuePair("language", GameStats.getLanguage()),
                new BasicNameValuePair("installedGames", GameStats.getInstalledGames()));
        try {
            // A null answer (failure, or no server set) gives an empty list, so the result count
            // is 0.
            JSONArray list = info == null ? new JSONArray() : new JSONObject(info).getJSONArray("games");
            ImageCache cache = ImageCache.getInstance(activity);
            for (int i = 0; i < list.length(); i++) {
                FullScreenGame game = new FullScreenGame();
                game.packageName = list.getJSONObject(i).getString("package");
                game.image = list.getJSONObject(i).getString("image");
                game.index = i;
                // A cached entry that fails to decode falls through to a fresh download.
                Bitmap bitmap = cache.contains(game.image) ? cache.loadImage(game.image) : null;
                if (bitmap == null) {
                    byte[] data = NetUtils.download(game.image);
                    if (data != null) {
                        cache.saveImage(game.image, data);
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }
                }
                // Games without a bitmap are dropped, so the two lists stay the same length;
                // game.index keeps the server's position and can skip numbers.
                if (bitmap != null) {
                    loadedGames.add(game);
                    loadedImages.add(bitmap);
                }
            }
        } catch (Exception e) {
            // A parse error ends the loop, but games loaded before it are kept.
            Log.w("FeatureGames", "feature games not loaded: " + e);
        }
        return loadedGames.size();
    }

    @Override
    protected void onPostExecute(Integer count) {
        // With zero games, the previous lists and view stay as they were.
        if (activity == null || count == 0) {
            return;
        }
        // Uses the same lock as GameCenter.isLoadComplete and MoreGamesView, so readers never see
        // one list cleared while the other is still full.
        synchronized (games) {
            games.clear();
            games.addAll(loadedGames);
            images.clear();
            images.addAll(loadedImages);
        }
        // The view gets this task's own lists, so a later load that refills the statics does not
        // change it.
        FeatureView feature = new FeatureView(activity, loadedGames, loadedImages);
        RelativeLayout box = new RelativeLayout(activity);
        box.addView(feature);
        RelativeLayout root = new RelativeLayout(activity);
        root.addView(box);
        // Removing the old layout keeps repeated loads from stacking views over the activity.
        if (FullScreenState.view != null && FullScreenState.view.getParent() != null) {
            ((ViewManager) FullScreenState.view.getParent()).removeView(FullScreenState.view);
        }
        root.setVisibility(GameCenter.moreGamesLayoutVisible ? View.VISIBLE : View.GONE);
        activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FullScreenState.view = root;
        // reset needs at least one image; the count check above ensures that.
        feature.reset();
        feature.start();
    }
}
