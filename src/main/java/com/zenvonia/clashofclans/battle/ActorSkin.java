package com.zenvonia.clashofclans.battle;

public class ActorSkin {
}
