/*
 * Terrain gap read by Simple XML from its leftEdge and rightEdge attributes, both of which are
 * required.
 */
package com.example.julian.endlessroll.levels;

import org.simpleframework.xml.Attribute;

public class Gap {

    @Attribute
    private float leftEdge;
    @Attribute
    private float rightEdge;

    public float getLeftEdge() {
        return leftEdge;
    }

    public float getRightEdge() {
        return rightEdge;
    }
}
