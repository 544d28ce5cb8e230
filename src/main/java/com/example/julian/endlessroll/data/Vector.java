package com.example.julian.endlessroll.data;

/**
 * A 2D vector. translate, mul and normalize change this vector and return it, so calls can be
 * chained; vectorTo returns a new vector.
 */
public class Vector {

    public float x;
    public float y;

    public Vector() {
        this(0, 0);
    }

    public Vector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector(Vector vector) {
        this(vector.x, vector.y);
    }

    public Vector translate(Vector vector) {
        return translate(vector.x, vector.y);
    }

    public Vector translate(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public Vector mul(float factor) {
        return mul(new Vector(factor, factor));
    }

    /**
     * Component-wise: (1,2).mul((3,4)) gives (3,8).
     */
    public Vector mul(Vector vector) {
        this.x *= vector.x;
        this.y *= vector.y;
        return this;
    }

    /**
     * The vector from this one to the given one, e.g. (1,1) to (4,5) gives (3,4).
     */
    public Vector vectorTo(Vector vector) {
        return new Vector(vector.x - x, vector.y - y);
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public Vector normalize() {
        return mul(1 / length());
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
