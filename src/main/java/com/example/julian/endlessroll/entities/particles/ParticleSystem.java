/*
 * Loads a fixed set of particle effects from asset files when constructed and keeps them in one
 * array. Every later operation (per-frame update, texture loading, clearing sources) is a loop
 * over that array. Textures are loaded in a separate step that needs the already-read effects,
 * because the file name comes from each effect's texture name.
 */
package com.example.julian.endlessroll.entities.particles;

import android.content.Context;

import com.example.julian.endlessroll.entities.textures.TextureLoader;
import com.example.julian.endlessroll.main.game.Timer;

public class ParticleSystem {

    /**
     * Scale factor that ParticleSource multiplies effect offsets by and divides a set spawn size
     * by; an x offset of 50 from an effect file becomes 50 * 0.002 = 0.1.
     */
    public static final float TRANSFER_VALUE = 0.002f;

    // References to all used effects:
    public final ParticleEffect explosion;
    public final ParticleEffect magnet;
    public final ParticleEffect starCollect;

    private ParticleEffect[] effects;

    private TextureLoader textureLoader;

    /**
     * Any failure reading one of the effect files propagates, so no partially filled system is
     * ever returned.
     */
    public ParticleSystem(Context context) throws Exception {
        textureLoader = new TextureLoader(context);
        ParticleReader reader = new ParticleReader(context);

        explosion = reader.read("particleEffects/explosion.pe");
        magnet = reader.read("particleEffects/magnet.pe");
        starCollect = reader.read("particleEffects/collectStar.pe");

        // Store all used effects in one array
        effects = new ParticleEffect[]{explosion, magnet, starCollect};
    }

    /**
     * Update all effects
     * @param timer the stopwatch
     */
    public void update(Timer timer) {
        // Effects are updated in array order: explosion, magnet, then star collect.
        for (ParticleEffect effect : effects) {
            effect.update(timer);
        }
    }

    /**
     * Loads one texture per effect from the particleEffects folder; the first failing load throws
     * and leaves the remaining effects without a new texture.
     */
    public void loadTextures() throws Exception {
        for (ParticleEffect effect : effects) {
            effect.setTexture(textureLoader.loadTexture("particleEffects/" + effect.getTextureName()));
        }
    }

    /**
     * Only clears sources; the effects themselves and their textures stay loaded for reuse.
     */
    public void deleteAllSources() {
        for (ParticleEffect effect : effects) {
            effect.deleteSources();
        }
    }

    public ParticleEffect[] getEffects() {
        return effects;
    }
}
