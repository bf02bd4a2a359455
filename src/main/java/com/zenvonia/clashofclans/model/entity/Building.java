package com.zenvonia.clashofclans.model.entity;

public class Building {
}
