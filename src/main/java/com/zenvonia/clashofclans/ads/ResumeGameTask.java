/*
 * Runs on the libGDX thread after a close and follows the chain from the activity to the game, its
 * screen hub and the battle layer, then calls reopenDefault. Each link is checked for null, so a
 * close that arrives before the game or its screens exist does nothing.
 */
package com.zenvonia.clashofclans.ads;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.screen.ScreenHub;

class ResumeGameTask implements Runnable {
    final FullScreenCloseListener owner;

    ResumeGameTask(FullScreenCloseListener fsCloseListener) {
        owner = fsCloseListener;
    }

    @Override
    public void run() {
        // Reaches the activity through the close listener's owning FullScreenAdManager.
        ClashGame game = owner.owner.activity.getGameScreen();
        if (null != game) {
            ScreenHub screenManager = game.getScreenManager();
            if (null != screenManager) {
                VillageController voc = screenManager.getBattleLayer();
                if (null != voc) {
                    voc.reopenDefault();
                }
            }
        }
    }
}
