package com.example.julian.endlessroll.entities.tools;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.DestroyEffect;
import com.example.julian.endlessroll.entities.Obstacle;
import com.example.julian.endlessroll.entities.Player;
import com.example.julian.endlessroll.entities.collision.CollisionDetector;
import com.example.julian.endlessroll.entities.collision.geometry.Geometry;
import com.example.julian.endlessroll.entities.collision.geometry.Quad;
import com.example.julian.endlessroll.main.game.Timer;

import java.util.List;

/**
 * A tool that destroys all obstacles in its range after a short time
 */
public class Bomb extends Tool {
    /**
     * Accumulated frame time since creation; it only grows and is never reset.
     */
    private float delta;
    public final float RANGE = 1f;
    private boolean exploding = false;

    public Bomb(Vector position) {
        super(ToolType.BOMB, position, .29f, .29f, false, false);

        // Three frames of 300 each, played once, so the sequence ends at 900 accumulated time,
        // before the 1000 threshold below.
        animation.setIndexSequence(new int[]{0, 1, 2});
        animation.setLooping(false);
        animation.setRequiredDelta(300);

    }

    /**
     * @inheritDoc
     */
    @Override
    public void update(Timer timer) {
        super.update(timer);

        delta += timer.getFrameTime();
        // The flag latches: once true it stays true, however much more time passes.
        if (delta >= 1000)
            exploding = true;
    }

    /**
     * @return Returns true if the bomb should explode
     */
    public boolean isExploding() {
        return exploding;
    }

    /**
     * Destroys all obstacles in a specific range and itself
     *
     * @param obstacles         All obstacles in this level
     * @param collisionDetector Is used for detecting whether an obstacle
     *                          is affected by the explosion
     */
    public void explode(List<Obstacle> obstacles, CollisionDetector collisionDetector) {
        Quad explotionRange = new Quad(new Vector(super.getPosition()), RANGE, RANGE);
        for (Obstacle obstacle : obstacles)
            if (collisionDetector.quadQuadCollision(obstacle, explotionRange))
                obstacle.destroy(DestroyEffect.EXPLOSION);
        // The bomb destroys itself even when no obstacle was in range. It does not check
        // isExploding, so the caller decides when to explode.
        super.destroy(DestroyEffect.EXPLOSION);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onPlayerCollision(Player player) {
        // no specific reaction
    }

    /**
     * @inheritDoc
     */
    @Override
    protected Geometry createCollisionBounds() {
        // The bomb itself serves as its bounds, so they follow its position without being
        // recreated.
        return this;
    }
}
