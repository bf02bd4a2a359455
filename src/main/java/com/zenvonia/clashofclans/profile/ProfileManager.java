/*
 * Keeps the player's flag and avatar ids in one instance for the whole process. Both start at 0
 * and are stored as given.
 */
package com.zenvonia.clashofclans.profile;

/** The player's own badge choices: flag and avatar ids. */
public class ProfileManager {
  private static final ProfileManager instance = new ProfileManager();
  private int flag;
  private int avatar;

  public static ProfileManager getInstance() {
    return instance;
  }

  public int getFlag() {
    return flag;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  public int getAvatar() {
    return avatar;
  }

  /**
   * Returns the same field as getAvatar.
   */
  public int getAvatarId() {
    return avatar;
  }

  public void setAvatar(int avatar) {
    this.avatar = avatar;
  }
}
