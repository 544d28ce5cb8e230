/*
 * Bundles the four kinds of hit a player can have in one check: terrain and star as single
 * entity-edge pairs, obstacles and tools as lists. Each is-method forwards to the wrapped object's
 * own isCollision, so every argument must be non-null even when nothing was hit. Pass an empty
 * list or a pair holding nulls instead.
 */
package com.example.julian.endlessroll.entities.collision.collisionData;

public class PlayerCollisionData {

    private EntityCollisionData terrainCollision;
    private ObstacleCollisionData obstacleCollision;
    private ToolCollisionData toolCollision;
    private EntityCollisionData starCollision;

    public PlayerCollisionData(EntityCollisionData terrainCollision, ObstacleCollisionData obstacleCollision,
                               ToolCollisionData toolCollision, EntityCollisionData starCollision) {
        this.terrainCollision = terrainCollision;
        this.obstacleCollision = obstacleCollision;
        this.toolCollision = toolCollision;
        this.starCollision = starCollision;
    }

    public boolean isTerrainCollision() {
        // True only when both the entity and the edge of the terrain pair are set.
        return terrainCollision.isCollision();
    }

    public EntityCollisionData getTerrainCollisionData() {
        return terrainCollision;
    }

    public boolean isObstacleCollision() {
        return obstacleCollision.isCollision();
    }

    public ObstacleCollisionData getObstacleCollisionData() {
        return obstacleCollision;
    }

    public boolean isToolCollision() {
        return toolCollision.isCollision();
    }

    public ToolCollisionData getToolCollisionData() {
        return toolCollision;
    }

    public boolean isStarCollision() {
        return starCollision.isCollision();
    }

    public EntityCollisionData getStarCollisionData() {
        return starCollision;
    }
}
