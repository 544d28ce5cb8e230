/*
 * Reward that grants a fixed number of stars. It reports that count and passes it to its message.
 */
package com.example.julian.endlessroll.levels.levelup;

import android.content.Context;

import com.example.julian.endlessroll.views.BountyMessage;

public class StarBounty implements LevelUpBounties.Bounty {

    private int starCount;

    public StarBounty(int starCount) {
        this.starCount = starCount;
    }

    public int getStarCount() {
        return starCount;
    }

    @Override
    public BountyMessage createMessage(Context context) {
        return new BountyMessage(context, starCount);
    }
}
