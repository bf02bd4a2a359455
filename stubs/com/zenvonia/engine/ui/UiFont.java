// Stand-in for the engine (libgdx-style): a bitmap font with its label style (font and colour),
// under the name the game's files use. No glyph pages are read: each glyph is 0.55 of the line
// height wide (a space half that), at the font's scale.
package com.zenvonia.engine.ui;

import com.badlogic.gdx.graphics.b_2;

public class UiFont {
    /** The style's font: this same object. */
    public UiFont font = this, a = this;
    public b_2 fontColor = new b_2(1, 1, 1, 1);
    private final float lineHeight;
    private float scaleX = 1, scaleY = 1;

    public UiFont() { this(32); }
    public UiFont(float lineHeight) { this.lineHeight = lineHeight; }
    public UiFont(UiFont font, b_2 fontColor) {
        this(font.lineHeight);
        setScale(font.scaleX, font.scaleY);
        if (fontColor != null) this.fontColor = new b_2(fontColor);
    }

    public void setScale(float x, float y) { scaleX = x; scaleY = y; }
    public float getScaleX() { return scaleX; }
    public float getLineHeight() { return lineHeight * scaleY; }

    public float getGlyphWidth(char c) {
        if (c == '\n' || c == '\r') return 0;
        return lineHeight * scaleX * (c == ' ' ? 0.275f : 0.55f);
    }

    /** Width of the widest line of text. */
    public float getWidth(CharSequence text) {
        float max = 0, w = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') { max = Math.max(max, w); w = 0; } else w += getGlyphWidth(c);
        }
        return Math.max(max, w);
    }

    public int getLineCount(CharSequence text) {
        int n = 1;
        for (int i = 0; text != null && i < text.length(); i++) if (text.charAt(i) == '\n') n++;
        return n;
    }

    /** Size of a laid out text: a and width hold the width, b and height the height. */
    public static class Bounds {
        public float a, b, width, height;
        public void set(float w, float h) { a = width = w; b = height = h; }
    }
}
