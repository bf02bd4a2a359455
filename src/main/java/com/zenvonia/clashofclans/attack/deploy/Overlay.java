package com.zenvonia.clashofclans.attack.deploy;

/** The guide step a guide panel belongs to. */
public enum Overlay {
	GIANT_ARMY_PLACE
}
