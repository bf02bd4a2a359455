/*
 * Finds six EditText fields in the given RelativeLayout and places each one by scaling 800x480
 * design values to the current display. It gives every field a transparent background, the same
 * width-based text size and gray text, and a touch listener that reads a flag on the activity. The
 * constructor runs updateFontScale and then layoutAll, which fill the field references that every
 * later getter and setter uses. Calling layoutAll again recomputes the scale and looks the fields
 * up anew. After the per-field getters and setters comes a second set of dialog names that forward
 * to them.
 */
package com.zenvonia.clashofclans;

import android.graphics.Color;
import android.view.Display;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zenvonia.clashofclans.config.LayoutConstants;
import com.zenvonia.woem.R;

public class InputFieldsManager {

	/**
	 * Shared by all instances and passed to each field background's setAlpha; 0 on the 0 to 255
	 * scale makes the background fully transparent, so only the text is drawn.
	 */
	private static int inputBackgroundAlpha = 0;

	private EditText chatInput;
	private EditText requestInput;
	private EditText heroNameInput;
	private EditText clanSearchInput;
	private EditText clanNameInput;
	private EditText clanDescriptionInput;

	/**
	 * Display pixels per design unit on each axis; layoutAll sets both before the setup methods
	 * read them.
	 */
	private float scaleX;
	private float scaleY;
	/**
	 * Pixels per sp from the display metrics; it stays at 1.0 if reading the resources throws.
	 */
	private float fontScale = 1.0f;
	/**
	 * Package-private so the touch listeners can read the activity's flags through this manager.
	 */
	ClashOfClansActivity activity;
	private RelativeLayout layout;

	public InputFieldsManager(ClashOfClansActivity activity, RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;

		// updateFontScale has to run first, because applyTextSize at the end of layoutAll divides
		// by fontScale.
		updateFontScale();
		layoutAll();
	}

	public void updateFontScale() {
		try {
			fontScale = activity.getResources().getDisplayMetrics().scaledDensity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void layoutAll() {
		// The sizes are in pixels for the current rotation, and layoutAll is the only place that
		// reads them, so a later size change needs another layoutAll call.
		Display display = activity.getWindowManager().getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		// Layout values are designed for an 800x480 screen
		scaleX = w / 800.0f;
		// On a 1920x1080 display scaleX is 2.4 and scaleY is 2.25, so widths and heights stretch
		// by different factors.
		scaleY = h / 480.0f;

		// Each setup looks its field up again and calls setOnTouchListener, so a repeated
		// layoutAll replaces the listeners rather than adding more.
		setupChatInput();
		setupRequestInput();
		setupHeroNameInput();
		setupClanSearchInput();
		setupClanNameInput();
		setupClanDescriptionInput();
		// Has to come after the setups, which assign the fields this method dereferences.
		applyTextSize(w, h);
	}

	public void applyTextSize(int w, int h)
	{
		// Text size follows the width only: 44 at 1920 px wide, and for example 22 at 960 px wide.
		float BaseTextSize = w / 1920.0f * 44.0f;
		// setTextSize(float) takes sp, so dividing by scaledDensity makes the drawn size in pixels
		// equal BaseTextSize; for example, 44 / 2.0 gives 22 sp, which draws at 44 px.
		float textSize = BaseTextSize / fontScale;
		chatInput.setTextSize(textSize);
		requestInput.setTextSize(textSize);
		heroNameInput.setTextSize(textSize);
		clanSearchInput.setTextSize(textSize);
		clanNameInput.setTextSize(textSize);
		clanDescriptionInput.setTextSize(textSize);
		
		chatInput.setTextColor(Color.GRAY);
		requestInput.setTextColor(Color.GRAY);
		heroNameInput.setTextColor(Color.GRAY);
		clanSearchInput.setTextColor(Color.GRAY);
		clanNameInput.setTextColor(Color.GRAY);
		clanDescriptionInput.setTextColor(Color.GRAY);
	}

	public void setupChatInput() {
		chatInput = (EditText) layout.findViewById(R.id.chat_input);
		chatInput.getBackground().setAlpha(inputBackgroundAlpha);
		// With long click off, a long press does not open the text selection and copy-paste
		// actions.
		chatInput.setLongClickable(false);
		// Keeps the soft keyboard from switching to a full-screen extracted editor in landscape,
		// so the field itself stays in view.
		chatInput.setImeOptions(android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) chatInput.getLayoutParams();
		// applyLayout reads its four ints as width, height, left and top, so panelX and panelY set
		// the size here and panelRight and panelBottom set the position.
		applyLayout(p, LayoutConstants.panelX, LayoutConstants.panelY, LayoutConstants.panelRight,
				LayoutConstants.panelBottom, scaleX, scaleY);

		chatInput.setOnTouchListener(new ChatInputTouchListener(this));
	}

	public void setupRequestInput() {
		requestInput = (EditText) layout.findViewById(R.id.request_input);
		requestInput.getBackground().setAlpha(inputBackgroundAlpha);
		requestInput.setLongClickable(false);
		requestInput.setImeOptions(android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) requestInput.getLayoutParams();
		// In the same order, buttonX and buttonY give the size and labelX and labelY give the
		// position.
		applyLayout(p, LayoutConstants.buttonX, LayoutConstants.buttonY, LayoutConstants.labelX,
				LayoutConstants.labelY, scaleX, scaleY);

		requestInput.setOnTouchListener(new RequestInputTouchListener(this));
	}

	public void setupHeroNameInput() {
		heroNameInput = (EditText) layout.findViewById(R.id.heroname_input);
		heroNameInput.getBackground().setAlpha(inputBackgroundAlpha);
		heroNameInput.setLongClickable(false);
		heroNameInput.setImeOptions(android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) heroNameInput.getLayoutParams();
		// iconX and iconY give the size; iconRight and iconBottom give the position.
		applyLayout(p, LayoutConstants.iconX, LayoutConstants.iconY, LayoutConstants.iconRight,
				LayoutConstants.iconBottom, scaleX, scaleY);

		heroNameInput.setOnTouchListener(new HeroNameInputTouchListener(this));
	}

	public void setupClanSearchInput() {
		clanSearchInput = (EditText) layout.findViewById(R.id.clan_search_input);
		clanSearchInput.getBackground().setAlpha(inputBackgroundAlpha);
		clanSearchInput.setLongClickable(false);
		clanSearchInput.setImeOptions(android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) clanSearchInput.getLayoutParams();
		// barX and barY give the size; barRight and barBottom give the position.
		applyLayout(p, LayoutConstants.barX, LayoutConstants.barY, LayoutConstants.barRight,
				LayoutConstants.barBottom, scaleX, scaleY);

		clanSearchInput.setOnTouchListener(new ClanSearchInputTouchListener(this));
	}

	public void setupClanNameInput() {
		clanNameInput = (EditText) layout.findViewById(R.id.clan_name_input);
		clanNameInput.getBackground().setAlpha(inputBackgroundAlpha);
		clanNameInput.setLongClickable(false);
		clanNameInput.setImeOptions(android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) clanNameInput.getLayoutParams();
		// gaugeX and gaugeY give the size; gaugeRight and gaugeBottom give the position.
		applyLayout(p, LayoutConstants.gaugeX, LayoutConstants.gaugeY, LayoutConstants.gaugeRight,
				LayoutConstants.gaugeBottom, scaleX, scaleY);

		clanNameInput.setOnTouchListener(new ClanNameInputTouchListener(this));
	}

	public void setupClanDescriptionInput() {
		clanDescriptionInput = (EditText) layout.findViewById(R.id.clan_description_input);
		clanDescriptionInput.getBackground().setAlpha(inputBackgroundAlpha);
		clanDescriptionInput.setLongClickable(false);
		clanDescriptionInput.setImeOptions(android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) clanDescriptionInput.getLayoutParams();
		// frameX and frameY give the size; frameRight and frameBottom give the position.
		applyLayout(p, LayoutConstants.frameX, LayoutConstants.frameY, LayoutConstants.frameRight,
				LayoutConstants.frameBottom, scaleX, scaleY);

		clanDescriptionInput.setOnTouchListener(new ClanDescriptionInputTouchListener(this));
	}

	public void applyLayout(RelativeLayout.LayoutParams p, int origWidth, int origHeight, int x1,
			int y1, float scaleX, float scaleY) {
		// The int cast truncates: a width of 200 at scaleX 2.4 gives 480 px, and a left value of
		// 13 at 2.4 gives 31, not 31.2.
		p.width = (int) (origWidth * scaleX);
		p.height = (int) (origHeight * scaleY);
		p.leftMargin = (int) (x1 * scaleX);
		p.topMargin = (int) (y1 * scaleY);
	}

	public void setChatInputEnabled(boolean state) {
		chatInput.setEnabled(state);
	}

	public void setChatInputVisibility(int state) {
		chatInput.setVisibility(state);
	}

	public String getChatInputText() {
		String text = chatInput.getText().toString();
		return text;
	}

	public void setChatInputText(String str) {
		if (chatInput != null) {
			chatInput.setText(str);
		}
	}

	public void setRequestInputEnabled(boolean state) {
		requestInput.setEnabled(state);
	}

	public void setRequestInputVisibility(int state) {
		requestInput.setVisibility(state);
	}

	public String getRequestInputText() {
		String text = requestInput.getText().toString();
		return text;
	}

	public void setRequestInputText(CharSequence cs) {
		
		try {
			if (requestInput != null) {
				requestInput.setText(cs);
			}
			// Puts the cursor after the new text; for example, "abc" puts it at 3.
			if (cs != null) {
				requestInput.setSelection(cs.length());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setHeroNameInputEnabled(boolean state) {
		heroNameInput.setEnabled(state);
	}

	/**
	 * Uses the same cursor and catch handling as setRequestInputText, but a null field is reported
	 * only through the catch, since nothing checks for it first.
	 */
	public void setHeroNameInputText(CharSequence cs) {
		try {
		heroNameInput.setText(cs);
		if (cs != null) {
			heroNameInput.setSelection(cs.length());
		}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setHeroNameInputVisibility(int state) {
		heroNameInput.setVisibility(state);
	}

	public String getHeroNameInputText() {
		String text = heroNameInput.getText().toString();
		return text;
	}

	public void setClanSearchInputEnabled(boolean state) {
		clanSearchInput.setEnabled(state);
	}

	public void setClanSearchInputVisibility(int state) {
		clanSearchInput.setVisibility(state);
	}

	public String getClanSearchInputText() {
		String text = clanSearchInput.getText().toString();
		return text;
	}

	public void setClanSearchInputText(String str) {
		if (clanSearchInput != null) {
			clanSearchInput.setText(str);
		}
	}

	public void setClanNameInputEnabled(boolean state) {
		clanNameInput.setEnabled(state);
	}

	public void setClanNameInputVisibility(int state) {
		clanNameInput.setVisibility(state);
	}

	public String getClanNameInputText() {
		String text = clanNameInput.getText().toString();
		return text;
	}

	public void setClanNameInputText(String str) {
		if (clanNameInput != null) {
			clanNameInput.setText(str);
		}
	}

	public void setClanDescriptionInputEnabled(boolean state) {
		clanDescriptionInput.setEnabled(state);
	}

	public void setClanDescriptionInputVisibility(int state) {
		clanDescriptionInput.setVisibility(state);
	}

	public String getClanDescriptionInputText() {
		String text = clanDescriptionInput.getText().toString();
		return text;
	}

	public void setClanDescriptionInputText(String str) {
		if (clanDescriptionInput != null) {
			clanDescriptionInput.setText(str);
		}
	}

	public EditText getChatInput() {
		return chatInput;
	}

	// The edit dialog's names for the same fields (ClashOfClansActivity calls these). A field is
	// shown by the message whose flag its touch listener reads (0/1 chat, 2/3 request, 4/5 hero
	// name, 6/7 clan search, 8/9 clan name, 10/11 clan description); texts go as the game's panels
	// send them (16 the clan description, 17 the request's message).
	public void setUserNameEnabled(boolean b) { setChatInputEnabled(b); }
	public void setUserNameVisibility(int v) { setChatInputVisibility(v); }
	/**
	 * One dialog name can reach different fields: the UserName enabled and visibility setters act
	 * on the chat input, but its text setter and getter use the clan search input.
	 */
	public void setUserNameText(String s) { setClanSearchInputText(s); }
	public String getUserNameText() { return getClanSearchInputText(); }
	public void setPasswordEnabled(boolean b) { setRequestInputEnabled(b); }
	public void setPasswordVisibility(int v) { setRequestInputVisibility(v); }
	/**
	 * The Password text goes to and comes from the chat input, while its enabled and visibility
	 * setters act on the request input.
	 */
	public void setPasswordText(String s) { setChatInputText(s); }
	public String getPasswordText() { return getChatInputText(); }
	public void setEmailEnabled(boolean b) { setHeroNameInputEnabled(b); }
	public void setEmailVisibility(int v) { setHeroNameInputVisibility(v); }
	/**
	 * The Email text goes to the clan name input, while its enabled and visibility setters act on
	 * the hero name input.
	 */
	public void setEmailText(String s) { setClanNameInputText(s); }
	/**
	 * The Phone names span three fields: enabled and visibility go to clan search, setPhoneText
	 * writes clan description, and getPhoneText reads clan name.
	 */
	public void setPhoneEnabled(boolean b) { setClanSearchInputEnabled(b); }
	public void setPhoneVisibility(int v) { setClanSearchInputVisibility(v); }
	public void setPhoneText(String s) { setClanDescriptionInputText(s); }
	public String getPhoneText() { return getClanNameInputText(); }
	/**
	 * Code's enabled and visibility setters act on the clan name input, while its text setter and
	 * getter use the request input and keep its cursor-at-end behavior.
	 */
	public void setCodeEnabled(boolean b) { setClanNameInputEnabled(b); }
	public void setCodeVisibility(int v) { setClanNameInputVisibility(v); }
	public void setCodeText(CharSequence s) { setRequestInputText(s); }
	public String getCodeText() { return getRequestInputText(); }
	public void setMessageEnabled(boolean b) { setClanDescriptionInputEnabled(b); }
	public void setMessageVisibility(int v) { setClanDescriptionInputVisibility(v); }
	/**
	 * setDialogText and setDialogMessage make the same call, and each moves the hero name cursor
	 * to the end.
	 */
	public void setDialogText(CharSequence s) { setHeroNameInputText(s); }
	public void setDialogMessage(CharSequence s) { setHeroNameInputText(s); }
	/**
	 * Reads the same field as getPhoneText.
	 */
	public String getAccountText() { return getClanNameInputText(); }
	/**
	 * Reads the clan description input, which setPhoneText writes.
	 */
	public String getVerificationText() { return getClanDescriptionInputText(); }
	/**
	 * Returns the same view as getChatInput.
	 */
	public EditText getInputView() { return chatInput; }
}
