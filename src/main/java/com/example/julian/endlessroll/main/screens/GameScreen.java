/*
 * Hosts the running game. The constructor builds a Game and registers it as a rendering on the
 * shared GL view, and showing the screen makes it the current rendering and resets its views. The
 * Game talks back through the handler. The handler runs work on the UI thread, hands over the root
 * layout and forwards exceptions to the activity. When the game is left, it clears the current
 * rendering before flipping to the levels screen.
 */
package com.example.julian.endlessroll.main.screens;

import android.widget.RelativeLayout;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.levels.Level;
import com.example.julian.endlessroll.levels.LevelPack;
import com.example.julian.endlessroll.main.GameActivity;
import com.example.julian.endlessroll.main.GameHandler;
import com.example.julian.endlessroll.main.MyGlSurfaceView;
import com.example.julian.endlessroll.main.game.Game;
import com.example.julian.endlessroll.main.game.GameState;
import com.example.julian.endlessroll.views.TopBarData;

public class GameScreen extends GLScreen<RelativeLayout>{

    private Game game;
    private GameActivity activity;

    /**
     * The handler reads activity and layout only when it is called, so activity is assigned before
     * the Game that receives the handler is built.
     */
    private GameHandler gameViewHandler = new GameHandler() {
        @Override
        public void startInUiThread(Runnable runnable) {
            activity.runOnUiThread(runnable);
        }

        @Override
        public void toLevelsScreen() {
            glView.setCurrentRendering(null);
            activity.flipToScreen(ScreenType.LEVELS);
        }

        @Override
        public RelativeLayout getRootLayout() {
            return layout;
        }

        @Override
        public void onException(Exception e) {
            activity.onException(e);
        }
    };

    public GameScreen(TopBarData topBarData, MyGlSurfaceView glSurfaceView) throws Exception{
        super(ScreenType.GAME, topBarData.getGameActivity(), R.layout.game, glSurfaceView);
        activity = topBarData.getGameActivity();
        game = new Game(gameViewHandler, topBarData);
        glView.addRendering(game);
    }

    @Override
    public void prepareToBeShown() {
        glView.setCurrentRendering(game);
        game.resetViews();
    }

    public void onPause() {
        game.pause();
    }

    @Override
    public void onBackKeyDown() {
        // Back pauses a game only while it is running; in any other state the key does nothing
        // here.
        if (game.getGameState() == GameState.RUNNING)
            game.pause();
    }

    public void startGame(LevelPack levelPack, Level level) {
        game.startGame(levelPack, level);
    }
}
