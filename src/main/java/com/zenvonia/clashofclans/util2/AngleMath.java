package com.zenvonia.clashofclans.util2;

/** The motions' name for MathUtils, whose angleDegrees they use. */
public class AngleMath extends MathUtils {
}
