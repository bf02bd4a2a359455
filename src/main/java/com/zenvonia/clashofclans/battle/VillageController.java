package com.zenvonia.clashofclans.battle;

public class VillageController {
}
