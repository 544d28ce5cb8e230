/*
 * A GLSurfaceView that drives a GameRenderer with an OpenGL ES 2.0 context; renderings are handed
 * to the renderer, and the current one also receives the view's touch events.
 */
package com.example.julian.endlessroll.main;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.example.julian.endlessroll.rendering.Rendering;
import com.example.julian.endlessroll.rendering.renderer.GameRenderer;

public class MyGlSurfaceView extends GLSurfaceView {

    private GameRenderer renderer;
    private boolean rendererSet;

    public MyGlSurfaceView(Context context, GameRenderer gameRenderer) throws Exception {
        super(context);
        renderer = gameRenderer;
                // The client version must be set before setRenderer, which starts the render
                // thread.
                super.setEGLContextClientVersion(2);
                super.setRenderer(renderer);
                rendererSet = true;
    }

    public void addRendering(Rendering rendering) {
        renderer.addRendering(rendering);
    }

    public void setCurrentRendering(Rendering rendering) {
        // Touch input and drawing switch to the given rendering together.
        super.setOnTouchListener(rendering);
        renderer.setCurrentRendering(rendering);
    }

    @Override
    public void onResume() {
        GameLog.i("SurfaceView: onResume");
        if (rendererSet) super.onResume();
    }

    @Override
    public void onPause() {
        GameLog.i("SurfaceView: onPause");
        if (rendererSet) super.onPause();
    }

}
