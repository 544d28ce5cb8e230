package com.example.julian.endlessroll;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches GameActivity on the device stand-in, drives the
 * renderer for about a second and prints the screen the flipper shows with its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        Launched game = new Launched();
        game.device.drawFramesFor(1000);

        System.out.println(game.activity.isFinishing() ? "GameActivity finished" : "GameActivity is running");
        System.out.println("Screen: " + game.screen());
        printButtons(game.flipper.getCurrentView());
    }

    private static void printButtons(View view) {
        if (view instanceof Button)
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((Button) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printButtons(((ViewGroup) view).getChildAt(i));
    }
}
