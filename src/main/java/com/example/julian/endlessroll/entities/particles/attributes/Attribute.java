/*
 * Holds one value object for each value type passed in, created up front in constructor order.
 * Lookup by type is a linear scan that returns the first match and throws when the attribute lacks
 * that kind of value.
 */
package com.example.julian.endlessroll.entities.particles.attributes;

import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.ParticleAttributeValue;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.ParticleAttributeValueType;

import java.util.ArrayList;
import java.util.List;

public class Attribute {

    private List<ParticleAttributeValue> values = new ArrayList<ParticleAttributeValue>();

    private ParticleAttributeType type;

    public Attribute(ParticleAttributeType type, ParticleAttributeValueType... valueTypes) {
        this.type = type;

        for (ParticleAttributeValueType valueType : valueTypes) {
            this.values.add(valueType.createInstance());
        }
    }

    /**
     * For example, a DELAY attribute holds only a RANGE, so asking it for TIMELINE throws instead
     * of returning null.
     */
    public ParticleAttributeValue get(ParticleAttributeValueType valueType) throws Exception {
        for (ParticleAttributeValue v : values) {
            if (v.getType() == valueType) {
                return v;
            }
        }

        throw new Exception("ParticleAttributeValue with type: " + valueType + " does not exist in Attribute " + type);
    }

    public ParticleAttributeType getType() {
        return type;
    }
}
