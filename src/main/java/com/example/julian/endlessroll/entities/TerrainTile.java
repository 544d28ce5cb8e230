/*
 * A plain Entity type for terrain pieces, used to tell ground tiles apart from other entities.
 */
package com.example.julian.endlessroll.entities;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.textures.Texture;

public class TerrainTile extends Entity {

    public TerrainTile(Texture texture, Vector position, float width, float height) {
        super(texture, position, width, height);
    }
}
