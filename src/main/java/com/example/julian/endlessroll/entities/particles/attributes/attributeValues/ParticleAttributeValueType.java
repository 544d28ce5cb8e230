/*
 * Lists the kinds of particle attribute value and builds a new, unconfigured instance of the
 * matching class for each kind.
 */
package com.example.julian.endlessroll.entities.particles.attributes.attributeValues;

public enum ParticleAttributeValueType {
    RANGE, TIMELINE, TINT_TIMELINE, SPAWN_SHAPE, OPTIONS, IMAGE_PATH;

    public ParticleAttributeValue createInstance() {
        // Range, Timeline, TintTimeline and ImagePath instances made here report the same constant
        // from getType() that created them.
        ParticleAttributeValue instance = null;

        switch (this) {
            case RANGE:
                instance = new Range();
                break;
            case TIMELINE:
                instance = new Timeline();
                break;
            case TINT_TIMELINE:
                instance = new TintTimeline();
                break;
            case SPAWN_SHAPE:
                instance = new SpawnShape();
                break;
            case OPTIONS:
                instance = new Options();
                break;
            case IMAGE_PATH:
                instance = new ImagePath();
                break;
        }

        return instance;
    }
}
