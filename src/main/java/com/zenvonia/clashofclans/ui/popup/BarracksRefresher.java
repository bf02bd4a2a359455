/*
 * Runnable that points the dialog back at its recorded active actor, then repopulates its troop
 * cells.
 */
package com.zenvonia.clashofclans.ui.popup;

class BarracksRefresher implements Runnable {

    final BarracksTrainingDialog dialog;

    BarracksRefresher(BarracksTrainingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.setTarget(dialog.activeActor);
        dialog.refreshTrainingDialog();
    }
}
