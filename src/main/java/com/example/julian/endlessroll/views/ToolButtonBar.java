/*
 * Connects four fixed tool-button layouts to the game's tool slot settings, wrapping each one in a
 * ToolButton bound to the slot with the same index, 0 to 3. The bar forwards per-frame updates to
 * all buttons and tracks which button is active. On a click while the game is running, it tells
 * the game which tool was picked. reset rebinds the slots, activates the first slot that holds a
 * tool and refills every button's progress.
 */
package com.example.julian.endlessroll.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.entities.tools.ToolSlotSettings;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.main.game.Game;
import com.example.julian.endlessroll.main.game.GameState;

import java.util.ArrayList;
import java.util.List;

public class ToolButtonBar implements View.OnClickListener
{
    private Game game;
    private ToolSlotSettings toolSlotSettings;
    private RelativeLayout button1, button2, button3, button4;
    /**
     * Index i holds the button for slot i and for layout button i+1, and the loops below rely on
     * there being exactly four entries.
     */
    private List<ToolButton> buttons = new ArrayList<>(4);

    public ToolButtonBar(Game game, ToolSlotSettings toolSlotSettings, LinearLayout layout)
    {
        this.game = game;
        this.toolSlotSettings = toolSlotSettings;
        Context context = game.getContext();

        button1 = (RelativeLayout) layout.findViewById(R.id.toolbutton_1);
        button1.setOnClickListener(this);
        button2 = (RelativeLayout) layout.findViewById(R.id.toolbutton_2);
        button2.setOnClickListener(this);
        button3 = (RelativeLayout) layout.findViewById(R.id.toolbutton_3);
        button3.setOnClickListener(this);
        button4 = (RelativeLayout) layout.findViewById(R.id.toolbutton_4);
        button4.setOnClickListener(this);

        buttons.add(new ToolButton(this.toolSlotSettings.get(0), context, button1));
        buttons.add(new ToolButton(this.toolSlotSettings.get(1), context, button2));
        buttons.add(new ToolButton(this.toolSlotSettings.get(2), context, button3));
        buttons.add(new ToolButton(this.toolSlotSettings.get(3), context, button4));
    }

    public void changeToolButtonTypes()
    {
        for (int i = 0; i < 4; i++)
            buttons.get(i).changeToolSlot(toolSlotSettings.get(i));
    }

    public void reset()
    {
        changeToolButtonTypes();
        // Example: if slot 0 holds NONE and slot 1 holds a tool, button 1 becomes active. If all
        // four slots are NONE, the active flags stay as they were.
        for (int i = 0; i < 4; i++)
        {
            if (toolSlotSettings.get(i).getToolType() != ToolType.NONE)
            {
                setActive(i);
                break;
            }
        }
        // Setting progress to 100 makes every tool ready at once, with no scale animation, because
        // update skips a button that is already ready.
        for (ToolButton button : buttons)
            button.setProgress(100);
    }

    public void update(float frameTime)
    {
        for (ToolButton toolButton : buttons)
            toolButton.update(frameTime);
    }

    public void setActive(ToolType toolType)
    {
        // If two slots hold the same tool type, both buttons are marked active.
        for (ToolButton toolButton : buttons)
            toolButton.setActive(toolButton.getToolType() == toolType);
    }

    private void setActive(int buttonIndex)
    {
        for (ToolButton toolButton : buttons)
            toolButton.setActive(buttons.indexOf(toolButton) == buttonIndex);
    }

    /**
     * Returns the first button whose slot holds the given tool type, or null if none does.
     */
    public ToolButton getByToolType(ToolType toolType)
    {
        for (ToolButton button : buttons)
        {
            if (button.getToolType() == toolType)
                return button;
        }
        return null;
    }

    public ToolButton getActiveButton()
    {
        for (ToolButton button : buttons)
        {
            if (button.isActive())
                return button;
        }
        return null;
    }

    @Override
    public void onClick(View v)
    {
        // Clicks are ignored unless the game state is RUNNING.
        if (game.getGameState() == GameState.RUNNING)
        {
            ToolType clickedToolType = ToolType.NONE;
            if (v.equals(button1) && !buttons.get(0).isLocked() && buttons.get(0).getToolType() != ToolType.NONE)
                clickedToolType = buttons.get(0).getToolType();
            else if (v.equals(button2) && !buttons.get(1).isLocked() && buttons.get(1).getToolType() != ToolType.NONE)
                clickedToolType = buttons.get(1).getToolType();
            else if (v.equals(button3) && !buttons.get(2).isLocked() && buttons.get(2).getToolType() != ToolType.NONE)
                clickedToolType = buttons.get(2).getToolType();
            else if (v.equals(button4) && !buttons.get(3).isLocked() && buttons.get(3).getToolType() != ToolType.NONE)
                clickedToolType = buttons.get(3).getToolType();

            // Clicks on locked buttons or empty slots leave the type as NONE, so they change
            // nothing.
            if (clickedToolType != ToolType.NONE)
            {
                game.setCurrentTool(clickedToolType);
                setActive(clickedToolType);
            }
        }
    }
}
