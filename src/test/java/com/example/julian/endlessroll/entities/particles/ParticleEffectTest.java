/*
 * Tests reading the explosion effect file from the assets, emitting from it over fixed frames,
 * interpolating timelines fed line by line and refusing an unknown block title. frame reports 20
 * ms for every frame, so each update call is one 20 ms step and the particle counts come out
 * exact.
 */
package com.example.julian.endlessroll.entities.particles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.example.julian.endlessroll.data.Color;
import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.particles.attributes.Attribute;
import com.example.julian.endlessroll.entities.particles.attributes.AttributeValueReader;
import com.example.julian.endlessroll.entities.particles.attributes.ParticleAttributeType;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.ParticleAttributeValueType;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.SpawnShape;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.Timeline;
import com.example.julian.endlessroll.entities.particles.attributes.attributeValues.TintTimeline;
import com.example.julian.endlessroll.main.game.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParticleEffectTest {

    private final Timer frame = new Timer() {
        @Override
        public float getFrameTime() {
            return 20;
        }
    };

    @Test
    public void anEffectFileIsReadIntoItsEffect() throws Exception {
        ParticleEffect explosion = new ParticleReader(RuntimeEnvironment.getApplication())
                .read("particleEffects/explosion.pe");
        assertEquals("redparticle.png", explosion.getTextureName());
        assertEquals(SpawnShape.Shape.SQUARE, explosion.getSpawnShape());
        assertTrue(explosion.getOptions().isAdditive());
        assertFalse(explosion.getOptions().isContinuous());
        // A duration of 200 is ten 20 ms frames, which the emission test below counts through.
        assertEquals(200, explosion.getDuration().createValue(null, 0), 0);
        assertEquals(300, explosion.getEmission().getRange().createValue(null, 1), 0);
    }

    @Test
    public void aSourceEmitsForItsDurationAndItsParticlesLiveTheirLife() throws Exception {
        ParticleEffect explosion = new ParticleReader(RuntimeEnvironment.getApplication())
                .read("particleEffects/explosion.pe");
        ParticleSource source = new ParticleSource(new Vector(), explosion);
        source.start();
        source.update(frame);
        // 300 a second, one every 3.33 ms
        assertEquals(6, source.getActiveParticles().size());
        // Nine more frames make ten, 200 ms, the whole duration.
        for (int i = 0; i < 9; i++)
            source.update(frame);
        int emitted = source.getActiveParticles().size();
        // The eleventh frame adds no particles, as the duration is over and continuous is false,
        // and loses none either.
        source.update(frame);
        assertEquals(emitted, source.getActiveParticles().size());
        // Thirty more frames, 600 ms, leave none, so even the last particles emitted near 200 ms
        // are gone by 820 ms.
        for (int i = 0; i < 30; i++)
            source.update(frame);
        assertTrue(source.getActiveParticles().isEmpty());
    }

    @Test
    public void timelinesInterpolateBetweenTheirPoints() throws Exception {
        Attribute scale = ParticleAttributeType.SCALE.createInstance();
        AttributeValueReader reader = new AttributeValueReader();
        // Index 0 and 1 of scaling and of timeline make two points: 10 at time 0 and 20 at time
        // 0.5.
        for (String line : new String[]{"scaling0: 10", "scaling1: 20", "timeline0: 0", "timeline1: 0.5"})
            reader.addValueForAttribute(scale, line);
        Timeline timeline = (Timeline) scale.get(ParticleAttributeValueType.TIMELINE);
        // At 0.125, a quarter of the way to 0.5: 10 + 0.25 × 10 = 12.5; at 2, past the last point,
        // that point's value 20 holds.
        assertEquals(12.5f, timeline.getValueAtTime(0.125f), 0.0001f);
        assertEquals(20f, timeline.getValueAtTime(2), 0);

        Attribute tint = ParticleAttributeType.TINT.createInstance();
        // The colours come in threes per point, giving red (1, 0, 0) at 0 and blue (0, 0, 1) at
        // 0.5.
        for (String line : new String[]{"colors0: 1", "colors1: 0", "colors2: 0", "colors3: 0", "colors4: 0",
                "colors5: 1", "timeline0: 0", "timeline1: 0.5"})
            reader.addValueForAttribute(tint, line);
        Color color = ((TintTimeline) tint.get(ParticleAttributeValueType.TINT_TIMELINE)).getValueAtTime(0.125f);
        // A quarter of the way along, red weighs 0.75 and blue 0.25, giving (0.75, 0, 0.25).
        assertEquals(0.75f, color.getR(), 0.0001f);
        assertEquals(0f, color.getG(), 0.0001f);
        assertEquals(0.25f, color.getB(), 0.0001f);
    }

    @Test
    public void anUnknownTitleIsRefused() {
        try {
            // This title names no attribute type, so the lookup must throw; reaching fail means it
            // returned instead.
            ParticleAttributeType.getByInFileTitle("- Colour -");
            fail();
        } catch (Exception expected) {
        }
    }
}
