/*
 * Builds a horizontally scrolling background as a list of 5-wide, 2-tall textured parts. Each move
 * call shifts every part, appends a new part once the rightmost one nears the camera, and drops
 * the leftmost one once it falls behind. Parts are kept in left-to-right order, so the first
 * element is always the oldest.
 */
package com.example.julian.endlessroll.entities;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.textures.Texture;

import java.util.ArrayList;

public class Background extends ArrayList<Entity> {
    private final float PART_WIDTH = 5.0f;
    private final float HALF_PART_WIDTH = 2.5f;

    private Texture texture;

    public Background(Texture texture){
        this.texture = texture;
        // The first part is centred on x = 0, so it spans -2.5 to 2.5.
        super.add(createPart(-HALF_PART_WIDTH));
    }

    private Entity createPart(float xLeftEdge){
        // xLeftEdge is turned into a centre x, because Entity positions are centres.
        return new Entity(texture, new Vector(xLeftEdge + HALF_PART_WIDTH, 0), PART_WIDTH, 2.0f);
    }

    public void move(float x, float cameraX){
        Vector movement = new Vector(x, 0);

        for(Entity part : this){
            part.move(movement);
        }

        if(!super.isEmpty()) {
            Entity last = super.get(super.size()-1);
            // A new part is added when the last part's right edge is less than 3 units ahead of
            // the camera. It starts 0.001 left of that edge, so the overlap hides any seam. At
            // most one part is added per call.
            if(last.getRightEdge() - cameraX < 3.0f) {
                super.add(createPart(last.getRightEdge() - 0.001f));
            }

            // The first part is removed once its right edge is more than 3 units behind the
            // camera, and at most one per call.
            if(super.get(0).getRightEdge() - cameraX < -3.0f){
                super.remove(0);
            }
        }
    }

    public void resetPosition(){
        super.clear();
        super.add(createPart(-HALF_PART_WIDTH));
    }
}
