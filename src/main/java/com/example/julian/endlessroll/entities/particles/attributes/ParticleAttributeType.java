/*
 * Lists each attribute section an effect file can contain, with the file title of the section and
 * the kinds of values it carries. getByInFileTitle turns a header line into a constant, and
 * createInstance then builds an Attribute holding one value object per listed value type. NONE has
 * no title and no values, and both methods reject it.
 */
package com.example.julian.endlessroll.entities.particles.attributes;

import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.ParticleAttributeValueType;

public enum ParticleAttributeType {

    /**
     * Placeholder with an empty name; the title lookup skips it and createInstance throws for it.
     */
    NONE(""),
    DELAY("Delay", ParticleAttributeValueType.RANGE),
    DURATION("Duration", ParticleAttributeValueType.RANGE),
    COUNT("Count", ParticleAttributeValueType.RANGE),

    /**
     * Types with both a RANGE and a TIMELINE accept range and scaling/timeline lines in the
     * reader.
     */
    EMISSION("Emission", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),
    LIFE("Life", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),
    LIFE_OFFSET("Life Offset", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),
    X_OFFSET("X Offset", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),
    Y_OFFSET("Y Offset", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),

    SPAWN_SHAPE("Spawn Shape", ParticleAttributeValueType.SPAWN_SHAPE),
    SPAWN_WIDTH("Spawn Width", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),
    SPAWN_HEIGHT("Spawn Height", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),

    SCALE("Scale", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),
    VELOCITY("Velocity", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),
    ANGLE("Angle", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),
    ROTATION("Rotation", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),
    WIND("Wind", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),
    GRAVITY("Gravity", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),
    /**
     * Carries only a tint timeline, which is why the reader routes "timeline" lines differently
     * for this type.
     */
    TINT("Tint", ParticleAttributeValueType.TINT_TIMELINE),
    TRANSPARENCY("Transparency", ParticleAttributeValueType.RANGE, ParticleAttributeValueType.TIMELINE),

    OPTIONS("Options", ParticleAttributeValueType.OPTIONS),
    IMAGE_PATH("Image Path", ParticleAttributeValueType.IMAGE_PATH);

    private String name;
    private ParticleAttributeValueType[] valueTypes;

    ParticleAttributeType(String name, ParticleAttributeValueType... valueTypes) {
        this.name = name;
        this.valueTypes = valueTypes;
    }

    /**
     * Builds the header form used in files, e.g. "- Spawn Width -" for SPAWN_WIDTH.
     */
    private String getInFileTitle() {
        return "- " + this.name + " -";
    }

    /**
     * Compares the whole line exactly, including case, spaces and dashes, against every constant
     * except NONE, and throws when nothing matches.
     */
    public static ParticleAttributeType getByInFileTitle(String title) throws Exception {
        for (ParticleAttributeType setting : ParticleAttributeType.values()) {
            if (setting != NONE) {
                if (setting.getInFileTitle().equals(title)) {
                    return setting;
                }
            }
        }

        throw new Exception("Could not find ParticleAttributeType by title: " + title);
    }

    /**
     * Each call builds a fresh Attribute with new value objects, so two instances never share
     * state.
     */
    public Attribute createInstance() throws Exception {
        if (this == NONE) throw new Exception("Cannot create Instance from Attribute NONE");

        return new Attribute(this, valueTypes);
    }
}
