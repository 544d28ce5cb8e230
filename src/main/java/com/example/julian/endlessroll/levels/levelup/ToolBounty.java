/*
 * Reward that unlocks one tool type. LevelUpBounties stores each instance against its level and
 * matches tools through getToolType, and the message is built from that type.
 */
package com.example.julian.endlessroll.levels.levelup;

import android.content.Context;

import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.views.BountyMessage;

public class ToolBounty implements LevelUpBounties.Bounty {

    private ToolType toolType;

    public ToolBounty(ToolType toolType) {
        this.toolType = toolType;
    }

    public ToolType getToolType() {
        return toolType;
    }

    @Override
    public BountyMessage createMessage(Context context) {
        return new BountyMessage(context, toolType);
    }
}
