/*
 * Lists one button per level pack from the level manager, and opens the levels screen for a tapped
 * world that is not locked. Buttons are built once in the constructor, in the manager's iteration
 * order. prepareToBeShown only refreshes the top bar and the information each button shows. The
 * back key leads to the start screen.
 */
package com.example.julian.endlessroll.main.screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.levels.LevelManager;
import com.example.julian.endlessroll.levels.LevelPack;
import com.example.julian.endlessroll.main.GameActivity;
import com.example.julian.endlessroll.views.TopBar;
import com.example.julian.endlessroll.views.TopBarData;
import com.example.julian.endlessroll.views.WorldButton;

import java.util.ArrayList;
import java.util.List;

public class WorldsScreen extends Screen<RelativeLayout> implements View.OnClickListener{

    private LevelManager levelManager;
    private GameActivity activity;
    private TopBar topBar;
    private LinearLayout buttonLayout;
    private List<WorldButton> worldButtons = new ArrayList<>();

    public WorldsScreen(TopBarData topBarData) {
        super(ScreenType.WORLDS, topBarData.getGameActivity(), R.layout.worlds);
        this.activity = topBarData.getGameActivity();
        this.levelManager = topBarData.getLevelManager();
        this.topBar = new TopBar(topBarData, ScreenType.WORLDS, (RelativeLayout) layout.findViewById(R.id.worlds_topbar));
        this.buttonLayout = (LinearLayout) layout.findViewById(R.id.worlds_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins in LayoutParams are pixels: 25 on each side of every world button.
        layoutParams.setMargins(25, 0, 25, 0);

        for (LevelPack levelPack : levelManager) {
            WorldButton worldButton = new WorldButton(activity, topBarData.getTypeface(), this, levelPack);
            buttonLayout.addView(worldButton, layoutParams);
            worldButtons.add(worldButton);
        }
    }

    public void prepareToBeShown() {
        topBar.update();
        for (WorldButton button : worldButtons)
            button.updateInformation();
    }

    public void onBackKeyDown() {
        activity.flipToScreen(ScreenType.START);
    }

    @Override
    public void onClick(View view) {
        // Compares every button with the clicked view; a tap on a locked world is ignored.
        for (WorldButton worldButton : worldButtons)
            if (view.equals(worldButton))
                if (!worldButton.isLocked()) {
                    LevelPack levelPack = worldButton.getLevelPack();
                    // The chosen pack goes to the activity first, and the flip to the levels
                    // screen follows.
                    activity.selectWorld(levelPack);
                    activity.flipToScreen(ScreenType.LEVELS);
                }
    }
}
