/*
 * Lists the two end-of-level outcomes, each with its title text, the label for the dialog's left
 * button and a color resource id for the title.
 */
package com.example.julian.endlessroll.views;

import android.support.annotation.ColorRes;

import com.example.julian.endlessroll.R;

public enum MessageType
{
    GAME_OVER("GAME OVER", "Retry", R.color.loose), WIN("YOU DID IT!", "Next Level", R.color.win);
    private String message, leftButtonText;
    /**
     * A resource id that must be resolved through Resources before use.
     */
    @ColorRes
    private int color;

    MessageType(String message, String leftButtonText, @ColorRes int color)
    {
        this.message = message;
        this.leftButtonText = leftButtonText;
        this.color = color;
    }

    public String getMessage()
    {
        return message;
    }

    public String getLeftButtonText()
    {
        return leftButtonText;
    }

    @ColorRes
    public int getColor()
    {
        return color;
    }
}
