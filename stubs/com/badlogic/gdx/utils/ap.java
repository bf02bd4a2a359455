// Stand-in for the game engine (libgdx-style): a growable char buffer (StringBuilder).
package com.badlogic.gdx.utils;

/**
 * Wraps a java.lang.StringBuilder and implements only CharSequence, unlike libgdx's StringBuilder,
 * which also implements Appendable and compares contents in equals and hashCode; here equals and
 * hashCode are Object's identity ones.
 */
public class ap implements CharSequence {
    protected final java.lang.StringBuilder s;

    public ap() { s = new java.lang.StringBuilder(); }
    public ap(int capacity) { s = new java.lang.StringBuilder(capacity); }
    public ap(String text) { s = new java.lang.StringBuilder(text); }

    public int length() { return s.length(); }
    public char charAt(int i) { return s.charAt(i); }
    public CharSequence subSequence(int a, int b) { return s.subSequence(a, b); }
    public String toString() { return s.toString(); }

    /** setLength */
    public void b(int length) { s.setLength(length); }
    public ap a(ap text) { s.append(text == null ? "null" : text.s); return this; }
    public ap a(CharSequence text) { s.append(text); return this; }
    public ap a(float v) { s.append(v); return this; }
    public ap a(long v) { s.append(v); return this; }
    public ap b(char c) { s.append(c); return this; }
    public ap c(int v) { s.append(v); return this; }
    public ap c(String text) { s.append(text); return this; }
    /** indexOf */
    public int b(String text) { return s.indexOf(text); }
    /** insert */
    public ap b(int index, ap text) { s.insert(index, text.s); return this; }
    /** replace start..end with text */
    public ap b(int start, int end, String text) { s.replace(start, end, text); return this; }
    /** delete start..end */
    public ap c(int start, int end) { s.delete(start, end); return this; }
    /** deleteCharAt */
    public ap d(int index) { s.deleteCharAt(index); return this; }
}
