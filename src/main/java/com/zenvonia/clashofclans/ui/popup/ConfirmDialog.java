/*
 * A reusable OK/Cancel confirmation dialog that shows one of several prompts, chosen by its dialog
 * type. Callers set the type and whatever data that prompt needs (actor, resource, counts, flags,
 * text) before it loads. onLoad then restores the default button layout, and showDialogContent
 * fills the title label (messageLabel), the wrapped body text (okLabel) and the actions bound to
 * both buttons. A tap on OK hands the type and the actor to the home HUD, and either button
 * removes the dialog through the village controller.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.TextureButton;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.defense.ObstacleDecoration;
import com.zenvonia.clashofclans.defense.SellableView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.text.layout.TextWrapper;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.widget.TextLabel;

public class ConfirmDialog extends AbstractPopup
{
   protected TextureButton cancelButton;
   /**
    * Stored by setUnitState and returned by getBuildingIcon.
    */
   public Language closeIcon;
   /**
    * Read by the wall-row prompt for its count; when it is null, the count is 0.
    */
   public BattleInfo buildingIcon;
   private ResourceType resourceType;
   /**
    * The amount put into the sell prompt; it is read only for Gold or Elixir.
    */
   private int resourceAmount;
   private long timeRemaining;
   private String titleText;
   /**
    * The name filled into the Facebook change prompt.
    */
   private String messageText;
   /**
    * Selects which prompt showDialogContent builds; when it is null, both labels and the button
    * actions stay as they were.
    */
   protected ButtonAction2 dialogType;
   protected ClickableWidget background;
   /**
    * Holds the dialog's title line.
    */
   protected TextLabel messageLabel;
   /**
    * Holds the wrapped body text; its width is the wrap width.
    */
   protected TextLabel okLabel;
   protected TextureButton okButton;
   private boolean boostPending = false;
   private boolean battleWon = false;
   private boolean visible2 = false;
   private BattleListener target = null;

   public ConfirmDialog(ClashGame game, AssetCache assets)
   {
      super(game, assets);
      // The order matters: widgets are created, then added, then the 350 by 250 size and the
      // centered origin are set, and centerSelf uses the same size.
      initUi();
      buildButtons();
      layoutDialog();
      centerSelf(350, 250);
   }

   public void initUi()
   {
      buildBackground();
      buildMessage();
      buildOkButton();
      buildCancelButton();
      buildCloseButton();
   }

   public void buildButtons()
   {
      // The background is added first, before the labels and the buttons.
      addActorIfNotNull(background);
      addActorIfNotNull(messageLabel);
      addActorIfNotNull(okLabel);
      addActorIfNotNull(cancelButton);
      addActorIfNotNull(okButton);
   }

   public void buildBackground()
   {
      background = new ClickableWidget(atlas.dialogBackgroundRegion, backgroundBounds[0], backgroundBounds[1], backgroundBounds[2], backgroundBounds[3]);
      background.setSize(350, 250);
   }

   public void buildMessage()
   {
      // The title strip spans the full 350 px width near the top (y 190); it ignores touches, so
      // taps pass it by.
      messageLabel = WidgetFactory.createTextButton("", AssetCache.primaryFont, 0, 190, 350, 50, 
         0.5F, 0.5F);
      messageLabel.setAlignment(1);
      messageLabel.setFontColor(AssetCache.tan);
      messageLabel.setTouchable(Touchable.disabled);
   }

   public void buildOkButton()
   {
      // The body area is inset 30 px on each side (30 + 290 + 30 = 350).
      okLabel = WidgetFactory.createTextButton("", AssetCache.secondaryFont, 30, 150, 290, 50, 
         0.6666667F, 0.6666667F);

      okLabel.setAlignment(3);
      okLabel.setFontColor(AssetCache.brown);
      okLabel.setTouchable(Touchable.disabled);
      okLabel.setLineSpacing(-4);
   }

   public void buildCancelButton()
   {
      p backgroundRegion = atlas.dialogButtonRegion;
      cancelButton = new TextureButton(backgroundRegion, LocalizedStrings.cancelText, AssetCache.primaryFont, 0, 20, 
         0.44444445F, 0.44444445F, 1);
      cancelButton.setModel(this);
      // The buttons start with the remove actions; each prompt rebinds both through
      // setButtonActions.
      cancelButton.setButtonAction(ButtonAction2.REMOVE_CANCEL_BUTTON);
      cancelButton.setLabelTouchable(Touchable.disabled);
      cancelButton.setPressedRegion(backgroundRegion);
      cancelButton.setLabelOffset(8, 15);
      // Cancel sits on the left at x 44 and OK on the right at x 169; resetButtons restores these
      // positions on every load.
      cancelButton.setPosition(44, 15);
   }

   public void buildCloseButton()
   {
      p backgroundRegion = atlas.dialogButtonRegion;
      okButton = new TextureButton(backgroundRegion, LocalizedStrings.okText, AssetCache.primaryFont, 0, 20, 
         0.44444445F, 0.44444445F, 1);
      okButton.setModel(this);
      okButton.setButtonAction(ButtonAction2.REMOVE_OK_BUTTON);
      okButton.setLabelTouchable(Touchable.disabled);
      okButton.setPressedRegion(backgroundRegion);
      okButton.setLabelOffset(8, 15);
      okButton.setPosition(169, 15);
   }

   public void layoutDialog()
   {
      // The origin is the center of the 350 by 250 dialog, so scaling or rotation happens around
      // its middle.
      setOrigin(175, 125);
      setSize(350, 250);
   }

   public void resize(float width, float height)
   {
      // This applies the same centering as layoutDialog for any size; for example, 400 by 300
      // gives an origin of 200, 150.
      setOrigin(0.5F * width, 0.5F * height);
      setSize(width, height);
   }

   /** OK does what the dialog asked, through the home HUD; either button closes it. */
   @Override
   public void onButton(com.badlogic.gdx.f.a.b_2 tapped)
   {
      super.onButton(tapped);
      // Subclasses, and taps on any other actor, get only the base handling; the rest applies only
      // to a plain ConfirmDialog when one of its two buttons is tapped.
      if (getClass() != ConfirmDialog.class || tapped != okButton && tapped != cancelButton) return;
      // Only OK triggers the confirmed action; Cancel goes straight to removal.
      if (tapped == okButton) game.getScreenHub().getHomeHud().onConfirmed(dialogType, actor);
      // Removal comes after onConfirmed, and finishing the battle scene comes after removal.
      game.getScreenHub().getVillageController().onRemoveItem(this);
      // The battle's end confirmed: it finishes now.
      if (tapped == okButton && dialogType == ButtonAction2.BATTLE_END_DIALOG && game.getHomeVillage().getScene() != null)
         game.getHomeVillage().getScene().finish();
   }

   public void setButtonActions(ButtonAction2 okAction, ButtonAction2 cancelAction)
   {
      okButton.setButtonAction(okAction);
      cancelButton.setButtonAction(cancelAction);
   }

   public void setMessage(ap message)
   {
      messageLabel.setText(message);
   }

   @Override
   public void onLoad()
   {
      super.onLoad();
      // The defaults are restored first, so the chosen prompt builds on the standard button texts,
      // positions and visibility.
      resetButtons();
      showDialogContent();
   }

   public void showDialogContent()
   {
      // Types not listed below leave the labels and the button actions as they were.
      if (dialogType != null)
      {
         switch (dialogType)
         {
            case BOOST_CANCEL_DIALOG:
               showBoostDialog();
               break;
            case EXIT_GAME_DIALOG:
               showExitDialog();
               break;
            case REMOVE_CANCEL_DIALOG:
               showRemoveDialog();
               break;
            case UPGRADE_CANCEL_DIALOG:
               showUpgradeDialog();
               break;
            case BATTLE_END_DIALOG:
               showBattleEndDialog();
               break;
            case SELL_DIALOG:
               showSellDialog();
               break;
            case SHIELD_DIALOG:
               showShieldDialog();
               break;
            case FACEBOOK_CHANGE_DIALOG:
               showFacebookDialog();
               break;
            case LANGUAGE_DIALOG:
               showLanguageDialog();
               break;
            case WALL_ROW_UPGRADE_DIALOG:
               showWallRowDialog();
         }
      }
   }

   public void showBoostDialog()
   {
      setButtonActions(ButtonAction2.BOOST_OK_BUTTON, ButtonAction2.BOOST_CANCEL_BUTTON);
      messageLabel.setText(LocalizedStrings.boostCancelTitle);
      // The body is wrapped to okLabel's current width, so setContentWidth must be called before
      // the dialog loads to change the wrap.
      okLabel.setText(TextWrapper.wrapText(LocalizedStrings.boostCancelMessage, okLabel.getWidth(), okLabel));
   }

   public void showExitDialog()
   {
      setButtonActions(ButtonAction2.EXIT_GAME_OK_BUTTON, ButtonAction2.EXIT_GAME_CANCEL_BUTTON);
      messageLabel.setText(LocalizedStrings.exitGameTitle);
      okLabel.setText(TextWrapper.wrapText(LocalizedStrings.exitGameMessage, okLabel.getWidth(), okLabel));
   }

   public void showRemoveDialog()
   {
      setButtonActions(ButtonAction2.REMOVE_OK_BUTTON, ButtonAction2.REMOVE_CANCEL_BUTTON);
      messageLabel.setText(LocalizedStrings.removeCancelTitle);
      // Only obstacle decorations get a body text; for other actors okLabel keeps its previous
      // text.
      if ((actor instanceof ObstacleDecoration))
      {
         ap buildingText = ((ObstacleDecoration) actor).getDisplayName();
         buildingText = TextTemplates.fillNameBuilder(LocalizedStrings.removeCancelMessage, buildingText);
         okLabel.setText(TextWrapper.wrapText(buildingText, okLabel.getWidth(), okLabel));
      }
   }

   public void showUpgradeDialog()
   {
      setButtonActions(ButtonAction2.UPGRADE_OK_BUTTON, ButtonAction2.UPGRADE_CANCEL_BUTTON);
      messageLabel.setText(LocalizedStrings.upgradeCancelTitle);
      if ((actor instanceof BuildingView))
      {
         ap buildingText = ((BuildingView) actor).getDisplayName();
         buildingText = TextTemplates.fillNameBuilderCount(LocalizedStrings.upgradeCancelMessage, buildingText, 50);
         okLabel.setText(TextWrapper.wrapText(buildingText, okLabel.getWidth(), okLabel));
      }
   }

   public void showBattleEndDialog()
   {
      setButtonActions(ButtonAction2.BATTLE_END_OK_BUTTON, ButtonAction2.BATTLE_END_CANCEL_BUTTON);
      // Either flag selects the in-progress wording; when both are false, the plain battle-end
      // wording is used.
      if ((battleWon) || (boostPending))
      {
         messageLabel.setText(LocalizedStrings.battleEndProgressTitle);
         okLabel.setText(TextWrapper.wrapText(LocalizedStrings.battleEndProgressMessage, okLabel.getWidth(), okLabel));
      }
      else
      {
         messageLabel.setText(LocalizedStrings.battleEndTitle);
         okLabel.setText(TextWrapper.wrapText(LocalizedStrings.battleEndMessage, okLabel.getWidth(), okLabel));
      }
   }

   public void showSellDialog()
   {
      setButtonActions(ButtonAction2.SELL_OK_BUTTON, ButtonAction2.SELL_CANCEL_BUTTON);
      messageLabel.setText(LocalizedStrings.sellTitle);
      if ((actor instanceof SellableView))
      {
         ap buildingText = ((SellableView) actor).getDisplayName();
         // Only Gold and Elixir have a sell wording; any other resource type leaves the body text
         // unchanged.
         if (resourceType == ResourceType.Gold)
         {
            buildingText = TextTemplates.fillNameBuilderCount(LocalizedStrings.sellGoldMessage, buildingText, resourceAmount);
            okLabel.setText(TextWrapper.wrapText(buildingText, okLabel.getWidth(), okLabel));
         }
         else if (resourceType == ResourceType.Elixir)
         {
            buildingText = TextTemplates.fillNameBuilderCount(LocalizedStrings.sellElixirMessage, buildingText, resourceAmount);
            okLabel.setText(TextWrapper.wrapText(buildingText, okLabel.getWidth(), okLabel));
         }
      }
   }

   public void showShieldDialog()
   {
      setButtonActions(ButtonAction2.SHIELD_OK_BUTTON, ButtonAction2.SHIELD_CANCEL_BUTTON);
      messageLabel.setText(LocalizedStrings.shieldTitle);
      okLabel.setText(TextWrapper.wrapText(LocalizedStrings.shieldMessage, okLabel.getWidth(), okLabel));
   }

   public void showFacebookDialog()
   {
      setButtonActions(ButtonAction2.FACEBOOK_CHANGE_OK_BUTTON, ButtonAction2.FACEBOOK_CHANGE_CANCEL_BUTTON);
      messageLabel.setText(LocalizedStrings.facebookChangeTitle);
      // This uses messageText from setMessageText, so set it before the dialog loads.
      ap messageName = TextTemplates.fillName(LocalizedStrings.facebookChangeMessage, messageText);
      okLabel.setText(TextWrapper.wrapText(messageName, okLabel.getWidth(), okLabel));
   }

   public void showLanguageDialog()
   {
      setButtonActions(ButtonAction2.LANGUAGE_OK_BUTTON, ButtonAction2.LANGUAGE_CANCEL_BUTTON);
      messageLabel.setText(LocalizedStrings.languageTitle);
      okLabel.setText(TextWrapper.wrapText(LocalizedStrings.languageMessage, okLabel.getWidth(), okLabel));
   }

   public void showWallRowDialog()
   {
      setButtonActions(ButtonAction2.WALL_ROW_UPGRADE_OK_BUTTON, ButtonAction2.WALL_ROW_UPGRADE_CANCEL_BUTTON);
      messageLabel.setText(LocalizedStrings.wallRowUpgradeTitle);
      // With no buildingIcon set, the count shown is 0.
      int level = 0;
      if (buildingIcon != null)
      {
         level = buildingIcon.getCount();
      }
      ap message = TextTemplates.fillCount(LocalizedStrings.wallRowUpgradeMessage, level);
      okLabel.setText(TextWrapper.wrapText(message, okLabel.getWidth(), okLabel));
   }

   public void resetButtons()
   {
      // This undoes per-use changes to the buttons, so each load starts with OK and Cancel in
      // their standard places and both visible.
      okButton.setText(LocalizedStrings.okText);
      cancelButton.setText(LocalizedStrings.cancelText);

      okButton.setPosition(169, 15);
      cancelButton.setPosition(44, 15);

      okButton.setVisible(true);
      cancelButton.setVisible(true);
   }

   public void setDialogType(ButtonAction2 type)
   {
      dialogType = type;
   }

   public ButtonAction2 getDialogType()
   {
      return dialogType;
   }

   public void setSelectedOption(ButtonAction2 option)
   {
      // Same as setDialogType.
      setDialogType(option);
   }

   public void setBoostPending(boolean pending)
   {
      boostPending = pending;
   }

   public void setBattleWon(boolean won)
   {
      battleWon = won;
   }

   public void setVisible2(boolean v)
   {
      visible2 = v;
   }

   public boolean isVisible2()
   {
      return visible2;
   }

   public void setUnitEffect(BattleInfo troop)
   {
      buildingIcon = troop;
   }

   public void setUnitState(Language unitType)
   {
      closeIcon = unitType;
   }

   public void setTarget(BattleListener listener)
   {
      target = listener;
   }

   public BattleListener getTarget()
   {
      return target;
   }

   public void setResource(ResourceType type, int amount)
   {
      resourceType = type;
      resourceAmount = amount;
   }

   public void setTime(long time)
   {
      timeRemaining = time;
   }

   public long getTime()
   {
      return timeRemaining;
   }

   public void setTitleText(String message)
   {
      titleText = message;
   }

   public String getTitleText()
   {
      return titleText;
   }

   public void setMessageText(String text)
   {
      messageText = text;
   }

   public Language getBuildingIcon()
   {
      return closeIcon;
   }

   @Override
   public void update(float delta)
   {
   }

   @Override
   public void reset()
   {
      super.reset();
   }

   public void setContentWidth(float width)
   {
      // This also changes the wrap width that every prompt's body text uses on the next load.
      okLabel.setWidth(width);
   }

}
