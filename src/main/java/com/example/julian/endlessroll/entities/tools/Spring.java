/*
 * Gives the player one upward launch on first contact and then plays its bounce animation; the
 * collision flag controls both the velocity change and whether the animation advances.
 */
package com.example.julian.endlessroll.entities.tools;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.Player;
import com.example.julian.endlessroll.entities.collision.geometry.Geometry;
import com.example.julian.endlessroll.entities.collision.geometry.Quad;
import com.example.julian.endlessroll.main.game.Timer;

/**
 * A tool that bounces the player up once
 */
public class Spring extends Tool {
    /**
     * Set once and never cleared, so only the first collision launches the player.
     */
    private boolean hasYetCollided = false;

    public Spring(Vector position) {
        super(ToolType.SPRING, position, .3f, .35f, true, true);

        animation.setIndexSequence(new int[]{1, 0, 0, 3, 3, 3, 1});
        animation.setRequiredDelta(80);
    }

    /**
     *@inheritDoc
     */
    @Override
    public void update(Timer timer) {
        // Skipping super.update holds the animation until the player has hit the spring.
        if (hasYetCollided)
            super.update(timer);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onPlayerCollision(Player player) {
        if (!hasYetCollided) {
            hasYetCollided = true;
            // Replaces the player's vertical movement rather than adding to it.
            player.getMovement().y = .0024f;
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    protected Geometry createCollisionBounds() {
        // A 0.2 by 0.2 box, smaller than the 0.3 by 0.35 drawn size; because updateBounds is true,
        // it is rebuilt at the current position on every getCollisionBounds call.
        return new Quad(super.getPosition(), .2f, .2f);
    }
}
