/*
 * Reward for one extra tool slot. It carries no data, so its message is built from the context
 * alone.
 */
package com.example.julian.endlessroll.levels.levelup;

import android.content.Context;

import com.example.julian.endlessroll.views.BountyMessage;

public class ToolSlotBounty implements LevelUpBounties.Bounty {

    @Override
    public BountyMessage createMessage(Context context) {
        return new BountyMessage(context);
    }
}
