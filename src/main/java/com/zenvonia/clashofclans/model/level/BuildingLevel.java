package com.zenvonia.clashofclans.model.level;

public class BuildingLevel {
}
