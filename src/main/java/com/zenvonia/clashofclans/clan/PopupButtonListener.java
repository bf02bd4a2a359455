package com.zenvonia.clashofclans.clan;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.ClanBadgeWidget;
import com.zenvonia.clashofclans.army.ui.ClanEntryButton;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.army.ui.SectionTab;
import com.zenvonia.clashofclans.army.ui.VisitCard;

/** A popup's taps: a touch released on one of its buttons or tabs hands that actor to the popup. */
public class PopupButtonListener extends InputListener {
	public interface Handler {
		void onButton(Actor button);
	}

	private final Handler handler;
	private final Actor popup;

	public PopupButtonListener(Actor popup, Handler handler) {
		this.popup = popup;
		this.handler = handler;
	}

	/** The action a button or tab carries, by name ("" for none). */
	public static String actionOf(Actor a) {
		Object action = null;
		if (a instanceof ActionPanel) {
			action = ((ActionPanel) a).getButtonAction();
			if (action == null) action = ((ActionPanel) a).getAction();
		} else if (a instanceof HeroButton) action = ((HeroButton) a).getButtonAction();
		else if (a instanceof SectionTab) action = ((SectionTab) a).getSection();
		return action == null ? "" : action.toString();
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// a touch that slid off (a drag of a list) taps nothing
		Actor over = popup.getStage() == null ? null : popup.getStage().b(event.stageX, event.stageY, true);
		while (over != null && over != event.target) over = over.getParent();
		if (over == null) return;
		for (Actor a = (Actor) event.target; a != null && a != popup; a = a.getParent()) {
			if (a instanceof ActionPanel || a instanceof HeroButton || a instanceof SectionTab || a instanceof ClanEntryButton
				|| a instanceof ClanBadgeWidget || a instanceof VisitCard) {
				handler.onButton(a);
				return;
			}
		}
	}
}
