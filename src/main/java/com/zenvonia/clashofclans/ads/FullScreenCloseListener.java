/*
 * When the full-screen view closes, logs it and posts a ResumeGameTask through Gdx.app, so the
 * battle layer is reopened on the libGDX thread instead of the callback's thread.
 */
package com.zenvonia.clashofclans.ads;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.doodlemobile.gamecenter.fullscreen.j;

class FullScreenCloseListener implements j {

    final FullScreenAdManager owner;

    FullScreenCloseListener(FullScreenAdManager manager){
        owner = manager;
    }

    @Override
    public void a() {
        Log.e("FullScreen", "FullScreen Closed!");
        Runnable runnable = new ResumeGameTask(this);

        Gdx.app.postRunnable(runnable);
    }

}
