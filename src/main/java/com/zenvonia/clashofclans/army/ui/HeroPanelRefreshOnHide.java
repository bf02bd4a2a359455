/*
 * Runnable given to Actions.run by toggleMode's hiding branch to rebuild the panel layout.
 */
package com.zenvonia.clashofclans.army.ui;

class HeroPanelRefreshOnHide implements Runnable {

	final HeroPanel owner;

	HeroPanelRefreshOnHide(HeroPanel owner) {
		this.owner = owner;
	}

	public void run() {
		owner.refreshLayout();
	}

}
