/*
 * Builds the standard dialog frame that popup subclasses start from: a 640 by 400 background, a
 * banner, a header, a subtitle, a content group for previews, a close button, and an icon with an
 * info label. The constructor creates all the pieces, attaches them in a fixed order, sizes the
 * dialog and centers it on the screen. Subclasses override the create methods or bindTarget to
 * change what appears. onLoad forwards a BuildingView actor to bindTarget, which does nothing in
 * this class.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class PopupDialog extends AbstractPopup {
	protected ClickableWidget background;
	protected ImageActor banner;
	protected ImageActor header;
	protected ImageActor subtitle;
	protected ModelActor closeButton;
    protected TextLabel infoLabel;

	protected ActorGroup contentGroup;

    protected ActorGroup iconGroup;
    protected ImageActor icon;

	protected float groupX;
	protected float groupY;
	protected float groupWidth;
	protected float groupHeight;
	protected float scale = 1.0f;
	protected float shift = 0.0f;

    public PopupDialog(ClashGame game, AssetCache assets) {
		super(game, assets);

		// These calls dispatch to subclass overrides before the subclass's own constructor body
		// and field initializers run, so an override must not rely on fields its subclass
		// declares. game and atlas are already set by AbstractPopup at this point.
		initComponents();
		attachActors();
		initSize();
        centerSelf(640, 400);
	}
	
	public void initComponents() {
		createBackground();
		createBanner();
		createSubtitle();
		createContentGroup();
		createCloseButton();
        createIconGroup();
		createHeader();
	}

	public void attachActors() {
		// Pieces are added in this order, background first and iconGroup last; any piece an
		// override leaves null is skipped.
		addActorIfNotNull(background);
		addActorIfNotNull(closeButton);
		addActorIfNotNull(header);
		addActorIfNotNull(banner);
		addActorIfNotNull(contentGroup);
		addActorIfNotNull(subtitle);
        addActorIfNotNull(iconGroup);
	}

	public void createBanner() {
		banner = new ImageActor(atlas.bannerRegion);
		banner.a(372, 175);
	}

	public void createBackground() {
		// The four backgroundBounds values go to ClickableWidget along with the background region;
		// the 640 by 400 matches the size that initSize and centerSelf use.
		background = new ClickableWidget(atlas.backgroundRegion, backgroundBounds[0], backgroundBounds[1], backgroundBounds[2], backgroundBounds[3]);
		background.c(640, 400);
	}

	public void createHeader() {
        float textureWidth = 340;
        float textureHeight = 50;
		header = new ImageActor(atlas.headerRegion);
		header.a(textureWidth, textureHeight);
	}

	public void createContentGroup() {
		contentGroup = new ActorGroup();
	}
	
	public void createCloseButton() {
		closeButton = new ModelActor();
		closeButton.setModel(this);
		// ButtonAction2.DIALOG_CLOSE is one of the actions that AbstractPopup.onButton removes the
		// popup on.
		closeButton.setAction(ButtonAction2.DIALOG_CLOSE);
		closeButton.a(560, 325);
		if(atlas.closeButtonRegion != null) {
            ImageActor closeImage = new ImageActor(atlas.closeButtonRegion);
            float textureWidth = atlas.closeButtonRegion.r();
            float textureHeight = atlas.closeButtonRegion.s();
            // Pads the touch area by 15 on every side of the image.
            closeButton.e(textureWidth * 0.5f + 15, textureHeight * 0.5f + 15);
            // Example: a 40 by 40 region gives 35, 35 and 70, 70, with the image placed at 15, 15
            // inside the button. Without a region the button has no image and keeps its size.
            closeButton.c(textureWidth + 30, textureHeight + 30);
            closeButton.b(closeImage);
            closeImage.a(15, 15);
			// With touch off on the image, a hit there reports the close button itself.
			closeImage.a(Touchable.disabled);
		}
	}
	
	public void createSubtitle() {
        float textureWidth = 382;
        float textureHeight = 28;
		subtitle = new ImageActor(atlas.subtitleRegion);
		subtitle.a(textureWidth, textureHeight);
	}

    public void createIconGroup() {
        iconGroup = new ActorGroup();
        icon = new ImageActor(atlas.iconRegion);
        icon.c(32, 32);
        icon.g(32, 32);
        icon.a(-20, 0);
        // High quality uses the primary font at 0.444 scale and sets no color; otherwise it uses
        // the secondary font at 0.667 in dark brown. Either way infoLabel is non-null afterwards.
        if(game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            infoLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15, -7, 300, 50, 0.444444444f, 0.444444444f);
        } else {
            infoLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15, -7, 300, 50, 0.666666667f, 0.666666667f);
            infoLabel.a(AssetCache.darkBrown);
        }
        infoLabel.b(9);
        iconGroup.b(icon);
        iconGroup.b(infoLabel);
        iconGroup.a(420, 97);
    }
	
	@Override
	public void onLoad() {
		super.onLoad();
		// Any actor that is not a BuildingView leaves the content group as it was.
		if(actor instanceof BuildingView) {
			BuildingView building = (BuildingView)actor;
			bindTarget(building);
		}
	}
	
	@Override
	public void update(float delta) {
		
	}
	
	/**
	 * Hook for subclasses, with no effect here; DetailPopup builds and places its preview in its
	 * override.
	 */
	public void bindTarget(BuildingView target) {

	}

    public void initSize() {
        // 320 by 200 is half of the 640 by 400 passed to c.
        e(320, 200);
        c(640, 400);
    }

    @Override
    public void reset() {
        super.reset();
    }

}
