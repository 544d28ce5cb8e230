/*
 * Carries the per-particle attributes an effect hands to each Particle on activation: a life
 * range, timeline-range pairs for scale, velocity, angle and rotation, a transparency timeline and
 * a tint timeline. Particle.activate reads every getter. Wind and gravity are not part of this
 * data, as they reach particles on each update.
 */
package com.example.julian.endlessroll.entities.particles;

import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Range;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Timeline;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.TimelineRange;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.TintTimeline;

public class ParticleData {
    // TimelineRange implies that timeline and range are related to each other

    private Range life;
    private TimelineRange scaleTR;
    private TimelineRange velocityTR;
    private TimelineRange angleTR;
    private TimelineRange rotationTR;
    private Timeline transparencyT;
    private TintTimeline tint;

    public ParticleData(Range life, TimelineRange scaleTR, TimelineRange velocityTR, TimelineRange angleTR, TimelineRange rotationTR, Timeline transparencyT, TintTimeline tint) {
        this.life = life;
        this.scaleTR = scaleTR;
        this.velocityTR = velocityTR;
        this.angleTR = angleTR;
        this.rotationTR = rotationTR;
        this.transparencyT = transparencyT;
        this.tint = tint;
    }

    public Range getLife() {
        return life;
    }

    public TimelineRange getScaleTR() {
        return scaleTR;
    }

    public TimelineRange getVelocityTR() {
        return velocityTR;
    }

    public TimelineRange getAngleTR() {
        return angleTR;
    }

    public TimelineRange getRotationTR() {
        return rotationTR;
    }

    public Timeline getTransparencyT() {
        return transparencyT;
    }

    public TintTimeline getTint() {
        return tint;
    }
}
