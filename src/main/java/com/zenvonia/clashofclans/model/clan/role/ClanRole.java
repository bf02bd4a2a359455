package com.zenvonia.clashofclans.model.clan.role;

/** A member's rank in a clan, by its protocol id. */
public enum ClanRole {
    Member, Elder, Leader;

    /** The role of an id; an unknown id is refused. */
    public static ClanRole fromId(int id) {
        if (id < 0 || id >= values().length) throw new IllegalArgumentException("clan role " + id);
        return values()[id];
    }
}
