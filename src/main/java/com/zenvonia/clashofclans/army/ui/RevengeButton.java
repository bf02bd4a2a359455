/*
 * Texture button that stores a BattleListener and an availableAt value. BattleReportPanel sets the
 * report on each bind and, when revenge is available, the report's attacker id as availableAt.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.engine.ui.UiFont;

public class RevengeButton extends TextureButton {
    private BattleListener report;
    private long availableAt;

    public RevengeButton(p texture, ap text, UiFont font, float textX, float textY, float scaleX, float scaleY, int align) {
        super(texture, text, font, textX, textY, scaleX, scaleY, align);
    }

    public void setReport(BattleListener report) {
        this.report = report;
    }

    public BattleListener getReport() {
        return report;
    }

    public void setAvailableAt(long availableAt) {
        this.availableAt = availableAt;
    }
}
