/*
 * Base for every particle attribute value; each subclass passes its own fixed type constant to
 * this constructor.
 */
package com.example.julian.endlessroll.entities.particles.attributes.attributeValues;

public abstract class ParticleAttributeValue {

    private ParticleAttributeValueType type;

    public ParticleAttributeValue(ParticleAttributeValueType type) {
        this.type = type;
    }

    public ParticleAttributeValueType getType() {
        return type;
    }
}
