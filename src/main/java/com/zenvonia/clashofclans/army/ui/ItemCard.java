/*
 * Builds a card from an icon region, a background region and a caption. The caption goes to
 * valueLabel, which is given the dx, dy pair. A badge group holding the background and a count
 * label is given 77, 67. Only the group is added to the card, so the d(boolean) switch on it
 * covers both badge parts. initCard has to run before addActors, which adds the fields that
 * initCard creates.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.ui.widget.BaseGroup;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

public class ItemCard extends ActionPanel {

    private TextLabel         valueLabel;
    private TextLabel         countLabel;
    private BaseGroup          container;
    private ImageWidget         icon;
    private ImageWidget         background;

    public ItemCard(p icon,
            p background,
            ap caption,
            float x, float y,
            float dx, float dy,
            ButtonAction2 action) {

        c(icon);
        d(icon);

        initCard(icon, background, caption, dx, dy, action);

        addActors();

        a(x, y);

    }

    public void addActors() {
        b(icon);
        b(valueLabel);
        b(container);
    }

    public void initCard(p icon,
            p background,
            ap caption,
            float dx, float dy,
            ButtonAction2 action) {

        container = new BaseGroup();

        this.background = new ImageWidget(background);
        // Built with an empty string, so the count only shows text once setCaption or a(ap)
        // supplies it.
        countLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 1.0f, -6.0f, 28.0f, 50.0f, 0.3888889f, 0.3888889f);
        container.b(this.background);
        container.b(countLabel);
        this.background.a(n.disabled);
        countLabel.a(n.disabled);
        countLabel.b(1);

        this.icon = new ImageWidget(icon);
        valueLabel = WidgetFactory.createButtonFromSource(caption, AssetCache.primaryFont, 2.0f, -14.0f, 107.0f, 54.0f, 0.44444445f, 0.44444445f);
        valueLabel.b(1);

        this.icon.a(n.disabled);
        valueLabel.a(n.disabled);

        container.a(77.0f, 67.0f);

        valueLabel.a(dx, dy);

        // The action is passed on through the inherited a(...) call; nothing in this class reads
        // it back.
        a(action);

    }

    /**
     * Writes the badge's count label, not the valueLabel that the constructor's caption went to.
     */
    public void setCaption(ap caption) {
        countLabel.a(caption);
    }

    public void setContainerVisible(boolean value) {
        container.a(value);
    }


    // The HUD's forms: the badge shown or not, and its count.
    public void d(boolean shown) { setContainerVisible(shown); }
    public void a(com.badlogic.gdx.utils.ap count) { setCaption(count); }
}
