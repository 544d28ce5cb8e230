/*
 * Draws the game on the GL thread by implementing GLSurfaceView.Renderer. onSurfaceCreated builds
 * the shaders, texture pack and timer and initiates every rendering added so far. onSurfaceChanged
 * sizes the particle FBO, the viewport and the projection. Each onDrawFrame then updates the
 * current rendering, draws its particles off-screen into the FBO, draws entities and terrain to
 * the screen, and blends the FBO texture on top. The quad and MatrixCreator are shared with
 * ParticleRenderer, and onSurfaceChanged must run before the first frame because that is where the
 * FBO is created.
 */
package com.example.julian.endlessroll.rendering.renderer;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.entities.textures.TexturePack;
import com.example.julian.endlessroll.main.GameLog;
import com.example.julian.endlessroll.main.game.Scene;
import com.example.julian.endlessroll.main.game.Timer;
import com.example.julian.endlessroll.rendering.MatrixCreator;
import com.example.julian.endlessroll.rendering.Quad;
import com.example.julian.endlessroll.rendering.Rendering;
import com.example.julian.endlessroll.rendering.shader.EntityShader;
import com.example.julian.endlessroll.rendering.shader.SimpleShader;
import com.example.julian.endlessroll.rendering.shader.TerrainShader;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Main class that renders everything in the application.
 */
public class GameRenderer implements GLSurfaceView.Renderer {

    // list of all renderer targets
    private List<Rendering> renderTargets = new ArrayList<>();

    // current rendering target
    private Rendering currentRendering;


    // helpers
    private MatrixCreator matrixCreator;
    private Quad quad;

    // shaders
    private EntityShader entityShader;
    private TerrainShader terrainShader;
    private SimpleShader simpleShader;

    // particles
    private ParticleRenderer particleRenderer;

    private Context context;

    /**
     * Created in onSurfaceCreated and handed to every rendering through initiate, so all scenes
     * share one texture pack and one timer.
     */
    private TexturePack texturePack;
    private Timer timer;


    public GameRenderer(Context context) {
        this.context = context;
        matrixCreator = new MatrixCreator();
        quad = new Quad();
        particleRenderer = new ParticleRenderer(context, quad, matrixCreator);
    }


    /**
     * Adds a rendering to the rendering list.
     * @param rendering rendering
     */
    public void addRendering(Rendering rendering) {
        renderTargets.add(rendering);
    }


    /**
     * Set the current active rendering.
     * @param rendering rendering
     */
    public void setCurrentRendering(Rendering rendering) {
        this.currentRendering = rendering;
    }


    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GameLog.d("onSurfaceCreated");

        GLES20.glClearColor(1, 0, 0, 1);

        // blend possible transparent objects
        unused.glEnable(GL10.GL_BLEND);
        // Standard alpha blending. ParticleRenderer switches to additive blending for additive
        // effects and restores this function before it returns.
        unused.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // If any creation step throws, each registered target is told through onException, and the
        // initiate loop below still runs.
        try {
            // create particle context
            particleRenderer.createContext();

            // load shaders
            entityShader = new EntityShader(context);
            terrainShader = new TerrainShader(context);
            simpleShader = new SimpleShader(context);

            // load textures
            texturePack = new TexturePack(context);
            timer = new Timer();
        }
        catch (Exception exception) {
            for (Rendering target : renderTargets)
                target.onException(exception);
        }

        // Rendering.initiate passes firstTime as true only on its first call, so a recreated
        // surface re-initialises each scene with firstTime false.
        for (Rendering target : renderTargets)
            target.initiate(texturePack, timer);
    }


    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GameLog.d("onSurfaceChanged: width=" + width + ", height=" + height);

        // The FBO is rebuilt at screen size on every surface change, so particles are drawn at
        // full resolution.
        particleRenderer.createFbo(width, height);
        GLES20.glViewport(0, 0, width, height);

        // Width over height becomes the frustum aspect ratio. For example, 1920x1080 gives a ratio
        // of about 1.78, so the visible x range is -1.78+cameraX to 1.78+cameraX.
        matrixCreator.setMVPMSize(width, height);

        // Rendering.setScreenSize skips targets whose scene has not been created yet.
        for (Rendering target : renderTargets)
            target.setScreenSize(width, height);
    }


    @Override
    public void onDrawFrame(GL10 unused) {

        // The timer advances on every frame, even when no rendering is current.
        timer.update();

        if (currentRendering != null) {
            // update current rendering
            currentRendering.update();

            // get current scene
            Scene scene = currentRendering.getScene();

            // at first render particles to fbo
            particleRenderer.renderParticlesToFbo(unused, scene);

            // normal rendering process
            GLES20.glClearColor(1, 1, 1, 1);
            // The white clear colour is set every frame because renderParticlesToFbo leaves it at
            // transparent black.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // render any shader entities
            renderEntities(unused, scene);

            // render any shader terrain
            renderTerrain(unused, scene);

            // render fbo
            renderFbo(unused);
        }
    }


    /**
     * Draws last so that particles lie over entities and terrain. The FBO was cleared to
     * transparent black, so under the blending set in onSurfaceCreated its empty pixels leave the
     * screen beneath visible.
     */
    private void renderFbo(GL10 unused) {
        simpleShader.start();

        // set texture
        unused.glActiveTexture(GLES20.GL_TEXTURE0);
        unused.glBindTexture(GLES20.GL_TEXTURE_2D, particleRenderer.getFboTexture());

        // render fbo
        quad.draw();

        simpleShader.stop();
    }


    /**
     * The scene lock is held across both loops. The background is drawn first so that scene
     * entities cover it.
     */
    private void renderEntities(GL10 unused, Scene scene) {
        entityShader.start();

        // calculate matrix
        entityShader.loadMVPMatrix(matrixCreator, scene.cameraX);

        // render entities
        scene.lock.lock();

            // render background
            for (Entity entity : scene.getBackground())
                renderEntity(unused, entity);

            // render scene entities
            for (Entity entity : scene)
                renderEntity(unused, entity);

        scene.lock.unlock();

        entityShader.stop();
    }


    /**
     * Binds the entity's texture to unit 0 and uploads its TRS matrix, alpha and atlas info before
     * drawing the shared quad.
     */
    private void renderEntity(GL10 unused, Entity entity) {
        // set texture
        unused.glActiveTexture(GLES20.GL_TEXTURE0);
        unused.glBindTexture(GLES20.GL_TEXTURE_2D, entity.getTexture().getId());

        // calculate matrix
        entityShader.loadTransformationMatrix(matrixCreator, entity);

        // calculate alpha
        entityShader.loadAlpha(entity.getAlpha());

        // set atlas infos
        entityShader.loadTextureAtlasInfos(entity.getTexture());

        // render
        quad.draw();
    }


    /**
     * Terrain is drawn after entities, so it covers them where they overlap. Its shader takes no
     * alpha or atlas uniforms, and this loop does not take the scene lock.
     */
    private void renderTerrain(GL10 unused, Scene scene) {
        terrainShader.start();

        // calculate mvp matrix
        terrainShader.loadMVPMatrix(matrixCreator, scene.cameraX);

        // render entities
        for (Entity entity : scene.getTerrain()) {

            // set texture
            unused.glActiveTexture(GLES20.GL_TEXTURE0);
            unused.glBindTexture(GLES20.GL_TEXTURE_2D, entity.getTexture().getId());

            // calculate matrix
            terrainShader.loadTransformationMatrix(matrixCreator, entity);

            // render
            quad.draw();
        }

        terrainShader.stop();
    }
}
