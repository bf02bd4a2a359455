/*
 * Runnable given to Actions.run by toggleMode's showing branch to rebuild the panel layout.
 */
package com.zenvonia.clashofclans.army.ui;

class HeroPanelRefreshOnShow implements Runnable {

	final HeroPanel owner;

	HeroPanelRefreshOnShow(HeroPanel owner) {
		this.owner = owner;
	}

	public void run() {
		owner.refreshLayout();
	}

}
