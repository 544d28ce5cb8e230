package com.example.julian.endlessroll.data;

/**
 * An RGB colour with channels from 0 to 1; a new colour is white.
 */
public class Color {

    private float r = 1;
    private float g = 1;
    private float b = 1;

    /**
     * Weighs this colour with lowPercentage and the other with highPercentage, e.g. red and blue
     * at 0.5 each give (0.5, 0, 0.5). Neither colour is changed.
     */
    public Color mix(float lowPercentage, float highPercentage, Color other) {
        Color mixed = new Color();
        mixed.setR(r * lowPercentage + other.getR() * highPercentage);
        mixed.setG(g * lowPercentage + other.getG() * highPercentage);
        mixed.setB(b * lowPercentage + other.getB() * highPercentage);
        return mixed;
    }

    public float getR() {
        return r;
    }

    public float getG() {
        return g;
    }

    public float getB() {
        return b;
    }

    public void setR(float r) {
        this.r = r;
    }

    public void setG(float g) {
        this.g = g;
    }

    public void setB(float b) {
        this.b = b;
    }
}
