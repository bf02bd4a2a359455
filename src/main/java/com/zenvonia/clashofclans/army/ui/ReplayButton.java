/*
 * Texture button that stores the BattleListener given by BattleReportPanel. setPopup forwards the
 * popup to the inherited setModel, and setBattleListener is another way to call setReport.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.engine.ui.UiFont;

public class ReplayButton extends TextureButton {
    private BattleListener report;

    public ReplayButton(p texture, ap text, UiFont font, float textX, float textY, float scaleX, float scaleY, int align) {
        super(texture, text, font, textX, textY, scaleX, scaleY, align);
    }

    public void setReport(BattleListener report) {
        this.report = report;
    }

    public BattleListener getReport() {
        return report;
    }

    public void setPopup(com.zenvonia.clashofclans.ui.popup.AbstractPopup popup) { setModel(popup); }
    public void setBattleListener(BattleListener report) { setReport(report); }
}
