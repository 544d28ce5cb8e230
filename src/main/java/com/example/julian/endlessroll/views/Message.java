/*
 * Controls the end-of-level dialog shown after a win or a game over. setMessageType sets the
 * title, the title color and the left button's label from a MessageType, and it must be called
 * before any click because onClick reads the stored type. fadeIn then plays the fade-in animation.
 * Each of the three buttons first hides the dialog and then tells the game to restart the level,
 * start the next one or go to the levels screen.
 */
package com.example.julian.endlessroll.views;

import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.main.game.Game;

public class Message implements View.OnClickListener
{
    private Game game;
    private Animation fadeIn;

    private RelativeLayout layout;
    private TextView title;
    private Button leftButton, exitButton, tryAgainButton;
    private MessageType messageType;

    public Message(Game game, Typeface typeface, RelativeLayout layout)
    {
        this.game = game;
        this.layout = layout;
        fadeIn = AnimationUtils.loadAnimation(game.getContext(), R.anim.fade_in);

        title = (TextView) layout.findViewById(R.id.message_title);
        title.setTypeface(typeface);

        leftButton = (Button) layout.findViewById(R.id.message_leftbutton);
        leftButton.setOnClickListener(this);
        leftButton.setTypeface(typeface);

        exitButton = (Button) layout.findViewById(R.id.message_exitbutton);
        exitButton.setOnClickListener(this);
        exitButton.setTypeface(typeface);

        tryAgainButton = (Button) layout.findViewById(R.id.message_tryagainbutton);
        tryAgainButton.setOnClickListener(this);
        tryAgainButton.setTypeface(typeface);
    }

    public void setMessageType(MessageType messageType)
    {
        this.messageType = messageType;
        title.setText(messageType.getMessage());
        title.setTextColor(game.getContext().getResources().getColor(messageType.getColor()));
        leftButton.setText(messageType.getLeftButtonText());
        // The try-again button is shown only for WIN, since for GAME_OVER the left button already
        // restarts the level.
        int visibility = messageType == MessageType.WIN ? View.VISIBLE : View.INVISIBLE;
        tryAgainButton.setVisibility(visibility);
    }

    public void fadeIn(boolean isLastLevel)
    {
        // On the last level the left button is disabled, which blocks next-level after a win and
        // also blocks retry after a game over.
        leftButton.setEnabled(!isLastLevel);
        layout.startAnimation(fadeIn);
    }

    public void setInvisible()
    {
        layout.clearAnimation();
        layout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v)
    {
        if (v.equals(leftButton))
        {
            setInvisible();
            // GAME_OVER's left button reads Retry, so it restarts the level. WIN's reads Next
            // Level.
            if (messageType.equals(MessageType.GAME_OVER))
                game.restartLevel();
            else
                game.startNextLevel();
        } else if (v.equals(tryAgainButton))
        {
            setInvisible();
            game.restartLevel();
        } else if (v.equals(exitButton))
        {
            setInvisible();
            game.toLevelsScreen();
        }
    }
}
