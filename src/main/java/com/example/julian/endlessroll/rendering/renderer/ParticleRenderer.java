package com.example.julian.endlessroll.rendering.renderer;

import android.content.Context;
import android.opengl.GLES20;

import com.example.julian.endlessroll.entities.particles.Particle;
import com.example.julian.endlessroll.entities.particles.ParticleEffect;
import com.example.julian.endlessroll.entities.particles.ParticleSource;
import com.example.julian.endlessroll.main.game.Scene;
import com.example.julian.endlessroll.rendering.Fbo;
import com.example.julian.endlessroll.rendering.MatrixCreator;
import com.example.julian.endlessroll.rendering.Quad;
import com.example.julian.endlessroll.rendering.shader.ParticleShader;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renders all particle effects to a fbo.
 */

public class ParticleRenderer {

    private Context context;

    // shader
    private ParticleShader particleShader;

    // quad
    private Quad quad;
    private MatrixCreator matrixCreator;

    // fbo
    private Fbo fbo;
    /**
     * Mirrors the current blend function so glBlendFunc is only called on a change. false matches
     * the function set in onSurfaceCreated.
     */
    private boolean additiveBlending = false;


    /**
     * Simple constructor just setup quad and matrix.
     * @param context activity context
     * @param quad the rendering quad
     * @param matrixCreator vp matrix creator
     */
    public ParticleRenderer(Context context, Quad quad, MatrixCreator matrixCreator) {
        this.context = context;
        this.quad = quad;
        this.matrixCreator = matrixCreator;
    }


    /**
     * Creates the gl context related particle resources.
     */
    public void createContext() throws Exception {
        // Needs a current GL context, so it is called from onSurfaceCreated.
        particleShader = new ParticleShader(context);
    }


    /**
     * Create the particle fbo according to screen dimensions.
     * @param screenWidth screen width
     * @param screenHeight screen height
     */
    public void createFbo(int screenWidth, int screenHeight) {
        // Replaces the fbo on every size change. It must run before renderParticlesToFbo or
        // getFboTexture.
        fbo = new Fbo(screenWidth, screenHeight);
    }


    /**
     * Render all particles to fbo for later use.
     * @param unused GL interface
     * @param scene scene
     */
    public void renderParticlesToFbo(GL10 unused, Scene scene) {
        // Draws now go into the fbo until unbind.
        fbo.bind();

        // Fully transparent clear, so only particles remain visible when the texture is overlaid.
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        particleShader.start();
        // Same camera matrix as entities and terrain, so particles line up with the scene.
        particleShader.loadMVPMatrix(matrixCreator, scene.cameraX);

        // per particle effect
        for (ParticleEffect effect : scene.getParticleSystem().getEffects()) {

            // set texture
            unused.glActiveTexture(GLES20.GL_TEXTURE0);
            // One texture per effect, shared by all of its sources.
            unused.glBindTexture(GLES20.GL_TEXTURE_2D, effect.getTexture().getId());

            // set additive blending
            switchAdditiveBlending(unused, effect.getOptions().isAdditive());

            // per source
            for (ParticleSource source : effect.getSources()) {

                // per particle
                source.getActiveParticleLock().lock();
                for (Particle particle : source.getActiveParticles())
                    renderParticle(particle);
                // Each source's active particles are locked only while they are iterated.
                source.getActiveParticleLock().unlock();
            }
        }
        // Restores normal alpha blending so later draws are not additive.
        disableAdditiveBlending(unused);

        particleShader.stop();

        fbo.unbind();
    }



    /**
     * Renders the given particle.
     * @param particle particle
     */
    private void renderParticle(Particle particle) {
        // set transformation matrix
        particleShader.loadTransformationMatrix(matrixCreator, particle);

        // set particle color
        particleShader.loadColor(particle.getColor());

        // render
        quad.draw();
    }


    /**
     * Switches additive blending on and off if needed. Called before rendering each effect.
     * @param unused GL interface
     * @param additive if additive or not
     */
    private void switchAdditiveBlending(GL10 unused, boolean additive) {

        // Only touches GL when the requested mode differs from the current one.
        if (additive && !additiveBlending)
            enableAdditiveBlending(unused);

        if (!additive && additiveBlending)
            disableAdditiveBlending(unused);
    }


    /**
     * Enables additive blending only if needed.
     * @param unused GL interface
     */
    private void enableAdditiveBlending(GL10 unused) {
        if (!additiveBlending) {
            additiveBlending = true;
            // Adds src times alpha onto the destination, so overlapping particles brighten instead
            // of covering each other.
            unused.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        }
    }


    /**
     * Disables additive blending only if needed.
     * @param unused GL interface
     */
    private void disableAdditiveBlending(GL10 unused) {
        if (additiveBlending) {
            additiveBlending = false;
            unused.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }
    }


    /**
     * Returns texture to access the rendered fbo.
     * @return fbo texture
     */
    public int getFboTexture() {
        return fbo.getTexture();
    }
}
