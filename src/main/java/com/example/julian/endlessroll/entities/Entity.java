/*
 * Adds a texture, a movement vector, a rotation, an alpha value and a destroyed flag to the
 * position and size that come from Quad. Subclasses and other game code use it as the common base
 * for anything drawn and collided. The movement vector is stored but not applied here: move
 * translates by whatever vector it is given. destroy only records a flag and an effect for later
 * code to act on.
 */
package com.example.julian.endlessroll.entities;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.collision.geometry.Quad;
import com.example.julian.endlessroll.entities.textures.Texture;

public class Entity extends Quad {
    private Texture texture;
    private Vector movement;
    private float rotation;
    private float alpha = 1;

    private boolean destroyed;
    private DestroyEffect destroyEffect;

    public Entity(Texture texture, Vector position, float width, float height) {
        super(position, width, height);
        this.texture = texture;
        movement = new Vector();
    }

    /**
     * Translates by the argument, not by the stored movement field, so callers choose what to
     * pass.
     */
    public void move(Vector movement){
        super.position.translate(movement);
    }

    public void rotate(float factor){
        rotation += factor;
    }

    /**
     * Puts the bottom edge on terrainHeight, because position is the centre. For example, height
     * 0.2 on terrain 0.5 gives y = 0.6.
     */
    public void setToTerrain(float terrainHeight){
        super.position.y = terrainHeight + (super.height/2);
    }

    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    /**
     * Returns the stored vector itself, and collision handling changes its x and y in place.
     */
    public Vector getMovement() {
        return movement;
    }

    public void setMovement(Vector movement) {
        this.movement = movement;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setAlpha(float alpha){
        this.alpha = alpha;
    }

    public float getAlpha(){
        return alpha;
    }

    /**
     * Only marks the entity. Removing it or spawning the effect is left to whoever checks
     * isDestroyed and getDestroyEffect.
     */
    public void destroy(DestroyEffect destroyEffect){
        destroyed = true;
        this.destroyEffect = destroyEffect;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public DestroyEffect getDestroyEffect() {
        return destroyEffect;
    }
}
