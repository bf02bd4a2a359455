package com.zenvonia.clashofclans.scene.actor;

public enum ActorStatus {
  NORMAL_STATUS, EDIT_STATUS
}
