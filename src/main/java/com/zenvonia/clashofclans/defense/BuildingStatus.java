package com.zenvonia.clashofclans.defense;

/**
 * ADD_STATUS and BROKEN_STATUS change how ArmyCamp draws and flashes.
 */
public enum BuildingStatus {
	/** 建筑正常状态*/
	NORMAL_STATUS,
	/** 建筑编辑状态*/
	EDIT_STATUS,
	/** 建筑添加状态*/
	ADD_STATUS,
	/** 建筑损坏状态*/
	BROKEN_STATUS,
}
