/*
 * Custom level-select button that inflates the levelbutton layout into itself and shows the level
 * number, a star-rating image and a lock icon. The lock icon's visibility is the only lock state
 * stored: setLockVisible writes it and isLocked reads it back, so the two always agree.
 */
package com.example.julian.endlessroll.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.julian.endlessroll.R;

public class LevelButton extends RelativeLayout
{
    private ImageView starImage;
    private ImageView lockImage;
    private TextView text;

    public LevelButton(Context context, Typeface typeface, View.OnClickListener onClickListener, int level, boolean isLocked)
    {
        super(context);

        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below search the inflated content.
        LayoutInflater.from(context).inflate(R.layout.levelbutton, this);
        super.setOnClickListener(onClickListener);

        text = (TextView) super.findViewById(R.id.levelbutton_textview);
        text.setTypeface(typeface);
        starImage = (ImageView) super.findViewById(R.id.levelbutton_starimage);
        lockImage = (ImageView) super.findViewById(R.id.levelbutton_lock);
        setLockVisible(isLocked);

        text.setText("Level: " + level);
    }

    public void setLockVisible(boolean isLocked)
    {
        int visibility = isLocked ? View.VISIBLE : View.INVISIBLE;
        lockImage.setVisibility(visibility);
    }

    public void setStarCount(int numberOfStars)
    {
        // Counts above 2, and negative counts, fall through to the three-star image.
        if (numberOfStars == 0)
            starImage.setImageResource(R.drawable.stars_0);
        else if (numberOfStars == 1)
            starImage.setImageResource(R.drawable.stars_1);
        else if (numberOfStars == 2)
            starImage.setImageResource(R.drawable.stars_2);
        else
            starImage.setImageResource(R.drawable.stars_3);
    }

    public boolean isLocked()
    {
        return lockImage.getVisibility() == View.VISIBLE;
    }
}
