package com.example.julian.endlessroll.rendering.shader;

import android.content.Context;

/**
 * Shader to render a simple texture.
 */

public class SimpleShader extends ShaderProgram  {

    public SimpleShader(Context context) throws Exception {
        super(context,
                "shader/simpleVertexShader.glsl",
                "shader/simpleFragmentShader.glsl");
    }


    /**
     * No uniforms are set. The sampler keeps its default of unit 0, matching GL_TEXTURE0 in
     * renderFbo.
     */
    @Override
    protected void loadUniformLocations() {
        // nothing to do here
    }
}
