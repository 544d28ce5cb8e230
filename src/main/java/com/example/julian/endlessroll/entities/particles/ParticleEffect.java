/*
 * Holds one effect's settings as parsed from a file, together with the sources that emit it.
 * ParticleReader fills the fields through the setters. createParticleData then bundles the
 * per-particle subset, while emitter settings such as delay, duration, emission, offsets, spawn
 * shape and size, wind, gravity and options are read back through getters. update forwards the
 * timer to every source in insertion order, and deleteSources kills and removes them all. A single
 * Random instance is returned by getRandom.
 */
package com.example.julian.endlessroll.entities.particles;

import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Options;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Range;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.SpawnShape;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Timeline;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.TimelineRange;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.TintTimeline;
import com.example.julian.endlessroll.entities.textures.Texture;
import com.example.julian.endlessroll.main.game.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleEffect {

    /**
     * Emitter timing: delay and duration are plain ranges, while emission pairs a range with its
     * timeline.
     */
    private Range delay;
    private Range duration;
    private TimelineRange emission;

    /**
     * Spawn settings. Life is kept as a timeline-range, though only its range reaches particles.
     */
    private TimelineRange life;
    private Range xOffset;
    private Range yOffset;
    private SpawnShape.Shape spawnShape;
    private TimelineRange spawnWidth;
    private TimelineRange spawnHeight;

    private TimelineRange scale;
    private TimelineRange velocity;
    private TimelineRange angle;
    private TimelineRange rotation;
    private TimelineRange wind;
    private TimelineRange gravity;
    private TintTimeline tint;
    private Timeline transparency;

    private Options options;
    private Texture texture;
    /**
     * Name taken from the file's image path. texture is set separately and stays null until
     * setTexture is called.
     */
    private String textureName;

    /**
     * Kept in insertion order. addSource does not reject duplicates, so a source added twice is
     * updated twice per frame.
     */
    private List<ParticleSource> sources = new ArrayList<>();
    private Random random = new Random();

    public void update(Timer timer) {
        for (ParticleSource p : sources) {
            p.update(timer);
        }
    }

    public ParticleData createParticleData() {
        // life must be set before this call because getRange is called on it. The other fields are
        // passed through as they are, null included.
        return new ParticleData(life.getRange(), scale, velocity, angle, rotation, transparency, tint);
    }

    public Random getRandom() {
        return random;
    }

    public void addSource(ParticleSource particleSource) {
        sources.add(particleSource);
    }

    public void setDelay(Range delay) { this.delay = delay; }

    public void setDuration(Range duration) { this.duration = duration; }

    public void setEmission(TimelineRange emission) { this.emission = emission; }

    public void setLife(TimelineRange life) { this.life = life; }

    public void setxOffset(Range xOffset) { this.xOffset = xOffset; }

    public void setyOffset(Range yOffset) { this.yOffset = yOffset; }

    public void setSpawnShape(SpawnShape.Shape spawnShape) { this.spawnShape = spawnShape; }

    public void setSpawnWidth(TimelineRange spawnWidth) {
        this.spawnWidth = spawnWidth;
    }

    public void setSpawnHeight(TimelineRange spawnHeight) {
        this.spawnHeight = spawnHeight;
    }

    public void setScale(TimelineRange scale) {
        this.scale = scale;
    }

    public void setVelocity(TimelineRange velocity) {
        this.velocity = velocity;
    }

    public void setAngle(TimelineRange angle) { this.angle = angle; }

    public void setRotation(TimelineRange rotation) {
        this.rotation = rotation;
    }

    public void setWind(TimelineRange wind) {
        this.wind = wind;
    }

    public void setGravity(TimelineRange gravity) {
        this.gravity = gravity;
    }

    public void setTint(TintTimeline tint) { this.tint = tint; }

    public void setTransparency(Timeline transparency) { this.transparency = transparency; }

    public Timeline getTransparency() { return transparency; }

    public TintTimeline getTint() { return tint; }

    public void setOptions(Options options) { this.options = options; }

    public void setTexture(Texture texture) { this.texture = texture; }

    public void setTextureName(String textureName) { this.textureName = textureName; }

    public String getTextureName() { return textureName; }

    public Texture getTexture() { return texture; }

    public Range getDelay() { return delay; }

    public Range getDuration() { return duration; }

    public TimelineRange getEmission() {
        return emission;
    }

    public Options getOptions() {
        return options;
    }

    public TimelineRange getWind() { return wind; }

    public TimelineRange getGravity() {
        return gravity;
    }

    public Range getxOffset() { return xOffset; }

    public Range getyOffset() { return yOffset; }

    /**
     * Returns the live list, so changes made by the caller affect update and deleteSources.
     */
    public List<ParticleSource> getSources() { return sources; }

    public TimelineRange getLife() { return life; }

    public SpawnShape.Shape getSpawnShape() { return spawnShape; }

    public TimelineRange getSpawnHeight() {
        return spawnHeight;
    }

    public void deleteSources() {
        // Each source is killed before the list is cleared. The effect's settings are kept, so new
        // sources can be added afterwards.
        for (ParticleSource p : sources) {
            p.kill();
        }

        sources.clear();
    }

    public TimelineRange getSpawnWidth() {
        return spawnWidth;
    }
}
