/*
 * Drives the in-game 3-2-1 countdown by playing the countdown animation set on a text view and
 * changing the digit and its color from the animation callbacks. This object listens to every
 * animation in the set. start plays the set, and stop clears it and restores the initial "3"
 * state. When an animation ends, the view is reset and the game is told the countdown has
 * finished.
 */
package com.example.julian.endlessroll.views;

import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.main.game.Game;

public class Countdown implements Animation.AnimationListener
{
    private AnimationSet animations;
    private TextView textView;
    private Game game;
    private boolean firstHalfRepeated = true;
    private int repeatCount = 0;

    public Countdown(Game game, Typeface typeface, TextView textView)
    {
        this.game = game;
        this.textView = textView;
        this.textView.setTypeface(typeface);
        animations = (AnimationSet) AnimationUtils.loadAnimation(game.getContext(), R.anim.countdown);
        for (Animation animation : animations.getAnimations())
            animation.setAnimationListener(this);
    }

    public void start()
    {
        textView.startAnimation(animations);
    }

    public void stop()
    {
        textView.clearAnimation();
        reset();
    }

    private void reset()
    {
        repeatCount = 0;
        firstHalfRepeated = true;
        textView.setText("3");
        textView.setTextColor(game.getContext().getResources().getColor(R.color.countdown3));
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        reset();
        game.countdownFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        // Only every second repeat callback advances the count. Starting from true, callbacks one
        // to four give repeatCount 0, 1, 1, 2, so the text reads 3, 2, 2, 1.
        if (!firstHalfRepeated)
            repeatCount++;
        firstHalfRepeated = !firstHalfRepeated;

        textView.setText("" + (3 - repeatCount));

        if (repeatCount == 1)
            textView.setTextColor(game.getContext().getResources().getColor(R.color.countdown2));
        else if (repeatCount == 2)
            textView.setTextColor(game.getContext().getResources().getColor(R.color.countdown1));
    }
}
