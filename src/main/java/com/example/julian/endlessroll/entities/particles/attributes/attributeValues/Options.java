/*
 * Holds six flags of a particle effect, each false until its setter runs; only continuous and
 * additive can be read back, and the other four are only stored.
 */
package com.example.julian.endlessroll.entities.particles.attributes.attributeValues;

/**
 * The switches of an effect file's Options block.
 */
public class Options extends ParticleAttributeValue {

    private boolean attached;
    private boolean continuous;
    private boolean aligned;
    private boolean additive;
    private boolean behind;
    private boolean premultipliedAlpha;

    public Options() {
        // Passes OPTIONS up so the base value records which kind of value this is.
        super(ParticleAttributeValueType.OPTIONS);
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    /**
     * A continuous source starts again when its duration is over.
     */
    public boolean isContinuous() {
        return continuous;
    }

    /**
     * With this false a source stops emitting once its duration is over, which the explosion test
     * relies on.
     */
    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    public void setAligned(boolean aligned) {
        this.aligned = aligned;
    }

    public boolean isAdditive() {
        return additive;
    }

    public void setAdditive(boolean additive) {
        this.additive = additive;
    }

    public void setBehind(boolean behind) {
        this.behind = behind;
    }

    public void setPremultipliedAlpha(boolean premultipliedAlpha) {
        this.premultipliedAlpha = premultipliedAlpha;
    }
}
