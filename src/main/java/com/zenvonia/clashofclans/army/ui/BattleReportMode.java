/*
 * Tells BattleReportPanel which side of the reported battle the viewer fought on.
 */
package com.zenvonia.clashofclans.army.ui;

public enum BattleReportMode {
    ATTACK,DEFENSE
}
