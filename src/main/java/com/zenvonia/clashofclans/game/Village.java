package com.zenvonia.clashofclans.game;

public class Village {
}
