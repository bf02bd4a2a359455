// Stand-in for the engine (libgdx-style): the scene2d Label, under the name the game's files use.
// It keeps its text, style, alignment, font scale and spacing, and measures its text; drawing does nothing.
package com.zenvonia.engine.ui;

import com.badlogic.gdx.graphics.b_2;

public class UiLabel extends com.badlogic.gdx.f.a.b_2 {
    private final StringBuilder text = new StringBuilder();
    private final UiFont.Bounds bounds = new UiFont.Bounds();
    private UiFont style;
    private int labelAlign = 8, lineAlign = 8;
    private float fontScaleX = 1, fontScaleY = 1, lineSpacing, lineOffset, indent, wrapWidth;

    public UiLabel() { this("", new UiFont()); }
    public UiLabel(CharSequence text, UiFont style) {
        applyStyle(style);
        setText(text);
        setSize(getTextBounds().width, bounds.height);
    }

    public void applyStyle(UiFont style) {
        this.style = style;
        if (style != null) setColor(style.fontColor);
    }
    public UiFont getFont() { return style; }

    public CharSequence getText() { return text; }
    public void setText(CharSequence newText) {
        text.setLength(0);
        if (newText != null) text.append(newText);
    }
    public void a(CharSequence newText) { setText(newText); }
    public void setLines(CharSequence newText) { setText(newText); }
    /** Shows a count: the value a counting action sets. */
    public void a(int value) { super.a(value); setText(Integer.toString(value)); }
    public void setNumber(int value) { a(value); }
    public void setValue(int value) { a(value); }

    public void setFontColor(b_2 color) { setColor(color); }
    public void setOpacity(float alpha) { getColor().s = alpha; }

    public void setAlignment(int labelAlign, int lineAlign) { this.labelAlign = labelAlign; this.lineAlign = lineAlign; }
    public void setAlignment(int align) { setAlignment(align, align); }
    public void b(int align) { setAlignment(align); }
    public void setTextAlignment(int align) { setAlignment(align); }
    public void setTextAlignment(int labelAlign, int lineAlign) { setAlignment(labelAlign, lineAlign); }
    public void setLabelAlign(int align) { setAlignment(align, lineAlign); }
    public void setAlign(int align) { setAlignment(align); }

    public void setFontScale(float x, float y) { fontScaleX = x; fontScaleY = y; }
    public void setFontScale(float scale) { setFontScale(scale, scale); }
    public void g(float x, float y) { setFontScale(x, y); }
    /** The width its text wraps to: the game's callers hand it to the wrapping as the line width. */
    public float getFontScale() { return k(); }

    public void setLineSpacing(float spacing) { lineSpacing = spacing; }
    public void r(float spacing) { setLineSpacing(spacing); }
    public void setLineOffset(float offset) { lineOffset = offset; }
    public void setIndent(float indent) { this.indent = indent; }
    public void setWrapWidth(float width) { wrapWidth = width; }
    public void setMaxWidth(float width) { setWrapWidth(width); }

    /** The laid out text's size, at the font scale, wrapped at the wrap width, with the line spacing between lines. */
    public UiFont.Bounds getTextBounds() {
        if (style == null) { bounds.set(0, 0); return bounds; }
        int lines = style.getLineCount(text);
        float lineHeight = style.getLineHeight() * fontScaleY;
        float width = style.getWidth(text) * fontScaleX + indent;
        if (wrapWidth > 0 && width > wrapWidth) {
            lines += (int) Math.ceil(width / wrapWidth) - 1;
            width = wrapWidth;
        }
        bounds.set(width, lines * lineHeight + (lines - 1) * lineSpacing);
        return bounds;
    }
    public UiFont.Bounds C() { return getTextBounds(); }
    public void setDrawSize(float width, float height) { setSize(width, height); }
    public void a(UiFont style) { applyStyle(style); }
}
