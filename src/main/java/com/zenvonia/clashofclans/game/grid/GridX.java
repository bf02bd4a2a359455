package com.zenvonia.clashofclans.game.grid;

public class GridX {
}
