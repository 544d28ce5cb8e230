package com.example.julian.endlessroll;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.example.julian.endlessroll.main.GameActivity;
import com.example.julian.endlessroll.main.screens.Screen;
import com.example.julian.endlessroll.main.screens.ScreenFlipper;
import com.example.julian.endlessroll.rendering.Rendering;
import com.example.julian.endlessroll.stubs.Device;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * GameActivity as a player starts it on the device stand-in, with the surface created.
 */
public class Launched {

    public final ActivityController<GameActivity> controller;
    public final GameActivity activity;
    public final Device device;
    public final ScreenFlipper flipper;

    public Launched() throws Exception {
        Device.prepare();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        device = new Device(activity);
        device.createSurface();
        flipper = find(activity.getWindow().getDecorView(), ScreenFlipper.class);
    }

    public Screen.ScreenType screen() {
        return flipper.getCurrentScreen().getType();
    }

    /**
     * A view of the screen on show.
     */
    public <V extends View> V view(int id) {
        return flipper.getCurrentScreen().get().findViewById(id);
    }

    /**
     * The rendering that gets the surface's touches, which is the current one.
     */
    public Rendering rendering() {
        return (Rendering) shadowOf(find(activity.getWindow().getDecorView(), android.opengl.GLSurfaceView.class))
                .getOnTouchListener();
    }

    public static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
