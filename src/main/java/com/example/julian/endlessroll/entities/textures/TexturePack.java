/*
 * Loads every game texture once, in field order, when constructed, so it must be built on a thread
 * with a current GL context. Every texture except terrain is loaded as a plain 1x1 texture, and
 * terrain is loaded through the atlas path. The finished pack is then handed to ToolType to load
 * the tool textures.
 */
package com.example.julian.endlessroll.entities.textures;

import android.content.Context;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.entities.tools.ToolType;

public class TexturePack {

    public final Texture background;
    public final Texture goal;
    public final Texture terrain;
    public final Texture player;
    public final Texture playerArrow;
    public final Texture obstacle;
    public final Texture star;

    public final Texture blueParticle;
    public final Texture yellowParticle;
    public final Texture redParticle;

    private TextureLoader loader;

    public TexturePack(Context context) {
        loader = new TextureLoader(context);
        background = loadTexture(R.drawable.background);
        goal = loadTexture(R.drawable.goal);
        // Terrain goes through the atlas path but is recorded as a 1x1 grid.
        terrain = loadAtlas(R.drawable.terrain, 1, 1);
        player = loadTexture(R.drawable.ball);
        playerArrow = loadTexture(R.drawable.playerarrow);
        obstacle = loadTexture(R.drawable.obstacle);
        star = loadTexture(R.drawable.star);

        blueParticle = loadTexture(R.drawable.blueparticle);
        yellowParticle = loadTexture(R.drawable.yellowparticle);
        redParticle = loadTexture(R.drawable.redparticle);

        // Runs last, after every final field is assigned, so the pack passed in already has all of
        // its textures loaded.
        ToolType.loadAllToolTextures(this);
    }

    private Texture loadTexture(int resourceId) {
        int textureId = loader.loadTextureId(resourceId, false);
        // in case of no atlas is of type 1x1
        return new Texture(textureId, 1, 1);
    }

    /**
     * Passes true to the loader and records the given grid size; atlasIndex stays 0.
     */
    public Texture loadAtlas(int resourceId, int atlasWidth, int atlasHeight) {
        int textureId = loader.loadTextureId(resourceId, true);
        return new Texture(textureId, atlasWidth, atlasHeight);
    }
}
