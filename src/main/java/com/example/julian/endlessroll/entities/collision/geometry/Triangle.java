/*
 * Holds three corner vectors for a triangular hit-box, either built from a ramp's bounding edges
 * or given directly.
 */
package com.example.julian.endlessroll.entities.collision.geometry;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.tools.Ramp;

public class Triangle implements Geometry {

    // Special hit-box for the ramp

    private Vector vertex1;
    private Vector vertex2;
    private Vector vertex3;

    // Assuming the triangle is like this: /|, compute the three corners using the ramp vector
    public Triangle(Ramp ramp) {
        // Vertices 1 and 3 share the bottom edge and vertices 1 and 2 share the right edge, so the
        // right angle sits at vertex 1. For example, edges left 0, right 4, bottom 0 and top 2
        // give (4,0), (4,2) and (0,0).
        Vector vertex1 = new Vector(ramp.getRightEdge(), ramp.getBottomEdge());
        Vector vertex2 = new Vector(ramp.getRightEdge(), ramp.getTopEdge());
        Vector vertex3 = new Vector(ramp.getLeftEdge(), ramp.getBottomEdge());

        setVertex1(vertex1);
        setVertex2(vertex2);
        setVertex3(vertex3);
    }

    // Use this constructor for special cases
    public Triangle(Vector vertex1, Vector vertex2, Vector vertex3) {
        // Stores the given vectors with no check on their order or shape.
        this.vertex1 = vertex1;
        this.vertex2 = vertex2;
        this.vertex3 = vertex3;
    }

    public Vector getVertex1() {
        return vertex1;
    }

    public void setVertex1(Vector vertex1) {
        this.vertex1 = vertex1;
    }

    public Vector getVertex2() {
        return vertex2;
    }

    public void setVertex2(Vector vertex2) {
        this.vertex2 = vertex2;
    }

    public Vector getVertex3() {
        return vertex3;
    }

    public void setVertex3(Vector vertex3) {
        this.vertex3 = vertex3;
    }
}
