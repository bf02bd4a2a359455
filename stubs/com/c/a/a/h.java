// Stand-in for the CSV library's value converter: turns a cell into a constant of an enum.
package com.c.a.a;

public interface h {
    <T extends Enum<T>> T a(Class<T> enumClass, String value);
}
