package com.zenvonia.clashofclans;

public enum GameMode {
  NORMAL, GUIDE, Normal, BATTLE, HERO_SELECT, HERO_NAME,
  TRAINING_BARBARIAN, BARRACK_ADD, BUILDER_ADD
}
