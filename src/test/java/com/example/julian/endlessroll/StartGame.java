package com.example.julian.endlessroll;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.julian.endlessroll.main.GameActivity;
import com.example.julian.endlessroll.main.screens.ScreenFlipper;
import com.example.julian.endlessroll.stubs.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches GameActivity on the device stand-in, drives the
 * renderer for about a second and prints the screen the flipper shows with its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        Device.prepare();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        Device device = new Device(activity);
        device.createSurface();
        device.drawFramesFor(1000);

        ScreenFlipper flipper = find(activity.getWindow().getDecorView(), ScreenFlipper.class);
        System.out.println(activity.isFinishing() ? "GameActivity finished" : "GameActivity is running");
        System.out.println("Screen: " + flipper.getCurrentScreen().getType());
        printButtons(flipper.getCurrentView());
    }

    static <V> V find(View view, Class<V> type) {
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

    private static void printButtons(View view) {
        if (view instanceof Button)
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((Button) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printButtons(((ViewGroup) view).getChildAt(i));
    }
}
