/*
 * Builds a frame buffer and an empty RGBA texture of the given size and attaches the texture as
 * the buffer's colour target; needs a current GL context on the calling thread.
 */
package com.example.julian.endlessroll.rendering;

import android.opengl.GLES20;

/**
 * Frame buffer with one colour texture of the given size; what is drawn between bind and unbind
 * ends up in that texture.
 */
public class Fbo {

    private int frameBuffer;
    private int texture;

    public Fbo(int width, int height) {
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        GLES20.glGenTextures(1, ids, 0);
        texture = ids[0];

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // A null pixel pointer only reserves storage, so the texture's content is undefined until
        // something is drawn into it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        // The min filter must be set: its default uses mipmaps, which this texture lacks, and that
        // would leave the texture incomplete for sampling.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // The attach call acts on the bound frame buffer, so this one is bound first and the
        // default buffer 0 is restored after.
        bind();
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture, 0);
        unbind();
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getTexture() {
        return texture;
    }
}
