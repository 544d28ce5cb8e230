package com.example.julian.endlessroll.entities.tools;

import com.example.julian.endlessroll.levels.levelup.LevelUpBounties;

import java.util.ArrayList;
import java.util.List;

/**
 * Is an array list with four tool slots in it
 */
public class ToolSlotSettings extends ArrayList<ToolSlot> {

    /**
     * Creates tool slot settings with the first slot unlocked and the others locked
     */
    public ToolSlotSettings() {
        this(new ToolSlot(ToolType.RAMP, false), new ToolSlot(ToolType.NONE, true),
                new ToolSlot(ToolType.NONE, true), new ToolSlot(ToolType.NONE, true));
    }

    /**
     * Creates tool slot settings with four tool slots
     */
    public ToolSlotSettings(ToolSlot toolSlot1, ToolSlot toolSlot2,
                            ToolSlot toolSlot3, ToolSlot toolSlot4) {
        // reset and unlockSlotsIfLevelReached address indices 0 to 3, so the list needs exactly
        // these four slots.
        super(4);

        super.add(toolSlot1);
        super.add(toolSlot2);
        super.add(toolSlot3);
        super.add(toolSlot4);
    }

    /**
     * Creates tool slot settings out of a specific list
     */
    public ToolSlotSettings(List<ToolSlot> list) {
        // The size is not checked; fewer than four entries make reset and
        // unlockSlotsIfLevelReached throw IndexOutOfBoundsException.
        super(list);
    }

    /**
     * Resets the tool slot settings.
     * (Locks slots and sets empty types except the first).
     */
    public void reset() {
        // Replaces the slot objects, so references held elsewhere to the old slots keep their
        // previous state.
        super.set(0, new ToolSlot(ToolType.RAMP, false));
        super.set(1, new ToolSlot(ToolType.NONE, true));
        super.set(2, new ToolSlot(ToolType.NONE, true));
        super.set(3, new ToolSlot(ToolType.NONE, true));
    }

    /**
     * Changes the tool type of a specific tool slot and
     * sets empty the type of the slot that had this tool type before
     *
     * @param toolSlotIndex the index of the tool slot which gets the new tool type
     * @param toolType      the new tool type
     */
    public void changeToolSlotType(int toolSlotIndex, ToolType toolType) {

        // indexOf returns the first equal element, so one slot object added twice only matches its
        // first index. Only slot fields change here, never the list, so iterating is fine.
        for (ToolSlot toolSlot : this)
            if (super.indexOf(toolSlot) == toolSlotIndex)
                toolSlot.setToolType(toolType);
            else if (toolSlot.getToolType() == toolType)
                toolSlot.setToolType(ToolType.NONE);
    }

    /**
     * Unlocks slots that should be unlocked at the specific level
     *
     * @param level             the level to which the slots should be unlocked
     * @param levelUpBounties the bounties that tell at which level a slot is unlocked
     */
    public void unlockSlotsIfLevelReached(int level, LevelUpBounties levelUpBounties) {
        // Recomputes every lock, so a lower level can lock a slot again.
        for (int i = 0; i < 4; i++)
            super.get(i).setLocked(!levelUpBounties.isToolSlotUnlockedAtLevel(i, level));
    }
}
