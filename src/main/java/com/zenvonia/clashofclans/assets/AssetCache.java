package com.zenvonia.clashofclans.assets;

public class AssetCache {
  public static final AssetCache instance = new AssetCache();
  public static AssetCache getInstance() { return instance; }}
