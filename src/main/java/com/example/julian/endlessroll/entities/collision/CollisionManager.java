/*
 * Applies the game response to each kind of player collision that Physics reports for the scene,
 * in a fixed order each update: terrain, obstacles, tools, then stars. Terrain and obstacle hits
 * push the player out along the struck edge. Any hit on an edge other than TOP calls
 * Game.onGameOver(true), so the player may only land on top of things. Tools handle their own
 * response, and star hits are passed to the Game.
 */
package com.example.julian.endlessroll.entities.collision;

import com.example.julian.endlessroll.entities.Player;
import com.example.julian.endlessroll.entities.Star;
import com.example.julian.endlessroll.entities.collision.collisionData.EntityCollisionData;
import com.example.julian.endlessroll.entities.collision.collisionData.ObstacleCollisionData;
import com.example.julian.endlessroll.entities.collision.collisionData.PlayerCollisionData;
import com.example.julian.endlessroll.entities.collision.collisionData.ToolCollisionData;
import com.example.julian.endlessroll.entities.tools.Tool;
import com.example.julian.endlessroll.main.game.Game;
import com.example.julian.endlessroll.main.game.GameScene;
import com.example.julian.endlessroll.main.game.Physics;

public class CollisionManager {
    private Game game;
    private Player player;

    public CollisionManager(Game game){
        this.game = game;
    }

    public void update(Physics physics, GameScene scene){
        // The player is cached in a field because the check methods below read it. update must
        // therefore run before any of them.
        player = scene.getPlayer();
        PlayerCollisionData playerCollisionData = physics.getPlayerCollisionData(scene);

        if(playerCollisionData.isTerrainCollision()){
            checkTerrainCollision(playerCollisionData.getTerrainCollisionData());
        }
        if(playerCollisionData.isObstacleCollision()){
            checkObstacleCollision(playerCollisionData.getObstacleCollisionData());
        }
        if(playerCollisionData.isToolCollision()) {
            checkToolCollision(playerCollisionData.getToolCollisionData());
        }
        if(playerCollisionData.isStarCollision()){
            // The star collision entity is cast to Star, so Physics must only report Star entities
            // here.
            game.onStarCollision(((Star) playerCollisionData.getStarCollisionData().getEntity()));
        }
    }

    private void checkTerrainCollision(EntityCollisionData terrainCollisionData){
        // A factor of -0.01 reverses the horizontal speed and shrinks it to 1%, so 0.001 becomes
        // -0.00001, which is a small bounce off a terrain wall. The push-out happens before the
        // game-over check, so the position is corrected either way.
        checkEntityCollision(terrainCollisionData, -0.01f);
        // A NONE edge also fails this test, so a terrain overlap with no relative movement ends
        // the game too.
        if(terrainCollisionData.getEdge() != Edge.TOP){
            game.onGameOver(true);
        }
    }

    private void checkToolCollision(ToolCollisionData toolCollisionData){
        for(Tool t : toolCollisionData.getTools()){
            t.onPlayerCollision(player);
        }
    }

    private void checkObstacleCollision(ObstacleCollisionData obstacleCollisionData){
        for(EntityCollisionData collisionData : obstacleCollisionData.getCollisions()){
            // A factor of 0 stops horizontal movement against an obstacle wall instead of
            // bouncing.
            checkEntityCollision(collisionData, 0);
            if(collisionData.getEdge() != Edge.TOP){
                game.onGameOver(true);
            }
        }
    }

    /**
     * LEFT and RIGHT scale the horizontal speed and move the player's centre one RADIUS outside
     * the struck edge. TOP clears the vertical speed and rests the player on the entity's top
     * edge. BOTTOM and NONE change nothing.
     */
    private void checkEntityCollision(EntityCollisionData entityCollisionData, float xBounceFactor){
        switch (entityCollisionData.getEdge()){
            case LEFT:
                player.getMovement().x = player.getMovement().x * xBounceFactor;
                player.getPosition().x = entityCollisionData.getEntity().getLeftEdge() - player.RADIUS;
                break;
            case RIGHT:
                player.getMovement().x = player.getMovement().x * xBounceFactor;
                player.getPosition().x = entityCollisionData.getEntity().getRightEdge() + player.RADIUS;
                break;
            case TOP:
                player.getMovement().y = 0;
                player.setToTerrain(entityCollisionData.getEntity().getTopEdge());
                break;
        }
    }
}
