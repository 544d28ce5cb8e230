/*
 * Drives one tool-slot button in the tool bar. It shows the tool image or a lock image over a
 * rounded colored background, plus a progress bar for the tool's recharge. changeToolSlot rebinds
 * the button to a slot and rebuilds both images. update is called per frame: it advances progress
 * toward 100 at a rate set by the tool's regeneration time and plays a scale animation on reaching
 * 100. It also recolors the backgrounds according to whether the button is active and ready.
 * Locked and NONE buttons keep the locked color.
 */
package com.example.julian.endlessroll.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.entities.tools.ToolSlot;
import com.example.julian.endlessroll.entities.tools.ToolType;

public class ToolButton
{
    private Context context;
    private RelativeLayout layout;
    private ToolType toolType;
    private boolean active = false;
    private ProgressBar progressBar;
    /**
     * Recharge progress runs from 0 to 100. At 100 the tool is ready, and update stops advancing
     * it.
     */
    private float progress = 100;
    private ImageView backgroundView;
    private ImageView animationView;
    private boolean locked;
    private Animation scaleAnimation;

    public ToolButton(ToolSlot toolSlot, Context context, RelativeLayout layout)
    {
        this.context = context;
        this.layout = layout;
        this.progressBar = (ProgressBar) layout.findViewById(R.id.toolProgressBar);
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_up);
        changeToolSlot(toolSlot);
    }

    public void changeToolSlot(ToolSlot toolSlot)
    {
        toolType = toolSlot.getToolType();
        locked = toolSlot.isLocked();
        backgroundView = createImageView(toolType, R.id.toolProgressBarView);
        animationView = createImageView(toolType, R.id.toolProgressButtonAnimation);
    }

    private ImageView createImageView(ToolType toolType, int layoutId)
    {
        ImageView imageView = (ImageView) layout.findViewById(layoutId);
        if (locked)
            imageView.setImageResource(R.drawable.lockedbutton);
        else
            imageView.setImageResource(toolType.getButtonDrawable());
        imageView.setBackgroundDrawable(createColoredBackground());
        return imageView;
    }

    private Drawable createColoredBackground()
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(context.getResources().getColor(R.color.toolbuttonInactiveNotReady));
        // Locked and NONE slots start in the locked color, and update never recolors them.
        if (locked || toolType == ToolType.NONE)
            gradientDrawable.setColor(context.getResources().getColor(R.color.toolbuttonLocked));
        gradientDrawable.setCornerRadius(15);
        return gradientDrawable;
    }

    public void update(float frameTime)
    {
        if (progress != 100f)
        {
            // Example: with a regeneration time of 5 and a frameTime of 16, progress rises by 16 /
            // 50 = 0.32 per call, so starting from 0 it needs about 313 calls to reach 100.
            progress += frameTime / (toolType.getRegenerationTime() * 10);
            // Clamping makes progress land exactly on 100, so the equality checks below and
            // finishedLoading detect it.
            progress = Math.min(progress, 100f);

            if (progress == 100f)
                animationView.startAnimation(scaleAnimation);
        }

        // The bar shows the part still remaining: at progress 30 it is set to 70, and at 100 it is
        // empty.
        progressBar.setProgress(100 - (int) progress);

        if (!locked && toolType != ToolType.NONE)
        {
            if (active)
                if (progress == 100f)
                    setColor(R.color.toolbuttonActiveReady);
                else
                    setColor(R.color.toolbuttonActiveNotReady);
            else if (progress == 100f)
                setColor(R.color.toolbuttonInactiveReady);
            else
                setColor(R.color.toolbuttonInactiveNotReady);
        }
    }

    private void setColor(int colorIdRes)
    {
        GradientDrawable gd = (GradientDrawable) backgroundView.getBackground();
        GradientDrawable gd1 = (GradientDrawable) animationView.getBackground();
        gd.setColor(context.getResources().getColor(colorIdRes));
        gd1.setColor(context.getResources().getColor(colorIdRes));
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public boolean isActive()
    {
        return this.active;
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
    }

    public boolean finishedLoading()
    {
        return this.progress == 100f;
    }

    public ToolType getToolType()
    {
        return this.toolType;
    }

    public boolean isLocked()
    {
        return locked;
    }
}
