/*
 * Serves as the list of entities to move and draw, by extending ArrayList, and is guarded by an
 * explicit lock that update holds for its whole pass. Each update moves every entity by its
 * movement times the frame time and starts destroy effects. It scrolls camera, background and
 * terrain with the player's horizontal motion, drops destroyed or left-behind entities, and shows
 * an arrow while the player is above view. Subclasses keep their own typed lists and clear them in
 * removeEntityFromAllLists, which both update and remove call. calcWorldFromScreenCoords needs
 * setScreenSize beforehand.
 */
package com.example.julian.endlessroll.main.game;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.Background;
import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.entities.Player;
import com.example.julian.endlessroll.entities.Terrain;
import com.example.julian.endlessroll.entities.particles.ParticleSystem;
import com.example.julian.endlessroll.entities.textures.TexturePack;
import com.example.julian.endlessroll.rendering.Lock;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class Scene extends ArrayList<Entity> {

    /**
     * The world x of the view, advanced only by the player's horizontal motion.
     */
    public float cameraX;
    protected Background background;
    protected TexturePack textures;
    protected ParticleSystem particleSystem;
    protected Terrain terrain;
    protected Player player;
    private Vector screenSize;
    /**
     * An arrow marker drawn near the top of the view, at y 0.9, that follows the player's x.
     */
    private Entity playerArrow;

    /**
     * Code that changes the entity list outside update takes this same lock around the change.
     */
    public final Lock lock;

    public Scene(TexturePack texturePack, ParticleSystem particleSystem){
        this.particleSystem = particleSystem;
        setTexturePack(texturePack);
        // setTexturePack must run before any textures field is read.
        playerArrow = new Entity(textures.playerArrow, new Vector(0f, .9f), .2f, .2f);

        background = new Background(textures.background);
        terrain = new Terrain(textures.terrain);
        player = new Player(textures.player);
        lock = new Lock();
    }

    public void setTexturePack(TexturePack pack){
        textures = pack;
    }

    public void update(Timer timer){
        lock.lock();
        Iterator<Entity> iterator = super.iterator();
        while (iterator.hasNext()){
            Entity e = iterator.next();

            Vector movement = e.getMovement();
            // Displacement is velocity times frame time in ms. For example, x movement 0.001 over
            // a 16 ms frame moves the entity 0.016.
            Vector finalMovement = new Vector(movement).mul(timer.getFrameTime());

            e.move(finalMovement);

            // The effect is started at the entity's position and size; the entity itself is
            // dropped further down in the same pass.
            if(e.isDestroyed()) {
                if (e.getDestroyEffect() != null)
                    e.getDestroyEffect().createEffect(particleSystem, new Vector(e.getPosition()),
                            new Vector(e.getWidth(), e.getHeight())).start();
            }

            // The player is never removed; its x displacement scrolls everything else.
            if(e.equals(player)){
                moveEnviroment(finalMovement.x);
            }
            else {
                // drop entities that are destroyed or scrolled far out of view
                if(e.getRightEdge() - cameraX < -3 || e.isDestroyed()) {
                    // Removing through the iterator keeps the loop valid; subclass cleanup
                    // follows. Example: right edge 5 with cameraX 8.5 gives -3.5, which is below
                    // -3, so the entity goes.
                    iterator.remove();
                    removeEntityFromAllLists(e);
                }
            }
        }
        // show the arrow while the player is above the visible area
        if(player.getPosition().y >= (player.RADIUS + 1f)){
            // The arrow is added only once, while the player's y is at least RADIUS + 1.
            playerArrow.getPosition().x = player.getPosition().x;
            if(!super.contains(playerArrow))
                super.add(playerArrow);
        }else {
            // Calls ArrayList.remove directly, bypassing the override, so the arrow is never
            // passed to removeEntityFromAllLists.
            super.remove(playerArrow);
        }
        lock.unlock();
    }

    @Override
    public boolean remove(Object o) {
        removeEntityFromAllLists((Entity)o);
        return super.remove(o);
    }

    /**
     * The background moves at 95% of the camera's speed, which gives a parallax effect.
     */
    private void moveEnviroment(float movementX){
        cameraX += movementX;
        background.move(movementX *0.95f, cameraX);
        terrain.update(cameraX);
    }

    /**
     * Maps pixels so that y spans -1 to 1, flipped, and x spans an aspect-scaled width offset by
     * cameraX. Example: on 1920x1080, glCoordWidth is 3.556; x 1440 gives 0.5 × 1.778 = 0.889 plus
     * cameraX, and y 270 gives 0.5.
     */
    protected Vector calcWorldFromScreenCoords(float x, float y) throws Exception {
        if(screenSize == null)
            throw new Exception("ScreenSize not set");
        float glCoordWidth = 2 * screenSize.x / screenSize.y;
        float newX = ((((x / screenSize.x) * 2) - 1) * glCoordWidth / 2f) + cameraX;
        float newY = -(((y / screenSize.y) * 2) - 1);
        return new Vector(newX, newY);
    }

    protected abstract void removeEntityFromAllLists(Entity e);


    public void setScreenSize(Vector screenSize){
        this.screenSize = screenSize;
    }

    public Background getBackground() {
        return background;
    }

    public Terrain getTerrain(){
        return terrain;
    }

    public Player getPlayer() {
        return player;
    }

    public TexturePack getTextures() {
        return textures;
    }

    public ParticleSystem getParticleSystem() {
        return particleSystem;
    }
}
