/*
 * A deploy card with a fixed layout. Construction builds a dimmed background, a portrait and a
 * framed label; each entry animates them in and fills the label from dialog entry 500. A touch-up
 * opens the skill panel on the village controller and then routes the target's action. On exit the
 * background is tinted and the panel goes to the overlay stage with an entry action.
 * hasActiveActors reports whether any of the three actors is still animating.
 */
package com.zenvonia.clashofclans.attack.deploy;

import com.zenvonia.clashofclans.guide.step.GuideEvent;
import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.b_2;
import com.badlogic.gdx.f.a.a.d;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.a.o;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.DialogData;
import com.zenvonia.clashofclans.assets.TaskDialogText;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.battle.OverlayStage;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.game.skin.SkinType;
import com.zenvonia.clashofclans.world.unit.UnitData;
import com.zenvonia.ui.actors.GroupActor;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

import java.util.List;

public class HeroDeployPanel extends DeployBase {
	//Daily Use
	private ClickableWidget frame;
	
	private ImageActor background;
	
	private GroupActor content;
	
	private ImageActor portrait;
	
	private TextLabel nameLabel;

	//Constructor
	public HeroDeployPanel(ClashGame game, AssetCache assets, UnitData unit) {
		super(game,assets,unit);
		// createLayout reads assets for dimRegion, the Villager portrait and panelRegion, so it
		// must run after the base constructor.
		createLayout();
		addChildren();
	}

	// Creation
	public void createLayout() {
		createBackground();
		createPortrait();
		createContent();
	}

	public void createBackground() {
		background = new ImageActor(assets.dimRegion);
		background.setSize(800,480);
		background.setImageSize(800,480);
		background.setColor(1,1,1,0.50f);
	}

	public void createPortrait() {
		// The portrait always shows the Villager portrait; nothing in this class changes it.
		portrait = new ImageActor(assets.getUnitPortrait(SkinType.Villager));
		portrait.setScale(1.0f);
	}

	public void createContent() {
        // The frame is built directly from panelRegion and the insets, so no separate nine-piece
        // array is kept.
        frame = new ClickableWidget(assets.panelRegion,
        		insets[0],insets[1],insets[2],insets[3]);
		frame.setSize(400,170);

		nameLabel = WidgetFactory.createTextLabelWithStyle("",AssetCache.titleFont,0, 0,310, 50,
                0.666666667f, 0.666666667f);
		
		ap nameTexts = PoolRegistry.wrapText("",nameLabel.getFont(),nameLabel);
		// The label starts empty; animateContent sets its text on each entry.
		nameLabel.setAlignment(1);
		nameLabel.setText(nameTexts);
		nameLabel.setFontColor(AssetCache.titleColor);
		nameLabel.setPosition(67, 5);
		nameLabel.setWrapWidth(170);
		nameLabel.setLineSpacing(-2);
		
		content = new GroupActor();
		content.addActor(frame);
		content.addActor(nameLabel);
				
		content.setPosition(160, 180);
		content.setSize(400, 170);
	}

	public void addChildren() {
		this.addActor(background);
		this.addActor(portrait);
		this.addActor(content);
	}

	// Handle Input
	@Override
	public boolean handleTouch(GuideEvent event) {
		// A true result from the base ends handling with false; only TOUCH_UP dispatches, and
		// other events return true.
		if (super.handleTouch(event)) {
			return false;
		}
		switch (event) {
		case TOUCH_UP:
			dispatchAction(event);
			break;
		}
		return true;
	}
	
	
	public void dispatchAction(GuideEvent event) {
		if (!active) {
			return;
		}
		// The skill panel opens before the target action is routed; without a village controller
		// neither happens, and an inactive panel does nothing at all.
		VillageController villageController = game.getScreenManager().getVillageController();
		if (villageController != null) {
			villageController.openSkillPanel();
			DeployBase target = findTarget(event);
			if (target != null) {
				stage.handleAction(target.getAction());
			}
		}
	}


	// On Screen
	@Override
	public void onEnter() {
		super.onEnter();
		// The background, portrait and content animations start together; the portrait always
		// targets (20, 20), with no per-unit offset.
		animateBackground();
		animateCard();
		animateContent();
	}

	@Override
	public void onExit() {
		super.onExit();
		attachToView();
	}

	public void attachToView() {
		// The tint applies even without an overlay stage; the entry action and the move onto the
		// overlay happen only when one exists.
		background.setTint(tint);
		OverlayStage overlay = game.getScreenManager().getOverlayStage();
		if (overlay != null) {
			this.clearActions();
			this.addAction(createEntryAction());
			overlay.addPanel(this);
		}
	}

	public void animateBackground() {
		b_2 action = a_2.d(0.5f, 0.1f);
		background.setTint(tint);
		background.clearActions();
		background.addAction(action);
	}

	public void animateCard() {
		d delay = createDelay(0.2f);
		g move = createMoveAction(20,20,0.3f);
		portrait.setPosition(20, -350);
		portrait.clearActions();
		portrait.addAction(a_2.a(delay, move));
	}

	public void animateContent() {
		// Content starts invisible, and clearActions removes any chain left from a prior entry
		// before the new one runs.
		o action = a_2.a(a_2.d(0.8f), a_2.c(0.3f));
		content.setColor(1,1,1,0);
		content.clearActions();
		content.addAction(action);
		// Requires an entry for 500 that holds a list with at least one TaskDialogText, otherwise
		// this line throws.
		ap nameTexts = PoolRegistry.wrapText(((List<TaskDialogText>) DialogData.taskDialogStrings.get(500)).get(0).text,
				nameLabel.getFont(),nameLabel);
		nameLabel.setText(nameTexts);
	}
	
	// Real Methods
	@Override
	public boolean hasActiveActors() {
		// Only the three child actors are checked; actions that attachToView adds to the panel
		// itself are not counted.
		return background.getActions().size > 0 ||
				portrait.getActions().size > 0 ||
				content.getActions().size > 0;  
	}
}
