package com.doodlemobile.gamecenter.moregames;

import android.app.Activity;
import android.os.Bundle;

/**
 * The more-games list as an activity of its own.
 */
public class MoreGamesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new MoreGamesView(this));
    }
}
