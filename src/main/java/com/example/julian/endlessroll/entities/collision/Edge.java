package com.example.julian.endlessroll.entities.collision;

/**
 * Side of the quad that was struck. NONE means there was no relative movement.
 */
public enum Edge {
    LEFT, RIGHT, TOP, BOTTOM, NONE
}
