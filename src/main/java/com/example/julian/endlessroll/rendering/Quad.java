package com.example.julian.endlessroll.rendering;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The unit quad from -1 to 1 that every entity, particle and the fbo are drawn with. The data
 * stays in client memory, so building it makes no GL call.
 */
public class Quad {

    /**
     * Attribute locations, bound by ShaderProgram before linking.
     */
    public static final int POSITION_ATTRIBUTE = 0;
    public static final int TEXTURE_COORDS_ATTRIBUTE = 1;

    // triangle strip: top left, bottom left, top right, bottom right
    private static final float[] POSITIONS = {-1, 1, -1, -1, 1, 1, 1, -1};
    // bitmaps are uploaded top row first, so the top of the quad takes t = 0
    private static final float[] TEXTURE_COORDS = {0, 0, 0, 1, 1, 0, 1, 1};

    private FloatBuffer positions;
    private FloatBuffer textureCoords;

    public Quad() {
        positions = createBuffer(POSITIONS);
        textureCoords = createBuffer(TEXTURE_COORDS);
    }

    public void draw() {
        GLES20.glEnableVertexAttribArray(POSITION_ATTRIBUTE);
        GLES20.glVertexAttribPointer(POSITION_ATTRIBUTE, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(TEXTURE_COORDS_ATTRIBUTE);
        GLES20.glVertexAttribPointer(TEXTURE_COORDS_ATTRIBUTE, 2, GLES20.GL_FLOAT, false, 0, textureCoords);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(POSITION_ATTRIBUTE);
        GLES20.glDisableVertexAttribArray(TEXTURE_COORDS_ATTRIBUTE);
    }

    private FloatBuffer createBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }
}
