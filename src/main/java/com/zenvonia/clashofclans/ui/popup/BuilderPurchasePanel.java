/*
 * Offers a gem price for finishing the home village's soonest-ending work. On load it finds the
 * active, non-obstacle upgrade with the least time remaining and prices it through
 * CostCalc.costForTime. initAll builds the widgets that addChildren attaches. updateBuilderState
 * then shows or hides the purchase group and the two text buttons, depending on whether D() is
 * below the BuilderHut count. onButton routes taps: the cost action runs a speed-up command, the
 * purchase action opens the shop, and anything else goes to InfoDialog.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.util2.TextTemplates;

public class BuilderPurchasePanel extends InfoDialog {

  private ModelActor group;

  private ImageActor icon;

  private ImageActor badge;

  private TextLabel button;

  /**
   * Reset to true on each load and cleared by the purchase and fall-through branches of onButton;
   * close acts on actor only while it stays true.
   */
  private boolean enabled = true;

  private TextLabel decreaseButton;

  private TextLabel increaseButton;

  public BuilderPurchasePanel(ClashGame game, AssetCache atlas) {

    super(game, atlas);
    setup();
  }

  public void setup() {
    titleLabel.a(LocalizedStrings.titleText);
    messageLabel.a(PoolRegistry.wrapText(LocalizedStrings.messageText, messageLabel.k(), messageLabel));
    // BUILDER_COST is the action onButton treats as finishing the soonest work with gems.
    setCostAction(ButtonAction2.BUILDER_COST);
  }

  @Override
  public void initAll() {
    super.initAll();
    buildPanel();
    createButtons();
  }

  @Override
  public void addChildren() {

    addActorIfNotNull(frame);
    addActorIfNotNull(closeButton);
    addActorIfNotNull(titleLabel);
    addActorIfNotNull(messageLabel);

    addActorIfNotNull(decreaseButton);
    addActorIfNotNull(increaseButton);
    addActorIfNotNull(costPanel);
    addActorIfNotNull(group);

  }

  @Override
  public void onLoad() {

    super.onLoad();

    setEnabled(true);
    Building work = soonestWork();
    // Cost is 0 when no building has active work. setCount must come before pushCount, which reads
    // cost.
    setCount(work == null ? 0 : com.zenvonia.clashofclans.game.resource.CostCalc.costForTime(work.getUpgradeTask().getTimer().getRemaining()));
    pushCount();
    // setup restores the default message, but updateBuilderState overwrites it whenever a home
    // village player exists.
    setup();
    updateBuilderState();

  }

  public void createButtons() {
    decreaseButton = WidgetFactory.createTextButton(LocalizedStrings.decreaseText, AssetCache.secondaryFont, 52, 58, 122, 54,
                                                    2 / 3f, 2 / 3f);
    decreaseButton.a(AssetCache.brown);
    decreaseButton.b(1);
    increaseButton = WidgetFactory.createTextLabelWithStyle(LocalizedStrings.increaseText, AssetCache.secondaryFont, 180, 58, 122,
                                                            54, 2 / 3f, 2 / 3f);
    increaseButton.a(AssetCache.brown);
    increaseButton.b(1);
  }

  public void buildPanel() {

    p badgeRegion = atlas.region192;

    group = new ModelActor();

    icon = new ImageActor(badgeRegion);
    icon.a(0, 10);

    badge = new ImageActor(atlas.region193);
    badge.c(30, 30);
    badge.g(30, 30);
    badge.a(85, 26);

    // Starts empty; updateBuilderState writes the formatted gem price into it.
    button = WidgetFactory.createTextButton("", AssetCache.primaryFont, 0, 4, 74, 54, 5 / 9f, 5 / 9f);
    button.b(17);

    icon.a(Touchable.disabled);
    button.a(Touchable.disabled);
    badge.a(Touchable.disabled);

    // With region values r()=100 and s()=80, group.c gets 116 and 110 and group.e gets 58 and 55,
    // exactly half of each. A null region skips this sizing.
    if (badgeRegion != null) {

      float regionWidth = badgeRegion.r();
      float regionHeight = badgeRegion.s();

      group.c(16 + regionWidth, regionHeight + 30);

      group.e(regionWidth * 0.5f + 8, regionHeight * 0.5f + 15);
      group.a(172, 5);
    }

    icon.a(8, 25);
    button.a(8, 19);

    group.b(icon);
    group.b(badge);
    group.b(button);

    group.setModel(this);
    // PURCHASE_BUILDER is the action onButton answers by opening the shop.
    group.a(ButtonAction2.PURCHASE_BUILDER);

  }

  public void updateBuilderState() {

    // Update total builders available
    Village player = game.getHomeVillage().a();

    // With no player, every widget keeps whatever state it already had.
    if (player != null) {

      int availableBuilders = player.D();
      int totalBuilders = player.b(BuildingType.BuilderHut);

      // Reset the cost label color to white
      button.b(1f, 1f, 1f, 1f);

      // If builders remain to be purchased
      if (availableBuilders < totalBuilders) {
        // Get total Gems
        int playerGems = player.a(ResourceType.Gem);
        // For example, 300 gems against a price of 250 shows the enough-gems text and keeps the
        // label white. With 200 gems the label turns red.
        int requiredGems = player.C().b();

        // Check if player has required Gems
        if (playerGems >= requiredGems) {
          messageLabel.a(PoolRegistry.wrapText(LocalizedStrings.enoughGemsText, messageLabel.k(), messageLabel));
          button.b(1f, 1f, 1f, 1f);
        } else {
          messageLabel.a(PoolRegistry.wrapText(LocalizedStrings.notEnoughGemsText, messageLabel.k(), messageLabel));
          button.b(1f, 0f, 0f, 1f);
        }

        button.a(TextTemplates.formatInt(requiredGems));
        button.b(17);
        button.g(74);

        badge.a(true);
        group.a(true);

        decreaseButton.a(true);
        increaseButton.a(true);

        // The cost panel gets 42 while the purchase group is offered beside it, and 112 in the
        // branch that hides it.
        costPanel.e(42);
        group.e(172);

      } else {

        messageLabel.a(PoolRegistry.wrapText(LocalizedStrings.messageText, messageLabel.k(), messageLabel));
        group.a(false);

        decreaseButton.a(false);
        increaseButton.a(false);

        badge.a(false);

        costPanel.e(112);

      }
    }
  }

  public void pushCount() {
    // Does nothing until costLabel exists; otherwise sharedList is refilled with cost for the
    // label.
    if (costLabel != null) {
      sharedList.b(0);
      sharedList.c(cost);
      costLabel.a(sharedList);
    }
  }

  public void setCount(int count) {
    cost = count;
  }

  public void setEnabled(boolean ena) {
    this.enabled = ena;
  }

  /** The building whose work ends first, of those a builder works on. */
  private Building soonestWork() {
    Building soonest = null;
    // Obstacles are skipped. Because the comparison is a strict less-than, ties keep the building
    // found first.
    for (Building b : game.getHomeVillage().a().getBuildings())
      if (!(b instanceof com.zenvonia.clashofclans.game.entity.obstacle.Obstacle) && b.getUpgradeTask().isActive()
          && (soonest == null || b.getUpgradeTask().getTimer().getRemaining() < soonest.getUpgradeTask().getTimer().getRemaining())) soonest = b;
    return soonest;
  }

  /**
   * The cost finishes that work now with gems, and its builder takes on the building that waited; buying a
   * builder goes to the builders' huts in the shop, and closing gives the waiting building up.
   */
  @Override
  public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
    // A tap from anything other than an ActionPanel gives a null action, which falls through to
    // InfoDialog.
    ButtonAction2 action = tapped instanceof com.zenvonia.clashofclans.army.ui.ActionPanel ? ((com.zenvonia.clashofclans.army.ui.ActionPanel) tapped).getButtonAction() : null;
    Building work = soonestWork();
    // If there is no work, or the speed-up command reports failure, no branch runs and the dialog
    // stays open.
    if (action == ButtonAction2.BUILDER_COST && work != null
        && game.getScreenHub().getHomeHud().runCommand(com.zenvonia.clashofclans.enummap.CommandFactory.speedUp(game.getHomeVillage().a(), work.getId()))) {
      if (work.getView() instanceof com.zenvonia.clashofclans.defense.BuildingView) ((com.zenvonia.clashofclans.defense.BuildingView) work.getView()).refreshStatus();
      game.getScreenHub().getVillageController().onRemoveItem(this);
    } else if (action == ButtonAction2.PURCHASE_BUILDER) {
      setEnabled(false);
      game.getScreenHub().getVillageController().onRemoveItem(this);
      // The purchase path clears enabled first, so the later close does not act on actor.
      game.getScreenHub().getHomeHud().openShop(2, 0.0f);
    } else if (action != ButtonAction2.BUILDER_COST) {
      setEnabled(false);
      super.onButton(tapped);
    }
  }

  @Override
  public void close() {
    super.close();
    // Runs only for dialogs opened with ACTOR_ADD whose enabled flag no button cleared.
    if (buttonAction == ButtonAction2.ACTOR_ADD && enabled) {
      game.getScreenManager().n().g(actor);
    }
  }
}
