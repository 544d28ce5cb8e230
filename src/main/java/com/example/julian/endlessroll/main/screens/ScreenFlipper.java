/*
 * Holds all screens in one ViewFlipper, inserting each layout at the index given by its screen
 * type, and switches between them by stepping the flipper forward or back. It remembers the
 * current screen so each switch can count steps from that screen's position. The first screen
 * passed is taken as current and is prepared at construction.
 */
package com.example.julian.endlessroll.main.screens;

import android.content.Context;
import android.widget.ViewFlipper;

public class ScreenFlipper extends ViewFlipper{

    private Screen[] screens;
    private Screen currentScreen;

    public ScreenFlipper(Context context, Screen... screens) {
        super(context);
        this.screens = screens;
        for (Screen screen : screens)
            addView(screen);
        currentScreen = screens[0];
        showScreen(currentScreen.getType());
    }

    private void addView(Screen screen) {
        super.addView(screen.get(), screen.getType().getInFlipperPosition());
    }

    public Screen getCurrentScreen() {
        return currentScreen;
    }

    public void showScreen(Screen.ScreenType type) {
        Screen screen = findScreen(type);
        screen.prepareToBeShown();
        // Going from LEVELS (2) to START (0) gives steps -2, so showPrevious runs twice; showing
        // the current type again gives 0 and only prepares the screen.
        int steps = type.getInFlipperPosition() - currentScreen.getType().getInFlipperPosition();
        if (steps < 0)
            for (; steps != 0; steps++)
                super.showPrevious();
        else if (steps > 0)
            for (; steps != 0; steps--)
                super.showNext();
        currentScreen = screen;
    }

    private Screen findScreen(Screen.ScreenType type) {
        for (Screen s : screens)
            if (s.getType().equals(type))
                return s;
        return null;
    }
}
