/*
 * Exception handler that also gives the root layout, runs code on the UI thread and returns to the
 * levels screen.
 */
package com.example.julian.endlessroll.main;

import android.widget.RelativeLayout;

public interface GameHandler extends ExceptionHandler {

    RelativeLayout getRootLayout();

    void startInUiThread(Runnable runnable);

    void toLevelsScreen();

}
