/*
 * Builds a GL program from two shader sources read from the app's assets: each is compiled, both
 * are attached, the quad's attribute locations are fixed and the program is linked, then the
 * subclass looks up its uniforms. Any compile or link failure throws with GL's info log in the
 * message. Callers wrap drawing in start and stop.
 */
package com.example.julian.endlessroll.rendering.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.example.julian.endlessroll.rendering.Quad;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Compiles and links a vertex and a fragment shader from the assets. Needs a current GL context.
 */
public abstract class ShaderProgram {

    private int programId;

    public ShaderProgram(Context context, String vertexAsset, String fragmentAsset) throws Exception {
        int vertexShader = loadShader(context, vertexAsset, GLES20.GL_VERTEX_SHADER);
        int fragmentShader = loadShader(context, fragmentAsset, GLES20.GL_FRAGMENT_SHADER);

        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, vertexShader);
        GLES20.glAttachShader(programId, fragmentShader);
        // The quad's attributes must be bound before linking.
        GLES20.glBindAttribLocation(programId, Quad.POSITION_ATTRIBUTE, "position");
        GLES20.glBindAttribLocation(programId, Quad.TEXTURE_COORDS_ATTRIBUTE, "textureCoords");
        GLES20.glLinkProgram(programId);

        int[] status = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0)
            throw new Exception("Could not link " + vertexAsset + " and " + fragmentAsset + ": "
                    + GLES20.glGetProgramInfoLog(programId));

        // This runs inside the base constructor, before the subclass's own field initialisers, so
        // a field set in loadUniformLocations must not also have an initialiser, or that value
        // would be overwritten.
        loadUniformLocations();
    }

    private int loadShader(Context context, String asset, int type) throws Exception {
        StringBuilder source = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset)));
        String line;
        // readLine drops line ends, so each one is put back; without them a // comment in the
        // shader would swallow the rest of the source.
        while ((line = reader.readLine()) != null)
            source.append(line).append('\n');
        reader.close();

        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source.toString());
        GLES20.glCompileShader(shader);

        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0)
            throw new Exception("Could not compile " + asset + ": " + GLES20.glGetShaderInfoLog(shader));
        return shader;
    }

    /**
     * Called once the program is linked; subclasses look up their uniforms here.
     */
    protected abstract void loadUniformLocations();

    /**
     * Gives -1 for a name that is not an active uniform, for instance one the shader compiler
     * dropped as unused.
     */
    protected int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(programId, name);
    }

    /**
     * Uniform values are set on the program in use, so start comes before loading them and before
     * drawing.
     */
    public void start() {
        GLES20.glUseProgram(programId);
    }

    public void stop() {
        GLES20.glUseProgram(0);
    }
}
