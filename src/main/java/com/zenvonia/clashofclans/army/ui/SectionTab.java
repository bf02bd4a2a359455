/*
 * Group that holds one MenuSection value, plus helpers that take their arguments from a texture's
 * r() and s() values and do nothing when the texture is null.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.ui.widget.BaseGroup;

public class SectionTab extends BaseGroup {

    private MenuSection section;


    public SectionTab() {}

    public void setSection(MenuSection value) {
        section = value;
    }

    public MenuSection getSection() {
        return section;
    }

    // Size and origin helpers
    @Override
    public void c(float width, float height) {
        super.c(width, height);
    }

    public void sizeFromTexture(p texture) {
        if (texture != null) {
            c(texture.r(), texture.s());
        }
    }

    @Override
    public void e(float x, float y) {
        super.e(x, y);
    }

    public void originFromTexture(p texture) {
        if (texture != null) {
            // The values are halved, so a texture with r() 100 and s() 40 gives e(50, 20).
            e(
                    texture.r() * 0.5F,
                    texture.s() * 0.5F
            );
        }
    }
}
