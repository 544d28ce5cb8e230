/*
 * Base for every screen: it inflates the screen's layout once at construction and keeps the screen
 * type. The type's flipper position tells ScreenFlipper where the layout sits among its children.
 * Subclasses define what to refresh before being shown and what the back key does.
 */
package com.example.julian.endlessroll.main.screens;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class Screen<V extends ViewGroup> {

    private ScreenType type;
    protected V layout;

    public enum ScreenType {
        START(0),
        WORLDS(1),
        LEVELS(2),
        GAME(3),
        TOOL_SHOP(4);

        private int inFlipperPosition;

        ScreenType(int inFlipperPosition) {
            this.inFlipperPosition = inFlipperPosition;
        }

        public int getInFlipperPosition() {
            return inFlipperPosition;
        }
    }

    public Screen(ScreenType type, Context context, @LayoutRes int layoutId) {
        this.type = type;
        layout = inflateLayout(context, layoutId);
    }

    private V inflateLayout(Context context, @LayoutRes int layoutId) {
        // The layout is inflated without a parent so the flipper can add it later. The cast to V
        // is unchecked and relies on the layout's root matching the type argument.
        return (V) LayoutInflater.from(context).inflate(layoutId, null);
    }

    public ScreenType getType() {
        return type;
    }
    public V get() {
        return layout;
    }

    public abstract void prepareToBeShown();
    public abstract void onBackKeyDown();
}
