/*
 * The rolling 0.2 by 0.2 player. init places it at a fixed start x on the terrain with a
 * horizontal speed. Each move also spins it in proportion to its horizontal step, and progress is
 * measured as the distance from the start x.
 */
package com.example.julian.endlessroll.entities;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.textures.Texture;

public class Player extends Entity {
    /**
     * Negative, so moving right turns the rotation value downward.
     */
    private final float ROTATION_SPEED = -400f;
    public final float RADIUS = 0.1f;

    private final float START_X = -0.9f;

    private float speed = 0.001f;

    public Player(Texture texture) {
        super(texture, new Vector(), 0, 0);
        super.setWidth(0.2f);
        super.setHeight(0.2f);
    }

    /**
     * setSpeed only affects the movement vector built here, so it must be called before init to
     * take effect.
     */
    public void init(float terrainHeight){
        super.setToTerrain(terrainHeight);
        super.getPosition().x = START_X;
        super.setMovement(new Vector(speed, 0));
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Returns 0 at the start and grows as the player moves right, for example 1.9 at x = 1.0.
     */
    public float getProgress(){
        return super.getPosition().x - START_X;
    }

    /**
     * Rotation follows horizontal distance: a step of 0.001 adds 0.001 * -400 = -0.4 to the
     * rotation.
     */
    @Override
    public void move(Vector movement) {
        super.move(movement);
        super.rotate(movement.x * ROTATION_SPEED);
    }
}
