package com.example.julian.endlessroll.rendering.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.entities.textures.Texture;
import com.example.julian.endlessroll.rendering.MatrixCreator;

/**
 * Shader to render entities.
 */

public class EntityShader extends ShaderProgram {

    // modelViewProjection matrix location
    private int location_mvpMatrix;

    // transformation matrix location
    private int location_transformationMatrix;

    // alpha location
    private int location_alpha;

    // texture atlas infos location
    private int location_texAtlasSize;
    private int location_texAtlasIndex;


    /**
     * Shader files are loaded from these asset paths.
     */
    public EntityShader(Context context) throws Exception {
        super(context,
                "shader/entityVertexShader.glsl",
                "shader/entityFragmentShader.glsl");
    }


    @Override
    protected void loadUniformLocations() {
        // These strings must match uniform names in the GLSL sources.
        location_mvpMatrix = super.getUniformLocation("mvpMatrix");
        location_transformationMatrix = super.getUniformLocation("transformationMatrix");
        location_alpha = super.getUniformLocation("alpha");
        location_texAtlasSize = super.getUniformLocation("texAtlasSize");
        location_texAtlasIndex = super.getUniformLocation("texAtlasIndex");
    }


    /**
     * Loads the given matrix to the corresponding shader location.
     * @param matrixCreator to calculate matrix
     * @param cameraX camera position
     */
    public void loadMVPMatrix(MatrixCreator matrixCreator, float cameraX) {
        // A fresh MVP matrix is built on each call.
        float[] mvpMatrix = matrixCreator.createModelViewProjectionMatrix(cameraX);
        // GLES 2.0 requires transpose to be false. The array is column-major, as
        // android.opengl.Matrix produces.
        GLES20.glUniformMatrix4fv(location_mvpMatrix, 1, false, mvpMatrix, 0);
    }


    /**
     * Loads transformation matrix for corresponding entity to GLSL
     * @param matrixCreator matrix creator
     * @param entity entity
     */
    public void loadTransformationMatrix(MatrixCreator matrixCreator, Entity entity) {
        float[] transformationMatrix = matrixCreator.createTransformationMatrix(entity);
        GLES20.glUniformMatrix4fv(location_transformationMatrix, 1, false, transformationMatrix, 0);
    }


    /**
     * Loads entity alpha to GLSL
     * @param alpha alpha
     */
    public void loadAlpha(float alpha) {
        GLES20.glUniform1f(location_alpha, alpha);
    }


    /**
     * Passes texture atlas infos to fragment shader
     * @param texture texture
     */
    public void loadTextureAtlasInfos(Texture texture) {
        // set atlas infos
        GLES20.glUniform2f(location_texAtlasSize, texture.getAtlasWidth(), texture.getAtlasHeight());
        // Atlas index is sent as a float.
        GLES20.glUniform1f(location_texAtlasIndex, texture.getAtlasIndex());
    }
}
