/*
 * Controls the level-up overlay. show fills in the reached level, makes the overlay visible and
 * adds one BountyMessage row for each bounty that LevelUpBounties returns for that level. A click
 * anywhere on the overlay hides it and removes those rows. Rows do not pile up across level-ups as
 * long as each show is followed by a click.
 */
package com.example.julian.endlessroll.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.levels.levelup.LevelUpBounties;

public class LevelupMessage  implements View.OnClickListener
{
    private Context context;
    private FrameLayout layout;
    private TextView levelView, text;
    private LinearLayout unlockMessages;
    private LevelUpBounties levelUpBounties;

    public LevelupMessage(Context context, Typeface typeface, FrameLayout layout)
    {
        this.context = context;
        levelUpBounties = new LevelUpBounties();

        this.layout = layout;
        this.layout.setOnClickListener(this);
        levelView = (TextView) layout.findViewById(R.id.levelup_level);
        levelView.setTypeface(typeface);
        text = (TextView) layout.findViewById(R.id.levelup_text);
        text.setTypeface(typeface);
        unlockMessages = (LinearLayout) layout.findViewById(R.id.levelup_unlocklist);
    }

    public void show(int level)
    {
        // One params object is shared by all rows added in this call, giving each row wrap-content
        // size and a 5-pixel margin above and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 5, 0, 5);

        levelView.setText("" + level);
        layout.setVisibility(View.VISIBLE);
        for (LevelUpBounties.Bounty bounty : levelUpBounties.get(level))
        {
            BountyMessage message = bounty.createMessage(context);
            this.unlockMessages.addView(message.getLayout(), params);
        }
    }

    private void hide()
    {
        layout.clearAnimation();
        layout.setVisibility(View.INVISIBLE);
        unlockMessages.removeAllViews();
    }

    @Override
    public void onClick(View v)
    {
        hide();
    }
}
