package com.zenvonia.clashofclans.dialog;

public class MapLoader {
}
