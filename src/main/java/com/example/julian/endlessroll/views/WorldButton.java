/*
 * A clickable view for one level pack: it inflates its layout into itself, passes clicks to the
 * given listener, and shows the pack's name, unlocked and total levels, collected and available
 * stars, and a lock icon. updateInformation can be called again to refresh all of these from the
 * pack. isLocked reads the icon's visibility, not the pack, so it reflects the pack only as of the
 * last refresh or setLockVisible call.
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
import com.example.julian.endlessroll.levels.LevelPack;

public class WorldButton extends RelativeLayout {
    private LevelPack levelPack;
    private TextView title;
    private ImageView previewImage;
    private ImageView lockImage;
    private TextView levelCount;
    private TextView starCount;

    public WorldButton(Context context, Typeface typeface, View.OnClickListener onClickListener,
                       LevelPack levelPack) {
        super(context);
        this.levelPack = levelPack;

        // Inflating with this view as root attaches the layout's children to the button, so the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.world_button, this);

        super.setOnClickListener(onClickListener);

        // Title
        title = (TextView) super.findViewById(R.id.worldbutton_title);
        title.setTypeface(typeface);

        // previewImage
        previewImage = (ImageView) super.findViewById(R.id.worldbutton_preview);

        // lockImage
        lockImage = (ImageView) super.findViewById(R.id.worldbutton_lock);

        // levelCount
        levelCount = (TextView) super.findViewById(R.id.worldbutton_levelcount);
        levelCount.setTypeface(typeface);

        // starCount
        starCount = (TextView) super.findViewById(R.id.worldbutton_starcount);
        starCount.setTypeface(typeface);

        // Attach the data from the level pack and set visibilities
        updateInformation();
    }

    public void updateInformation() {
        title.setText(levelPack.getName());
        // For example, a pack with 3 of 10 levels unlocked shows "3/10".
        levelCount.setText(levelPack.getUnlockedLevels() + "/" + levelPack.getLevels().size());
        starCount.setText(levelPack.getCollectedStars() + "/" + levelPack.getAvailableStars());
        setLockVisible(levelPack.isLocked());
    }

    public void setLockVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the icon keeps its space and the layout does not shift.
        int visibility = visible ? VISIBLE : INVISIBLE;
        lockImage.setVisibility(visibility);
    }

    public boolean isLocked() {
        // True exactly when the lock icon is shown.
        return lockImage.getVisibility() == VISIBLE;
    }

    public LevelPack getLevelPack() {
        return levelPack;
    }
}
