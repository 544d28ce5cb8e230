/*
 * Runs per-frame physics for a GameScene. applyGravity pulls the player down by a fixed step and
 * lets each non-floating tool fall until it rests on the highest surface beneath it, either the
 * terrain or an obstacle top; a bomb that touches an obstacle is made floating and stops instead.
 * getPlayerCollisionData runs four independent checks of the player against terrain tiles,
 * obstacles, tools and stars, and bundles the results. The terrain and star checks stop at the
 * first hit, while the obstacle and tool checks gather every hit. Apart from its detector, Physics
 * holds no state and reads the scene's live lists.
 */
package com.example.julian.endlessroll.main.game;

import android.support.annotation.Nullable;

import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.entities.Obstacle;
import com.example.julian.endlessroll.entities.Star;
import com.example.julian.endlessroll.entities.Terrain;
import com.example.julian.endlessroll.entities.TerrainTile;
import com.example.julian.endlessroll.entities.collision.CollisionDetector;
import com.example.julian.endlessroll.entities.collision.collisionData.EntityCollisionData;
import com.example.julian.endlessroll.entities.collision.collisionData.ObstacleCollisionData;
import com.example.julian.endlessroll.entities.collision.collisionData.PlayerCollisionData;
import com.example.julian.endlessroll.entities.collision.collisionData.ToolCollisionData;
import com.example.julian.endlessroll.entities.collision.geometry.Circle;
import com.example.julian.endlessroll.entities.tools.Bomb;
import com.example.julian.endlessroll.entities.tools.Tool;
import com.example.julian.endlessroll.main.GameLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Physics {

    /**
     * Added to the vertical movement once per call; Scene.update then scales movement by the frame
     * time in ms. From rest, one call gives y movement -0.00004, which moves an entity 0.00064 in
     * a 16 ms frame. Tools fall at twice this rate.
     */
    public final float GRAVITY_FORCE = 0.0000400f;

    private CollisionDetector detector;


    public Physics(){
        detector = new CollisionDetector();
    }

    public void applyGravity(GameScene scene) {
        scene.getPlayer().getMovement().y -= GRAVITY_FORCE;
        for (Tool t: scene.getTools()) {
            // Floating tools ignore gravity entirely.
            if(!t.isFloating()){
                // A bomb that overlaps any obstacle sticks to it: it is marked floating and its
                // fall stops.
                if(t instanceof Bomb){
                    for (Obstacle obst: scene.getObstacles()) {
                        if(detector.quadQuadCollision(obst, t)){
                            GameLog.i("collision");
                            t.setFloating(true);
                                t.getMovement().y = 0;
                            break;
                        }
                    }
                    // Skipping here keeps the ground logic below from snapping the stuck bomb onto
                    // a surface.
                    if(t.isFloating())
                        continue;
                }
                float terrainHeight = getTerrainHeight(t, scene.getTerrain());
                Obstacle o = getObstacleToolIsOver(t, scene.getObstacles());

                // The terrain is the default surface. An obstacle top is used only when the
                // obstacle's bottom lies below the tool's top, meaning the tool is not underneath
                // it. Example: terrain -0.8, obstacle from -0.8 to -0.4, tool top -0.2 gives -0.4.
                float orientingHeight = terrainHeight;

                if(o != null){
                    if(o.getBottomEdge() < t.getTopEdge()) {
                        orientingHeight = Math.max(o.getTopEdge(), terrainHeight);
                    }
                }
                // A tool above the surface keeps accelerating downward; once at or below it, the
                // tool is snapped onto the surface and its vertical motion is zeroed.
                if(t.getBottomEdge() > orientingHeight){
                        t.getMovement().y -= GRAVITY_FORCE * 2;
                }else{
                        t.getMovement().y = 0;
                        t.setToTerrain(orientingHeight);
                }
            }

        }
    }

    /**
     * Horizontally overlapping obstacles are keyed by their top edge, so of two with equal tops
     * only the later one in the list remains. Among those whose bottom lies below the tool's top,
     * the highest top wins. -100 marks that no obstacle qualified, giving null.
     */
    @Nullable
    private Obstacle getObstacleToolIsOver(Entity tool, List<Obstacle> obstacles) {
        Map<Float, Obstacle> candidates = new HashMap<>();

        for (Obstacle obstacle: obstacles){
            // Overlap holds if the tool's left edge or right edge lies within the obstacle, or if
            // the obstacle's left edge lies within the tool, which covers an obstacle narrower
            // than the tool.
            if(tool.getLeftEdge() >= obstacle.getLeftEdge() && tool.getLeftEdge() <= obstacle.getRightEdge() ||
                    tool.getRightEdge() <= obstacle.getRightEdge() && tool.getRightEdge() >= obstacle.getLeftEdge() ||
                    obstacle.getLeftEdge() >= tool.getLeftEdge() && obstacle.getLeftEdge() <= tool.getRightEdge())
                candidates.put(obstacle.getTopEdge(), obstacle);
        }
        float max = -100;
        for (float f: candidates.keySet()) {
            if(candidates.get(f).getBottomEdge() < tool.getTopEdge())
                max = Math.max(max, f);
        }
        return max != -100 ? candidates.get(max) : null;
    }

    /**
     * Any horizontal overlap with a tile yields the terrain's single height rather than a per-tile
     * value. With no tile below, -10 is returned, far under the visible -1 to 1 range, so the tool
     * keeps falling through a gap.
     */
    private float getTerrainHeight(Entity tool, Terrain terrain){
        for (TerrainTile tile: terrain) {
            if(tool.getLeftEdge() >= tile.getLeftEdge() && tool.getLeftEdge() <= tile.getRightEdge() ||
                    tool.getRightEdge() <= tile.getRightEdge() && tool.getRightEdge() >= tile.getLeftEdge() ||
                    tile.getLeftEdge() >= tool.getLeftEdge() && tile.getLeftEdge() <= tool.getRightEdge() ||
                    tile.getRightEdge() <= tool.getRightEdge() && tile.getRightEdge() >= tool.getLeftEdge())
                    return terrain.getHeight();
        }
        return -10;
    }

    /**
     * The four checks do not depend on one another, so their order does not matter.
     */
    public PlayerCollisionData getPlayerCollisionData(GameScene scene) {
        EntityCollisionData terrainData = playerCollidesWithTerrain(scene);
        ObstacleCollisionData obstacleData = playerCollidesWithObstacle(scene);
        ToolCollisionData toolData = playerCollidesWithTool(scene);
        EntityCollisionData starData = playerCollidesWithStar(scene);
        return new PlayerCollisionData(terrainData, obstacleData, toolData, starData);
    }

    /**
     * The player is treated as a circle and tested against each tool's collision bounds; every
     * tool hit is collected.
     */
    private ToolCollisionData playerCollidesWithTool(GameScene scene) {
        List<Tool> tools = new ArrayList<>();
        Circle circlePlayer = new Circle(scene.getPlayer());
        for (Tool t: scene.getTools()) {
            if(detector.circleToolCollision(circlePlayer, t.getCollisionBounds())){
                tools.add(t);
            }
        }
        return new ToolCollisionData(tools);
    }

    /**
     * Returns the first tile that collides, or data with null fields when none does.
     */
    private EntityCollisionData playerCollidesWithTerrain(GameScene scene) {
        Terrain tiles = scene.getTerrain();
        EntityCollisionData data;
        for (TerrainTile tile: tiles) {
            data = detector.playerEntityCollision(scene.getPlayer(), tile);
            if(data.isCollision()){
                 return data;
            }
        }
        data = new EntityCollisionData(null, null);
        return data;
    }

    /**
     * Unlike the terrain and star checks, this one collects every colliding obstacle.
     */
    private ObstacleCollisionData playerCollidesWithObstacle(GameScene scene) {
        List<EntityCollisionData> collisions = new ArrayList<>();
        for (Obstacle obstacle: scene.getObstacles()) {
            EntityCollisionData data = detector.playerEntityCollision(scene.getPlayer(), obstacle);
            if(data.isCollision()){
                collisions.add(data);
            }
        }
        return new ObstacleCollisionData(collisions);
    }

    /**
     * Only the first colliding star is reported; none yields data with null fields.
     */
    private EntityCollisionData playerCollidesWithStar(GameScene scene) {
        EntityCollisionData data;
        for (Star star: scene.getStars()) {
            data = detector.playerEntityCollision(scene.getPlayer(), star);
            if(data.isCollision())
                return data;
        }
        data = new EntityCollisionData(null, null);
        return data;
    }
}
