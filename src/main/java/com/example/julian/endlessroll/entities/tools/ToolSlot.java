package com.example.julian.endlessroll.entities.tools;

import com.example.julian.endlessroll.R;

/**
 * Representation of a slot with its tool type
 */
public class ToolSlot {
    private ToolType toolType;
    private boolean locked;

    /**
     * Creates a plain tool slot with its tool type and locking status
     *
     * @param toolType the type of the slot's tool
     * @param locked   is the tool slot locked? - if yes the button will display a lock
     */
    public ToolSlot(ToolType toolType, boolean locked) {
        this.toolType = toolType;
        this.locked = locked;
    }

    /**
     * @return the type of the slot's tool
     */
    public ToolType getToolType() {
        return toolType;
    }

    /**
     * @return the drawable of the tool slot
     */
    public int getDrawable() {
        // A locked slot shows the lock whatever its tool type.
        return locked ? R.drawable.lockedbutton : toolType.getButtonDrawable();
    }

    /**
     * Sets the type of the slot's tool
     *
     * @param toolType the type of the slot's tool
     */
    public void setToolType(ToolType toolType) {
        // Does not clear the same type in other slots; ToolSlotSettings.changeToolSlotType keeps
        // types unique.
        this.toolType = toolType;
    }

    /**
     * @return true if the tool slot is locked
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * @param locked set true if the tool slot should be locked
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
