/*
 * Owns the overlay views of the game screen and is the path through which game code updates them.
 * The constructor queues creation of the tool button bar, short menu, message, level-up message
 * and countdown on the UI thread, and binds the pause button, progress and fps views right away.
 * Most updates post their work through startInUiThread, but showShortMenu, hideShortMenu and the
 * countdown methods call straight in, so they rely on the queued creation having already run. The
 * pause button pauses the game only while it is running.
 */
package com.example.julian.endlessroll.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.main.GameHandler;
import com.example.julian.endlessroll.main.game.Game;
import com.example.julian.endlessroll.main.game.GameState;
import com.example.julian.endlessroll.main.game.Timer;

public class ViewManager implements View.OnClickListener {
    private Game game;
    private GameHandler gameViewHandler;
    /**
     * Public and assigned inside the queued runnable, so it is null until that runnable runs; the
     * same holds for shortMenu.
     */
    public ToolButtonBar toolButtonBar;
    public ShortMenu shortMenu;
    private Message message;
    private LevelupMessage levelupMessage;
    private Countdown countdown;
    private ImageView pauseButton;
    private TextView playerProgress;
    private TextView fpsView;
    private Vector screenSize;

    public ViewManager(final Game game, GameHandler gameViewHandler, final TopBarData topBarData) {
        this.game = game;
        this.gameViewHandler = gameViewHandler;

        // Final so the runnable below can capture it.
        final RelativeLayout layout = gameViewHandler.getRootLayout();

        // Runs later on the UI thread; the five fields set inside stay null until then.
        gameViewHandler.startInUiThread(new Runnable() {
            @Override
            public void run() {
                toolButtonBar = new ToolButtonBar(game,
                        topBarData.getUser().getToolSlotSettings(),
                        (LinearLayout) layout.findViewById(R.id.game_toolbuttonbar));

                shortMenu = new ShortMenu(game, topBarData,
                        (FrameLayout) layout.findViewById(R.id.game_shortmenu));

                message = new Message(game, topBarData.getTypeface(),
                        (RelativeLayout) layout.findViewById(R.id.game_message));

                levelupMessage = new LevelupMessage(game.getContext(), topBarData.getTypeface(),
                        (FrameLayout) layout.findViewById(R.id.game_levelup));

                countdown = new Countdown(game, topBarData.getTypeface(),
                        (TextView) layout.findViewById(R.id.game_countdown));
            }
        });

        // pause button stuff
        pauseButton = (ImageView) layout.findViewById(R.id.game_pausebutton);
        pauseButton.setOnClickListener(this);

        // playerProgress
        playerProgress = (TextView) layout.findViewById(R.id.game_playerprogress);

        // fps view
        fpsView = (TextView) layout.findViewById(R.id.game_fps);
    }

    public void setScreenSize(Vector screenSize) {
        this.screenSize = screenSize;
    }

    /**
     * The size counts as set once any non-null vector has been passed to setScreenSize.
     */
    public boolean isScreenSizeSet() {
        return screenSize != null;
    }

    @Override
    public void onClick(View v) {
        // Taps in any other state are ignored, so a second tap while already paused does nothing.
        if (game.getGameState() == GameState.RUNNING) {
            game.pause();
        }
    }

    public void resetToolButtonBar() {
        gameViewHandler.startInUiThread(new Runnable() {
            @Override
            public void run() {
                toolButtonBar.reset();
                // Updating with a frame time of 0 refreshes the bar straight after the reset
                // without advancing its time.
                toolButtonBar.update(0);
            }
        });
    }

    public void showLevelUp(final int level) {
        gameViewHandler.startInUiThread(new Runnable() {
            @Override
            public void run() {
                levelupMessage.show(level);
            }
        });
    }

    public void showMessage(final boolean wasLastLevel, final MessageType messageType) {
        gameViewHandler.startInUiThread(new Runnable() {
            @Override
            public void run() {
                message.setMessageType(messageType);
                message.fadeIn(wasLastLevel);
            }
        });
    }

    public void showShortMenu() {
        // The animations are started before the menu becomes visible.
        shortMenu.startAnims();
        shortMenu.setVisible(true);
    }

    public void hideShortMenu() {
        shortMenu.setVisible(false);
    }

    public void startCountdown() {
        countdown.start();
    }

    public void stopCountdown() {
        countdown.stop();
    }

    /**
     * The arguments are final so the runnable can capture them; the timer is read when the
     * runnable runs, not when update is called.
     */
    public void update(final boolean gameRunning,
                       final Timer timer,
                       final float progress) {
        gameViewHandler.startInUiThread(new Runnable() {
            @Override
            public void run() {
                // The fps text is refreshed on every call, while progress and the tool bar change
                // only while the game runs.
                fpsView.setText("Fps: " + timer.getFps());
                if (gameRunning) {
                    // This shows twice the progress, truncated to one decimal. For example, 3.27
                    // becomes 65.4, then 65, then "6.5m".
                    playerProgress.setText((int) (progress * 20) / 10f + "m");
                    // The bar is advanced by the timer's frame time.
                    toolButtonBar.update(timer.getFrameTime());
                }
            }
        });
    }
}
