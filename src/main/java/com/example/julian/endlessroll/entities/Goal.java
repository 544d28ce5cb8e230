/*
 * A thin, 0.1-wide and 2-tall entity that marks the finish line at a chosen x.
 */
package com.example.julian.endlessroll.entities;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.textures.Texture;

public class Goal extends Entity {
    public Goal(Texture texture) {
        super(texture, new Vector(), 0.1f, 2.0f);
    }

    public void setGoalX(float goalX) {
        // The centre is placed 0.05 left of goalX, half the width, so the goal spans goalX - 0.1
        // to goalX and its right edge sits exactly on goalX.
        super.setPosition(new Vector(goalX - 0.05f, 0));
    }
}
