/*
 * Shows attacks on the village newer than the last backup time held in Settings: up to ten battle
 * rows in a scrolled list, a negated trophy total, a fixed message and an OK button. onLoad
 * refreshes the text and rebuilds the list. refreshRows filters the village history into
 * activeEntries, sizes and lays out the row group, fills rows from the top and hides the rest.
 * update accumulates frame time and asks every visible row to refresh its time once a minute.
 * hasReadyEntries applies a similar newer-than-backup test without building rows.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.DonationItem;
import com.zenvonia.clashofclans.army.ui.TextureButton;
import com.zenvonia.clashofclans.util.NumberUtils;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.scene.ScrollPanel;
import com.zenvonia.ui.widget.TextLabel;

import java.util.ArrayList;
import java.util.List;

public class RecentAttackListPanel extends AbstractPopup {
  private TextLabel totalLabel;
  private TextureButton closeButton;
  private ImageActor portrait;
  private ImageActor icon;
  /**
   * Ten reusable rows; refreshRows shows one per entry, at most ten, and hides the rest.
   */
  private DonationItem[] rows;
  private ActorGroup rowGroup;
  private ScrollPanel rowScroll;
  private ClickableWidget background;
  private ClickableWidget frame;
  private TextLabel headerLabel;
  private TextLabel messageLabel;
  /**
   * Battles newer than the backup time, kept in history order and rebuilt on every refreshRows
   * call.
   */
  private List<BattleListener> activeEntries = new ArrayList<>();

  /**
   * Height of the shown rows at 40 each, stored by refreshRows.
   */
  protected float contentHeight = 0.0F;

  /**
   * Milliseconds accumulated since the last per-minute row refresh.
   */
  private long elapsedMillis = 0L;

  public RecentAttackListPanel(ClashGame g, AssetCache c) {
    super(g, c);
    this.initComponents();
    this.addActors();
    this.setSize(600.0F, 400.0F);
    this.setOrigin(300.0F, 200.0F);
    this.centerSelf(600.0F, 400.0F);
  }

  public void initComponents() {
    this.createBackground();
    this.createHeader();
    this.createFrame();
    this.createRows();
    this.createMessage();
    this.createTotalLabel();
    this.createPortrait();
    this.createIcon();
    this.createCloseRow();
  }

  public void createBackground() {
    // Also sets the popup's own size and origin, which the constructor sets again.
    this.background = new ClickableWidget(this.atlas.dialogBackgroundRegion, backgroundBounds[0], backgroundBounds[1], backgroundBounds[2], backgroundBounds[3]);
    this.background.setSize(600.0F, 400.0F);
    this.setOrigin(300.0F, 200.0F);
    this.setSize(600.0F, 400.0F);
    this.background.setInset(-1.0F);
  }

  public void createPortrait() {
    this.portrait = new ImageActor(this.atlas.portraitRegion);
    this.portrait.setWidth(462.0F);
    this.portrait.setPosition(70.0F, 140.0F);
  }

  public void createIcon() {
    this.icon = new ImageActor(this.atlas.totalIconRegion);
    this.icon.setImageSize(50.0F, 50.0F);
    this.icon.setPosition(240.0F, 92.0F);
  }

  public void createHeader() {
    this.headerLabel = WidgetFactory.createTextButton(LocalizedStrings.recentAttacksTitle, AssetCache.primaryFont, 0.0F, 340.0F, 600.0F, 50.0F, 0.6666667F, 0.6666667F);
    this.headerLabel.setAlignment(1);
    this.headerLabel.setColor(AssetCache.amber);
    this.headerLabel.setTouchable(Touchable.disabled);
  }

  public void createMessage() {
    this.messageLabel = WidgetFactory.createTextButton("", AssetCache.secondaryFont, 0.0F, 290.0F, 600.0F, 50.0F, 0.6666667F, 0.6666667F);
    this.messageLabel.setAlignment(3);
    this.messageLabel.setColor(AssetCache.brown);
    this.messageLabel.setTouchable(Touchable.disabled);
    this.messageLabel.setLineSpacing(-4.0F);
  }

  public void createTotalLabel() {
    this.totalLabel = WidgetFactory.createTextButton("", AssetCache.primaryFont, 310.0F, 95.0F, 600.0F, 50.0F, 0.5555556F, 0.5555556F);
    this.totalLabel.setAlignment(9);
    this.totalLabel.setTouchable(Touchable.disabled);
  }

  public void createFrame() {
    this.frame = new ClickableWidget(this.atlas.innerFrameRegion, shadowBounds[0], shadowBounds[1], shadowBounds[2], shadowBounds[3]);
    this.frame.setSize(480.0F, 210.0F);
    this.frame.setPosition(60.0F, 90.0F);
  }

  public void createCloseRow() {
    p region = this.atlas.okButtonRegion;
    ap text = LocalizedStrings.okText;
    UiFont font = AssetCache.primaryFont;
    this.closeButton = new TextureButton(region, text, font, 0.0F, 20.0F, 0.44444445F, 0.44444445F, 1);
    this.closeButton.setListener(this);
    this.closeButton.setAction(ButtonAction.ATTACK_OFFINE_OK_BUTTON);
    this.closeButton.setLabelTouchable(Touchable.disabled);
    // The OK image is used for both the normal and the pressed state.
    this.closeButton.setPressedRegion(region);
    this.closeButton.setLabelOffset(8.0F, 15.0F);
    this.closeButton.setPosition(230.0F, 20.0F);
  }

  /**
   * Four passes attach each kind of piece for all ten rows before the next kind: backgrounds, then
   * icons, then labels.
   */
  public void createRows() {
    this.rows = new DonationItem[10];
    this.rowGroup = new ActorGroup();

    int row;
    for (row = 0; row < 10; ++row) {
      this.rows[row] = new DonationItem(this.game, this.atlas);
      // These positions, 50 apart, hold only until layoutRows re-places the rows that are shown.
      this.rows[row].setPosition(20.0F, (float) row * 50.0F);
      this.rows[row].setHeight(50.0F);
    }

    for (row = 0; row < 10; ++row) {
      this.rows[row].attachBackground(this.rowGroup);
    }

    for (row = 0; row < 10; ++row) {
      this.rows[row].attachIcons(this.rowGroup);
    }

    for (row = 0; row < 10; ++row) {
      this.rows[row].attachLabels(this.rowGroup);
    }

    this.rowGroup.setSize(600.0F, 490.0F);
    this.rowScroll = new ScrollPanel(this.rowGroup);
    // The visible window is 142 tall, about three and a half 40-high rows; refreshRows resizes the
    // group inside it.
    this.rowScroll.setBounds(20.0F, 148.0F, 600.0F, 142.0F);
  }

  public void addActors() {
    this.addActor(this.background);
    this.addActor(this.frame);
    this.addActor(this.icon);
    this.addActor(this.portrait);
    this.addActorIfNotNull(this.closeButton);
    this.addActor(this.headerLabel);
    this.addActorIfNotNull(this.messageLabel);
    this.addActorIfNotNull(this.totalLabel);
    this.addActor(this.rowScroll);
  }

  @Override
  public void onLoad() {
    super.onLoad();
    this.refreshMessage();
    this.refreshRows();
  }

  public void refreshMessage() {
    this.messageLabel.setText(PoolRegistry.wrapText(LocalizedStrings.recentAttacksMessage, this.messageLabel.getWidth(), this.messageLabel));
    this.closeButton.setText(LocalizedStrings.okText);
  }

  public void refreshRows() {
    int shown = 10;
    List<BattleListener> battles = this.game.getHomeVillage().getHistory().getBattles();
    // A null battle list counts as empty.
    int total = battles != null ? battles.size() : 0;
    this.activeEntries.clear();
    long since = Settings.getInstance().getLastBackupTime();

    for (int i = 0; i < total; ++i) {
      BattleListener battle = battles.get(i);
      if (battle.getTime() > since) {
        this.activeEntries.add(battle);
      }
    }

    int activeCount = this.activeEntries.size();
    if (shown >= activeCount) {
      shown = activeCount;
    }

    // With 3 entries the height is 120, under 142, so the rows sit at 22, 62 and 102 and fill from
    // the top of the window. With 5 entries the height is 200, the offset is 0 and the list
    // scrolls.
    float height = (float) shown * 40.0F;
    if (height < 142.0F) {
      this.layoutRows(shown, 142.0F - height);
    } else {
      this.layoutRows(shown, 0.0F);
    }

    // The group is resized to the content height and the pane laid out again so its scroll limits
    // match.
    this.contentHeight = height;
    this.rowGroup.setSize(600.0F, height);
    this.rowScroll.layout();
    int trophies = 0;

    int index;
    BattleListener battle;
    for (index = 0; index < shown; ++index) {
      battle = this.activeEntries.get(index);
      // Entry index goes to row shown − index − 1, so the first entry fills the highest row: with
      // 3 shown, entry 0 lands in row 2 at y 102.
      this.rows[shown - index - 1].setVisible(true);
      this.rows[shown - index - 1].setEntry(battle);
      trophies += battle.getTrophies();
    }

    // The sum is shown negated: entries of 12 and 5 trophies display −17.
    this.totalLabel.setText(NumberUtils.formatInt(-trophies));
    index = this.rows.length;

    // Rows from shown up to ten are hidden, including any left visible by an earlier load.
    for (int row = shown; row < index; ++row) {
      this.rows[row].setVisible(false);
    }
  }

  /**
   * Unlike refreshRows, it looks only at the first ten battles in the history and returns false
   * whenever the backup time is 0 or less.
   */
  public boolean hasReadyEntries() {
    List<BattleListener> battles = this.game.getHomeVillage().getHistory().getBattles();
    int count = battles.size();
    if (count <= 0) {
      return false;
    } else {
      long since = Settings.getInstance().getLastBackupTime();
      if (since > 0L) {
        if (10 < count) {
          count = 10;
        }

        for (int i = 0; i < count; ++i) {
          BattleListener battle = battles.get(i);
          if (battle.getTime() > since) {
            return true;
          }
        }
      }

      return false;
    }
  }

  /**
   * Moves only the first count rows, placing them 40 apart starting at offset.
   */
  public void layoutRows(int count, float offset) {
    for (int i = 0; i < count; ++i) {
      this.rows[i].setY(offset + (float) i * 40.0F);
    }

  }

  @Override
  public void update(float delta) {
    // Row times refresh once per minute of accumulated frame time, not every frame.
    if (this.advanceTimer(delta)) {
      this.updateTimers();
    }

  }

  public void updateTimers() {
    int count = this.rows.length;

    for (int i = 0; i < count; ++i) {
      DonationItem row = this.rows[i];
      if (row.isVisible()) {
        row.updateTime();
      }
    }

  }

  // returns true once a full minute has accumulated
  public boolean advanceTimer(float delta) {
    // Seconds become milliseconds and the sum is cast back to a whole number, so a 0.0167 s frame
    // adds 16. When the threshold is reached the counter returns to 0, dropping any excess.
    this.elapsedMillis = (long) ((float) this.elapsedMillis + 1000.0F * delta);
    if (this.elapsedMillis >= 60000L) {
      this.elapsedMillis = 0L;
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void reset() {
    super.reset();
  }
}
