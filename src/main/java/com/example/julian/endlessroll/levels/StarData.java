/*
 * Holds one star's index, position and size, which Simple XML fills in by reflection from
 * attributes of the same names, since the class has no setters.
 */
package com.example.julian.endlessroll.levels;

import org.simpleframework.xml.Attribute;

/**
 * Star read from XML; the index (1 to 3) tells the level's stars apart.
 */
@SuppressWarnings("unused")
public class StarData {

    @Attribute
    private int index;
    @Attribute
    private float x;
    @Attribute
    private float y;
    @Attribute
    private float width;
    @Attribute
    private float height;

    public int getIndex() {
        return index;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
