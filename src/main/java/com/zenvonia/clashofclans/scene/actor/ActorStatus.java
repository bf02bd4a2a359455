package com.zenvonia.clashofclans.scene.actor;

public enum ActorStatus {
  EDIT_STATUS
}
