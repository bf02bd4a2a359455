// Stand-in for the game engine (libgdx-style): an RGBA colour, components 0..1.
package com.badlogic.gdx.graphics;

public class b_2 {
    public static final b_2 a = new b_2(0, 0, 0, 0);
    public static final b_2 b = new b_2(1, 1, 1, 1);
    public static final b_2 c = new b_2(0, 0, 0, 1);
    public static final b_2 d = new b_2(1, 0, 0, 1);

    /** red, green, blue, alpha */
    public float p, q, r, s;

    public b_2() { }
    public b_2(float r, float g, float b, float a) { a(r, g, b, a); }
    public b_2(b_2 color) { a(color); }

    /** set */
    public b_2 a(b_2 color) { return a(color.p, color.q, color.r, color.s); }
    public b_2 a(float r, float g, float b, float a) { p = r; q = g; this.r = b; s = a; return clamp(); }

    private b_2 clamp() {
        p = Math.max(0, Math.min(1, p)); q = Math.max(0, Math.min(1, q));
        r = Math.max(0, Math.min(1, r)); s = Math.max(0, Math.min(1, s));
        return this;
    }
    /**
     * Compares exact floats, while libgdx's Color compares packed 8-bit values, so colours within
     * one 1/255 step match there, not here.
     */
    public boolean equals(Object o) {
        return o instanceof b_2 && ((b_2) o).p == p && ((b_2) o).q == q && ((b_2) o).r == r && ((b_2) o).s == s;
    }
    public int hashCode() { return java.util.Objects.hash(p, q, r, s); }
    public String toString() { return String.format("%02x%02x%02x%02x", (int) (p * 255), (int) (q * 255), (int) (r * 255), (int) (s * 255)); }
}
