/*
 * Sets up the whole game in onCreate and ties it to the activity lifecycle. It loads bought tools,
 * user data and the sound flag through DataStorageHandler, starts looping background music, and
 * builds the GL surface and all screens, stacking the ScreenFlipper over the surface in one
 * RelativeLayout. Screens call back into it to flip screens, pick a world or start a level, with
 * view changes posted to the UI thread. A startup or back-key error is logged and closes the
 * activity, and the sound flag is saved on destroy.
 */
package com.example.julian.endlessroll.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.example.julian.endlessroll.levels.Level;
import com.example.julian.endlessroll.levels.LevelManager;
import com.example.julian.endlessroll.levels.LevelPack;
import com.example.julian.endlessroll.main.game.User;
import com.example.julian.endlessroll.main.screens.GameScreen;
import com.example.julian.endlessroll.main.screens.LevelsScreen;
import com.example.julian.endlessroll.main.screens.Screen;
import com.example.julian.endlessroll.main.screens.ScreenFlipper;
import com.example.julian.endlessroll.main.screens.StartScreen;
import com.example.julian.endlessroll.main.screens.ToolShopScreen;
import com.example.julian.endlessroll.main.screens.WorldsScreen;
import com.example.julian.endlessroll.rendering.renderer.GameRenderer;
import com.example.julian.endlessroll.sounds.SoundManager;
import com.example.julian.endlessroll.views.TopBarData;


public class GameActivity extends Activity implements ExceptionHandler {

    // DataSaving
    private DataStorageHandler dataStorageHandler;

    // Rendering
    private MyGlSurfaceView glSurfaceView;
    private ScreenFlipper flipper;
    private StartScreen startScreen;
    private WorldsScreen worldsScreen;
    private LevelsScreen levelsScreen;
    private GameScreen gameScreen;
    private ToolShopScreen toolShopScreen;

    // Sound
    private SoundManager soundManager;

    // Game
    private LevelManager levelManager;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            GameLog.d("OnCreate");
            super.onCreate(savedInstanceState);
            // The title feature has to be requested before setContentView, which runs at the end
            // of this block.
            super.requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Devices below OpenGL ES 2.0 fail here before any data or sound is loaded, and
            // onException closes the activity.
            if (!hasGLES20()) throw new Exception("OpenGL ES 2.0 not supported");
            dataStorageHandler = new DataStorageHandler(this);
            dataStorageHandler.readBoughtTools();
            user = dataStorageHandler.readUserData();
                    soundManager = new SoundManager(this);
                    soundManager.setSoundOn(dataStorageHandler.readIsSoundOn());
                    soundManager.backgroundMusic.getPlayer().setLooping(true);
                    soundManager.backgroundMusic.start();
                    levelManager = new LevelManager(this, dataStorageHandler);
                    glSurfaceView = new MyGlSurfaceView(GameActivity.this, new GameRenderer(GameActivity.this));
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "fontBaron.ttf");
                    // One TopBarData carries storage, sound, levels, user and font to the worlds,
                    // levels, tool shop and game screens; the start screen takes these directly.
                    TopBarData topBarData = new TopBarData(GameActivity.this, dataStorageHandler, soundManager, levelManager, user, typeface);
                    startScreen = new StartScreen(GameActivity.this, glSurfaceView, soundManager, levelManager, user, typeface);
                    worldsScreen = new WorldsScreen(topBarData);
                    levelsScreen = new LevelsScreen(topBarData);
                    toolShopScreen = new ToolShopScreen(topBarData);
                    gameScreen = new GameScreen(topBarData, glSurfaceView);
                    flipper = new ScreenFlipper(GameActivity.this, startScreen, worldsScreen, levelsScreen, gameScreen, toolShopScreen);
                    RelativeLayout rootLayout = new RelativeLayout(this);
                    // The flipper is added after the GL surface, so its views are drawn above it.
                    rootLayout.addView(glSurfaceView);
                    rootLayout.addView(flipper);
                    setContentView(rootLayout);
        } catch (Exception e) {
            onException(e);
        }
    }

    public void flipToScreen(final Screen.ScreenType screen) {
        // Android views may only be changed on the UI thread, so the flip is posted there and this
        // method can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                flipper.showScreen(screen);
            }
        });
    }

    public void setToolshopCaller(Screen.ScreenType stype) {
        toolShopScreen.setCaller(stype);
    }

    public void selectWorld(LevelPack levelPack) {
        // Builds the level list for the chosen pack without flipping the screen.
        levelsScreen.createList(levelPack);
    }

    public void startGame(final LevelPack levelPack, final Level level) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The game screen is shown before the level starts, both on the UI thread.
                flipper.showScreen(Screen.ScreenType.GAME);
                gameScreen.startGame(levelPack, level);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Normally the current screen handles the back key and it is consumed; if that
                // throws, the activity is closed and the key also goes to the default handling
                // below.
                flipper.getCurrentScreen().onBackKeyDown();
                return true;
            } catch (Exception ex) {
                onException(ex);
            }
        }
        return super.onKeyDown(keyCode, e);
    }



    // ##########################################
    // ACTIVITY STATES
    // ##########################################
    @Override
    public void onException(Exception e) {
        // Logs the error and finishes the activity.
        GameLog.e(e);
        super.finish();
    }

    @Override
    protected void onPause() {
        GameLog.d("OnPause");
        glSurfaceView.onPause();
        // Only the game screen gets its own pause call, and only while it is the visible screen.
        if (flipper.getCurrentScreen() == gameScreen) {
            gameScreen.onPause();
        }
        soundManager.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        GameLog.d("OnResume");
        glSurfaceView.onResume();
        soundManager.resume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        GameLog.d("OnDestroy");
        // soundManager is null if onCreate failed before creating it; otherwise sound is released
        // and its current on/off flag is stored for the next start.
        if (soundManager != null) {
            soundManager.destroy();
            dataStorageHandler.writeSoundOn(soundManager.isSoundOn());
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private boolean hasGLES20() {
        ActivityManager am = (ActivityManager)
                this.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info =
                am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in the upper 16 bits and the minor in the lower,
        // so 0x20000 is 2.0 and a 3.0 device (0x30000) also passes.
        return info.reqGlEsVersion >= 0x20000;
    }
}
