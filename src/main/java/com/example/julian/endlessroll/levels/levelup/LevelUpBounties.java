/*
 * Maps each player level to the rewards granted on reaching it: stars, a tool or an extra tool
 * slot. The constructor fills the table through addBounties, which also records the level of each
 * tool reward and, in order, the level of each slot reward. The tool and slot queries use those
 * side records rather than scanning the map.
 */
package com.example.julian.endlessroll.levels.levelup;

import android.content.Context;

import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.views.BountyMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelUpBounties extends HashMap<Integer, List<LevelUpBounties.Bounty>> {

    /**
     * Maps each tool reward to the level that grants it.
     */
    private Map<ToolBounty, Integer> allToolBounties = new HashMap<>();
    /**
     * Holds slot levels in the order they are granted, so the list index is the slot index: slots
     * 0 to 3 open at levels 1, 3, 4 and 5.
     */
    private List<Integer> allToolSlotLevels = new ArrayList<>();

    public LevelUpBounties() {
        addBounties(1, new ToolBounty(ToolType.RAMP),
                new ToolSlotBounty());
        addBounties(2, new StarBounty(5),
                new ToolBounty(ToolType.SPRING));
        addBounties(3, new StarBounty(6),
                new ToolBounty(ToolType.MAGNET),
                new ToolSlotBounty());
        addBounties(4, new StarBounty(7),
                new ToolBounty(ToolType.BOMB),
                new ToolSlotBounty());
        addBounties(5, new StarBounty(8),
                new ToolSlotBounty());
    }

    private void addBounties(int level, Bounty... bounties) {
        List<Bounty> bountyList = new ArrayList<>();
        for(Bounty b : bounties) {
            bountyList.add(b);
            if(b instanceof ToolBounty) {
                allToolBounties.put((ToolBounty) b, level);
            } else if(b instanceof ToolSlotBounty) {
                allToolSlotLevels.add(level);
            }
        }
        super.put(level, bountyList);
    }

    /**
     * Returns true once the level reaches the one granting the tool. MAGNET is granted at 3, so
     * level 2 gives false and level 3 gives true.
     */
    public boolean isToolAlreadyUnlockedAtLevel(int level, ToolType toolType) {
        boolean ret = false;
        for(ToolBounty toolBounty : allToolBounties.keySet()) {
            if(toolBounty.getToolType() == toolType) {
                if(allToolBounties.get(toolBounty) <= level) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * An index past the four recorded slots throws IndexOutOfBoundsException from the list.
     */
    public boolean isToolSlotUnlockedAtLevel(int toolSlotIndex, int level) {
        return allToolSlotLevels.get(toolSlotIndex) <= level;
    }

    /**
     * Uses the first star reward found, or returns 0 when the level has none, as with level 1.
     */
    public int getBountyStarsAtLevel(int level) {
        int ret = 0;
        for(Bounty b : get(level)) {
            if(b instanceof StarBounty) {
                ret = ((StarBounty) b).getStarCount();
                break;
            }
        }
        return ret;
    }

    /**
     * Returns an empty list instead of null for a level with no rewards, so callers can loop over
     * the result directly.
     */
    @Override
    public List<Bounty> get(Object level) {
        List<Bounty> ret = super.get(level);
        ret = ret == null ? new ArrayList<Bounty>() : ret;
        return ret;
    }

    public interface Bounty{
        BountyMessage createMessage(Context context);
    }

}
