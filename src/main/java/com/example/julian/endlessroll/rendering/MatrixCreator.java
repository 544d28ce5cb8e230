package com.example.julian.endlessroll.rendering;

import android.opengl.Matrix;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.Entity;

/**
 * Class that generates needed matrices.
 */

public class MatrixCreator {

    // screen size
    private float width;
    /**
     * Both stay 0 until setMVPMSize is called, so the projection built below only has a usable
     * aspect ratio after that call.
     */
    private float height;


    /**
     * Sets the screen size.
     * @param width screen width
     * @param height screen height
     */
    public void setMVPMSize(float width, float height) {
        this.width = width;
        this.height = height;
    }


    /**
     * Creates a VP matrix for view with given cameraX offset.
     * @param cameraX horizontal camera offset
     * @return the view projection matrix
     */
    public float[] createModelViewProjectionMatrix(float cameraX) {

        float[] mvpMatrix = new float[16];      // combined matrix
        float[] projectionMatrix = new float[16];
        float[] viewMatrix = new float[16];

        // Aspect ratio widens the frustum horizontally. The eye sits at z=1 looking at the origin
        // and the near plane is at distance 1, so the z=0 plane maps straight onto the near plane.
        // At 1920x1080 the ratio is about 1.778, and x from -1.778+cameraX to 1.778+cameraX fills
        // the screen while y runs from -1 to 1.
        float ratio = width / height;

        // Create a projection matrix based on device screen geometry
        Matrix.frustumM(projectionMatrix, 0, -ratio + cameraX, ratio + cameraX, -1, 1, 1, 2);

        // Set the camera position (View matrix)
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f);

        // Calculate the projection and view transformation
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

        return mvpMatrix;
    }


    /**
     * Creates a matrix that determines the position, rotation and scale of an entity.
     * @param entity the entity the matrix will belong to
     * @return TRS matrix
     */
    public float[] createTransformationMatrix(Entity entity) {
        float width = entity.getWidth();
        float height = entity.getHeight();
        float rotation = entity.getRotation();
        Vector position = entity.getPosition();

        return createTransformationMatrix(width, height, rotation, position);
    }


    /**
     * Creates a matrix that determines the position, rotation and scale of an entity.
     * @param width entity width
     * @param height entity height
     * @param rotation entity rotation
     * @param position entity position
     * @return TRS matrix
     */
    public float[] createTransformationMatrix(float width, float height, float rotation, Vector position) {
        float[] transformationMatrix = new float[16];

        Matrix.setIdentityM(transformationMatrix, 0);

        // Translate first because we rotate and scale around the origin
        Matrix.translateM(transformationMatrix, 0, position.x, position.y, 0);

        // Angle is in degrees about the z axis. Because it comes after the translation, the entity
        // turns about its own position, not the world origin.
        Matrix.rotateM(transformationMatrix, 0, rotation, 0, 0, 1);

        // Half extents: a model spanning -1..1 ends up width by height units. A z scale of 0
        // flattens everything onto the z=0 plane.
        Matrix.scaleM(transformationMatrix, 0, width * 0.5f, height * 0.5f, 0);

        return transformationMatrix;
    }

}
