/*
 * Wraps the list of entity hits found against obstacles. Any element counts as a collision, so an
 * empty list means none.
 */
package com.example.julian.endlessroll.entities.collision.collisionData;

import java.util.List;

public class ObstacleCollisionData {

    private List<EntityCollisionData> collisions;

    public ObstacleCollisionData(List<EntityCollisionData> collisions) {
        this.collisions = collisions;
    }

    public boolean isCollision() {
        return collisions.size() > 0;
    }

    public List<EntityCollisionData> getCollisions() {
        return collisions;
    }
}
