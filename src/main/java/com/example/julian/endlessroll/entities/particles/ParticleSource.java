package com.example.julian.endlessroll.entities.particles;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.SpawnShape;
import com.example.julian.endlessroll.main.game.Timer;
import com.example.julian.endlessroll.rendering.Lock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Source of a ParticleEffect. A ParticleEffect can have as many sources as you want
 */
public class ParticleSource {

    // Current data of effect
    private float currentDelay; // The delay during the effect
    private float maxTime = -1; // The maximum time (delay + duration)
    private float passedTime; // The time that passed since the start of the effect

    // Time values
    private float passedEmittPause; // Time passed since the last emission
    private float emittPause; // The time that has to pass between emitting particles
    private float passedSecond; // Time passed since the emittPause was calculated

    // Linear values (simple float values during the effect)
    private float windStrength; // The wind strength during the effect
    private float gravityStrength; // The gravity strength during the effect

    private float lifePercent; // The percent of the way through the life

    private boolean alife; // If the source is currently emitting

    private Vector position; // The location of the source
    private Vector spawnSize; // The spawn size for this spawn

    private ParticleData particleData; // The data the particle will have

    private List<Particle> activeParticles = new ArrayList<Particle>(); // List of all active particles
    private List<Particle> inactiveParticles = new ArrayList<Particle>(); // List of all inactive particles

    private Lock activeParticleLock = new Lock();

    private ParticleEffect effect; // The effect in which this particle is

    private Random random; // The random instance

    /**
     * Registers itself with the effect. A null spawnSize means the spawn width and height are
     * drawn from the effect's attributes on each emission.
     */
    public ParticleSource(Vector position, ParticleEffect effect) {
        this.spawnSize = null;
        this.position = position;
        this.effect = effect;
        this.random = effect.getRandom();

        effect.addSource(this);
    }

    /**
     * Delay and duration are drawn once per start, so each restart of a continuous effect can get
     * a different length. maxTime counts the delay as part of the life.
     */
    public void start() {
        alife = true;
        currentDelay = effect.getDelay().createValue(random, 0);
        maxTime = effect.getDuration().createValue(random, 0) + currentDelay;
        passedTime = 0;

        emittPause = calcEmittPause();
        passedEmittPause = 0;

        passedSecond = 0;
        lifePercent = 0;
    }

    public void update(Timer timer) {
        if (alife) {
            passedTime += timer.getFrameTime();
            // lifePercent runs from 0 to 1 over delay plus duration, not over the emitting time
            // alone.
            lifePercent = passedTime / maxTime;

            if (passedTime >= currentDelay) {
                passedEmittPause += timer.getFrameTime();

                calcWindAndGravity();

                // Catches up on every emission that fell due in this frame and carries the
                // remainder forward. Example: a 10 ms pause and a 35 ms frame give 3 emissions
                // with 5 ms left over.
                while (passedEmittPause >= emittPause) {
                    passedEmittPause -= emittPause;
                    emitt();
                }

                passedSecond += timer.getFrameTime();

                // Every second the emittPause is recalculated
                if (passedSecond >= 1000) {
                    // Subtracting rather than resetting keeps the overshoot, so recalculations
                    // stay about 1000 ms apart.
                    passedSecond -= 1000;
                    emittPause = calcEmittPause();
                }
            }

            // This is checked after emitting, so the last frame still emits.
            if (passedTime >= maxTime) {
                die();
            }
        }

        // Runs even when the source is not alife, so a killed or finished source lets its
        // particles finish their life.
        updateParticles(timer);
    }

    private void updateParticles(Timer timer) {
        // The same lock is handed out by getActiveParticleLock, so other holders never see the
        // list while it is being changed.
        activeParticleLock.lock();
        Iterator<Particle> iter = activeParticles.iterator();
        while(iter.hasNext()){
            Particle particle = iter.next();

            particle.update(timer, windStrength, gravityStrength);

            // Move the particle
            if (particle.isActive()) {
                // Movement is per second and frame time is in ms. Working on a copy leaves the
                // particle's stored movement as it is.
                particle.move(new Vector(particle.getMovement()).mul(timer.getFrameTime() / 1000.0f));
            } else {
                // Finished particles are pooled for reuse by setUpParticle instead of being
                // discarded.
                inactiveParticles.add(particle);
                iter.remove();
            }
        }
        activeParticleLock.unlock();
    }

    private void die() {
        alife = false;

        if (effect.getOptions().isContinuous()) {
            start();
        }
    }

    /**
     * Terminates the ParticleSource
     * No particles will be spawned anymore, but
     * already active Particles will live their life through
     */
    public void kill() {
        this.alife = false;
    }

    public void emitt() {
        // Created once, then shared by every particle this source emits.
        if (particleData == null) {
            particleData = effect.createParticleData();
        }

        // Offset
        float xOff = effect.getxOffset().createValue(random, 0) * ParticleSystem.TRANSFER_VALUE;
        float yOff = effect.getyOffset().createValue(random, 0) * ParticleSystem.TRANSFER_VALUE;

        // Spawn shape
        if (effect.getSpawnShape() == SpawnShape.Shape.SQUARE) {

            float width;
            float height;

            if (spawnSize == null) {
                width = effect.getSpawnWidth().getRange().createValue(random, effect.getSpawnWidth().getTimeline().getValueAtTime(lifePercent));
                height = effect.getSpawnHeight().getRange().createValue(random, effect.getSpawnHeight().getTimeline().getValueAtTime(lifePercent));
            } else {
                // spawnSize is given in world units. It is turned back into effect units here
                // because the lines below scale it again.
                width = spawnSize.getX() / ParticleSystem.TRANSFER_VALUE;
                height = spawnSize.getY() / ParticleSystem.TRANSFER_VALUE;
            }

            // Spreads the spawn evenly over [-width/2, width/2) around the source.
            xOff += (random.nextFloat() * width - width * 0.5f) * ParticleSystem.TRANSFER_VALUE;
            yOff += (random.nextFloat() * height - height * 0.5f) * ParticleSystem.TRANSFER_VALUE;
        }

        // A copy is made so the source's own position is not moved.
        setUpParticle(new Vector(position).translate(xOff, yOff));
    }

    private Particle setUpParticle(Vector position) {
        Particle particle;

        // Get inactive or create particle
        if (inactiveParticles.size() > 0) {
            // Reuses a pooled particle when one exists. Otherwise a new particle is allocated.
            particle = inactiveParticles.remove(0);
        } else {
            particle = new Particle(random);
        }

        particle.activate(
                position,
                effect.getLife().getTimeline().getValueAtTime(lifePercent),
                particleData);

        // Add particle to active particle store
        activeParticleLock.lock();
        activeParticles.add(particle);
        activeParticleLock.unlock();

        return particle;
    }

    private void calcWindAndGravity() {
        windStrength = effect.getWind().getRange().createValue(random, effect.getWind().getTimeline().getValueAtTime(lifePercent));
        gravityStrength = effect.getGravity().getRange().createValue(random, effect.getGravity().getTimeline().getValueAtTime(lifePercent));
    }

    /**
     * Converts particles per second into ms between emissions. Example: 50 per second gives 20 ms.
     */
    private float calcEmittPause() {
        float emittedPerSecond = effect.getEmission().getRange().createValue(random, effect.getEmission().getTimeline().getValueAtTime(passedTime / maxTime));

        return 1000.0f / emittedPerSecond;
    }

    public Lock getActiveParticleLock() {
        return activeParticleLock;
    }

    /**
     * This is the live list. Iterate it only while holding getActiveParticleLock.
     */
    public List<Particle> getActiveParticles() {
        return activeParticles;
    }

    public void setSpawnSize(Vector spawnSize) {
        this.spawnSize = spawnSize;
    }
}
