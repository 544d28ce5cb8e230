/*
 * Parses a text asset describing a particle effect into a ParticleEffect, in two passes. read
 * streams the file line by line: a line starting with a dash and a space opens a new attribute
 * looked up by its title. Every later line goes to AttributeValueReader to fill that attribute,
 * until the next title appears. After the file is read, createParticleEffect maps each attribute
 * type onto the matching effect setter, pairing a timeline with a range where the type has both.
 * The attribute list and current attribute are instance state reset on each read, so one reader
 * must not run two reads at once.
 */
package com.example.julian.endlessroll.entities.particles;

import android.content.Context;

import com.example.julian.endlessroll.entities.particles.attributes.Attribute;
import com.example.julian.endlessroll.entities.particles.attributes.AttributeValueReader;
import com.example.julian.endlessroll.entities.particles.attributes.ParticleAttributeType;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.ImagePath;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Options;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.ParticleAttributeValueType;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Range;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.SpawnShape;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Timeline;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.TimelineRange;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.TintTimeline;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ParticleReader {

    // Reads a particle effect file to create a ParticleEffect object.

    private Context context;

    /**
     * Attributes in file order. A type repeated in the file is kept twice, and the later one wins
     * because createParticleEffect applies them in order.
     */
    private List<Attribute> attributes;
    /**
     * The attribute that following value lines belong to. It is null until the first title line,
     * so lines before that line are dropped.
     */
    private Attribute currentAttribute;
    private AttributeValueReader attributeValueReader;

    public ParticleReader(Context context) {
        this.context = context;
        this.attributeValueReader = new AttributeValueReader();
    }

    /**
     * Any exception thrown while opening, reading or building is rethrown as one Exception with
     * the cause attached.
     */
    public ParticleEffect read(String filename) throws Exception {
        try {
            attributes = new ArrayList<>();
            // Reset on every call so a reused reader does not carry attributes over from an
            // earlier file.
            currentAttribute = null;
            InputStream is = context.getAssets().open(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming lets indented titles still match the dash prefix and hands values to
                // the value reader without surrounding spaces.
                line = line.trim();
                handleLine(line);
            }
            reader.close();

            // The effect is built only after the whole file is read, so attribute order in the
            // file matters only for repeated types.
            return createParticleEffect();
        } catch (Exception e) {
            throw new Exception("Could not read particleFile: ", e);
        }
    }

    private void handleLine(String line) throws Exception {
        // The full trimmed line, dash included, is passed to the title lookup.
        if (line.startsWith("- ")) {
            Attribute attrib = ParticleAttributeType.getByInFileTitle(line).createInstance();
            attributes.add(attrib);
            currentAttribute = attrib;
        } else if (currentAttribute != null) {
            attributeValueReader.addValueForAttribute(currentAttribute, line);
        }
    }

    private ParticleEffect createParticleEffect() throws Exception {
        ParticleEffect effect = new ParticleEffect();
        for (Attribute attribute : attributes) {
            // Each case reads the value kinds its type holds and casts them. A mismatch between
            // type and stored value throws a ClassCastException, which read wraps.
            switch (attribute.getType()) {
                case DELAY:
                    effect.setDelay((Range)attribute.get(ParticleAttributeValueType.RANGE));
                    break;

                case DURATION:
                    effect.setDuration((Range)attribute.get(ParticleAttributeValueType.RANGE));
                    break;

                case EMISSION:
                    // The timeline and range read from the same attribute are joined, so later
                    // code can sample the range at the timeline's value.
                    Timeline emissionT = (Timeline)attribute.get(ParticleAttributeValueType.TIMELINE);
                    Range emissionR = (Range)attribute.get(ParticleAttributeValueType.RANGE);
                    effect.setEmission(new TimelineRange(emissionT, emissionR));
                    break;

                case LIFE:
                    Timeline lifeT = (Timeline)attribute.get(ParticleAttributeValueType.TIMELINE);
                    Range lifeR = (Range)attribute.get(ParticleAttributeValueType.RANGE);
                    effect.setLife(new TimelineRange(lifeT, lifeR));
                    break;

                case X_OFFSET:
                    effect.setxOffset((Range)attribute.get(ParticleAttributeValueType.RANGE));
                    break;

                case Y_OFFSET:
                    effect.setyOffset((Range)attribute.get(ParticleAttributeValueType.RANGE));
                    break;

                case SPAWN_SHAPE:
                    // The effect stores only the enum shape taken from the SpawnShape value.
                    SpawnShape.Shape spawnShape = ((SpawnShape)attribute.get(ParticleAttributeValueType.SPAWN_SHAPE)).getShape();
                    effect.setSpawnShape(spawnShape);
                    break;

                case SPAWN_WIDTH:
                    Timeline spawnWidthT = (Timeline)attribute.get(ParticleAttributeValueType.TIMELINE);
                    Range spawnWidthR = (Range)attribute.get(ParticleAttributeValueType.RANGE);
                    effect.setSpawnWidth(new TimelineRange(spawnWidthT, spawnWidthR));
                    break;

                case SPAWN_HEIGHT:
                    Timeline spawnHeightT = (Timeline)attribute.get(ParticleAttributeValueType.TIMELINE);
                    Range spawnHeightR = (Range)attribute.get(ParticleAttributeValueType.RANGE);
                    effect.setSpawnHeight(new TimelineRange(spawnHeightT, spawnHeightR));
                    break;

                case SCALE:
                    Timeline scaleT = (Timeline)attribute.get(ParticleAttributeValueType.TIMELINE);
                    Range scaleR = (Range)attribute.get(ParticleAttributeValueType.RANGE);
                    effect.setScale(new TimelineRange(scaleT, scaleR));
                    break;

                case VELOCITY:
                    Timeline velocityT = (Timeline)attribute.get(ParticleAttributeValueType.TIMELINE);
                    Range velocityR = (Range)attribute.get(ParticleAttributeValueType.RANGE);
                    effect.setVelocity(new TimelineRange(velocityT, velocityR));
                    break;

                case ANGLE:
                    Timeline angleT = (Timeline)attribute.get(ParticleAttributeValueType.TIMELINE);
                    Range angleR = (Range)attribute.get(ParticleAttributeValueType.RANGE);
                    effect.setAngle(new TimelineRange(angleT, angleR));
                    break;

                case ROTATION:
                    Timeline rotationT = (Timeline)attribute.get(ParticleAttributeValueType.TIMELINE);
                    Range rotationR = (Range)attribute.get(ParticleAttributeValueType.RANGE);
                    effect.setRotation(new TimelineRange(rotationT, rotationR));
                    break;

                case WIND:
                    Timeline windT = (Timeline)attribute.get(ParticleAttributeValueType.TIMELINE);
                    Range windR = (Range)attribute.get(ParticleAttributeValueType.RANGE);
                    effect.setWind(new TimelineRange(windT, windR));
                    break;

                case GRAVITY:
                    Timeline gravityT = (Timeline)attribute.get(ParticleAttributeValueType.TIMELINE);
                    Range gravityR = (Range)attribute.get(ParticleAttributeValueType.RANGE);
                    effect.setGravity(new TimelineRange(gravityT, gravityR));
                    break;

                case TINT:
                    effect.setTint((TintTimeline)attribute.get(ParticleAttributeValueType.TINT_TIMELINE));
                    break;

                case TRANSPARENCY:
                    // Transparency has only a timeline and no range, matching ParticleData's
                    // transparency field.
                    Timeline transparencyT = (Timeline)attribute.get(ParticleAttributeValueType.TIMELINE);
                    effect.setTransparency(transparencyT);
                    break;

                case OPTIONS:
                    effect.setOptions((Options)attribute.get(ParticleAttributeValueType.OPTIONS));
                    break;

                case IMAGE_PATH:
                    // Only the name is stored here. The texture itself is set on the effect
                    // separately through setTexture.
                    String imagePath = ((ImagePath)attribute.get(ParticleAttributeValueType.IMAGE_PATH)).getImagePath();
                    effect.setTextureName(imagePath);
                    break;

                // Attribute types without a case here are parsed but have no effect on the result.
                default:
                    break;
            }
        }

        return effect;
    }
}
