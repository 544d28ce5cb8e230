/*
 * Drives the start screen's GL scene together with a particle system. init keeps the timer, builds
 * the scene on the first call and, on later calls, only hands the existing scene the new texture
 * pack; it then reloads the particle textures. update advances the particles and the scene with
 * the stored timer, so init must run before update.
 */
package com.example.julian.endlessroll.main.screens;

import android.view.MotionEvent;
import android.view.View;

import com.example.julian.endlessroll.entities.particles.ParticleSystem;
import com.example.julian.endlessroll.entities.textures.TexturePack;
import com.example.julian.endlessroll.main.GameActivity;
import com.example.julian.endlessroll.main.GameLog;
import com.example.julian.endlessroll.main.game.StartScene;
import com.example.julian.endlessroll.main.game.Timer;
import com.example.julian.endlessroll.rendering.Rendering;

public class StartScreenRendering extends Rendering<StartScene>{

    private Timer timer;
    private ParticleSystem particleSystem;

    public StartScreenRendering(GameActivity gameActivity) throws Exception{
        super(gameActivity);
        particleSystem = new ParticleSystem(gameActivity);
    }

    @Override
    public StartScene init(TexturePack texturePack, Timer timer, boolean isFirstTime) {
        this.timer = timer;
        if (isFirstTime)
            scene = new StartScene(texturePack, particleSystem);
        else
            scene.setTexturePack(texturePack);
        try {
            particleSystem.loadTextures();
        }
        catch (Exception e) {
            // A failed texture load is only logged, and the scene is still returned.
            GameLog.e(e);
        }
        return scene;
    }

    @Override
    public void update() {
        particleSystem.update(timer);
        scene.update(timer);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves touches unconsumed on this screen.
        return false;
    }
}
