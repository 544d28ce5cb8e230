package com.example.julian.endlessroll.entities.particles.attributes.attributeValues;

import java.util.Locale;

public class SpawnShape extends ParticleAttributeValue {

    private Shape shape;

    public SpawnShape() {
        super(ParticleAttributeValueType.SPAWN_SHAPE);
    }

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    /**
     * POINT spawns at the source; SQUARE spreads over the spawn width and height.
     */
    public enum Shape {
        POINT, SQUARE;

        /**
         * The word from the file, in any case, e.g. "square"; an unknown word throws.
         */
        public static Shape byName(String name) {
            return valueOf(name.toUpperCase(Locale.ROOT));
        }
    }
}
