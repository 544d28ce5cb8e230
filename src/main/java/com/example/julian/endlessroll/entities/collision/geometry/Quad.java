/*
 * Describes a rectangle by its centre, width and height and works its four edges out from them on
 * each call, so a change to the size or to the shared position vector moves the edges at once.
 */
package com.example.julian.endlessroll.entities.collision.geometry;

import com.example.julian.endlessroll.data.Vector;

/**
 * Axis-aligned rectangle around a centre position.
 */
public class Quad implements Geometry {

    protected Vector position;
    protected float width;
    protected float height;

    public Quad(Vector position, float width, float height) {
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public Vector getPosition() {
        return position;
    }

    public void setPosition(Vector position) {
        this.position = position;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Edges lie half a side from the centre, with y growing upward: centre (0, 0), width 1 and
     * height 2 give left -0.5, right 0.5, top 1 and bottom -1.
     */
    public float getLeftEdge() {
        return position.x - width / 2;
    }

    public float getRightEdge() {
        return position.x + width / 2;
    }

    public float getTopEdge() {
        return position.y + height / 2;
    }

    public float getBottomEdge() {
        return position.y - height / 2;
    }
}
