/*
 * A shop slot for one tool type: it inflates its own row layout, shows either a lock image with an
 * unlock prompt or the tool's name and button image, and colours the image background by whether
 * the tool is bought. A tap on an unlocked, unbought slot asks the shop screen to show a price
 * button for this slot. A long press on an unlocked, bought slot starts a drag of the image. The
 * bought flag is cached from the tool type and kept in step through buy and updateIsBought, which
 * also recolour the background.
 */
package com.example.julian.endlessroll.views;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.levels.levelup.LevelUpBounties;
import com.example.julian.endlessroll.main.screens.ToolShopScreen;

public class ToolOfferSlot implements View.OnClickListener, View.OnLongClickListener {
    private Context context;
    private ToolShopScreen toolShopScreen;
    private ToolType toolType;
    private LinearLayout layout;
    private ImageView image;
    private TextView title;
    /**
     * Locked slots show the lock image and ignore both taps and long presses.
     */
    private boolean locked;
    /**
     * Cached copy of the tool type's bought state, read by the click handlers and by
     * createColoredBackground.
     */
    private boolean bought;
    /**
     * Set when a drag starts from this slot and cleared only through setDragged.
     */
    private boolean dragged;
    private LevelUpBounties levelUpBounties;

    public ToolOfferSlot(ToolShopScreen toolShopScreen,
                         Context context,
                         Typeface typeface,
                         ToolType toolType,
                         LevelUpBounties levelUpBounties) {
        this.toolShopScreen = toolShopScreen;
        this.context = context;
        this.toolType = toolType;
        this.levelUpBounties = levelUpBounties;
        // Must be set before createColoredBackground runs below, since that picks the colour from
        // it.
        bought = toolType.isBought();

        // Inflated with no parent, so the caller must add the returned layout to a container for
        // it to appear.
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.tool_offer_slot, null);
        layout.setOnClickListener(this);
        layout.setOnLongClickListener(this);

        FrameLayout slotLayout = (FrameLayout) layout.findViewById(R.id.toolofferslot_slot);

        title = (TextView) layout.findViewById(R.id.toolofferslot_title);
        title.setTypeface(typeface);

        // ImageView
        image = (ImageView) slotLayout.findViewById(R.id.toolslot_image);
        image.setBackgroundDrawable(createColoredBackground());
        // Every slot starts unlocked; a caller must call setLocked(true) to lock it.
        setLocked(false);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;

        if (locked) {
            title.setText("Level up to unlock");
            image.setImageResource(R.drawable.lockedbutton);
        }
        else {
            title.setText(toolType.getName());
            image.setImageResource(toolType.getButtonDrawable());
        }
    }

    /**
     * Rereads the state from the tool type and replaces the background with a new drawable, where
     * buy only recolours the existing one.
     */
    public void updateIsBought() {
        bought = toolType.isBought();
        image.setBackgroundDrawable(createColoredBackground());
    }

    public void buy() {
        bought = true;
        toolType.setBought(true);
        // setColor casts the current background to GradientDrawable, which holds because
        // createColoredBackground is the only place that sets it.
        setColor(R.color.toolslotEnabled);
    }

    private Drawable createColoredBackground() {
        GradientDrawable gd = new GradientDrawable();

        if (bought) {
            gd.setColor(context.getResources().getColor(R.color.toolslotEnabled));
        }
        else {
            gd.setColor(context.getResources().getColor(R.color.toolslotDisabled));
        }

        // The radius is in pixels, so the rounding looks smaller on denser screens.
        gd.setCornerRadius(10f);
        return gd;
    }

    private void setColor(int id) {
        GradientDrawable gd = (GradientDrawable) image.getBackground();
        gd.setColor(context.getResources().getColor(id));
    }

    public boolean isLocked() {
        return locked;
    }

    public ToolType getToolType() {
        return toolType;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public ImageView getImage() {
        return image;
    }

    @Override
    public void onClick(View v) {
        // Taps on locked or already bought slots do nothing.
        if (!locked) {
            if (!bought) {
                toolShopScreen.showPriceButton(this);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (!locked && bought) {
            dragged = true;
            // The clip data carries nothing; the image view itself goes as the drag's local state,
            // the third argument of startDrag.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(image);
            image.startDrag(data, shadowBuilder, image, 0);
        }
        else {
            // Returning false leaves the long press unconsumed.
            return false;
        }

        return true;
    }

    public boolean isDragged() {
        return dragged;
    }

    public void setDragged(boolean dragged) {
        this.dragged = dragged;
    }
}
