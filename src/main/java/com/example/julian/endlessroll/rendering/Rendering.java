package com.example.julian.endlessroll.rendering;

import android.content.Context;
import android.view.View;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.textures.TexturePack;
import com.example.julian.endlessroll.main.GameActivity;
import com.example.julian.endlessroll.main.game.Scene;
import com.example.julian.endlessroll.main.game.Timer;

/**
 * Generic class for game renderings. It ties a scene to
 * an according rendering.
 */

public abstract class Rendering<S extends Scene> implements View.OnTouchListener {

    /**
     * Set after the first initiate, so only that call passes firstTime as true.
     */
    private boolean alreadyInitiated = false;    // indicates if already initiated, i.e. used at least once
    private GameActivity gameActivity;

    protected S scene;          // scene to render


    /**
     * Simple constructor.
     * @param gameActivity game activity this rendering is based on
     */
    public Rendering(GameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }


    /**
     * Updates this rendering.
     */
    public abstract void update();


    /**
     * Initializes the scene with given texture pack and timer.
     * @param texturePack texture pack
     * @param timer game timer
     */
    public void initiate(TexturePack texturePack, Timer timer) {
        // Every call replaces the scene with a new one from init, including on each GL surface
        // creation.
        scene = init(texturePack, timer, !alreadyInitiated);
        alreadyInitiated = true;
    }


    /**
     * Passes the exception on to the game activity.
     * @param exception that has occurred
     */
    public void onException(Exception exception) {
        gameActivity.onException(exception);
    }


    /**
     * Sets the screen size of this device.
     * @param width screen width
     * @param height screen height
     */
    public void setScreenSize(int width, int height) {
        // Sizes arriving before initiate are dropped, because there is no scene to receive them.
        if (scene != null)
            scene.setScreenSize(new Vector(width, height));
    }


    /**
     * Get the scene to render.
     * @return scene
     */
    public Scene getScene() {
        return scene;
    }


    /**
     * Returns the game activity, the rendering is based on.
     * @return game activity
     */
    public Context getContext() {
        return gameActivity;
    }



    /**
     * Subclasses build and return the scene here. firstTime is true only on the first initiate of
     * this instance.
     */
    protected abstract S init(TexturePack texturePack, Timer timer, boolean firstTime);

}
