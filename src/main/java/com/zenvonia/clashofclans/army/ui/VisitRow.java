/*
 * Builds one entry row from a tappable VisitButton, a background, an icon, a stamp and four text
 * labels, and setEntry copies a ClanMember2 into them. The button is created and added first, and
 * its tap target is the parent group passed in. After the texts change, layoutStamp places the
 * stamp from the title label, and updateAge refreshes the elapsed-time text from the stored
 * timestamp.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.profile.ProfileManager;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.protocol.ClanMember2;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.time.Clock;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.engine.scene.SceneGroup;
import com.zenvonia.engine.scene.SceneImage;
import com.zenvonia.ui.widget.TextLabel;

public class VisitRow extends SceneGroup {

  private TextLabel   ageLabel;
  private TextLabel   subtitleLabel;
  private TextLabel   messageLabel;
  private HeroButton stamp;
  private long timestamp;
  private VisitButton visitButton;
  private SceneImage   icon;
  private SceneImage   background;
  private TextLabel   titleLabel;
  /**
   * Every setMessage call reuses this builder and clears it with b(0) before each message.
   */
  private ap messageBuilder = new ap();
  private AssetCache atlas;

  public VisitRow(ClashGame gameState, SceneGroup parent, AssetCache atlas) {
    this.atlas = atlas;

    // initialize the layout
    initLayout(parent);

    // add all the children to the layout
    addChildren();
    c(605f, 125f);
  }

  private void initLayout(SceneGroup parent) {
    createVisitButton(parent);
    createBackground();
    createIcon();
    createTitleLabel();
    createAgeLabel();
    createStamp();
    createSubtitleLabel();
    createMessageLabel();
  }

  public void createVisitButton(SceneGroup parent) {
    // The four numbers go on to ClickableWidget and its PatchPainter.
    visitButton = new VisitButton(atlas.rowButtonRegion, 19, 17, 15, 16);
    visitButton.c(595f, 125f);
    // Taps on the row's button are directed at the parent passed to the constructor, which is the
    // VisitPanel when that panel builds its rows.
    visitButton.setTapTarget(parent);
  }

  public void createBackground() {
    background = new SceneImage(atlas.rowBackgroundRegion);
    background.a(240f, 7f);
  }

  public void createIcon() {
    final ProfileManager pm = ProfileManager.getInstance();
    // The first icon comes from the profile's flag; setIconById later replaces it with a troop
    // looked up by id.
    icon = new SceneImage(atlas.createCommonFontRegion(pm.getFlag()));
    icon.c(20f, 20f);
    icon.g(20f, 20f);
    icon.a(10f, 74f);
  }

  public void createTitleLabel() {
    titleLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15f, 85f, 115f, 50f, 0.5f, 0.5f);
  }

  public void createAgeLabel() {
    ageLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 10f, -10f, 390f, 50f, 0.5f, 0.5f);
    ageLabel.a(AssetCache.colorBrown);
  }

  public void createStamp() {
    stamp = new HeroButton(atlas.stampRegion);
    stamp.g(25f, 25f);
    stamp.e(12.5f, 12.5f);
    stamp.a(0f, 93f, 25f, 25f);
  }

  public void createSubtitleLabel() {
    subtitleLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 35f, 62f, 115f, 50f, 0.75f, 0.75f);
    subtitleLabel.a(AssetCache.darkBrown);
  }

  public void createMessageLabel() {
    messageLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 250f, 122f, 340f, 0f, 0.5833333f, 0.5833333f);
    messageLabel.a(AssetCache.darkBrown);
    messageLabel.b(10);
    messageLabel.r(2f);
  }

  public void addChildren() {
    b(visitButton);
    b(background);
    b(icon);
    b(stamp);
    b(titleLabel);
    b(subtitleLabel);
    b(ageLabel);
    b(messageLabel);

    // disable touches on the background, icon and stamp
    background.a(Touchable.disabled);
    icon.a(Touchable.disabled);
    stamp.a(Touchable.disabled);
  }

  public void layoutStamp() {
    // Uses the title label's current i() and C().a plus 5, so it must run after the title text is
    // set.
    stamp.e(titleLabel.i() + titleLabel.C().a + 5f);
  }

  public void updateAge() {
    long age = Clock.currentTimeMillis() - timestamp;
    // An age of up to 60000 ms (one minute) shows nothing. An age of 5 minutes, 300000 ms, is
    // formatted by TimeFormatter and filled into the elapsed-time template.
    if (age <= 60000) {
      ageLabel.a((CharSequence) "");
    } else {
      ageLabel.a(TextTemplates.fillName(LocalizedStrings.ELAPSED_TIME_TEMPLATE, TimeFormatter.formatDurationShort(age)));
    }
  }

  public void setEntry(ClanMember2 entry) {
    // A null entry leaves the row showing whatever it showed before.
    if (entry != null) {
      long visitorId = entry.getVisitorId();
      long stamp = entry.getStamp();
      timestamp = entry.getTimestamp();
      String title = entry.getTitle();
      int iconType = entry.getIconType();
      String subtitle = entry.getSubtitle();
      String message = entry.getMessage();
      int action = entry.getAction();
      // The entry's visitor id becomes the button's stamp, and the entry's own stamp becomes its
      // entry id.
      visitButton.setStamp(visitorId);
      visitButton.setEntryId(stamp);
      setTitles(title, subtitle);
      setIconById(iconType);
      setMessage(action, message);

      // place the stamp after the title and refresh the age text
      layoutStamp();
      // timestamp was assigned above, so the age is measured from this entry.
      updateAge();
    }
  }

  public void setTitles(String nameStr, String clanStr) {
    titleLabel.a((CharSequence) nameStr);
    subtitleLabel.a((CharSequence) clanStr);
    // The button's title follows the first argument, not the second.
    visitButton.setTitle(nameStr);
  }

  public void setIconById(int type) {
    Flag troopType = AssetCache.getTroopById(type);
    icon.b(atlas.createCommonFontRegion(troopType));
  }

  public void setMessage(int action, String message) {
    Language language = Settings.getInstance().getLanguage();
    
    // tune the message label per language
    if (language == Language.English) {
      messageLabel.g(0.5833333f, 0.5833333f);
      messageLabel.r(0f);
    } else if (language == Language.Chinese) {
      messageLabel.g(0.5833333f, 0.5833333f);
      messageLabel.r(3f);
    } else if (language == Language.Japanese) {
      messageLabel.g(0.625f, 0.625f);
      messageLabel.r(2f);
    } else if (language == Language.Korean) {
      messageLabel.g(0.625f, 0.625f);
      messageLabel.r(0f);
    } else {
      messageLabel.g(0.625f, 0.625f);
      messageLabel.r(0f);
    }
    
    // Actions 2, 3 and 4 each add their own localized prefix first; any other action leaves the
    // message without a prefix.
    messageBuilder.b(0);
    if (action == 3) {
      messageBuilder.a(LocalizedStrings.LOG_PREFIX_TYPE_3);
    } else if (action == 2) {
      messageBuilder.a(LocalizedStrings.LOG_PREFIX_TYPE_2);
    } else if (action == 4) {
      messageBuilder.a(LocalizedStrings.LOG_PREFIX_TYPE_4);
    }
    messageBuilder.c(message);
    // The text is wrapped against messageLabel.k() before the label receives it.
    messageLabel.a(PoolRegistry.wrapTextFlat(messageBuilder, messageLabel.k(), messageLabel));
  }

}
