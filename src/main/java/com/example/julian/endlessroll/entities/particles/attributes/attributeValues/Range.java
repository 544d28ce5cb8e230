/*
 * Describes a random value drawn from two bands, a low band [lowMin, lowMax] and a high band
 * [highMin, highMax], with every bound 0 until its setter is called. createValue draws from one or
 * both bands and blends them by a percentage, and createNormalizedInstance fixes one draw per
 * band.
 */
package com.example.julian.endlessroll.entities.particles.attributes.attributeValues;

import java.util.Random;

public class Range extends ParticleAttributeValue {

    private float lowMin;
    private float lowMax;
    private float highMin;
    private float highMax;

    public Range() {
        super(ParticleAttributeValueType.RANGE);
    }

    /**
     * The high band is drawn before the low band, and each draw becomes both min and max, so the
     * result returns the same values on every call; for example, a high band of [2, 4] with
     * nextFloat 0.5 gives highMin = highMax = 3.
     */
    public Range createNormalizedInstance(Random random) {
        Range normalized = new Range();
        float hight = createHighValue(random);
        normalized.setHighMax(hight);
        normalized.setHighMin(hight);
        float lowt = createLowValue(random);
        normalized.setLowMax(lowt);
        normalized.setLowMin(lowt);
        return normalized;
    }

    public float createValue(Random random, float percentage) {
        float value;
        // At exactly 0 or 1 only one band is drawn; otherwise high then low are drawn and
        // interpolated, so low 1, high 5 and percentage 0.25 give 1 + 4 * 0.25 = 2.
        if(percentage == 1f) {
            value = createHighValue(random);
        } else if(percentage == 0f) {
            value = createLowValue(random);
        } else {
            float hightVal = createHighValue(random);
            float lowVal = createLowValue(random);
            float diff = hightVal - lowVal;
            float add = diff * percentage;
            value = lowVal + add;
        }
        return value;
    }

    private float createHighValue(Random random) {
        float diff = highMax - highMin;
        float add = 0f;
        // A zero-width band skips nextFloat, so fixed bands use up no random numbers.
        if (diff != 0) {
            add = random.nextFloat() * diff;
        }

        return highMin + add;
    }

    private float createLowValue(Random random) {
        float diff = lowMax - lowMin;
        float add = 0f;
        if (diff != 0) {
            add = random.nextFloat() * diff;
        }

        return lowMin + add;
    }

    public void setLowMin(float lowMin) {
        this.lowMin = lowMin;
    }

    public void setLowMax(float lowMax) {
        this.lowMax = lowMax;
    }

    public void setHighMin(float highMin) {
        this.highMin = highMin;
    }

    public void setHighMax(float highMax) {
        this.highMax = highMax;
    }

    private boolean isLowDifference() {
        return (lowMin - lowMax != 0f);
    }

    private boolean isHighDifference() {
        return (highMin - highMax != 0f);
    }
}
