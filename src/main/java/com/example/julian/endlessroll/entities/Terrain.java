/*
 * Holds the ground as a list of TerrainTile entities whose tops all sit at one height. loadData
 * builds a finite level, with one tile for each stretch between gaps and a last tile ending at
 * endX. createEndless starts a single tile that update keeps extending. update drops tiles behind
 * the camera and, only in endless mode, appends tiles ahead of it.
 */
package com.example.julian.endlessroll.entities;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.textures.Texture;
import com.example.julian.endlessroll.levels.Gap;
import com.example.julian.endlessroll.levels.TerrainData;

import java.util.ArrayList;
import java.util.List;

public class Terrain extends ArrayList<TerrainTile> {
    private Texture texture;

    private boolean endless;
    private float height;

    public Terrain(Texture texture){
        this.texture = texture;
    }

    private void create(float endX, float height, List<Gap> gaps){
        // height is stored first because calculateYPositionFromHeight reads the field.
        this.height = height;

        float y = calculateYPositionFromHeight();
        // Each tile is height + 1 tall, so together with the y below it spans from -1 up to
        // height.
        float h = height + 1.0f;

        // Tiles start at x = -3. For endX 10 with a single gap from 2 to 3, this builds a tile
        // from -3 to 2 (centre -0.5, width 5) and one from 3 to 10 (centre 6.5, width 7).
        float lastRightEdge = -3.0f;

        for(int i = 0; i < gaps.size()+1; ++i){
            float currentLeftEdge = (i == gaps.size()) ? endX : gaps.get(i).getLeftEdge();
            float width = currentLeftEdge - lastRightEdge;
            float x = lastRightEdge + width / 2;

            TerrainTile entity = new TerrainTile(texture, new Vector(x, y), width, h);
            super.add(entity);

            // There is no gap after the last stretch, so lastRightEdge is only advanced while gaps
            // remain.
            if(i != gaps.size())
                lastRightEdge = gaps.get(i).getRightEdge();
        }
    }

    public void loadData(TerrainData terrainData){
        super.clear();
        this.endless = false;
        create(terrainData.getEndX(), terrainData.getHeight(), terrainData.getGaps());
    }

    public void createEndless(float height){
        super.clear();
        this.endless = true;
        this.height = height;
        // The first endless tile is centred on 0 and spans -2.5 to 2.5.
        super.add(new TerrainTile(texture, new Vector(0, calculateYPositionFromHeight()), 5.0f, 1.0f + height));
    }

    public void update(float cameraX){
        if(!super.isEmpty()) {
            // The oldest tile is removed once its right edge is more than 3 units behind the
            // camera, and at most one per call.
            if(super.get(0).getRightEdge() - cameraX < -3.0f){
                super.remove(0);
            }

            if(endless) {
                Entity last = super.get(super.size()-1);
                if (last.getRightEdge() - cameraX < 3.0f) {
                    // The centre is placed 2.5 past the last right edge, and the width is 5, so
                    // the new tile starts exactly where the last one ends.
                    super.add(new TerrainTile(texture, new Vector(last.getRightEdge()+2.5f, calculateYPositionFromHeight()), 5.0f, 1.0f + height));
                }
            }
        }
    }

    /**
     * Returns the centre y that puts the top edge at height. For height 0.5 this is 0.5 - 0.75 =
     * -0.25, which gives a tile from -1 to 0.5.
     */
    private float calculateYPositionFromHeight(){
        return height - (height+1.0f)/2;
    }

    public float getHeight() {
        return height;
    }
}
