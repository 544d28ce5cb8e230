package com.example.julian.endlessroll;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.example.julian.endlessroll.main.DataStorageHandler;
import com.example.julian.endlessroll.main.GameActivity;
import com.example.julian.endlessroll.main.game.Game;
import com.example.julian.endlessroll.main.game.GameState;
import com.example.julian.endlessroll.main.game.User;
import com.example.julian.endlessroll.main.screens.Screen;
import com.example.julian.endlessroll.main.screens.ScreenFlipper;
import com.example.julian.endlessroll.rendering.Rendering;
import com.example.julian.endlessroll.sounds.SoundManager;
import com.example.julian.endlessroll.stubs.Device;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * GameActivity as a player starts it on the device stand-in, with the surface created.
 */
public class Launched {

    public final ActivityController<GameActivity> controller;
    public final GameActivity activity;
    public final Device device;
    public final ScreenFlipper flipper;

    /**
     * Stores the user that the next launch reads.
     */
    public static void storeUser(User user) {
        new DataStorageHandler(Robolectric.buildActivity(Activity.class).get()).writeUserData(user);
    }

    public Launched() throws Exception {
        Device.prepare();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        device = new Device(activity);
        device.createSurface();
        // the first frames attach and lay out the views, as before a player can tap them
        device.drawFrames(5);
        flipper = Device.find(activity.getWindow().getDecorView(), ScreenFlipper.class);
    }

    public Screen.ScreenType screen() {
        return flipper.getCurrentScreen().getType();
    }

    /**
     * A view of the screen on show.
     */
    public <V extends View> V view(int id) {
        return flipper.getCurrentScreen().get().findViewById(id);
    }

    /**
     * The rendering that gets the surface's touches, which is the current one.
     */
    public Rendering rendering() {
        return (Rendering) shadowOf(Device.find(activity.getWindow().getDecorView(), GLSurfaceView.class))
                .getOnTouchListener();
    }

    public SoundManager sounds() throws Exception {
        return field(activity, GameActivity.class, "soundManager");
    }

    public MediaPlayer music() throws Exception {
        return sounds().backgroundMusic.getPlayer();
    }

    /**
     * A private field's value, for what the game keeps to itself.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    public void tap(int id) {
        view(id).performClick();
    }

    public void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * From the start or worlds screen: Play, the pack's tile, the level's button. Returns the game,
     * which then counts down.
     */
    public Game openLevel(int pack, int level) {
        if (screen() == Screen.ScreenType.START)
            tap(R.id.startscreen_play);
        ((LinearLayout) view(R.id.worlds_layout)).getChildAt(pack).performClick();
        TableRow row = view(level % 2 == 1 ? R.id.levels_topRow : R.id.levels_bottomRow);
        row.getChildAt((level - 1) / 2).performClick();
        return (Game) rendering();
    }

    /**
     * Draws frames until the countdown has started the game.
     */
    public Game playLevel(int pack, int level) throws Exception {
        Game game = openLevel(pack, level);
        drawUntil(game, GameState.RUNNING, 300);
        return game;
    }

    public void drawUntil(Game game, GameState state, int maxFrames) throws Exception {
        for (int i = 0; i < maxFrames && game.getGameState() != state; i++)
            device.drawFrames(1);
    }

    /**
     * A tap on the field, at the screen point that shows the given world point.
     */
    public void tapField(Game game, float worldX, float worldY) {
        float width = 2f * Device.SCREEN_WIDTH / Device.SCREEN_HEIGHT;
        float x = ((worldX - game.getScene().cameraX) / width * 2 + 1) / 2 * Device.SCREEN_WIDTH;
        float y = (1 - worldY) / 2 * Device.SCREEN_HEIGHT;
        View surface = Device.find(activity.getWindow().getDecorView(), GLSurfaceView.class);
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }
}
