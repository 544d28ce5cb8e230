/*
 * Pairs a time with the value a timeline holds at that time; both stay 0 until their setters run.
 */
package com.example.julian.endlessroll.entities.particles.attributes.attributeValues;

public class TimelinePoint {

    private float time;
    private float value;

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
