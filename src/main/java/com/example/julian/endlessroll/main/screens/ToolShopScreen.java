/*
 * Tool shop where the user buys tools with stars and drags tools into four tool slots. The
 * constructor adds one offer slot per tool type except NONE to a horizontal list. prepareToBeShown
 * refreshes the top bar, the slot unlocks, the slot images and each offer's bought and locked
 * state. Tapping an offer shows a floating price button, and pressing that button pays, marks the
 * tool bought and saves. A drop on an unlocked slot puts the dragged tool there and saves the user
 * data. The back key returns to whichever screen was set with setCaller.
 */
package com.example.julian.endlessroll.main.screens;

import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.entities.tools.ToolSlotSettings;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.levels.levelup.LevelUpBounties;
import com.example.julian.endlessroll.main.DataStorageHandler;
import com.example.julian.endlessroll.main.GameActivity;
import com.example.julian.endlessroll.main.game.User;
import com.example.julian.endlessroll.views.ToolOfferSlot;
import com.example.julian.endlessroll.views.TopBar;
import com.example.julian.endlessroll.views.TopBarData;

import java.util.ArrayList;
import java.util.List;

public class ToolShopScreen extends Screen<RelativeLayout> implements View.OnDragListener, View.OnClickListener, View.OnTouchListener{

    private User user;
    private GameActivity activity;
    /**
     * Screen to return to on back; it must be set through setCaller before the back key is used.
     */
    private ScreenType caller;
    private List<ToolOfferSlot> toolOfferSlots = new ArrayList<>();
    /**
     * Offer whose price button was last shown; a press on the price button buys this offer.
     */
    private ToolOfferSlot selectedToolOfferSlot;

    private LevelUpBounties levelUpBounties = new LevelUpBounties();

    private TopBar topBar;
    private Button priceButton;
    private ImageView toolSlot1, toolSlot2, toolSlot3, toolSlot4;
    private HorizontalScrollView scrollView;
    private LinearLayout toolOfferLayout;
    private ToolSlotSettings slotSettings;
    private DataStorageHandler dataStorageHandler;

    public ToolShopScreen(TopBarData topBarData) {
        super(ScreenType.TOOL_SHOP, topBarData.getGameActivity(), R.layout.toolshop);
        this.activity = topBarData.getGameActivity();
        this.user = topBarData.getUser();
        this.slotSettings = user.getToolSlotSettings();
        this.dataStorageHandler = topBarData.getDataStorageHandler();

        // A tap on the background hides the price button, handled in onClick.
        layout.setOnClickListener(this);

        this.topBar = new TopBar(topBarData, ScreenType.TOOL_SHOP,
                (RelativeLayout) layout.findViewById(R.id.toolshop_topbar));
        this.priceButton = (Button) layout.findViewById(R.id.toolshop_price_button);
        priceButton.setOnClickListener(this);
        priceButton.setTypeface(topBarData.getTypeface());
        this.toolSlot1 = getToolSlotView(R.id.toolshop_slot1);
        this.toolSlot2 = getToolSlotView(R.id.toolshop_slot2);
        this.toolSlot3 = getToolSlotView(R.id.toolshop_slot3);
        this.toolSlot4 = getToolSlotView(R.id.toolshop_slot4);
        this.scrollView = (HorizontalScrollView) layout.findViewById(R.id.toolshop_scrollview);
        this.scrollView.setOnTouchListener(this);
        this.toolOfferLayout = (LinearLayout) layout.findViewById(R.id.toolshop_tool_offer_layout);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins in LayoutParams are pixels: 20 on each side of every offer.
        layoutParams.setMargins(20, 0, 20, 0);

        for (ToolType toolType : ToolType.values()) {
            if (!toolType.equals(ToolType.NONE)) {
                ToolOfferSlot toolOfferSlot = new ToolOfferSlot(this, activity, topBarData.getTypeface(), toolType, levelUpBounties);
                toolOfferSlots.add(toolOfferSlot);
                toolOfferLayout.addView(toolOfferSlot.getLayout(), layoutParams);
            }
        }
    }

    /**
     * Places the price button at the offer image's on-screen coordinates, three quarters of the
     * way down the image, so an image at y 300 that is 200 high puts the button at y 450. The
     * button shows the cost and is enabled only when the cost does not exceed the user's stars, so
     * a cost of 30 with 25 stars leaves it disabled.
     */
    public void showPriceButton(ToolOfferSlot toolOfferSlot) {
        selectedToolOfferSlot = toolOfferSlot;
        ImageView imageView = toolOfferSlot.getImage();
        int[] position = new int[2];
        imageView.getLocationOnScreen(position);
        priceButton.setX(position[0]);
        priceButton.setY(position[1] + (imageView.getHeight() * 0.75f));

        int price = toolOfferSlot.getToolType().getCosts();
        priceButton.setText("" + price);
        priceButton.setEnabled(price <= user.getStarCount());
        priceButton.setVisibility(View.VISIBLE);
    }

    private ImageView getToolSlotView(int id) {
        FrameLayout layout = (FrameLayout) this.layout.findViewById(id);
        ImageView image = (ImageView) layout.findViewById(R.id.toolslot_image);
        image.setOnDragListener(this);
        return image;
    }
    
    public void setCaller(ScreenType s) {
        caller = s;
    }

    public void prepareToBeShown() {
        topBar.update();
        // Slots are unlocked for the current level first, so the images set below and the lock
        // checks in onDrag see the updated state.
        slotSettings.unlockSlotsIfLevelReached(user.getLevel(), levelUpBounties);
        toolSlot1.setImageResource(slotSettings.get(0).getDrawable());
        toolSlot2.setImageResource(slotSettings.get(1).getDrawable());
        toolSlot3.setImageResource(slotSettings.get(2).getDrawable());
        toolSlot4.setImageResource(slotSettings.get(3).getDrawable());

        for (ToolOfferSlot toolOfferSlot : toolOfferSlots) {
            toolOfferSlot.updateIsBought();
            // An offer is locked unless LevelUpBounties reports its tool as unlocked at the user's
            // level.
            boolean available = levelUpBounties.isToolAlreadyUnlockedAtLevel(user.getLevel(), toolOfferSlot.getToolType());
            toolOfferSlot.setLocked(!available);

            // RAMP is marked bought on every refresh, so it is owned without a purchase.
            if (toolOfferSlot.getToolType() == ToolType.RAMP)
                toolOfferSlot.buy();
        }
    }

    public void onBackKeyDown() {
        priceButton.setVisibility(View.INVISIBLE);
        activity.flipToScreen(caller);
    }

    public boolean onDrag(View view, DragEvent dragEvent) {
        // When a drag ends, every offer's dragged flag is cleared so the next drag starts with no
        // offer flagged.
        if (dragEvent.getAction() == DragEvent.ACTION_DRAG_ENDED) {
            for (ToolOfferSlot toolOfferSlot : toolOfferSlots) {
                toolOfferSlot.setDragged(false);
            }
        }
        else {
            // Maps the target view to index 0 to 3 in slotSettings.
            int slotNumber = -1;
            if (view.equals(toolSlot1)) slotNumber = 0;
            if (view.equals(toolSlot2)) slotNumber = 1;
            if (view.equals(toolSlot3)) slotNumber = 2;
            if (view.equals(toolSlot4)) slotNumber = 3;

            boolean locked = slotSettings.get(slotNumber).isLocked();
            if (!locked) {
                if (dragEvent.getAction() == DragEvent.ACTION_DRAG_ENTERED) {

                }
                if (dragEvent.getAction() == DragEvent.ACTION_DRAG_EXITED) {

                }
                // A drop stores the dragged tool, or NONE if no offer is flagged. It then redraws
                // the screen from the new settings and saves the user data.
                if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
                    slotSettings.changeToolSlotType(slotNumber, getDraggedToolType());
                    prepareToBeShown();
                    dataStorageHandler.writeUserData(user);
                }
            }
        }

        // Returning true for every event, including the start of a drag, keeps these views
        // receiving the rest of that drag's events.
        return true;
    }

    /**
     * The first offer flagged as dragged wins; NONE is returned when no offer is flagged.
     */
    private ToolType getDraggedToolType() {
        for (ToolOfferSlot toolOfferSlot : toolOfferSlots) {
            if (toolOfferSlot.isDragged())
                return toolOfferSlot.getToolType();
        }
        return ToolType.NONE;
    }

    public void onClick(View view) {
        if (view.equals(layout))
            priceButton.setVisibility(View.INVISIBLE);

        else if (view.equals(priceButton)) {
            // Shows the negative change in the top bar and takes the stars from the user. It then
            // marks the offer bought and refreshes the top bar. Finally it writes both the user
            // data and the bought tools so the purchase is kept.
            ToolType toolType = selectedToolOfferSlot.getToolType();
            int costs = toolType.getCosts();
            topBar.showStarcountDecrease(-costs);
            user.decreaseStarCount(costs);
            selectedToolOfferSlot.buy();
            priceButton.setVisibility(View.INVISIBLE);
            topBar.update();
            dataStorageHandler.writeUserData(user);
            dataStorageHandler.writeBoughtTools();
        }
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        priceButton.setVisibility(View.INVISIBLE);

        // Any touch on the scroll view hides the price button first; returning false lets the
        // scroll view still handle the touch and scroll.
        return false;
    }
}
