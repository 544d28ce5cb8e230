package com.example.julian.endlessroll.entities.collision.geometry;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.Player;

/**
 * Keeps the given centre vector itself, so the circle follows it when it moves.
 */
public class Circle implements Geometry {

    private Vector center;
    private float radius;

    public Circle(Vector center, float radius) {
        this.center = center;
        this.radius = radius;
    }

    /**
     * The player as a circle: its position and half its width.
     */
    public Circle(Player player) {
        this(player.getPosition(), player.getWidth() / 2);
    }

    public Vector getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }
}
