/*
 * A particle entity whose whole state is driven by timelines over its lifetime. activate arms it
 * with a fresh life span and per-particle range instances from ParticleData. Each update then
 * advances its age and sets scale, movement, rotation, alpha and color from timelines sampled at
 * the fraction of life used. activate resets every per-life field, so a particle can be activated
 * again after it dies, and update does nothing while inactive. Wind and gravity are passed in on
 * each update rather than stored.
 */
package com.example.julian.endlessroll.entities.particles;

import com.example.julian.endlessroll.data.Color;
import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Range;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Timeline;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.TintTimeline;
import com.example.julian.endlessroll.main.game.Timer;

import java.util.Random;

public class Particle extends Entity {

    private Random random;

    private Timeline scaleTimeline;
    private Timeline velocityTimeline;
    private Timeline angleTimeline;
    private Timeline rotationTimeline;
    private Timeline transparencyTimeline;
    private TintTimeline tintTimeline;

    private Range scale;
    private Range velocity;
    private Range angle;
    private Range rotation;

    private Color color;
    private float maxLife;
    private float passedLifetime;
    private boolean active;

    public Particle(Random random) {
        super(null, new Vector(), 1, 1);
        this.random = random;
    }

    public void activate(Vector position, float liveValue, ParticleData particleData) {
        active = true;
        passedLifetime = 0;
        super.setPosition(position);
        // The life range turns liveValue and the shared random source into this particle's
        // lifetime.
        maxLife = particleData.getLife().createValue(random, liveValue);

        scaleTimeline = particleData.getScaleTR().getTimeline();
        // A per-particle instance of each range is made once here, and update samples it with the
        // timeline value. This lets two particles of one effect differ while following the same
        // curve.
        scale = particleData.getScaleTR().getRange().createNormalizedInstance(random);

        velocityTimeline = particleData.getVelocityTR().getTimeline();
        velocity = particleData.getVelocityTR().getRange().createNormalizedInstance(random);

        angleTimeline = particleData.getAngleTR().getTimeline();
        angle = particleData.getAngleTR().getRange().createNormalizedInstance(random);

        rotationTimeline = particleData.getRotationTR().getTimeline();
        rotation = particleData.getRotationTR().getRange().createNormalizedInstance(random);

        transparencyTimeline = particleData.getTransparencyT();
        tintTimeline = particleData.getTint();
    }

    public void update(Timer timer, float windStrength, float gravityStrength) {
        if (active) {
            passedLifetime += timer.getFrameTime();
            // The update that crosses maxLife still applies all attributes, with lifetimePercent
            // at or above 1, before the particle turns inactive.
            if (passedLifetime >= maxLife) {
                active = false;
            }

            // Fraction of life used. For example, 0.5 s passed out of a 2 s life gives 0.25, the
            // point read from every timeline.
            float lifetimePercent = passedLifetime / maxLife;

            setScale(scale.createValue(random, scaleTimeline.getValueAtTime(lifetimePercent)));
            setMovement(velocity.createValue(random, velocityTimeline.getValueAtTime(lifetimePercent)),
                        angle.createValue(random, angleTimeline.getValueAtTime(lifetimePercent)),
                        windStrength, gravityStrength);
            super.setRotation(-rotation.createValue(random, rotationTimeline.getValueAtTime(lifetimePercent)));
            super.setAlpha(transparencyTimeline.getValueAtTime(lifetimePercent));
            setColor(tintTimeline.getValueAtTime(lifetimePercent));
        }
    }

    private void setScale(float scale) {
        // Width and height get the same value, so particles stay square. Like velocity, wind and
        // gravity, scale is multiplied by ParticleSystem.TRANSFER_VALUE.
        super.setWidth(scale * ParticleSystem.TRANSFER_VALUE);
        super.setHeight(scale * ParticleSystem.TRANSFER_VALUE);
    }

    private void setMovement(float velocity, float angle, float windStrength, float gravityStrength) {
        // Builds a unit direction from the angle in degrees, scales it by velocity, then adds wind
        // on x and gravity on y. For example, angle 90 and velocity 2 with no wind or gravity give
        // about (0, 2 × TRANSFER_VALUE).
        float radians = (float)Math.toRadians(angle);
        Vector v = new Vector();
        v.setX((float)Math.cos(radians));
        v.setY((float)Math.sin(radians));
        v.mul(velocity * ParticleSystem.TRANSFER_VALUE);
        v.translate(windStrength * ParticleSystem.TRANSFER_VALUE, gravityStrength * ParticleSystem.TRANSFER_VALUE);
        super.setMovement(v);
    }

    public boolean isActive() {
        return active;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() { return color; }
}
