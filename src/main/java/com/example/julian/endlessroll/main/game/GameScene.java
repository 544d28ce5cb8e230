/*
 * Holds one playable level. Besides the entity list it inherits from Scene, it keeps separate
 * lists of obstacles, stars and tools so physics and collision code can query each kind directly.
 * loadLevel clears everything, then adds the goal and the player under the scene lock, followed by
 * the obstacles and only those stars not yet collected. Each add puts the entity into both the
 * scene list and its typed list while the lock is held. Removal flows back through
 * removeEntityFromAllLists when Scene drops an entity, and update hands the obstacle list to any
 * Bomb that is exploding.
 */
package com.example.julian.endlessroll.main.game;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.DestroyEffect;
import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.entities.Goal;
import com.example.julian.endlessroll.entities.Obstacle;
import com.example.julian.endlessroll.entities.Star;
import com.example.julian.endlessroll.entities.Terrain;
import com.example.julian.endlessroll.entities.collision.CollisionDetector;
import com.example.julian.endlessroll.entities.particles.ParticleSystem;
import com.example.julian.endlessroll.entities.textures.TexturePack;
import com.example.julian.endlessroll.entities.tools.Bomb;
import com.example.julian.endlessroll.entities.tools.Tool;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.levels.Level;
import com.example.julian.endlessroll.levels.ObstacleData;
import com.example.julian.endlessroll.levels.StarData;
import com.example.julian.endlessroll.main.GameLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameScene extends Scene{

    /**
     * These typed lists mirror entries of the scene list itself; the add methods and
     * removeEntityFromAllLists keep the two in step.
     */
    private List<Obstacle> obstacles = new ArrayList<>();
    private List<Star> stars = new ArrayList<>();
    private List<Tool> tools = new ArrayList<>();
    /**
     * Passed to exploding bombs so they can test the obstacles they hit.
     */
    private CollisionDetector collisionDetector;
    private float goalX;
    private Goal goal;


    public GameScene(TexturePack texturePack, ParticleSystem particleSystem) throws Exception {
        super(texturePack, particleSystem);
        collisionDetector = new CollisionDetector();
        goal = new Goal(textures.goal);

    }
    /**
     * reset must run first so nothing from the previous level survives. terrain.loadData precedes
     * player.init and addObstacle because both read terrain.getHeight().
     */
    public void loadLevel(Level level) throws Exception {
        reset();
        lock.lock();
            terrain.loadData(level.getTerrain());
            super.add(goal);
            player.init(terrain.getHeight());
            super.add(player);
        lock.unlock();
        for (ObstacleData od: level.getObstacles())
            addObstacle(od);
        for (StarData sd: level.getStars()) {
            // Star indices 1 to 3 map to the level's three collected flags. For example, if only
            // the second star was collected, the StarData with index 2 is skipped and the others
            // are added; any other index is always added.
            if(sd.getIndex() == 1 && level.isFirstStarCollected() ||
                    sd.getIndex() == 2 && level.isSecondStarCollected() ||
                    sd.getIndex() == 3 && level.isThirdStarCollected())
                continue;
            addStar(sd);
        }
        goalX = level.getGoalX();
        goal.setGoalX(goalX);

        GameLog.d("Level " + level.getNumber() + " successfully loaded");
    }

    /**
     * Only the scene list is cleared under the lock. The camera returns to 0 so the new level
     * starts at the world origin.
     */
    private void reset(){
        lock.lock();
            super.clear();
        lock.unlock();
        obstacles.clear();
        stars.clear();
        tools.clear();
        cameraX = 0;
        background.resetPosition();
    }

    /**
     * Every star equal to the hit one is taken out of the star list and marked destroyed with an
     * explosion. It stays in the scene list until Scene.update sees it destroyed, plays the effect
     * and drops it.
     */
    public void onStarCollision(Star collisionStar){
        Iterator<Star> iter = stars.iterator();
        while (iter.hasNext()){
            Star s = iter.next();
            if(s.equals(collisionStar)){
                s.destroy(DestroyEffect.STAR_EXPLOSION);
                iter.remove();
            }
        }
    }

    public void addObstacle(ObstacleData data){
        // The obstacle is positioned from the current terrain height, so terrain data must already
        // be loaded.
        Obstacle t  = new Obstacle(textures.obstacle, data, terrain.getHeight());
        lock.lock();
            super.add(t);
            obstacles.add(t);
        lock.unlock();
    }

    public void addStar(StarData data){
        Star s = new Star(textures.star, data);
        lock.lock();
            super.add(s);
            stars.add(s);
        lock.unlock();
    }

    /**
     * Screen pixels are turned into world coordinates first, which throws if the screen size was
     * never set; a ToolType that yields null also throws.
     */
    public void addTool(ToolType toolType, float screenX, float screenY) throws Exception {
        Vector pos = calcWorldFromScreenCoords(screenX, screenY);
        Tool tool = toolType.newInstance(pos, particleSystem);
        if(tool == null)
            throw new Exception("Current ToolType("
                    + toolType + ") returns null at method newInstance()");
        lock.lock();
            super.add(tool);
            tools.add(tool);
        lock.unlock();
    }

    /**
     * super.update moves every entity and removes finished ones before tools get their own update.
     * Only a Bomb reporting isExploding acts on the obstacles.
     */
    public void update(Timer timer){
        super.update(timer);
        for (Tool t: tools) {
            t.update(timer);
            if(t instanceof Bomb) {
                Bomb b = (Bomb) t;
                if (b.isExploding())
                    b.explode(obstacles, collisionDetector);
            }
        }
    }

    @Override
    protected void removeEntityFromAllLists(Entity e) {
        GameLog.i("REMOVE FROM ALL LISTS");
        if(!e.isDestroyed())
            e.destroy(null);
        if(e instanceof Tool)
            tools.remove(e);
        if(e instanceof Obstacle){
            obstacles.remove(e);
        }
    }

    @Override
    public Terrain getTerrain(){
        return terrain;
    }

    /**
     * These getters hand out the live lists, which Physics iterates every frame.
     */
    public List<Tool> getTools(){
        return tools;
    }

    public List<Obstacle> getObstacles(){
        return obstacles;
    }

    public List<Star> getStars() {
        return stars;
    }

    public float getGoalX() {
        return goalX;
    }
}
