/*
 * Obstacle placement read by Simple XML: a type string, horizontal edges, height, y position, and
 * whether it sits on the ground.
 */
package com.example.julian.endlessroll.levels;

import org.simpleframework.xml.Attribute;

@SuppressWarnings("unused")
public class ObstacleData {

    @Attribute
    private String type;
    @Attribute
    private float leftEdge;
    @Attribute
    private float rightEdge;
    @Attribute
    public boolean attachedToGround;
    @Attribute
    private float height;
    @Attribute
    private float y;

    public String getType() {
        return type;
    }

    /**
     * Returns the horizontal centre: edges at 2 and 6 give a width of 4 and an x of 4.
     */
    public float getX() {
        return leftEdge + (getWidth() / 2);
    }

    public float getWidth() {
        return rightEdge - leftEdge;
    }

    public float getHeight() {
        return height;
    }

    public float getY() {
        return y;
    }

    public boolean isAttachedToGround() {
        return attachedToGround;
    }
}
