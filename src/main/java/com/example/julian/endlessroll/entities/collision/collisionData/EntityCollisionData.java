/*
 * Pairs the entity that was hit with the edge it was hit on. It counts as a collision only when
 * both are non-null, so a pair with either one null means no hit.
 */
package com.example.julian.endlessroll.entities.collision.collisionData;

import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.entities.collision.Edge;

public class EntityCollisionData {

    private Entity entity;
    private Edge edge;

    public EntityCollisionData(Entity entity, Edge edge){
        this.entity = entity;
        this.edge = edge;
    }

    public boolean isCollision(){
        return entity != null && edge != null;
    }

    public Entity getEntity(){
        return entity;
    }

    public Edge getEdge(){
        return edge;
    }
}
