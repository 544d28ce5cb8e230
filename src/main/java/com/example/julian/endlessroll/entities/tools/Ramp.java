package com.example.julian.endlessroll.entities.tools;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.Player;
import com.example.julian.endlessroll.entities.collision.geometry.Geometry;
import com.example.julian.endlessroll.entities.collision.geometry.Triangle;
import com.example.julian.endlessroll.main.game.Timer;

/**
 * A tool that lets the player roll upwards
 */
public class Ramp extends Tool {
    public Ramp(Vector position) {
        super(ToolType.RAMP, position, .4f, .4f, true, true);

        animation.setLooping(true);
    }

    /**
     * @return the gradient of the ramp
     */
    public float getGradient() {
        // Example: the .4 by .4 ramp gives a gradient of 1.
        return super.getHeight() / super.getWidth();
    }

    /**
     * @param x     the x-coordinate
     * @param clamp if true the method will clamp the y-coordinate between the top and bottom edge
     * @return the y-coordinate of the ramp at specific x
     */
    public float getHeightAt(float x, boolean clamp) {
        // 0 at the left edge and 1 at the right edge. Without clamping, values outside 0..1 extend
        // the slope beyond the ramp.
        float ratio = (x - getLeftEdge()) / super.getWidth();
        if (clamp)
            if (ratio < 0)
                return getBottomEdge();
            else if (ratio > 1)
                return getTopEdge();
        return getBottomEdge() + super.getHeight() * ratio;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void update(Timer timer) {
        super.update(timer);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onPlayerCollision(Player player) {
        float necessaryY = calcNecessaryPlayerY(player);

        // Snaps the player only when the result lies at least .1 inside both edges. Otherwise the
        // position is kept, but the vertical speed below is still set.
        if (necessaryY - player.RADIUS >= super.getBottomEdge() && necessaryY + player.RADIUS <= super.getTopEdge())
            player.getPosition().y = necessaryY;
        // The vertical speed follows the slope, so with gradient 1 it equals the horizontal speed.
        player.getMovement().y = player.getMovement().x * getGradient();
    }

    /**
     * Calculates the necessary y-coordinate of the player for realising a north tangent line on the ramp
     *
     * @param player the player
     * @return the necessary y-coordinate of the player
     */
    private float calcNecessaryPlayerY(Player player) {
        // Divides by the gradient, so a zero height would give infinity.
        float normalM = -1 / getGradient();
        Vector normalToCircleCenter = new Vector(-1, -normalM).normalize();
        // With gradient 1 the normal slope is -1, so this is (-1, 1) normalized times .1, about
        // (-0.0707, 0.0707).
        normalToCircleCenter.mul(player.RADIUS);
        float normalX = player.getPosition().x - normalToCircleCenter.x;
        float normalY = getHeightAt(normalX, false);
        // Places the player's center .1 along the normal above the surface point under it.
        return normalToCircleCenter.y + normalY;
    }

    /**
     * @inheritDoc
     */
    @Override
    protected Geometry createCollisionBounds() {
        return new Triangle(this);
    }
}
