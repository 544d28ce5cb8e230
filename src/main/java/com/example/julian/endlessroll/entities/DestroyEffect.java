/*
 * Maps each way an entity can be destroyed to a particle effect from the given ParticleSystem.
 * createEffect wraps that effect in a ParticleSource placed at the given position and spawn size.
 * NONE produces no source at all.
 */
package com.example.julian.endlessroll.entities;

import android.support.annotation.Nullable;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.particles.ParticleEffect;
import com.example.julian.endlessroll.entities.particles.ParticleSource;
import com.example.julian.endlessroll.entities.particles.ParticleSystem;

public enum DestroyEffect {
    EXPLOSION, STAR_EXPLOSION, NONE;

    /**
     * Callers must handle null, which is returned for NONE before any ParticleSource is built.
     */
    @Nullable
    public ParticleSource createEffect(ParticleSystem particleSystem, Vector position, Vector spawnSize){
        if(this == NONE) return null;
        ParticleSource source = new ParticleSource(position, getEffect(particleSystem));
        source.setSpawnSize(spawnSize);
        return source;
    }

    /**
     * Selects one of the system's shared effect fields. Any constant without a case, which here is
     * only NONE, yields null.
     */
    private ParticleEffect getEffect(ParticleSystem particleSystem){
        ParticleEffect effect = null;
        switch (this){
            case EXPLOSION:
                effect = particleSystem.explosion;
                break;
            case STAR_EXPLOSION:
                effect = particleSystem.starCollect;
                break;
        }
        return effect;
    }
}
