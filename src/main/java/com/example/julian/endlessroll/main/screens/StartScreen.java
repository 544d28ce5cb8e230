/*
 * Title screen with a play button, a sound toggle and a second button, drawn over its own GL
 * rendering. The constructor wires the three buttons to this listener, starts the rotate animation
 * on play, syncs the toggle with the sound manager and registers a StartScreenRendering on the
 * shared GL view. prepareToBeShown makes that rendering current again and re-syncs the toggle. A
 * click leaves for the worlds screen, stores the toggle state, or raises the user's progress.
 */
package com.example.julian.endlessroll.main.screens;

import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.levels.LevelManager;
import com.example.julian.endlessroll.main.GameActivity;
import com.example.julian.endlessroll.main.MyGlSurfaceView;
import com.example.julian.endlessroll.main.game.User;
import com.example.julian.endlessroll.rendering.Rendering;
import com.example.julian.endlessroll.sounds.SoundManager;

public class StartScreen extends GLScreen<RelativeLayout> implements View.OnClickListener{

    private Button play;
    private Button comingSoon;
    private ToggleButton soundToggle;
    private SoundManager soundManager;
    private GameActivity activity;
    private LevelManager levelManager;
    private User user;
    private Rendering rendering;

    public StartScreen(GameActivity gameActivity, MyGlSurfaceView glSurfaceView, SoundManager soundManager,
                       LevelManager levelManager, User user, Typeface typeface) throws Exception{
        super(ScreenType.START, gameActivity, R.layout.start_screen, glSurfaceView);
        this.activity = gameActivity;
        this.soundManager = soundManager;
        this.levelManager = levelManager;
        this.user = user;

        play = (Button) layout.findViewById(R.id.startscreen_play);
        play.setTypeface(typeface);
        play.setOnClickListener(this);
        play.startAnimation(AnimationUtils.loadAnimation(gameActivity, R.anim.rotate));

        comingSoon = (Button) layout.findViewById(R.id.startscreen_comingsoon);
        comingSoon.setTypeface(typeface);
        comingSoon.setOnClickListener(this);

        soundToggle = (ToggleButton) layout.findViewById(R.id.startscreen_sound);
        soundToggle.setTypeface(typeface);
        soundToggle.setOnClickListener(this);
        // The toggle starts from the stored sound setting rather than from the layout's default.
        soundToggle.setChecked(soundManager.isSoundOn());

        rendering = new StartScreenRendering(gameActivity);
        glView.addRendering(rendering);
    }

    @Override
    public void prepareToBeShown() {
        glView.setCurrentRendering(rendering);
        if (soundToggle != null)
            soundToggle.setChecked(soundManager.isSoundOn());
    }

    @Override
    public void onBackKeyDown() {
        activity.finish();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(play)) {
            activity.flipToScreen(ScreenType.WORLDS);
            // The start rendering stops being current after the flip; prepareToBeShown sets it
            // again when this screen returns.
            glView.setCurrentRendering(null);
        }
        else if (view.equals(soundToggle))
            soundManager.setSoundOn(soundToggle.isChecked());

        else if (view.equals(comingSoon)) {
            // Sets the user's level and star count to 100 and unlocks every level and pack in the
            // level manager; nothing is written to storage here.
            user.setLevel(100);
            user.setStarCount(100);
            levelManager.unlockAllLevels();
            levelManager.unlockAllPacks();
        }
    }
}
