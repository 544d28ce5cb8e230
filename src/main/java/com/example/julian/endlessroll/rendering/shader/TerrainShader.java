package com.example.julian.endlessroll.rendering.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.rendering.MatrixCreator;

/**
 * Simple shader to render textured terrain quads.
 */

public class TerrainShader extends ShaderProgram {

    // modelViewProjection matrix location
    private int location_mvpMatrix;

    // transformation matrix location
    private int location_transformationMatrix;


    public TerrainShader(Context context) throws Exception {
        // Shares the simple fragment shader with SimpleShader.
        super(context,
                "shader/terrainVertexShader.glsl",
                "shader/simpleFragmentShader.glsl");
    }


    @Override
    protected void loadUniformLocations() {
        // Unlike EntityShader, no alpha or atlas uniforms are looked up, so none are set for
        // terrain.
        location_mvpMatrix = super.getUniformLocation("mvpMatrix");
        location_transformationMatrix = super.getUniformLocation("transformationMatrix");
    }


    /**
     * Loads the given matrix to the corresponding shader location.
     * @param matrixCreator to calculate matrix
     * @param cameraX camera position
     */
    public void loadMVPMatrix(MatrixCreator matrixCreator, float cameraX) {
        float[] mvpMatrix = matrixCreator.createModelViewProjectionMatrix(cameraX);
        // The same camera matrix as entities, so terrain scrolls with cameraX.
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
}
