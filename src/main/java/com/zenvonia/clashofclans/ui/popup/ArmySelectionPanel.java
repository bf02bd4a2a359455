/*
 * Builds the campaign-and-search popup. A horizontally scrolled strip of ten tiles, six campaign
 * slots each, sits beside a search button showing its cost, a loot readout and a status icon. The
 * constructor runs every create step before adding actors, so the level button and arrow exist
 * before createTiles puts them into the strip. onLoad fills the cost, refreshes the tiles from the
 * main village and jumps the strip to the current campaign level, which also moves the level
 * button and fills the loot labels. Taps on the search or level button leave the popup for a
 * battle scene, and update keeps the status icon in step with whether a search is allowed.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.a.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.cost.SearchCost;
import com.zenvonia.clashofclans.game.action.ActionFactory;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.army.ui.ArmyCampPanel;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.LevelItem;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.army.ui.TroopSlot;
import com.zenvonia.clashofclans.util.NumberUtils;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.scene.ScrollPanel;
import com.zenvonia.ui.widget.TextLabel;

public class ArmySelectionPanel extends AbstractPopup {
   private ImageActor bannerImage;
   private ImageActor slotMarker;
   private ImageActor costBackground;
   private ImageActor costIcon;
   private ImageActor goldIcon;
   private ImageActor elixirIcon;
   private ImageActor statusIcon;
   private TextLabel bannerLabel;
   private TextLabel costLabel;
   private TextLabel goldLabel;
   private TextLabel elixirLabel;  //圣水
   private TextLabel darkElixirLabel;
   private TextLabel findButton;
   private ActorGroup tileGroup;
   private ActorGroup arrowGroup;
   private ImageActor arrowIcon;
   private ScrollPanel scrollPane;
   /**
    * Ten tiles laid side by side, 603 wide each; scrollToSlot maps campaign levels onto them, six
    * levels to a tile.
    */
   private ArmyCampPanel[] tiles;
   private ClickableWidget background;
   private ClickableWidget frame;
   private ModelActor closeDialogButton;
   /**
    * Search button; onButton compares taps against this instance to start a search.
    */
   private ModelActor findCostPanel;
   /**
    * Attack button for one campaign level; scrollToSlot moves it onto the chosen slot and stores
    * that slot's level, which startMission reads.
    */
   private LevelItem singleFindPanel;
   /**
    * Last search availability seen by update or updateFindState, so the status icon is only
    * swapped when availability changes.
    */
   private boolean lastAvailable = false;

   /**
    * The origin is set to the middle of the 800 by 480 box before centerSelf places the popup.
    */
   public ArmySelectionPanel(ClashGame g, AssetCache c) {
      super(g, c);
      this.initComponents();
      this.addActors();
      this.setSize(800.0F, 480.0F);
      this.setOrigin(400.0F, 240.0F);
      this.centerSelf(800.0F, 480.0F);
   }

   /**
    * createSingleFindPanel and createArrow must run before createTiles, because createTiles adds
    * their actors to the tile strip.
    */
   public void initComponents() {
      this.createBackground();
      this.createCloseButton();
      this.createBannerButton();
      this.createFindCostPanel();
      this.createSingleFindPanel();
      this.createArrow();
      this.createTiles();
      this.createLeftButtons();
   }

   /**
    * The scroll strip is added before the frame, icons and labels that lie over its upper-left
    * corner (frame at 2,307 sized 147 by 115, strip window from 3,42 to 543,423). The tiles, slot
    * marker, level button and arrow reach the popup only as children of the strip.
    */
   public void addActors() {
      this.addActor(this.background);
      this.addActor(this.closeDialogButton);
      this.addActor(this.scrollPane);
      this.addActor(this.frame);
      this.addActor(this.bannerImage);
      this.addActor(this.goldIcon);
      this.addActor(this.elixirIcon);
      this.addActor(this.statusIcon);
      this.addActor(this.findCostPanel);
      this.addActor(this.bannerLabel);
      this.addActor(this.goldLabel);
      this.addActor(this.elixirLabel);
      this.addActor(this.darkElixirLabel);
      this.addActor(this.findButton);
   }

   /**
    * The arrow sits at 90,160 in strip coordinates, so it scrolls with the first tile, and its
    * group is 50 wider than the icon. updateArrowVisibility decides whether it shows.
    */
   public void createArrow() {
      this.arrowIcon = new ImageActor(this.atlas.arrowRegion);
      this.arrowGroup = new ActorGroup();
      this.arrowGroup.addActor(this.arrowIcon);
      this.arrowGroup.setPosition(90.0F, 160.0F);
      this.arrowIcon.setPosition(20.0F, 20.0F);
      this.arrowIcon.setRotation(-45.0F);
      // Ignoring touches lets taps pass to the slots under the arrow.
      this.arrowIcon.setTouchable(Touchable.disabled);
      // Clearing first keeps a repeated call from stacking a second glow action on the icon.
      this.arrowIcon.clearActions();
      this.arrowIcon.addAction(this.createGlowAnimation());
      this.arrowGroup.setSize(this.arrowIcon.getWidth() + 50.0F, this.arrowIcon.getHeight());
   }

   /**
    * Tile i starts at x = i × 603, so the ten tiles span 6030, the width set on the group below.
    * The first and last tiles get their own flag pairs.
    */
   public void createTiles() {
      this.tileGroup = new ActorGroup();
      this.tiles = new ArmyCampPanel[10];
      int count = this.tiles.length;

      for(int i = 0; i < count; ++i) {
         if(i == 0) {
            this.tiles[i] = new ArmyCampPanel(this.atlas, i, true, false);
         } else if(i == count - 1) {
            this.tiles[i] = new ArmyCampPanel(this.atlas, i, false, true);
         } else {
            this.tiles[i] = new ArmyCampPanel(this.atlas, i, false, false);
         }

         this.tiles[i].setPosition((float)(i * 603), 0.0F);
         this.tiles[i].setSize(603.0F, 381.0F);
         this.tileGroup.addActor(this.tiles[i]);
      }

      // The marker, level button and arrow are added after the tiles, making them children of the
      // strip that move with it when it scrolls.
      this.slotMarker = new ImageActor(this.atlas.slotMarkerRegion);
      this.tileGroup.addActor(this.slotMarker);
      this.tileGroup.addActor(this.singleFindPanel);
      this.tileGroup.addActor(this.arrowGroup);
      this.tileGroup.setSize(6030.0F, 381.0F);
      this.scrollPane = new ScrollPanel(this.tileGroup);
      // The window is 540 wide, narrower than one 603-wide tile, and clipping hides the rest of
      // the strip.
      this.scrollPane.setBounds(3.0F, 42.0F, 540.0F, 381.0F);
      this.scrollPane.setClip(true);
      this.scrollPane.setScrollingDisabled(false, true);
   }

   public void createLeftButtons() {
      // Icons and labels are stacked 25 apart (icons at 369, 344, 319; labels at 358, 333, 308) so
      // each resource gets one row inside the frame.
      this.frame = new ClickableWidget(this.atlas.resourcePanelRegion, footerBounds[0], footerBounds[1], footerBounds[2], footerBounds[3]);
      this.frame.setSize(147.0F, 115.0F);
      this.frame.setPosition(2.0F, 307.0F);
      this.goldIcon = new ImageActor(this.atlas.goldIconRegion);
      this.goldIcon.setPosition(17.0F, 369.0F);
      this.goldIcon.setSize(25.0F, 25.0F);
      this.goldIcon.setImageSize(25.0F, 25.0F);
      this.elixirIcon = new ImageActor(this.atlas.elixirIconRegion);
      this.elixirIcon.setPosition(17.0F, 344.0F);
      this.elixirIcon.setSize(25.0F, 25.0F);
      this.elixirIcon.setImageSize(25.0F, 25.0F);
      this.statusIcon = new ImageActor(this.atlas.statusOnRegion);
      this.statusIcon.setPosition(17.0F, 319.0F);
      this.statusIcon.setSize(25.0F, 25.0F);
      this.statusIcon.setImageSize(25.0F, 25.0F);
      this.findButton = WidgetFactory.createTextButton(LocalizedStrings.lootTitle, AssetCache.secondaryFont, 20.0F, 380.0F, 195.0F, 50.0F, 0.6666667F, 0.6666667F);
      this.findButton.setColor(AssetCache.brown);
      // High quality uses the primary font at 4/9 scale. Otherwise the secondary font at 2/3 scale
      // is tinted dark brown.
      if(this.game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
         this.goldLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 45.0F, 358.0F, 195.0F, 50.0F, 0.44444445F, 0.44444445F);
         this.elixirLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 45.0F, 333.0F, 195.0F, 50.0F, 0.44444445F, 0.44444445F);
         this.darkElixirLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 45.0F, 308.0F, 195.0F, 50.0F, 0.44444445F, 0.44444445F);
      } else {
         this.goldLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 45.0F, 358.0F, 195.0F, 50.0F, 0.6666667F, 0.6666667F);
         this.goldLabel.setColor(AssetCache.darkBrown);
         this.elixirLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 45.0F, 333.0F, 195.0F, 50.0F, 0.6666667F, 0.6666667F);
         this.elixirLabel.setColor(AssetCache.darkBrown);
         this.darkElixirLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 45.0F, 308.0F, 195.0F, 50.0F, 0.6666667F, 0.6666667F);
         this.darkElixirLabel.setColor(AssetCache.darkBrown);
      }

      // These overlay pieces ignore touches so they do not take taps meant for the strip beneath
      // them.
      this.frame.setTouchable(Touchable.disabled);
      this.goldIcon.setTouchable(Touchable.disabled);
      this.elixirIcon.setTouchable(Touchable.disabled);
      this.findButton.setTouchable(Touchable.disabled);
      this.goldLabel.setTouchable(Touchable.disabled);
      this.elixirLabel.setTouchable(Touchable.disabled);
      this.darkElixirLabel.setTouchable(Touchable.disabled);
   }

   public void createBackground() {
      this.background = new ClickableWidget(this.atlas.campaignBackgroundRegion, frameBounds[0], frameBounds[1], frameBounds[2], frameBounds[3]);
      this.background.setSize(800.0F, 480.0F);
   }

   public void createBannerButton() {
      this.bannerImage = new ImageActor(this.atlas.bannerRegion);
      this.bannerImage.setPosition(524.0F, 40.0F);
      this.bannerLabel = WidgetFactory.createTextButton(LocalizedStrings.campaignTitle, AssetCache.primaryFont, 570.0F, 110.0F, 195.0F, 50.0F, 0.44444445F, 0.44444445F);
      this.bannerLabel.setWrapWidth(570.0F);
      this.bannerLabel.setAlignment(1);
   }

   /**
    * The panel size adds 16 and 30 to the region's two measures. That leaves 8 and 15 around the
    * background image placed at 8,15, and the origin goes to that image's middle. With no match
    * region the panel keeps its default size.
    */
   public void createFindCostPanel() {
      this.findCostPanel = new ModelActor();
      this.costBackground = new ImageActor(this.atlas.costButtonRegion);
      this.costIcon = new ImageActor(this.atlas.goldIconRegion);
      this.costIcon.setSize(25.0F, 25.0F);
      this.costIcon.setImageSize(25.0F, 25.0F);
      this.costIcon.setPosition(25.0F, 5.0F);
      this.costLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 55.0F, -6.0F, 80.0F, 50.0F, 0.41666666F, 0.41666666F);
      this.costBackground.setTouchable(Touchable.disabled);
      this.costIcon.setTouchable(Touchable.disabled);
      this.costLabel.setTouchable(Touchable.disabled);
      this.findCostPanel.addActor(this.costBackground);
      this.findCostPanel.addActor(this.costIcon);
      this.findCostPanel.addActor(this.costLabel);
      this.costBackground.setPosition(8.0F, 15.0F);
      this.costIcon.setPosition(33.0F, 20.0F);
      this.costLabel.setPosition(63.0F, 9.0F);
      p region = this.atlas.matchButtonRegion;
      if(region != null) {
         float regionWidth = region.r();
         float regionHeight = region.s();
         this.findCostPanel.setSize(16.0F + regionWidth, 30.0F + regionHeight);
         this.findCostPanel.setOrigin(regionWidth * 0.5F + 8.0F, regionHeight * 0.5F + 15.0F);
      }

      this.findCostPanel.setPosition(599.0F, 65.0F);
      // The popup is the listener; onButton matches this panel by identity.
      this.findCostPanel.setListener(this);
      this.findCostPanel.setAction(ButtonAction.MATCH_FIND_COST);
   }

   /**
    * Padding follows the same 16 by 30 rule as the search button. The start at -8,-15 is
    * overwritten by scrollToSlot, which applies the same 8 and 15 offsets.
    */
   public void createSingleFindPanel() {
      this.singleFindPanel = new LevelItem();
      ImageActor buttonImage = new ImageActor(this.atlas.costButtonRegion);
      TextLabel buttonLabel = WidgetFactory.createTextButton(LocalizedStrings.attackText, AssetCache.primaryFont, 0.0F, -5.0F, 107.0F, 55.0F, 0.44444445F, 0.44444445F);
      buttonLabel.setAlignment(1);
      buttonImage.setTouchable(Touchable.disabled);
      buttonLabel.setTouchable(Touchable.disabled);
      this.singleFindPanel.addActor(buttonImage);
      this.singleFindPanel.addActor(buttonLabel);
      buttonImage.setPosition(8.0F, 15.0F);
      buttonLabel.setPosition(8.0F, 8.0F);
      p region = this.atlas.costButtonRegion;
      if(region != null) {
         float regionWidth = region.r();
         float regionHeight = region.s();
         this.singleFindPanel.setSize(16.0F + regionWidth, 30.0F + regionHeight);
         this.singleFindPanel.setOrigin(regionWidth * 0.5F + 8.0F, regionHeight * 0.5F + 15.0F);
      }

      this.singleFindPanel.setPosition(-8.0F, -15.0F);
      this.singleFindPanel.setListener(this);
      this.singleFindPanel.setAction(ButtonAction.SINGLE_FIND_COST);
   }

   /**
    * The icon is inset 15 on each side of a button 30 larger than it each way. If the dialog close
    * region is missing, the button gets no image and no size.
    */
   public void createCloseButton() {
      this.closeDialogButton = new ModelActor();
      this.closeDialogButton.setListener(this);
      this.closeDialogButton.setAction(ButtonAction.DIALOG_CLOSE);
      this.closeDialogButton.setPosition(730.0F, 407.0F);
      if(this.atlas.dialogCloseRegion != null) {
         ImageActor closeImage = new ImageActor(this.atlas.closeIconRegion);
         float regionWidth = this.atlas.closeIconRegion.r();
         float regionHeight = this.atlas.closeIconRegion.s();
         this.closeDialogButton.setOrigin(15.0F + regionWidth * 0.5F, 15.0F + regionHeight * 0.5F);
         this.closeDialogButton.setSize(regionWidth + 30.0F, regionHeight + 30.0F);
         this.closeDialogButton.addActor(closeImage);
         closeImage.setPosition(15.0F, 15.0F);
         closeImage.setTouchable(Touchable.disabled);
      }

   }

   @Override
   public void update(float delta) {
      // Polled every frame: the status icon region is only swapped when availability flips, and
      // the new value is then recorded.
      boolean available = this.isSearchEnabled();
      if(available != this.lastAvailable) {
         this.updateFindState();
         this.lastAvailable = available;
      }

   }

   @Override
   public void onLoad() {
      // Cost first, then tiles and scroll position (which also fill the loot labels), then the
      // status icon and arrow.
      super.onLoad();
      this.updateResourceIcons();
      this.refreshSlots();
      this.updateFindState();
      this.updateArrowVisibility();
   }

   /**
    * Recording lastAvailable here keeps update from treating the next poll as a change.
    */
   public void updateFindState() {
      if(this.isSearchEnabled()) {
         this.lastAvailable = true;
         this.statusIcon.setRegion(this.atlas.statusOnRegion);
      } else {
         this.lastAvailable = false;
         this.statusIcon.setRegion(this.atlas.statusOffRegion);
      }

   }

   public void updateArrowVisibility() {
      // Campaign levels 0 and 1 show the arrow; 2 and above hide it.
      if(this.game.getHomeVillage().getMainVillage().getCampaign().getCurrentLevel() <= 1) {
         this.arrowGroup.setVisible(true);
      } else {
         this.arrowGroup.setVisible(false);
      }

   }

   /**
    * Returns false instead of failing when the home controller or its main village is null;
    * otherwise the village's canSearch decides.
    */
   public boolean isSearchEnabled() {
      boolean enabled = false;
      GameController home = this.game.getHomeVillage();
      if(home != null) {
         Village village = home.getMainVillage();
         if(village != null) {
            enabled = village.canSearch();
         }
      }

      return enabled;
   }

   /**
    * Only gold and elixir change the icon; any other type keeps whichever icon was set before. The
    * background, touchability and flick scrolling are switched on regardless of the cost.
    */
   public void updateResourceIcons() {
      SearchCost cost = this.game.getHomeVillage().getMainVillage().getSearchCost();
      ResourceType type = cost.getResourceType();
      int amount = cost.getAmount();
      this.costLabel.setText(NumberUtils.formatInt(amount));
      this.costBackground.setRegion(this.atlas.costButtonEnabledRegion);
      if(type == ResourceType.Gold) {
         this.costIcon.setRegion(this.atlas.goldIconRegion);
      } else if(type == ResourceType.Elixir) {
         this.costIcon.setRegion(this.atlas.elixirIconRegion);
      }

      this.findCostPanel.setTouchable(Touchable.enabled);
      this.scrollPane.setFlickScroll(true);
   }

   public void refreshSlots() {
      // Every tile rebuilds its slots from the same village before the jump, so the slot positions
      // read by scrollToSlot are current.
      Village village = this.game.getHomeVillage().getMainVillage();
      int count = this.tiles.length;

      for(int i = 0; i < count; ++i) {
         this.tiles[i].updateSlots(village);
      }

      int level = village.getCampaign().getCurrentLevel();
      this.scrollToSlot(level, false);
   }

   /**
    * Levels count from 1: tile = (level − 1) / 6 and slot = (level − 1) % 6, so level 14 is tile
    * 2, slot 1 and level 60 is tile 9, slot 5. Level 0 gives tile 0 but slot −1 under Java's
    * remainder, and level 61 gives tile 10. Both fall through with only the tile highlights
    * cleared.
    */
   public void scrollToSlot(int level, boolean animate) {
      this.clearTileHighlights();
      // six slots per tile, ten tiles
      int tile = (level - 1) / 6;
      if(tile >= 0 && tile <= 9) {
         int slotIndex = (level - 1) % 6;
         TroopSlot[] slots = this.tiles[tile].getSlots();
         if(slotIndex >= 0 && slotIndex <= slots.length - 1) {
            // x is the slot's position in strip coordinates, and scrolling to x − 260 puts the
            // slot 260 from the left edge of the 540-wide window. A slot at 100 in tile 2 gives x
            // = 1306 and a scroll of 1046.
            float x = (float)(tile * 603) + slots[slotIndex].getX();
            float y = slots[slotIndex].getY();
            // Without animation, both the target and the visual scroll are set, so the strip
            // jumps. A negative target becomes 0, and one past the far limit is pinned to a fixed
            // end position.
            if(!animate) {
               if(x - 260.0F < 0.0F) {
                  this.scrollPane.setScrollX(0.0F);
                  this.scrollPane.setVisualScrollX(0.0F);
               } else if(x - 260.0F > 5427.0F) {
                  this.scrollPane.setScrollX(5490.0F);
                  this.scrollPane.setVisualScrollX(5490.0F);
               } else {
                  this.scrollPane.setScrollX(x - 260.0F);
                  this.scrollPane.setVisualScrollX(x - 260.0F);
               }
            } else {
               // With animation only the target is given, and the pane moves there by itself.
               this.scrollPane.scrollToX(x - 260.0F);
            }

            // The −8 and −15 cancel the padding inside the level button, so its image lands 32
            // left of and 52 below the slot.
            this.singleFindPanel.setPosition(x - 32.0F - 8.0F, y - 52.0F - 15.0F);
            this.slotMarker.setPosition(x + 4.0F, y + 2.0F);
            this.singleFindPanel.setLevel(slots[slotIndex].getLevel());
            // Only the chosen slot is turned white, after clearTileHighlights tinted every tile
            // tan.
            slots[slotIndex].setColor(AssetCache.white);
            ActionFactory data = slots[slotIndex].getData();
            // A slot without data leaves the loot labels showing the numbers from the previous
            // level.
            if(data != null) {
               this.goldLabel.setText(NumberUtils.formatInt(data.getLoot(ResourceType.Gold)));
               this.elixirLabel.setText(NumberUtils.formatInt(data.getLoot(ResourceType.Elixir)));
               this.darkElixirLabel.setText(NumberUtils.formatInt(data.getDarkElixir()));
            }

         }
      }
   }

   public void clearTileHighlights() {
      int count = this.tiles.length;

      for(int i = 0; i < count; ++i) {
         this.tiles[i].setColor(AssetCache.tan);
      }

   }

   /**
    * Returns a new action each call, so every actor it is given to gets its own instance.
    */
   public k createGlowAnimation() {
      k animation = Actions.b(Actions.a(Actions.a(0.0F, 0.0F, 0.2F), Actions.c(1.0F, 0.8F, 0.3F), Actions.b(Actions.a(20.0F, 20.0F, 0.3F), Actions.c(1.0F, 1.0F, 0.3F))));
      animation.a();
      return animation;
   }

   @Override
   public void close() {
      // Each tile resets its slots on close; refreshSlots in onLoad fills them again on the next
      // show.
      super.close();
      int count = this.tiles.length;

      for(int i = 0; i < count; ++i) {
         this.tiles[i].resetSlots();
      }

   }

   @Override
   public void reset() {
      // Same tile reset as close, after the parent's reset.
      super.reset();
      int count = this.tiles.length;

      for(int i = 0; i < count; ++i) {
         this.tiles[i].resetSlots();
      }

   }

   /** The search for an opponent starts: the panel gives way to the move to the battle, and the server is asked (a Next asks in AttackScreen.findNextMatch). */
   public void findMatch() {
      // Does nothing when searching is not allowed at tap time. The popup is removed before the
      // battle panel is shown with −1 as the level, since no campaign level applies, and the
      // logged event carries the main village's level.
      if(this.isSearchEnabled()) {
         this.game.getScreenHub().getVillageController().onRemoveItem(this);
         this.game.getScreenHub().getVillageController().showThirdPanel(SceneMode.MATCH_FIND_BATTLE, null, -1);
         com.zenvonia.clashofclans.network.DialogManager.getInstance().logEvent(113, 1, com.zenvonia.clashofclans.common.StatsParams.forSearch(this.game.getHomeVillage().getMainVillage().getLevel()));
      }
   }

   /** The campaign level beside the attack button is fought: the panel gives way to the move to its battle. */
   public void startMission() {
      // The level comes from the button, as set by the last scrollToSlot.
      this.game.getScreenHub().getVillageController().onRemoveItem(this);
      this.game.getScreenHub().getVillageController().showThirdPanel(SceneMode.SINGLE_BATTLE, null, this.singleFindPanel.getLevel());
   }

   /** The search's button starts the search, the level button the campaign level; the rest as any popup. */
   @Override
   public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
      // Taps are matched by identity against the two buttons; the close button and any other tap
      // go to the parent.
      if(tapped == this.findCostPanel) {
         this.findMatch();
      } else if(tapped == this.singleFindPanel) {
         this.startMission();
      } else {
         super.onButton(tapped);
      }
   }
}
