package com.example.julian.endlessroll.entities.collision.geometry;

/**
 * Marker interface with no methods; implementors only carry shape data such as vertices.
 */
public interface Geometry
{
    // Interface for creation of special hit-boxes
    // Currently only triangle needs special hit-box
}
