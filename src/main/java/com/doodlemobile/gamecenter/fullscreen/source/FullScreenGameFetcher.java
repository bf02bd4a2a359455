package com.doodlemobile.gamecenter.fullscreen.source;

import android.app.Activity;

import com.doodlemobile.gamecenter.fullscreen.FullScreenGame;
import com.doodlemobile.gamecenter.fullscreen.FullScreenGameSource;

/**
 * Shows the cached game while it has showings left ("times"), then asks the server for the next.
 */
public class FullScreenGameFetcher extends FullScreenGameSource {

    public FullScreenGameFetcher(Activity activity) {
        super(activity);
    }

    @Override
    public FullScreenGame requestGame() {
        FullScreenGame game = parseGame(getCachedGame());
        if (game == null || game.times <= 0) {
            game = parseGame(fetchGame());
        }
        if (game != null) {
            game.times--;
            game.entireTimes++;
            saveGame(game);
        }
        return game;
    }
}
