package com.zenvonia.clashofclans.battle;

public enum LoadingState {
  DOWNLOAD, RESOURCE_LOADING
}
