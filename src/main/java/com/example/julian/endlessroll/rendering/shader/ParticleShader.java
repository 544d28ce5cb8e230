package com.example.julian.endlessroll.rendering.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.example.julian.endlessroll.data.Color;
import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.rendering.MatrixCreator;

/**
 * Shader for rendering particles.
 */

public class ParticleShader extends ShaderProgram {

    // modelViewProjection matrix location
    private int location_mvpMatrix;

    // transformation matrix location
    private int location_transformationMatrix;

    // particle color location
    private int location_color;


    public ParticleShader(Context context) throws Exception {
        // Reuses the entity vertex shader, so its mvpMatrix and transformationMatrix uniforms must
        // keep those names.
        super(context,
                "shader/entityVertexShader.glsl",
                "shader/particleFragmentShader.glsl");
    }


    @Override
    protected void loadUniformLocations() {
        location_mvpMatrix = super.getUniformLocation("mvpMatrix");
        location_transformationMatrix = super.getUniformLocation("transformationMatrix");
        // Only three uniforms are used here; there is no alpha or atlas uniform.
        location_color = super.getUniformLocation("color");
    }


    /**
     * Loads the given matrix to the corresponding shader location.
     * @param matrixCreator to calculate matrix
     * @param cameraX camera position
     */
    public void loadMVPMatrix(MatrixCreator matrixCreator, float cameraX) {
        float[] mvpMatrix = matrixCreator.createModelViewProjectionMatrix(cameraX);
        GLES20.glUniformMatrix4fv(location_mvpMatrix, 1, false, mvpMatrix, 0);
    }


    /**
     * Loads transformation matrix for corresponding particle to GLSL
     * @param matrixCreator matrix creator
     * @param entity particle
     */
    public void loadTransformationMatrix(MatrixCreator matrixCreator, Entity entity) {
        // Particles go through the same entity transformation path: position, rotation and
        // half-size scale.
        float[] transformationMatrix = matrixCreator.createTransformationMatrix(entity);
        GLES20.glUniformMatrix4fv(location_transformationMatrix, 1, false, transformationMatrix, 0);
    }


    /**
     * Loads particle color to GLSL
     * @param color particle color
     */
    public void loadColor(Color color) {
        // Only RGB is sent; the particle alpha is not passed here.
        GLES20.glUniform3f(location_color, color.getR(), color.getG(), color.getB());
    }

}
