/*
 * Terrain of one level, read by Simple XML: its height, the x position where it ends, and the list
 * of gaps cut into it.
 */
package com.example.julian.endlessroll.levels;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

@SuppressWarnings("unused")
public class TerrainData {

    @Attribute
    private float height;
    @Attribute
    private float endX;

    @ElementList
    private List<Gap> gaps;

    public float getHeight() {
        return height;
    }

    public float getEndX() {
        return endX;
    }

    public List<Gap> getGaps() {
        return gaps;
    }
}
