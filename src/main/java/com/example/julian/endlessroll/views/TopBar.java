/*
 * The bar along the top of several screens, built on the shared game objects in TopBarData. It
 * binds its views from the given layout and, when update is called, shows the level, level
 * progress, star count and sound state. Its buttons toggle sound, open the tool shop after
 * recording which screen opened it, and reset user data, level progress and bought tools both in
 * memory and in storage. The reset does not refresh the shown values itself, so they stay as they
 * were until update runs again.
 */
package com.example.julian.endlessroll.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.levels.LevelPack;
import com.example.julian.endlessroll.main.screens.Screen;

public class TopBar extends TopBarData implements View.OnClickListener {
    /**
     * The screen hosting this bar, used to disable the shop button and handed to the activity as
     * the shop's caller.
     */
    private Screen.ScreenType parent;
    private TextView starCount;
    private TextView starCountDecrease;
    private TextView levelDisplay;
    private ToggleButton soundToggle;
    private Button toolshopButton;
    private RelativeLayout layout;
    private Button resetButton;
    private ProgressBar levelProgress;
    private Animation decreaseAnimation;

    public TopBar(TopBarData data,
                  Screen.ScreenType parent,
                  RelativeLayout layout) {
        // Copies the shared references first, so gameActivity and typeface are set before the
        // lookups below use them.
        super(data);
        this.parent = parent;
        this.layout = layout;

        // Loaded once and reused for every star decrease.
        decreaseAnimation = AnimationUtils.loadAnimation(gameActivity, R.anim.decrease);

        levelDisplay = (TextView) layout.findViewById(R.id.topbar_leveldisplay);
        levelDisplay.setTypeface(typeface);

        levelProgress = (ProgressBar) layout.findViewById(R.id.topbar_levelprogress);

        starCount = (TextView) layout.findViewById(R.id.topbar_starcount);
        starCount.setTypeface(typeface);

        soundToggle = (ToggleButton) layout.findViewById(R.id.topbar_soundtoggle);
        soundToggle.setTypeface(typeface);
        soundToggle.setOnClickListener(this);

        toolshopButton = (Button) layout.findViewById(R.id.topbar_toolshop);
        toolshopButton.setTypeface(typeface);
        toolshopButton.setOnClickListener(this);

        // Opening the shop from the shop itself or from a running game is blocked.
        if (parent == Screen.ScreenType.TOOL_SHOP || parent == Screen.ScreenType.GAME) {
            toolshopButton.setEnabled(false);
        }

        resetButton = (Button) layout.findViewById(R.id.topbar_resetButton);
        resetButton.setTypeface(typeface);
        resetButton.setOnClickListener(this);

        starCountDecrease = (TextView) layout.findViewById(R.id.topbar_starcount_decrease);
        starCountDecrease.setTypeface(typeface);
    }

    public void startAnimation(Animation animation) {
        layout.startAnimation(animation);
    }

    public void update() {
        levelDisplay.setText("Level: " + user.getLevel());
        levelProgress.setProgress(user.getLevelProgress());
        // Concatenating with an empty string turns the count into text; passing the int to setText
        // would be read as a string resource id.
        starCount.setText(user.getStarCount() + "");
        soundToggle.setChecked(soundManager.isSoundOn());
    }

    private void flipToToolshop() {
        // The caller is stored before the flip, so it is already in place when the tool shop
        // screen comes up.
        gameActivity.setToolshopCaller(parent);
        gameActivity.flipToScreen(Screen.ScreenType.TOOL_SHOP);
    }

    public void showStarcountDecrease(int decrease) {
        // The amount is shown exactly as given, with no sign added here, and the same animation
        // restarts on each call.
        starCountDecrease.setText(decrease + "");
        starCountDecrease.startAnimation(decreaseAnimation);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(soundToggle)) {
            // The toggle has already flipped its checked state by the time the click arrives, so
            // that state is copied into the sound manager.
            soundManager.setSoundOn(soundToggle.isChecked());
        }
        else if (v.equals(toolshopButton)) {
            flipToToolshop();
        }
        else if (v.equals(resetButton)) {
            // Each in-memory reset is paired with its storage write. The user is cleared then
            // written, levels are reset then each pack's lock is stored and the stored progress
            // is cleared, and tools are unbought then persisted.
            user.clearData();
            dataStorageHandler.writeUserData(user);
            levelManager.reset();
            // LevelManager is iterated directly, so every pack's lock state, as set by reset, is
            // written back to storage.
            for (LevelPack levelPack : levelManager) {
                dataStorageHandler.writeLevelPackLocked(levelPack);
            }
            dataStorageHandler.clearLevelProgess();

            for (ToolType toolType : ToolType.values()) {
                toolType.setBought(false);
            }

            dataStorageHandler.writeBoughtTools();
        }
    }
}
