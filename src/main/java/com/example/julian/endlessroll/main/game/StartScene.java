/*
 * A menu backdrop scene: endless terrain at height -0.8 with only the player on it. It keeps no
 * typed lists, so removal cleanup does nothing.
 */
package com.example.julian.endlessroll.main.game;

import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.entities.particles.ParticleSystem;
import com.example.julian.endlessroll.entities.textures.TexturePack;

public class StartScene extends Scene {
    public StartScene(TexturePack texturePack, ParticleSystem particleSystem) {
        super(texturePack, particleSystem);
        terrain.createEndless(-0.8f);
        player.init(terrain.getHeight());
        super.add(player);
    }

    @Override
    protected void removeEntityFromAllLists(Entity e) {

    }
}
