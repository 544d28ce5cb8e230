/*
 * Base for screens that draw through the shared OpenGL surface view: Screen inflates the layout,
 * and this class keeps the surface view so subclasses can register renderings and switch between
 * them.
 */
package com.example.julian.endlessroll.main.screens;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.example.julian.endlessroll.main.MyGlSurfaceView;

public abstract class GLScreen<V extends ViewGroup> extends Screen<V>{

    protected MyGlSurfaceView glView;

    public GLScreen(ScreenType type, Context context, @LayoutRes int layoutId, MyGlSurfaceView glSurfaceView) {
        super(type, context, layoutId);
        this.glView = glSurfaceView;
    }
}
