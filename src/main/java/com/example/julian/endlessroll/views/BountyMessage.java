/*
 * Builds one inflated row of the unlock_message layout that pairs an image with a caption, for a
 * star count, an unlocked tool or an unlocked tool slot. Each of the three public constructors
 * picks an image and a text and passes them to the private constructor. The private constructor
 * inflates the views before filling them, and callers then take the row from getLayout and add it
 * to a parent.
 */
package com.example.julian.endlessroll.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.entities.tools.ToolType;

public class BountyMessage
{
    private LinearLayout layout;
    private TextView text;
    private ImageView image;

    public BountyMessage(Context context, int numberOfStars)
    {
        this(context, R.drawable.star, numberOfStars + "");
    }

    public BountyMessage(Context context, ToolType toolType)
    {
        this(context, toolType.getButtonDrawable(), toolType.getName() + " unlocked");
    }

    public BountyMessage(Context context)
    {
        this(context, R.drawable.unlockedbutton, "Tool-Slot unlocked");
    }

    private BountyMessage(Context context, @DrawableRes int imageResource, String text)
    {
        findViews(context);
        image.setImageResource(imageResource);
        this.text.setText(text);
    }

    private void findViews(Context context)
    {
        // The layout is inflated with a null parent, so the row is not attached anywhere until a
        // caller adds it to a container.
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.unlock_message, null);
        image = (ImageView) layout.findViewById(R.id.unlockmessage_toolimage);
        text = (TextView) layout.findViewById(R.id.unlockmessage_message);
    }

    public LinearLayout getLayout()
    {
        return layout;
    }
}
