/*
 * Shows the levels of one level pack as buttons split over two table rows, and starts a level when
 * an unlocked button is tapped. createList stores the pack and rebuilds every button.
 * prepareToBeShown repeats that for the stored pack, so lock state and stars are current each time
 * the screen appears. Buttons are kept in a map by level number, so a click can be traced back to
 * its level.
 */
package com.example.julian.endlessroll.main.screens;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.levels.Level;
import com.example.julian.endlessroll.levels.LevelPack;
import com.example.julian.endlessroll.main.GameActivity;
import com.example.julian.endlessroll.views.LevelButton;
import com.example.julian.endlessroll.views.TopBar;
import com.example.julian.endlessroll.views.TopBarData;

import java.util.HashMap;
import java.util.Map;

public class LevelsScreen extends Screen<LinearLayout> implements View.OnClickListener{

    private TopBar topBar;
    private LevelPack levelPack;
    private GameActivity activity;
    private TableRow topRow;
    private TableRow bottomRow;
    /**
     * Keyed by level number; cleared together with both rows on every rebuild.
     */
    private Map<Integer, LevelButton> levelButtons = new HashMap<>();
    private Typeface typeface;

    public LevelsScreen(TopBarData topBarData) {
        super(ScreenType.LEVELS, topBarData.getGameActivity(), R.layout.levels);
        activity = topBarData.getGameActivity();
        typeface = topBarData.getTypeface();
        topBar = new TopBar(topBarData, ScreenType.LEVELS, (RelativeLayout) layout.findViewById(R.id.levels_topbar));
        topRow = (TableRow) layout.findViewById(R.id.levels_topRow);
        bottomRow = (TableRow) layout.findViewById(R.id.levels_bottomRow);
    }

    public void createList(LevelPack levelPack) {
        this.levelPack = levelPack;
        topRow.removeAllViews();
        bottomRow.removeAllViews();
        levelButtons.clear();
        for (Level level : levelPack.getLevels())
            createButton(activity, level);
    }

    /**
     * Odd level numbers go to the top row and even ones to the bottom, so levels 1 to 6 give 1, 3,
     * 5 above and 2, 4, 6 below. The star count shown is the length of the level's collected-stars
     * value.
     */
    private void createButton(Context context, Level level) {
        int number = level.getNumber();
        LevelButton button = new LevelButton(context, typeface, this, number, !level.isUnlocked());
        button.setStarCount(level.getCollectedStars().length());
        levelButtons.put(number, button);
        if (number % 2 == 1)
            topRow.addView(button);
        else
            bottomRow.addView(button);
    }

    @Override
    public void prepareToBeShown() {
        // Until a pack has been given through createList, only the top bar is refreshed.
        if (levelPack != null)
            createList(levelPack);

        topBar.update();
    }

    @Override
    public void onBackKeyDown() {
        activity.flipToScreen(ScreenType.WORLDS);
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view against every stored button; a click on a locked button is
        // ignored.
        for (int levelNumber : levelButtons.keySet()) {
            LevelButton button = levelButtons.get(levelNumber);
            if (button.equals(v))
                if (!button.isLocked()) {
                    Level level = levelPack.getLevel(levelNumber);
                    activity.startGame(levelPack, level);
                }
        }
    }
}
