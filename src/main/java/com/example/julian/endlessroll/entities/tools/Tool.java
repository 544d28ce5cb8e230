package com.example.julian.endlessroll.entities.tools;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.Animation;
import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.entities.Player;
import com.example.julian.endlessroll.entities.collision.geometry.Geometry;
import com.example.julian.endlessroll.main.game.Timer;

/**
 * Representation of a single tool
 */
public abstract class Tool extends Entity {
    private boolean updateBounds;
    private boolean placedByRightEdge;
    private boolean floating = false;
    private Geometry collisionBounds;

    protected Animation animation;

    /**
     * Creates a tool
     *
     * @param type               type that describes the tool
     * @param position           coordinate for the tool
     * @param width              the width of the tool
     * @param height             the height of the tool
     * @param updateBounds       set true if collision bounds needs to be updated every frame
     * @param placedByRightEdges set true if the tool should be placed by its right edge
     */
    public Tool(ToolType type, Vector position, float width, float height, boolean updateBounds,
                boolean placedByRightEdges) {
        // getToolTexture is null until ToolType.loadAllToolTextures has run.
        super(type.getToolTexture(), position, width, height);

        this.updateBounds = updateBounds;
        this.placedByRightEdge = placedByRightEdges;

        animation = new Animation();

        // Runs inside this constructor, before any subclass constructor body. Implementations must
        // not rely on subclass fields such as Magnet's particleSource.
        collisionBounds = createCollisionBounds();
    }

    /**
     * Updates the tool's animation and changes the texture atlas' index
     *
     * @param timer a timer used for animations
     */
    public void update(Timer timer) {
        animation.update(timer);

        // The index must lie inside the 2x2 atlas loaded by ToolType, that is 0 to 3.
        super.getTexture().setAtlasIndex(animation.getCurrentTexIndex());
    }

    /**
     * Reaction of the tool when it collides with the player
     *
     * @param player the player
     */
    public abstract void onPlayerCollision(Player player);

    /**
     * @return the collision bounds of the tool, recreated if they need to be updated
     */
    public Geometry getCollisionBounds() {
        // With updateBounds set, each call builds new geometry at the current position. Otherwise
        // it returns the geometry from construction.
        return updateBounds ? createCollisionBounds() : collisionBounds;
    }

    /**
     * @param floating set true if the tool should float up and down
     */
    public void setFloating(boolean floating) {
        this.floating = floating;
    }

    /**
     * @return true if the tool should float
     */
    public boolean isFloating() {
        return floating;
    }

    /**
     * @return returns true if the tool should be placed by the right edge
     */
    public boolean isPlacedByRightEdge() {
        return placedByRightEdge;
    }

    /**
     * @return the collision bounds of the tool
     */
    protected abstract Geometry createCollisionBounds();
}
