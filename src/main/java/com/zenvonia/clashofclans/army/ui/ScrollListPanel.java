package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.c.l;
import com.badlogic.gdx.f.a.c.o;
import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.protocol.ClanEntryInfo;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.ui.UiLabel;
import com.zenvonia.engine.ui.UiScrollPane;
import com.zenvonia.engine.ui.UiTextField;
import com.zenvonia.engine.ui.UiTextFieldStyle;

import java.util.List;

/**
 * A panel showing up to 20 clan entries in a scrolling list, with a title,
 * an input field (or a button on Android) and a loading label.
 */
public class ScrollListPanel extends UiGroup
{
    private UiLabel titleLabel;
    
    private UiLabel spinner;

    private ActionPanel background;

    private ClanWarPanel[] rows;
    
    private UiScrollPane scrollPane;
    
    private UiGroup rowContainer;
    
    private ClickableWidget backButton;

    private ClickableWidget confirmButton;

    private UiTextField messageLabel;
    
    private ClashGame game;
    
    private AssetCache screenModel;

    /**
     * Creates a new instance for the given game and assets.
     * @param game
     * @param model
     */
    public ScrollListPanel(ClashGame game, AssetCache model)
    {
        this.game = game;
        this.screenModel = model;
        
        // The widgets must exist before addActors adds them.
        initActors();
        addActors();
        
        f(8);
    }

    // Hierarchy setup...
    
    public void initActors()
    {
        createButtons();
        createBackground();
        createTitle();
        createBackButton();
        createRows();
    }

    public void addActors()
    {
        // createButtons builds only one input widget per platform, so this must use the same
        // isAndroid check to pick the one that exists.
        if(ClashGame.isAndroid())
        {
            b(confirmButton);
        }
        else
        {
            b(messageLabel);
        }
        
        b(backButton);
        b(background);
        b(scrollPane);
        b(titleLabel);
        b(spinner);
        
        // The back button is added but takes no touches.
        backButton.setTouchable(Touchable.disabled);
    }
    
    /**
     * On Android messageLabel is never built, and on other platforms confirmButton is never built.
     * clearInput and getInput use messageLabel, so they need a non-Android platform.
     */
    public void createButtons()
    {
        // Build buttons
        if(ClashGame.isAndroid())
        {
            confirmButton = new ClickableWidget(screenModel.inputFrameRegion, AbstractPopup.arrowBounds[0], AbstractPopup.arrowBounds[1],
                    AbstractPopup.arrowBounds[2], AbstractPopup.arrowBounds[3]);
            confirmButton.c(420, 34);
            confirmButton.a(125, 358);
        }
        else
        {
            // Background drawables
            com.badlogic.gdx.f.a.c.o buttonUpDrawable = new o(screenModel.fieldUpRegion);
            com.badlogic.gdx.f.a.c.o buttonDownDrawable = new o(screenModel.fieldDownRegion);
            
            // Foreground drawable
            f regionGreenArrow = new f(screenModel.inputFrameRegion, AbstractPopup.arrowBounds[0], AbstractPopup.arrowBounds[1],
                    AbstractPopup.arrowBounds[2], AbstractPopup.arrowBounds[3]);
            l drawable = new l(regionGreenArrow);
            
            UiFont font = AssetCache.secondaryFont.font;
            UiTextFieldStyle style;
            
            style = new UiTextFieldStyle(font, AssetCache.COLOR_BLACK, buttonUpDrawable, buttonDownDrawable, drawable);
            messageLabel = new UiTextField("", style);
            messageLabel.r(0.5f);
            drawable.a(5f);
            drawable.d(15);
            drawable.b(5);
            messageLabel.c(420, 34);
            messageLabel.a(125, 360);
        }
    }

    public void createBackground()
    {
        background = WidgetFactory.createClanSearchPanel(screenModel.clanSearchRegion, 107, -6, 560, 362, 4f / 9f, 4f / 9f);
    }

    public void createTitle()
    {
        titleLabel = WidgetFactory.createTextLabelWithStyle(LocalizedStrings.titleText, AssetCache.secondaryFont,
                128, 323, 500, 56, 2 / 3f, 2 / 3f);
        titleLabel.a(AssetCache.brown);
        titleLabel.a(8, 1);
        
        spinner = WidgetFactory.createTextButton(LocalizedStrings.loadingText, AssetCache.primaryFont,
                0, 270, 800, 56, .5f, .5f);
        spinner.b(1);
        spinner.a(com.badlogic.gdx.graphics.b_2.d);
        spinner.a(false);
    }

    public void createBackButton()
    {
        backButton = new ClickableWidget(screenModel.backButtonRegion, AbstractPopup.shadowBounds[0], AbstractPopup.shadowBounds[1],
                AbstractPopup.shadowBounds[2], AbstractPopup.shadowBounds[3]);
        backButton.c(754, 283);
        backButton.a(23, 47);
    }

    public void createRows()
    {
        // setEntries caps its view size at the same 20, so both numbers must change together.
        final int totalRows = 20;
        rows = new ClanWarPanel[totalRows];
        rowContainer = new UiGroup();

        // Create the rows and position them
        for (int i = 0, len = rows.length; i < len; i++)
        {
            rows[i] = new ClanWarPanel(this, game, screenModel);
            // Rows are spaced 44 apart, matching the 44 used by setEntries and shiftRows; row 3
            // gets 132.
            rows[i].a(0, 44f * i);
            rows[i].c(300, 44);
        }

        // Lay out the parts of every row into the container.
        for (int i = 0, len = rows.length; i < len; i++)
        {
            rows[i].layoutTopRow(rowContainer);
        }
        for (int i = 0, len = rows.length; i < len; i++)
        {
            rows[i].layoutNameRow(rowContainer);
        }
        for (int i = 0, len = rows.length; i < len; i++)
        {
            rows[i].layoutBottomRow(rowContainer);
        }

        // 20 rows of 44 give a height of 880.
        rowContainer.c(760, totalRows * 44f);

        // The 263 used for the scroll pane is the same visible height that setEntries compares
        // against.
        scrollPane = new UiScrollPane(rowContainer);
        
        // The scroll pane is always displayed at the same locus and size.
        scrollPane.a(28, 57, 760, 263);
    }

    public void clearInput()
    {
        messageLabel.b("");
    }

    public String getInput()
    {
        return messageLabel.N();
    }

    public void setTitle(String name)
    {
        titleLabel.a(TextTemplates.fillName(LocalizedStrings.titleTemplate, name));
    }

    /**
     * Clears all content, restores the default title and hides the loading label.
     */
    public void reset()
    {
        // A null list hides every row.
        setEntries(null);
        resetTitle();
        setLoading(false);
    }

    public void onShow()
    {
    }

    private void resetTitle()
    {
        // Default title
        titleLabel.a(LocalizedStrings.titleText);
    }

    /**
     * Shows up to 20 entries; the remaining rows are hidden.
     * @param entries The clan entries to display. May be <tt>null</tt>.
     */
    public void setEntries(List<ClanEntryInfo> entries)
    {
        // A null list counts as empty, and a list longer than 20 is cut to its first 20 entries.
        final int size = entries != null ? entries.size() : 0;
        final int viewSize = 20 < size ? 20 : size;

        rowContainer.a(true);

        // When the rows don't fill the visible height, they are offset by the remaining space.
        float containerHeight = 44f * viewSize;
        // Short lists are shifted by the unused height. With 3 entries the rows take 132 of 263,
        // so they move by 131. With 6 or more (264 and up) the shift is 0.
        if(containerHeight < 263)
        {
            float delta = 263 - containerHeight;
            shiftRows(viewSize, delta);
        }
        else
        {
            // Reset positions
            shiftRows(viewSize, 0);
        }
        
        // The height follows only the shown rows, so an empty list gives 0.
        rowContainer.c(760, containerHeight);

        scrollPane.A();

        // Install new content
        for (int i = 0; i < viewSize; i++)
        {
            // entries is non-null here, because viewSize is above 0 only for a non-null list.
            ClanEntryInfo slot = entries.get(i);
            
            // Null entries are skipped
            if(slot != null)
            {
                // Entries fill the rows in reverse. With 3 entries, entry 0 goes to row 2 at 2 *
                // 44 + 131 = 219, and entry 2 goes to row 0 at 131.
                rows[viewSize - i - 1].a(true);
                
                rows[viewSize - i - 1].setData(
                        slot.getName(), 
                        slot.getBadge(), 
                        slot.getLevel(),
                        slot.getMemberCount(),
                        slot.getTrophies(),
                        slot.getId(),
                        slot.getType());
                
            }
        }
        
        // Disable any leftover rows
        for(int i = viewSize, len = rows.length; i < len; i ++)
        {
            rows[i].a(false);
        }
        
        scrollPane.q(0);
        scrollPane.s(0);
    }

    /**
     * Shows the given set of entries and hides the loading label.
     * @param entries
     */
    public void showEntries(List<ClanEntryInfo> entries)
    {
        setEntries(entries);
        setLoading(false);
    }

    /**
     * Clears all content and shows the loading label.
     */
    public void showLoadingState()
    {
        setEntries(null);
        setLoading(true);
    }

    private void setLoading(boolean loading)
    {
        spinner.a(loading);
    }
    
    /**
     * Positions the first rows, each 44 units apart, starting at the given offset.
     * @param size
     */
    public void shiftRows(int size, float yOffset)
    {
        // Only the first size rows move, and rows past size keep their last offset. size must not
        // exceed 20.
        for(int i = 0; i < size; i ++)
        {
            rows[i].f(i * 44f + yOffset);
        }
    }

    public void refresh()
    {
        d();
    }


    public String getMessage() { return getInput(); }
    public void clearMessage() { clearInput(); }
    public void showEmpty() { showEntries(null); }
    public void release() { d(); }
}
