package com.zenvonia.clashofclans.enummap;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.ui.widgets.WidgetGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.ui.widgets.PlainLabel;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.SectionTab;
import com.zenvonia.clashofclans.army.ui.MenuSection;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.ClashGame;

/**
 * Factory for creating common UI widget groups.
 *
 * @see ButtonAction2#CHAT_SEND
 * @see ModelActor
 */
public class WidgetFactory {

    /**
     * Creates the battle-next panel with a background, coin icon, search icon
     * and coin-need labels, bound to {@link ButtonAction2#BATTLE_NEXT}.
     *
     * @param bgTex         texture for the panel background.
     * @param coinTex       texture for the coin icon.
     * @param searchTex     texture for the magnifier search icon.
     *
     * @return the configured {@link ActionPanel} ready for {@code add()}.
     */
    public static ActionPanel createBattleNextPanel(final p bgTex, final p coinTex, final p searchTex) {

        // The panel is created with BATTLE_NEXT already bound. Everything below only decorates it.
        ActionPanel bg = new ActionPanel(ButtonAction2.BATTLE_NEXT);

        // The same region serves as both normal and pressed state, so pressing this panel shows
        // the same background either way.
        bg.setNormalRegion(bgTex);
        bg.setPressedRegion(bgTex);

        // 背景
        HeroButton coinIconImage = createPlainImage(bgTex);
        // 钱币
        HeroButton moneyImage = createPositionedImage(coinTex, 10, 13);
        // 搜索
        HeroButton searchImage = createPositionedImage(searchTex, 99, 13);
        searchImage.g(26, 26);

        // The two labels share y 3, height 50, scale 0.5 and the panel width from bg.k(). Their x
        // values 43 and 129 set them apart horizontally.
        final PlainLabel number = createButtonFromSource(LocalizedStrings.battleNextLabel, AssetCache.primaryFont,
                43f, 3, bg.k(), 50f,
                0.5f, 0.5f);

        // 钱币多少数字
        TextLabel nextPositive = createTextLabelWithStyle("", AssetCache.primaryFont,
                129f, 3, bg.k(), 50f,
                0.5f, 0.5f);

        // configure widgets
        nextPositive.a("coinNeedNumberName");
        coinIconImage.a("coinNeedBackgroundName");
        searchImage.a("coinNeedSearchName");

        // add all the parts
        bg.b(coinIconImage);
        bg.b(moneyImage);
        bg.b(searchImage);
        bg.b(number);
        bg.b(nextPositive);

        return bg;
    }

    /**
     * Creates a clan-search panel consisting of a background image,
     * a centred label and the pre-configured
     * {@link ButtonAction2#CLAN_SEARCH} action.
     *
     * @param bgTexture   texture for the background image.
     * @param btnWidth    width of the label.
     * @param btnHeight   vertical offset of the label above the background.
     * @param centerX     horizontal position of the group.
     * @param centerY     vertical position of the group.
     * @param scaleX      horizontal scale of the label.
     * @param scaleY      vertical scale of the label.
     *
     * @return the configured {@link ActionPanel} ready for {@code add()}.
     */
    public static ActionPanel createClanSearchPanel(final p bgTexture, final float btnWidth, final float btnHeight,
                                                    final float centerX, final float centerY, final float scaleX, final float scaleY) {
        // The group starts without an action. CLAN_SEARCH is set below, before any child is added.
        ActionPanel group = new ActionPanel();

        ImageActor background = new ImageActor(bgTexture);
        TextLabel btnSetting = createButtonFromSource(LocalizedStrings.clanSearchLabel,
                AssetCache.primaryFont,
                0, btnHeight, btnWidth, 50f, scaleX, scaleY);
        // centre alignment
        btnSetting.b(1);

        // Only the group carries the action. Its image and label are both given
        // Touchable.disabled.
        background.a(Touchable.disabled);
        btnSetting.a(Touchable.disabled);

        group.setAction(ButtonAction2.CLAN_SEARCH);

        group.b(background);
        group.b(btnSetting);

        int marginLeft = 8;
        int marginBottom = 15;

        // The background sits at the margin inset, and the label sits btnHeight above that. For
        // example, btnHeight 20 gives the label (8, 35).
        background.a(marginLeft, marginBottom);
        btnSetting.a(marginLeft, marginBottom + btnHeight);

        // With a null bgTexture the children are still added and placed, but the group gets no
        // size, origin or position here.
        if (bgTexture != null) {
            float backWidth = bgTexture.r();
            float backHeight = bgTexture.s();

            // A margin is kept on each side. For example, a 100 x 40 background gives 116 x 70.
            group.c(backWidth + marginLeft * 2, backHeight + marginBottom * 2);

            // For that 100 x 40 background this gives (58, 35), the middle of the background
            // inside its margins.
            group.e(backWidth * 0.5f + marginLeft, backHeight * 0.5f + marginBottom);

            // Subtracting the same margins used for the children's inset cancels that inset. For
            // example, centerX 200 and centerY 100 pass 192 and 85.
            group.a(centerX - marginLeft, centerY - marginBottom);

        }

        return group;
    }

    /**
     * Creates a send button inside a {@link ModelActor}
     * container, with the action pre-set to
     * {@link ButtonAction2#CHAT_SEND}.
     *
     * @param bgTexture    texture for the button background.
     * @param labelWidth   width of the text label.
     * @param labelHeight  vertical position of the text label.
     * @param posX         horizontal position of the group.
     * @param posY         vertical position of the group.
     * @param btnScaleX    horizontal scale of the text label.
     * @param btnScaleY    vertical scale of the text label.
     *
     * @return the configured {@link ModelActor} ready for {@code add()}.
     */
    public static ModelActor createChatSendButton(final p bgTexture, final float labelWidth, final float labelHeight,
                                                 final float posX, final float posY, final float btnScaleX, final float btnScaleY) {
        ModelActor group = new ModelActor();

        ImageActor background = new ImageActor(bgTexture);
        TextLabel btnSend = createButtonFromSource(LocalizedStrings.chatSendLabel,
                AssetCache.primaryFont,
                0, labelHeight, labelWidth, 50f, btnScaleX, btnScaleY);
        // centre alignment
        btnSend.b(1);

        background.a("sendBackground");
        background.a(Touchable.disabled);
        btnSend.a(Touchable.disabled);

        group.setAction(ButtonAction2.CHAT_SEND);

        // Unlike the clan-search panel, the children are added only inside this check. With a null
        // bgTexture the returned group is empty apart from the CHAT_SEND action.
        if (bgTexture != null) {
            float backWidth = bgTexture.r();
            float backHeight = bgTexture.s();

            group.b(background);
            group.b(btnSend);

            group.a(posX, posY);

            // No margins are used here, so these values match the background's own. For example,
            // an 80 x 30 background gives (40, 15) below.
            group.c(backWidth, backHeight);

            group.e(backWidth * 0.5f, backHeight * 0.5f);

        }

        return group;
    }

    /**
     * Creates a labeled-badge panel with a background
     * and a number badge.
     *
     * @param bgTexture          texture for the panel background.
     * @param coinBgTexture      texture for the number badge background.
     * @param bgPosX             horizontal position of the group.
     * @param bgPosY             vertical position of the group.
     * @param numMarginLeft      horizontal position of the number badge.
     * @param numBtnHeight       vertical position of the number badge.
     * @param labelMarginX       horizontal position of the label inside the badge.
     * @param labelMarginY       vertical position of the label inside the badge.
     * @param numberClick        the {@link ButtonAction2} of the panel.
     *
     * @return the configured {@link ActionPanel} ready for {@code add()}.
     */
    public static ActionPanel createLabeledBadgeGroup(final p bgTexture, final p coinBgTexture,
                                                      final float bgPosX, final float bgPosY,
                                                      final float numMarginLeft, final float numBtnHeight,
                                                      final float labelMarginX, final float labelMarginY,
                                                      final ButtonAction2 numberClick) {
        ActionPanel group = new ActionPanel();

        // As in the battle-next panel, one texture serves both states.
        group.setNormalRegion(bgTexture);
        group.setPressedRegion(bgTexture);

        ImageActor background = new ImageActor(bgTexture);
        WidgetGroup numberGroup = new WidgetGroup();
        ImageActor numberBg = new ImageActor(coinBgTexture);

        // The label starts with empty text in a 27 x 52 box, with the same scale on both axes.
        TextLabel numberNum = createTextLabelWithStyle("", AssetCache.primaryFont,
                0f, 35f, 27f, 52f,
                0.3888889f, 0.3888889f);

        numberGroup.b(numberBg);
        numberGroup.b(numberNum);

        background.a(Touchable.disabled);
        numberBg.a(Touchable.disabled);
        numberNum.a(Touchable.disabled);

        // centre alignment
        numberNum.b(1);

        numberNum.a("labelName");
        numberBg.a("numberBackgroundName");

        // numberGroup is a child of the panel, and numberNum is a child of numberGroup. These two
        // pairs of values are therefore passed at different levels of nesting.
        numberGroup.a(numMarginLeft, numBtnHeight);

        numberNum.a(labelMarginX, labelMarginY);

        group.setAction(numberClick);

        group.b(background);
        group.b(numberGroup);

        group.a(bgPosX, bgPosY);

        return group;
    }

    /**
     * Creates a tab-style section toggle button with a normal background
     * and a selected background.
     *
     * @param normalBg     texture for the normal (unselected) state.
     * @param selectedBg   texture for the selected (highlighted) state.
     * @param x            horizontal position of the button.
     * @param y            vertical position of the button.
     * @param section      the {@link MenuSection} this tab represents.
     *
     * @return the configured {@link SectionTab} ready for {@code add()}.
     */
    public static SectionTab createBackgroundToggle(final p normalBg, final p selectedBg, final float x, final float y, final MenuSection section) {
        SectionTab group = new SectionTab();
        ImageActor normalBgImage = new com.zenvonia.ui.scene.Image(normalBg);
        ImageActor selectedImage = new com.zenvonia.ui.scene.Image(selectedBg);

        // Size comes from normalBg and origin from selectedBg. Both are passed as given, because
        // the null check below guards only the offset.
        group.sizeFromTexture(normalBg);
        group.originFromTexture(selectedBg);

        normalBgImage.a("backgroundNormalName");
        if (normalBg != null && selectedBg != null) {
            float normalWidth = normalBg.r();
            float selectedWidth = selectedBg.r();

            // This offset centres the selected image horizontally over the normal one. For
            // example, widths 120 and 100 give 10. A wider selected texture gives a negative
            // offset, and a null texture on either side skips the offset entirely.
            selectedImage.a((normalWidth - selectedWidth) * 0.5f, 0);
        }

        selectedImage.a("backgroundSelectName");

        normalBgImage.a(Touchable.disabled);
        selectedImage.a(Touchable.disabled);

        group.b(normalBgImage);
        group.b(selectedImage);

        group.a(x, y);

        group.setSection(section);
        return group;
    }

    /**
     * Creates a background-only image actor with touch disabled.
     *
     * <p>Does not add the actor to any group — the caller must
     * attach it to a parent panel manually.</p>
     *
     * @param bgTexture  the background texture region.
     *
     * @return the configured {@link HeroButton} ready for use.
     */
    public static HeroButton createPlainImage(final p bgTexture) {
        // configure widgets
        HeroButton image = new HeroButton(bgTexture);
        // Only the parent panel is meant to carry an action, so the image gets Touchable.disabled.
        image.a(Touchable.disabled);
        return image;
    }

    /**
     * Creates an image actor positioned at a specific offset
     * with touch disabled.
     *
     * <p>Does not add the actor to any group — the caller must
     * attach it to a parent panel manually.</p>
     *
     * @param tex  the image texture region.
     * @param x    horizontal offset of the image.
     * @param y    vertical offset of the image.
     *
     * @return the configured {@link HeroButton} ready for use.
     */
    public static HeroButton createPositionedImage(final p tex, final float x, final float y) {
        // configure widgets
        HeroButton image = new HeroButton(tex);
        // Same as createPlainImage, with the given offset applied as well.
        image.a(Touchable.disabled);
        image.a(x, y);
        return image;
    }

    /**
     * Aligns a label's text to center.
     *
     * @param label the label to align.
     */
    public static void alignCenter(TextLabel label) {
        // A null label is ignored rather than rejected.
        if (label != null)
            label.b(1);
    }

    /**
     * Core text-label factory method.
     *
     * <p>If {@code font} is {@code null}, creates a {@link PlainLabel}.
     * Otherwise creates a {@link TextLabel} with the specified font.</p>
     *
     * <p>The actor is added to {@link ClashGame#listeners}.</p>
     *
     * @param text     initial text content.
     * @param font     the font style, or {@code null} for default.
     * @param x        horizontal position.
     * @param y        vertical position.
     * @param width    initial width of the label.
     * @param height   initial height of the label.
     * @param scaleX   horizontal scale.
     * @param scaleY   vertical scale.
     *
     * @return the configured label, not yet added to any group.
     */
    public static TextLabel createTextLabelWithStyle(final CharSequence text, final UiFont font,
                                                     final float x, final float y, final float width, final float height,
                                                     final float scaleX, final float scaleY) {
        TextLabel newElement;
        // With no style a PlainLabel is used, so the null case still returns a TextLabel.
        if (font == null) {
            // (没有style, 那就要用PlainLabel)
            PlainLabel button = new PlainLabel();
            newElement = button;
            // The cast selects the CharSequence overload for the String text.
            button.a((CharSequence) text);
            button.c(width, height);
            button.a(x, y);
            button.g(scaleX, scaleY);
            button.a(Touchable.disabled);
            // Both branches register the new label in ClashGame.listeners. Nothing in this class
            // removes it, so each call adds one more entry.
            ClashGame.listeners.add(newElement);
        } else {
            newElement = new TextLabel(text, font);
            newElement.c(width, height);
            newElement.a(x, y);
            newElement.g(scaleX, scaleY);
            newElement.a(Touchable.disabled);

            ClashGame.listeners.add(newElement);
        }
        return newElement;
    }

    /**
     * Creates a text button with a custom font and string text.
     *
     * <p>The button is added to {@link ClashGame#listeners}.</p>
     *
     * @param text    the button text content.
     * @param fnt     the font style for the button text.
     * @param x       horizontal position.
     * @param y       vertical position.
     * @param width   width of the button.
     * @param height  height of the button.
     * @param scaleX  horizontal scale.
     * @param scaleY  vertical scale.
     *
     * @return the configured {@link PlainLabel}.
     */
    public static PlainLabel createTextButton(final CharSequence text, final UiFont fnt,
                                              final float x, final float y, final float width, final float height,
                                              final float scaleX, final float scaleY) {
        // This applies the same size, position, scale and touch steps as the other label
        // factories, including registration in ClashGame.listeners.
        PlainLabel button = new PlainLabel(text, fnt);
        button.c(width, height);
        button.a(x, y);
        button.g(scaleX, scaleY);
        button.a(Touchable.disabled);
        ClashGame.listeners.add(button);
        return button;
    }

    /**
     * Creates a text label from a {@code com.badlogic.gdx.utils.ap} text.
     *
     * <p>The label is added to {@link ClashGame#listeners}.</p>
     *
     * @param text    the text content.
     * @param fnt     the font style for the label.
     * @param x       horizontal position.
     * @param y       vertical position.
     * @param width   width of the label.
     * @param height  height of the label.
     * @param scaleX  horizontal scale.
     * @param scaleY  vertical scale.
     *
     * @return the configured {@link TextLabel}.
     */
    public static TextLabel createLabelFromSource(final com.badlogic.gdx.utils.ap text, final UiFont fnt,
                                                  final float x, final float y, final float width, final float height,
                                                  final float scaleX, final float scaleY) {
        // This follows the same sequence of steps as createButtonFromSource, but builds a
        // TextLabel instead of a PlainLabel.
        TextLabel label = new TextLabel(text, fnt);
        label.c(width, height);
        label.a(x, y);
        label.g(scaleX, scaleY);
        label.a(Touchable.disabled);
        ClashGame.listeners.add(label);
        return label;
    }

    /**
     * Creates a text button from a {@code com.badlogic.gdx.utils.ap} text.
     *
     * <p>The button is added to {@link ClashGame#listeners}.</p>
     *
     * @param text    the text content.
     * @param fnt     the font style for the button.
     * @param x       horizontal position.
     * @param y       vertical position.
     * @param width   width of the button.
     * @param height  height of the button.
     * @param scaleX  horizontal scale.
     * @param scaleY  vertical scale.
     *
     * @return the configured {@link PlainLabel}.
     */
    public static PlainLabel createButtonFromSource(final com.badlogic.gdx.utils.ap text, final UiFont fnt,
                                                    final float x, final float y, final float width, final float height,
                                                    final float scaleX, final float scaleY) {
        PlainLabel button = new PlainLabel(text, fnt);
        button.c(width, height);
        button.a(x, y);
        button.g(scaleX, scaleY);
        button.a(Touchable.disabled);
        ClashGame.listeners.add(button);
        return button;
    }

    /**
     * Creates a default text label (no custom font)
     * with {@link Touchable#disabled}.
     *
     * <p>The label is added to {@link ClashGame#listeners}.</p>
     *
     * @param text    the text content.
     * @param x       horizontal position.
     * @param y       vertical position.
     * @param width   width of the label.
     * @param height  height of the label.
     * @param scaleX  horizontal scale.
     * @param scaleY  vertical scale.
     *
     * @return the configured {@link TextLabel}.
     */
    public static TextLabel createDefaultTextLabel(final String text,
                                                   final float x, final float y, final float width, final float height,
                                                   final float scaleX, final float scaleY) {
        // This matches the null-font branch of createTextLabelWithStyle step for step. The
        // PlainLabel is returned as a TextLabel.
        PlainLabel button = new PlainLabel();
        button.a((CharSequence) text);
        button.c(width, height);
        button.a(x, y);
        button.g(scaleX, scaleY);
        button.a(Touchable.disabled);
        ClashGame.listeners.add(button);
        return button;
    }

    // The label factory under the names the screens call it by.
    public static com.zenvonia.ui.widget.LabelWidget createLabel(final CharSequence text, final UiFont font, final float x, final float y, final float width,
            final float height, final float scaleX, final float scaleY) {
        return place(new com.zenvonia.ui.widget.LabelWidget(text, font), x, y, width, height, scaleX, scaleY);
    }

    public static com.zenvonia.ui.widget.LabelWidget createLocalizedLabel(final CharSequence text, final UiFont font, final float x, final float y, final float width,
            final float height, final float scaleX, final float scaleY) {
        return place(new com.zenvonia.ui.widget.LabelWidget(text, font), x, y, width, height, scaleX, scaleY);
    }

    public static PlainLabel createMessageLabel(final CharSequence text, final UiFont font, final float x, final float y, final float width,
            final float height, final float scaleX, final float scaleY) {
        return createTextButton(text, font, x, y, width, height, scaleX, scaleY);
    }

    public static com.zenvonia.ui.actors.AignLabel createTextLabel(final CharSequence text, final UiFont font, final float x, final float y, final float width,
            final float height, final float scaleX, final float scaleY) {
        return place(new com.zenvonia.ui.actors.AignLabel(text, font), x, y, width, height, scaleX, scaleY);
    }

    public static PlainLabel createTitleLabel(final CharSequence text, final UiFont font, final float x, final float y, final float width,
            final float height, final float scaleX, final float scaleY) {
        return createTextButton(text, font, x, y, width, height, scaleX, scaleY);
    }

    public static PlainLabel createCaptionLabel(final CharSequence text, final UiFont font, final float x, final float y, final float width,
            final float height, final float scaleX, final float scaleY) {
        return createTextButton(text, font, x, y, width, height, scaleX, scaleY);
    }

    public static PlainLabel createWrappedLabel(final CharSequence text, final UiFont font, final float x, final float y, final float width,
            final float height, final float scaleX, final float scaleY) {
        return createTextButton(text, font, x, y, width, height, scaleX, scaleY);
    }

    public static PlainLabel label(final CharSequence text, final UiFont font, final float x, final float y, final float width,
            final float height, final float scaleX, final float scaleY) {
        return createTextButton(text, font, x, y, width, height, scaleX, scaleY);
    }

    public static PlainLabel localizedLabel(final CharSequence text, final UiFont font, final float x, final float y, final float width,
            final float height, final float scaleX, final float scaleY) {
        return createTextButton(text, font, x, y, width, height, scaleX, scaleY);
    }

    public static com.zenvonia.engine.scene.Label a(final CharSequence text, final UiFont font, final float x, final float y, final float width,
            final float height, final float scaleX, final float scaleY) {
        return place(new com.zenvonia.engine.scene.Label(text, font), x, y, width, height, scaleX, scaleY);
    }

    public static com.zenvonia.engine.scene.Label b(final CharSequence text, final UiFont font, final float x, final float y, final float width,
            final float height, final float scaleX, final float scaleY) {
        return place(new com.zenvonia.engine.scene.Label(text, font), x, y, width, height, scaleX, scaleY);
    }

    public static SectionTab a(final p normalBg, final p selectedBg, final float x, final float y, final MenuSection section) {
        return createBackgroundToggle(normalBg, selectedBg, x, y, section);
    }

    public static ActionPanel nextButton(final p bgTex, final p coinTex, final p searchTex) {
        return createBattleNextPanel(bgTex, coinTex, searchTex);
    }

    /** A HUD button: its icon on the panel, with a badge region at (badgeX, badgeY) for its count. */
    public static ActionPanel createBadgeButton(final p icon, final p badge, final float x, final float y, final float width,
            final float height, final float badgeX, final float badgeY, final ButtonAction2 action) {
        return createLabeledBadgeGroup(icon, badge, x, y, width, height, badgeX, badgeY, action);
    }

    private static <T extends TextLabel> T place(T label, float x, float y, float width, float height, float scaleX, float scaleY) {
        label.c(width, height);
        label.a(x, y);
        label.g(scaleX, scaleY);
        label.a(Touchable.disabled);
        ClashGame.listeners.add(label);
        return label;
    }
}
