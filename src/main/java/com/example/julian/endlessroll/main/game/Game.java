/*
 * Runs one level of play as a rendering: it builds the scene once textures arrive, loads levels
 * into it, steps physics and collisions each frame and turns touches into placed tools. A level
 * goes from PAUSED through a countdown to RUNNING, then to GAME_OVER when the player falls or
 * explodes, or LEVEL_FINISHED when it passes the goal. Reaching the goal awards experience and
 * stars, unlocks the next level or pack and saves through DataStorageHandler. Tool bar, countdown,
 * menus and messages go through ViewManager, and errors are handed to the GameHandler.
 */
package com.example.julian.endlessroll.main.game;

import android.view.MotionEvent;
import android.view.View;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.DestroyEffect;
import com.example.julian.endlessroll.entities.Player;
import com.example.julian.endlessroll.entities.Star;
import com.example.julian.endlessroll.entities.collision.CollisionManager;
import com.example.julian.endlessroll.entities.particles.ParticleSystem;
import com.example.julian.endlessroll.entities.textures.TexturePack;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.levels.Level;
import com.example.julian.endlessroll.levels.LevelManager;
import com.example.julian.endlessroll.levels.LevelPack;
import com.example.julian.endlessroll.levels.levelup.LevelUpBounties;
import com.example.julian.endlessroll.main.DataStorageHandler;
import com.example.julian.endlessroll.main.GameHandler;
import com.example.julian.endlessroll.main.GameLog;
import com.example.julian.endlessroll.rendering.Rendering;
import com.example.julian.endlessroll.sounds.SoundManager;
import com.example.julian.endlessroll.views.MessageType;
import com.example.julian.endlessroll.views.ToolButton;
import com.example.julian.endlessroll.views.ToolButtonBar;
import com.example.julian.endlessroll.views.TopBarData;
import com.example.julian.endlessroll.views.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class Game extends Rendering<GameScene> {

    /**
     * Starts PAUSED so update runs no physics until the first countdown finishes.
     */
    private GameState gameState = GameState.PAUSED;
    private GameHandler handler;
    private Timer timer;

    // Game Data
    private ToolType currentTool;
    private Level level;
    private LevelPack levelPack;
    private Player player;
    private User user;
    private LevelManager levelManager;
    private SoundManager sounds;
    private LevelUpBounties levelUpBounties;
    /**
     * Indices of stars picked up in the current attempt, cleared by startGame; onGoalReached
     * checks indices 1 to 3 against it.
     */
    private List<Integer> collectedStars = new ArrayList<>();

    // Entity Controller
    private Physics physics;
    private CollisionManager collisionManager;
    private ParticleSystem particleSystem;

    // Data Handling
    private DataStorageHandler dataStorageHandler;

    // Views
    private ViewManager viewManager;


    public Game(GameHandler handler, TopBarData data) throws Exception {
        super(data.getGameActivity());
        this.handler = handler;
        user = data.getUser();
        levelManager = data.getLevelManager();
        sounds = data.getSoundManager();
        levelUpBounties = new LevelUpBounties();
        physics = new Physics();
        collisionManager = new CollisionManager(this);
        particleSystem = new ParticleSystem(getContext());
        dataStorageHandler = data.getDataStorageHandler();
        viewManager = new ViewManager(this, handler, data);
    }


    /**
     *  On the first call a new scene is created with the given textures (and a pending level is
     *  started). On later calls only the texture references of the existing scene are refreshed.
     *  The particle textures are loaded in both cases.
     */
    @Override
    public GameScene init(TexturePack texturePack, Timer timer, boolean isFirstTime) {
        GameLog.d("initGame");
        // Kept for update, which passes it to the particle system and scene each frame.
        this.timer = timer;
        try {
            if (isFirstTime) {
                scene = new GameScene(texturePack, particleSystem);
                // startGame may have run before the scene existed and only stored the level; it is
                // started here now that a scene can load it.
                if (level != null) startGame(levelPack, level);
            } else {
                scene.setTexturePack(texturePack);
            }
            particleSystem.loadTextures();
        } catch (Exception e) {
            onException(e);
        }
        return scene;
    }

    public void startGame(LevelPack levelPack, Level level) {
        GameLog.d("Start game");
        try {
            this.level = level;
            this.levelPack = levelPack;
            // Without a scene only level and pack are stored and init starts them later; with one,
            // old stars and particles are cleared, the level is loaded and the countdown begins.
            if (scene != null) {
                collectedStars.clear();
                particleSystem.deleteAllSources();
                scene.loadLevel(level);
                player = scene.getPlayer();
                // Resetting the tool bar needs the screen size, so before setScreenSize it is
                // skipped, while the active button's tool is still read.
                if (viewManager.isScreenSizeSet()) viewManager.resetToolButtonBar();
                currentTool = viewManager.toolButtonBar.getActiveButton().getToolType();
                viewManager.startCountdown();
            }
        } catch (Exception e) {
            onException(e);
        }
    }


    public void countdownFinished() {
        // No other line here sets RUNNING, which is what enables physics and tool placement.
        gameState = GameState.RUNNING;
    }


    @Override
    public void setScreenSize(int width, int height) {
        Vector size = new Vector(width, height);
        // scene must already exist, so init has to have run before the size arrives.
        scene.setScreenSize(size);
        viewManager.setScreenSize(size);
    }



    @Override
    public void update() {
        // Particles and views update in every state; only RUNNING advances the level.
        particleSystem.update(timer);
        float playerProgress = 0;
        // Progress stays 0 until a level has been loaded into the scene.
        if (player != null) playerProgress = player.getProgress();
        viewManager.update(gameState == GameState.RUNNING, timer, playerProgress);
            switch (gameState) {
                case RUNNING:
                    // Check if Player is falling down
                    if (player.getPosition().y < -2) {
                        // Falling below y = -2 loses the level without an explosion, and the break
                        // skips physics for this frame.
                        onGameOver(false);
                        break;
                    }
                    // With a goal at x = 50, a player at x = 50 or more wins before physics runs
                    // this frame.
                    if (player.getPosition().x >= scene.getGoalX()) {
                        onGoalReached();
                        break;
                    }
                    // Gravity is applied before the scene moves its entities, and collisions are
                    // then resolved on the moved positions.
                    physics.applyGravity(scene);
                    scene.update(timer);
                    collisionManager.update(physics,scene);
                    break;
            }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean clickHandled;
        // While running every touch is consumed even when no tool is placed; in any other state
        // false lets the touch go on.
        if (gameState == GameState.RUNNING) {
            ToolButtonBar bar = viewManager.toolButtonBar;
            ToolButton button = bar.getByToolType(currentTool);
            // A tool is placed only on ACTION_DOWN and only when the current tool's button has
            // finished loading; its progress is reset to 0 before placing.
            if (button != null && button.finishedLoading()) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    button.setProgress(0);
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    addTool(x, y);
                }
            }
            clickHandled = true;
        } else {
            clickHandled =  false;
        }
        return clickHandled;
    }

    public void resetViews() {
        viewManager.resetToolButtonBar();
    }


    public void continueGame() {
        // Hides the short menu and restarts the countdown; the level becomes RUNNING again when it
        // ends.
        viewManager.hideShortMenu();
        viewManager.startCountdown();
    }

    public void startNextLevel() {
        // Moves to the pack's next level and starts it like a fresh level.
        level = levelPack.getNextLevel(level);
        startGame(levelPack, level);
    }

    public void restartLevel() {
        startGame(levelPack, level);
    }


    public void toLevelsScreen() {
        handler.toLevelsScreen();
    }


    public void setCurrentTool(ToolType toolType) {
        this.currentTool = toolType;
    }


    /**
     * This does not pause the whole Game, but only the Level Data.
     * Level continues when Short menu is closed.
     */
    public void pause() {
        // A running level is paused; in any other state the countdown is stopped instead.
        viewManager.showShortMenu();
        if (gameState == GameState.RUNNING) {
            gameState = GameState.PAUSED;
        } else {
            viewManager.stopCountdown();
        }
    }


    private void addTool(float x, float y) {
        try {
            // The placing sound plays before the scene adds the tool at the raw touch coordinates;
            // any failure goes to onException.
            sounds.playSound(currentTool.getPlacingSound());
            scene.addTool(currentTool, x, y);
        } catch (Exception e) {
            onException(e);
        }
    }


    public void onGameOver(boolean playerExplode) {
        // With playerExplode the player is removed from the scene and an explosion sized to its
        // width and height starts at its position; either way GAME_OVER stops physics in update.
        if (playerExplode) {
            scene.remove(player);
            DestroyEffect.EXPLOSION.createEffect(particleSystem,
                    player.getPosition(),
                    new Vector(player.getWidth(), player.getHeight())).start();
        }
        gameState = GameState.GAME_OVER;
        viewManager.showMessage(false, MessageType.GAME_OVER);
    }

    private void onGoalReached() {
        // Leaving RUNNING first keeps update from calling this method again on later frames.
        gameState = GameState.LEVEL_FINISHED;
        // Add user Experience
        if (!level.isCompleted()) {
            user.gainLvUpExp();
        }
        level.setCompleted(true);
        // Each index counts once even if collectedStars holds it twice; e.g. collected [1, 3]
        // marks stars 1 and 3 and adds 2 to the star count.
        for (int i = 1; i <= 3; i++) {
            if (collectedStars.contains(i)) {
                level.setStarCollected(i, true);
                user.increaseStarCount();
            }
        }
        // Show Level Up Animation
        if (user.isShowLevelUp()) {
            user.levelUpShown();
            viewManager.showLevelUp(user.getLevel());
            user.getToolSlotSettings().unlockSlotsIfLevelReached(user.getLevel(), levelUpBounties);
            user.increaseStarCount(levelUpBounties.getBountyStarsAtLevel(user.getLevel()));
            viewManager.resetToolButtonBar();
        }
        // Show Message to player
        viewManager.showMessage(levelPack.isLastLevel(level), MessageType.WIN);
        // Unlock Levels & Packs
        dataStorageHandler.writeLevelProgress(levelPack.getId(), level);
        // This level's progress was saved just above; the next level is unlocked and saved, or
        // after the last level the next pack is unlocked if one exists.
        Level nextLevel = levelPack.getNextLevel(level);
        if (nextLevel != null) {
            nextLevel.setUnlocked(true);
            dataStorageHandler.writeLevelProgress(levelPack.getId(),nextLevel);
        } else {
            LevelPack nextPack = levelManager.nextLevelPack(levelPack);
            if (nextPack != null) {
                nextPack.setLocked(false);
                dataStorageHandler.writeLevelPackLocked(nextPack);
            }
        }
        // Stars, level, progress and tool slots are saved last, after every change above.
        dataStorageHandler.writeUserData(user);
    }


    public void onStarCollision(Star star) {
        scene.onStarCollision(star);
        // The index is only recorded here; stars are credited in onGoalReached.
        collectedStars.add(star.getIndex());
    }


    @Override
    public void onException(Exception e) {
        // Errors caught in this class are passed to the handler.
        handler.onException(e);
    }

    public GameState getGameState() {
        return gameState;
    }
}
