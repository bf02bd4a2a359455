/*
 * Maps a string to the enum constant of exactly that name via Enum.valueOf.
 */
package com.zenvonia.clashofclans.util;

final class EnumConverter implements com.c.a.a.h {
    @Override
    public <T extends Enum<T>> T a(Class<T> enumClass, String value) {
        return Enum.valueOf(enumClass, value);
    }
};
