/*
 * Controls the in-game pause menu: a top bar plus continue, restart and exit entries in a frame
 * layout. setVisible shows or hides the layout and refreshes the top bar when showing it.
 * startAnims slides each entry in from a random side and slides the top bar in from the top. Each
 * entry hides the menu before handing control back to the game to continue, restart the level or
 * go to the levels screen.
 */
package com.example.julian.endlessroll.views;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.main.game.Game;
import com.example.julian.endlessroll.main.screens.Screen;

import java.util.Random;

public class ShortMenu implements View.OnClickListener
{
    private Game game;
    private FrameLayout layout;
    private TopBar topBar;
    private TextView continueView, restartView, exitView;
    private Random random;
    /**
     * The three animations are loaded once and reused, and each side animation is shared by all
     * entries that pick the same side.
     */
    private Animation slideLeft, slideRight, slideTop;

    public ShortMenu(Game game, TopBarData topBarData, FrameLayout layout)
    {
        this.game = game;
        this.layout = layout;

        this.topBar = new TopBar(topBarData, Screen.ScreenType.GAME, (RelativeLayout) this.layout.findViewById(R.id.shortmenu_topbar));
        this.continueView = (TextView) this.layout.findViewById(R.id.shortmenu_continue);
        this.continueView.setTypeface(topBarData.getTypeface());
        this.continueView.setOnClickListener(this);
        this.restartView = (TextView) this.layout.findViewById(R.id.shortmenu_restart);
        this.restartView.setTypeface(topBarData.getTypeface());
        this.restartView.setOnClickListener(this);
        this.exitView = (TextView) this.layout.findViewById(R.id.shortmenu_exit);
        this.exitView.setTypeface(topBarData.getTypeface());
        this.exitView.setOnClickListener(this);
        this.random = new Random();

        Context context = game.getContext();
        slideLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        slideRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        slideTop = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
    }

    public void startAnims()
    {
        startRandomAnimation(continueView);
        startRandomAnimation(restartView);
        startRandomAnimation(exitView);
        topBar.startAnimation(slideTop);
    }

    public void setVisible(boolean visible)
    {
        layout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        // The top bar is refreshed only when showing, so it reflects the data at the time the menu
        // opens.
        if (visible)
            topBar.update();
    }

    private void startRandomAnimation(View view)
    {
        // nextFloat returns a value in [0, 1), so each side is chosen with about even odds. For
        // example, 0.73 slides the entry in from the right and 0.2 slides it in from the left.
        float r = random.nextFloat();
        if (r >= 0.5d)
            view.startAnimation(slideRight);
        else
            view.startAnimation(slideLeft);
    }

    @Override
    public void onClick(View v)
    {
        if (v.equals(continueView))
        {
            setVisible(false);
            game.continueGame();
        }
        else if (v.equals(restartView))
        {
            setVisible(false);
            game.restartLevel();
        }
        else if (v.equals(exitView))
        {
            setVisible(false);
            game.toLevelsScreen();
        }
    }
}
