/*
 * Plays real levels through the Launched helper, driving frames and taps the way a user would,
 * then checks game state, on-screen texts, scene contents and what was saved. Tests that need
 * locked levels tap the coming-soon button first, which unlocks every level. Tests that need tool
 * slots store a user before the launch. Several tests move the ball directly, by setting its
 * position, to reach the goal or fall off the screen. A fresh DataStorageHandler on another
 * activity reads what the game wrote, so results must have been persisted and not only held in the
 * running game.
 */
package com.example.julian.endlessroll.main.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.julian.endlessroll.Launched;
import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.entities.tools.Magnet;
import com.example.julian.endlessroll.entities.tools.Spring;
import com.example.julian.endlessroll.entities.tools.ToolSlot;
import com.example.julian.endlessroll.entities.tools.ToolSlotSettings;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.levels.Level;
import com.example.julian.endlessroll.levels.LevelManager;
import com.example.julian.endlessroll.main.DataStorageHandler;
import com.example.julian.endlessroll.main.screens.Screen.ScreenType;
import com.example.julian.endlessroll.sounds.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Set by each test, because text, image and the helpers read views through it.
     */
    private Launched launched;

    /**
     * Builds a new handler so reads go through storage instead of the running game's objects.
     */
    private DataStorageHandler storage() {
        return new DataStorageHandler(Robolectric.buildActivity(Activity.class).get());
    }

    private GameScene scene(Game game) {
        return (GameScene) game.getScene();
    }

    private String text(int id) {
        return ((TextView) launched.view(id)).getText().toString();
    }

    /**
     * Puts the ball just before the goal, so the next frames reach it.
     */
    private void reachGoal(Game game) throws Exception {
        // A gap of only 0.01 keeps the roll to the goal short enough for the 10-frame limit given
        // to drawUntil.
        scene(game).getPlayer().getPosition().x = scene(game).getGoalX() - 0.01f;
        launched.drawUntil(game, GameState.LEVEL_FINISHED, 10);
    }

    @Test
    public void aLevelCountsDownRollsAndIsWonAtTheGoal() throws Exception {
        launched = new Launched();
        Game game = launched.openLevel(0, 1);
        List<String> shown = new ArrayList<>();
        // Samples the countdown text after every frame and keeps only changes; 300 frames bound
        // the loop in case the game never starts running.
        for (int i = 0; i < 300 && game.getGameState() != GameState.RUNNING; i++) {
            launched.device.drawFrames(1);
            String number = text(R.id.game_countdown);
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(number))
                shown.add(number);
        }
        // The text counts 3, 2, 1 and is already back at 3 on the frame where the game switches to
        // RUNNING.
        assertEquals(Arrays.asList("3", "2", "1", "3"), shown);

        launched.device.drawFramesFor(1500);
        assertTrue(scene(game).getPlayer().getPosition().x > 0);
        // Progress must show metres starting with a nonzero digit, and the frame counter a
        // positive whole number.
        assertTrue(text(R.id.game_playerprogress).matches("[1-9][0-9.]*m"));
        assertTrue(text(R.id.game_fps).matches("Fps: [1-9][0-9]*"));

        launched.drawUntil(game, GameState.LEVEL_FINISHED, 900);
        assertEquals(GameState.LEVEL_FINISHED, game.getGameState());
        assertEquals("YOU DID IT!", text(R.id.message_title));
        assertEquals("Next Level", text(R.id.message_leftbutton));
        assertTrue(launched.view(R.id.message_leftbutton).isEnabled());
        assertTrue(launched.view(R.id.game_message).getAnimation() != null);

        DataStorageHandler storage = storage();
        User user = storage.readUserData();
        assertEquals(3, user.getStarCount());
        // Winning gives 25 exp for the level plus 2 per collected star: 25 + 3 * 2 = 31.
        assertEquals(25 + 3 * 2, user.getLevelProgress());
        LevelManager levels = new LevelManager(launched.activity, storage);
        Level first = levels.get(0).getLevel(1);
        assertTrue(first.isCompleted());
        // All three stars were picked up on the way and stored as the string "123"; the win
        // unlocks level 2 but leaves pack 1 locked.
        assertEquals("123", first.getCollectedStars());
        assertTrue(levels.get(0).getLevel(2).isUnlocked());
        assertTrue(levels.get(1).isLocked());
    }

    @Test
    public void winningAPacksLastLevelUnlocksTheNextPack() throws Exception {
        launched = new Launched();
        launched.tap(R.id.startscreen_comingsoon);
        // Level 3 is the last level of pack 0, so after the win Next Level is disabled, while pack
        // 1 is stored as unlocked.
        Game game = launched.playLevel(0, 3);
        reachGoal(game);
        assertFalse(launched.view(R.id.message_leftbutton).isEnabled());
        assertFalse(new LevelManager(launched.activity, storage()).get(1).isLocked());
    }

    @Test
    public void hittingAWallExplodesTheBallAndEndsTheGame() throws Exception {
        launched = new Launched();
        launched.tap(R.id.startscreen_comingsoon);
        Game game = launched.playLevel(0, 2);
        // Level 2 has a wall in the ball's path; 600 frames bound the wait for GAME_OVER.
        launched.drawUntil(game, GameState.GAME_OVER, 600);
        assertEquals(GameState.GAME_OVER, game.getGameState());
        // On game over the ball leaves the scene and explosion particles appear, and the separate
        // try-again button is hidden while the left button reads Retry.
        assertFalse(scene(game).contains(scene(game).getPlayer()));
        assertFalse(game.getScene().getParticleSystem().explosion.getSources().isEmpty());
        assertEquals("GAME OVER", text(R.id.message_title));
        assertEquals("Retry", text(R.id.message_leftbutton));
        assertEquals(View.INVISIBLE, launched.view(R.id.message_tryagainbutton).getVisibility());
    }

    @Test
    public void fallingBelowTheScreenEndsTheGame() throws Exception {
        launched = new Launched();
        Game game = launched.playLevel(0, 1);
        // Setting y to -2.5 puts the ball below the screen, which must end the game within two
        // frames.
        scene(game).getPlayer().getPosition().y = -2.5f;
        launched.device.drawFrames(2);
        assertEquals(GameState.GAME_OVER, game.getGameState());
        assertEquals("GAME OVER", text(R.id.message_title));
    }

    @Test
    public void starsAreCollectedWithTheirEffectAndNotPlacedAgain() throws Exception {
        launched = new Launched();
        Game game = launched.playLevel(0, 1);
        assertEquals(3, scene(game).getStars().size());
        // Rolling past x 1.3 takes the first of the three stars.
        while (scene(game).getPlayer().getPosition().x < 1.3f)
            launched.device.drawFrames(1);
        assertEquals(2, scene(game).getStars().size());
        assertFalse(game.getScene().getParticleSystem().starCollect.getSources().isEmpty());

        launched.drawUntil(game, GameState.LEVEL_FINISHED, 600);
        // Try again replays the same level: the dialog hides and, since all three stars were
        // collected, none is placed again, and after the countdown the ball starts left of 0.
        launched.tap(R.id.message_tryagainbutton);
        assertEquals(View.INVISIBLE, launched.view(R.id.game_message).getVisibility());
        assertTrue(scene(game).getStars().isEmpty());
        launched.drawUntil(game, GameState.RUNNING, 300);
        assertTrue(scene(game).getPlayer().getPosition().x < 0);
    }

    @Test
    public void theEndDialogsButtonsDoWhatTheySay() throws Exception {
        launched = new Launched();
        launched.tap(R.id.startscreen_comingsoon);
        Game game = launched.playLevel(0, 1);
        reachGoal(game);
        // Next Level loads level 2, recognized by its second terrain piece starting at x 3.9.
        launched.tap(R.id.message_leftbutton);
        launched.drawUntil(game, GameState.RUNNING, 300);
        assertEquals(3.9f, scene(game).getTerrain().get(1).getLeftEdge(), 0.001f);

        // Forcing a game over puts Retry in the same button, which reloads level 2 with its two
        // terrain pieces.
        game.onGameOver(false);
        launched.tap(R.id.message_leftbutton);
        launched.drawUntil(game, GameState.RUNNING, 300);
        assertEquals(GameState.RUNNING, game.getGameState());
        assertEquals(2, scene(game).getTerrain().size());

        reachGoal(game);
        // Exit leaves the game for the level list.
        launched.tap(R.id.message_exitbutton);
        assertEquals(ScreenType.LEVELS, launched.screen());
    }

    @Test
    public void theBarShowsTheUsersSlotsWithLocks() throws Exception {
        launched = new Launched();
        launched.playLevel(0, 1);
        // A default user has only slot 1 open, holding the ramp; slots 2 and 4 show the lock
        // image.
        assertEquals(R.drawable.rampbutton, image(R.id.toolbutton_1));
        assertEquals(R.drawable.lockedbutton, image(R.id.toolbutton_2));
        assertEquals(R.drawable.lockedbutton, image(R.id.toolbutton_4));
    }

    /**
     * Returns the drawable resource that the button's progress image was created from, read
     * through the Robolectric shadow.
     */
    private int image(int button) {
        ImageView image = launched.view(button).findViewById(R.id.toolProgressBarView);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private Game playWithAllTools(int pack, int level) throws Exception {
        // Stored before the launch: no stars, level 5, no exp, and all four slots open with ramp,
        // spring, magnet and bomb; the coming-soon tap then unlocks every level.
        Launched.storeUser(new User(0, 5, 0, new ToolSlotSettings(new ToolSlot(ToolType.RAMP, false),
                new ToolSlot(ToolType.SPRING, false), new ToolSlot(ToolType.MAGNET, false),
                new ToolSlot(ToolType.BOMB, false))));
        launched = new Launched();
        launched.tap(R.id.startscreen_comingsoon);
        return launched.playLevel(pack, level);
    }

    /**
     * Draws one frame at a time until the ball reaches x or the game stops running, so a game over
     * cannot hang the loop.
     */
    private void rollTo(Game game, float x) throws Exception {
        while (game.getGameState() == GameState.RUNNING && scene(game).getPlayer().getPosition().x < x)
            launched.device.drawFrames(1);
    }

    @Test
    public void aRampPlacedBeforeAGapLiftsTheBallOverIt() throws Exception {
        Game game = playWithAllTools(0, 2);
        rollTo(game, 2.5f);
        // Two taps near the gap on level 2 place a ramp; the ramp sound is checked through the
        // private soundPool field of the sound manager.
        launched.tapField(game, 3.4f, 0.3f);
        launched.tapField(game, 2.8f, 0.3f);
        assertEquals(1, scene(game).getTools().size());
        SoundPool sounds = Launched.field(launched.sounds(), SoundManager.class, "soundPool");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.ramp));
        float highest = -1;
        while (game.getGameState() == GameState.RUNNING && scene(game).getPlayer().getPosition().x < 4.5f) {
            launched.device.drawFrames(1);
            highest = Math.max(highest, scene(game).getPlayer().getPosition().y);
        }
        assertEquals(GameState.RUNNING, game.getGameState());
        // The ball rose above y -0.2 on its way past x 4.5 and the game is still running, so it
        // cleared the gap instead of falling in.
        assertTrue(highest > -0.2f);
    }

    @Test
    public void aSpringBouncesTheBallOnce() throws Exception {
        Game game = playWithAllTools(0, 1);
        // Button 2 selects the spring slot, and the spring is placed once the ball has reached x
        // 0.
        launched.tap(R.id.toolbutton_2);
        rollTo(game, 0);
        launched.tapField(game, 1.2f, -0.3f);
        assertTrue(scene(game).getTools().get(0) instanceof Spring);
        rollTo(game, 1.2f);
        float highest = -1;
        while (game.getGameState() == GameState.RUNNING && scene(game).getPlayer().getPosition().x < 4f) {
            launched.device.drawFrames(1);
            highest = Math.max(highest, scene(game).getPlayer().getPosition().y);
        }
        assertTrue(highest > 0);
        // After the bounce the ball lies below -0.45 with no vertical movement left, so the spring
        // threw it up only once.
        assertTrue(scene(game).getPlayer().getPosition().y < -0.45f);
        assertEquals(0, scene(game).getPlayer().getMovement().y, 0);
    }

    @Test
    public void aMagnetPullsTheBallUp() throws Exception {
        Game game = playWithAllTools(0, 1);
        launched.tap(R.id.toolbutton_3);
        rollTo(game, 0);
        // Placed above the track at y 0.3; on the way to x 1.5 the ball must climb above -0.45 and
        // magnet particles must be active.
        launched.tapField(game, 1.5f, 0.3f);
        assertTrue(scene(game).getTools().get(0) instanceof Magnet);
        float highest = -1;
        while (game.getGameState() == GameState.RUNNING && scene(game).getPlayer().getPosition().x < 1.5f) {
            launched.device.drawFrames(1);
            highest = Math.max(highest, scene(game).getPlayer().getPosition().y);
        }
        assertTrue(highest > -0.45f);
        assertFalse(game.getScene().getParticleSystem().magnet.getSources().isEmpty());
    }

    @Test
    public void aBombDestroysTheObstaclesInItsRangeAfterASecond() throws Exception {
        Game game = playWithAllTools(0, 3);
        launched.tap(R.id.toolbutton_4);
        // Placed at x 3.6 on level 3, just before the block from 4 to 4.3 noted in PhysicsTest.
        launched.tapField(game, 3.6f, -0.3f);
        launched.device.drawFramesFor(500);
        assertEquals(1, scene(game).getObstacles().size());
        // At 500 ms the obstacle still stands; by 1300 ms it is gone together with the bomb
        // itself, and the ball then rolls past x 4.6 without ending the game.
        launched.device.drawFramesFor(800);
        assertTrue(scene(game).getObstacles().isEmpty());
        assertTrue(scene(game).getTools().isEmpty());
        rollTo(game, 4.6f);
        assertEquals(GameState.RUNNING, game.getGameState());
    }

    @Test
    public void thePauseButtonAndBackOpenTheShortMenu() throws Exception {
        launched = new Launched();
        Game game = launched.playLevel(0, 1);
        launched.tap(R.id.game_pausebutton);
        assertEquals(GameState.PAUSED, game.getGameState());
        assertEquals(View.VISIBLE, launched.view(R.id.game_shortmenu).getVisibility());
        // The top bar shows the user's level, which is 1 for a default user.
        assertEquals("Level: 1", text(R.id.topbar_leveldisplay));
        float x = scene(game).getPlayer().getPosition().x;
        launched.device.drawFrames(10);
        // Ten frames while paused must leave the ball's x exactly unchanged.
        assertEquals(x, scene(game).getPlayer().getPosition().x, 0);

        launched.tap(R.id.shortmenu_continue);
        assertEquals(View.INVISIBLE, launched.view(R.id.game_shortmenu).getVisibility());
        // Continue runs the countdown again before the game is back in RUNNING.
        launched.drawUntil(game, GameState.RUNNING, 300);
        assertEquals(GameState.RUNNING, game.getGameState());

        launched.device.drawFrames(30);
        // Back pauses the game the same way the pause button does.
        launched.back();
        assertEquals(GameState.PAUSED, game.getGameState());
        launched.tap(R.id.shortmenu_restart);
        // Restart puts the ball back at its start x of -0.9 at once, before any frame is drawn.
        assertEquals(-0.9f, scene(game).getPlayer().getPosition().x, 0.001f);
        launched.drawUntil(game, GameState.RUNNING, 300);

        launched.back();
        launched.tap(R.id.shortmenu_exit);
        assertEquals(ScreenType.LEVELS, launched.screen());
    }

    @Test
    public void pausingTheActivityPausesTheGameAndTheMusic() throws Exception {
        launched = new Launched();
        Game game = launched.playLevel(0, 1);
        assertTrue(launched.music().isPlaying());
        // Pausing the activity, not just the game, pauses the game with the short menu showing and
        // stops the music; resuming plays the music again.
        launched.controller.pause();
        assertEquals(GameState.PAUSED, game.getGameState());
        assertEquals(View.VISIBLE, launched.view(R.id.game_shortmenu).getVisibility());
        assertFalse(launched.music().isPlaying());
        launched.controller.resume();
        assertTrue(launched.music().isPlaying());
    }

    @Test
    public void reaching100ExpShowsTheLevelUpWithItsBounties() throws Exception {
        // No stars, level 2 and 90 exp; winning level 1 adds 25 + 3 * 2 = 31 exp, reaching 121, so
        // the user goes to level 3 and the level-up overlay shows.
        Launched.storeUser(new User(0, 2, 90, new ToolSlotSettings()));
        launched = new Launched();
        Game game = launched.playLevel(0, 1);
        reachGoal(game);
        assertEquals(View.VISIBLE, launched.view(R.id.game_levelup).getVisibility());
        assertEquals("3", text(R.id.levelup_level));
        LinearLayout bounties = launched.view(R.id.levelup_unlocklist);
        // Level 3 brings three bounty rows, and the second one announces the magnet.
        assertEquals(3, bounties.getChildCount());
        assertEquals("Magnet unlocked", ((TextView) bounties.getChildAt(1)
                .findViewById(R.id.unlockmessage_message)).getText().toString());

        User user = storage().readUserData();
        assertEquals(3, user.getLevel());
        assertEquals(6, user.getStarCount());
        // Level 3 opens slot 1, which is saved to storage and shown right away as an empty button
        // instead of a lock.
        assertFalse(user.getToolSlotSettings().get(1).isLocked());
        assertEquals(R.drawable.emptybutton, image(R.id.toolbutton_2));

        // Tapping the overlay hides it and clears its bounty list.
        launched.tap(R.id.game_levelup);
        assertEquals(View.INVISIBLE, launched.view(R.id.game_levelup).getVisibility());
        assertEquals(0, bounties.getChildCount());
    }
}
