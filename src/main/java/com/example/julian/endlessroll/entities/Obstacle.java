/*
 * Creates an entity from level ObstacleData, taking its position and size from that data.
 */
package com.example.julian.endlessroll.entities;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.textures.Texture;
import com.example.julian.endlessroll.levels.ObstacleData;

public class Obstacle extends Entity {


    public Obstacle(Texture texture, ObstacleData data, float terrainHeight) {
        super(texture, new Vector(data.getX(), data.getY()), data.getWidth(), data.getHeight());
        // Ground-attached obstacles ignore the data's y and rest their bottom edge on the terrain
        // height.
        if(data.isAttachedToGround()){
            super.setToTerrain(terrainHeight);
        }
    }
}
