/*
 * One tint timeline point: a time plus a Color whose channels are set by index, with 0, 1 and 2
 * mapping to R, G and B and any other index ignored.
 */
package com.example.julian.endlessroll.entities.particles.attributes.attributeValues;

import com.example.julian.endlessroll.data.Color;

public class TintTimelinePoint {

    private float time;
    private Color color;

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public Color getColor() {
        return color;
    }

    public void setValue(int colorIndex, float value) {
        // The Color is created on the first setValue, so getColor returns null for a point that
        // has only had its time set.
        if(color == null) {
            color = new Color();
        }

        if (colorIndex == 0) {
            color.setR(value);
        } else if (colorIndex == 1) {
            color.setG(value);
        } else if (colorIndex == 2) {
            color.setB(value);
        }
    }
}
