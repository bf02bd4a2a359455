package com.zenvonia.clashofclans.game.grid;

public class GridY {
}
