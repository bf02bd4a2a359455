// Stand-in for the game engine (libgdx-style): easing curves (Interpolation).
package com.badlogic.gdx.math;

public abstract class b_2 {
    /** apply: maps progress 0..1 to eased progress */
    public abstract float a(float t);

    public float a(float start, float end, float t) { return start + (end - start) * a(t); }

    static b_2 of(java.util.function.DoubleUnaryOperator fn) {
        return new b_2() { public float a(float t) { return (float) fn.applyAsDouble(t); } };
    }

    /** linear */
    public static final b_2 e = of(t -> t);
    /** smooth */
    public static final b_2 f = of(t -> t * t * (3 - 2 * t));
    /** fade */
    public static final b_2 g = of(t -> t * t * t * (t * (t * 6 - 15) + 10));
    /** pow2 in */
    public static final b_2 q = of(t -> t * t);
    /** pow2 out */
    public static final b_2 C = of(t -> 1 - (1 - t) * (1 - t));
    /** swing out (overshoots, then settles) */
    public static final b_2 z_3 = of(t -> { double u = t - 1; return u * u * (3 * u + 2) + 1; });
}
