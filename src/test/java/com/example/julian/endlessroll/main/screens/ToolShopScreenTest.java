/*
 * Robolectric tests that drive the tool shop through the launched game: each test stores a user,
 * taps from the start screen into the shop, then clicks offers, the price button or the tool
 * slots, and checks both the views and what a separate DataStorageHandler reads back. Bought flags
 * live on the ToolType constants, so they are shared between tests and are cleared after each one.
 */
package com.example.julian.endlessroll.main.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.julian.endlessroll.Launched;
import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.entities.tools.ToolSlotSettings;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.main.DataStorageHandler;
import com.example.julian.endlessroll.main.game.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class ToolShopScreenTest {

    private Launched launched;

    /**
     * The bought flags are static state on the enum, so without this a tool bought in one test
     * would still count as bought in the next.
     */
    @After
    public void unbuyTools() {
        for (ToolType toolType : ToolType.values())
            toolType.setBought(false);
    }

    private DataStorageHandler storage() {
        // A second handler on a fresh activity reads the data the game saved, so the checks show a
        // change was written and not only displayed.
        return new DataStorageHandler(Robolectric.buildActivity(Activity.class).get());
    }

    private void openShop(User user) throws Exception {
        Launched.storeUser(user);
        launched = new Launched();
        launched.tap(R.id.startscreen_play);
        launched.tap(R.id.topbar_toolshop);
        // Lets the renderer and the main looper run five frames so the shop has settled before the
        // test reads its views.
        launched.device.drawFrames(5);
    }

    /**
     * The offers in tool order: ramp, spring, magnet, bomb.
     */
    private View offer(int index) {
        return ((LinearLayout) launched.view(R.id.toolshop_tool_offer_layout)).getChildAt(index);
    }

    private String title(int index) {
        return ((TextView) offer(index).findViewById(R.id.toolofferslot_title)).getText().toString();
    }

    @Test
    public void buyingAnOfferTakesItsStarsAndSavesTheTool() throws Exception {
        // Ten stars at level 2: two tools are on offer and the third waits for a higher level.
        openShop(new User(10, 2, 0, new ToolSlotSettings()));
        assertEquals("Ramp", title(0));
        assertEquals("Spring", title(1));
        assertEquals("Level up to unlock", title(2));
        Button price = launched.view(R.id.toolshop_price_button);

        // A locked offer shows no price; a buyable one shows its price of 5, enabled because 10
        // stars cover it.
        offer(2).performClick();
        assertEquals(View.INVISIBLE, price.getVisibility());
        offer(1).performClick();
        assertEquals(View.VISIBLE, price.getVisibility());
        assertEquals("5", price.getText().toString());
        assertTrue(price.isEnabled());

        // Buying takes 5 of the 10 stars: the bar shows 5 with an animated "-5", and storage also
        // holds 5.
        price.performClick();
        assertEquals(View.INVISIBLE, price.getVisibility());
        assertEquals("5", ((TextView) launched.view(R.id.topbar_starcount)).getText().toString());
        TextView decrease = launched.view(R.id.topbar_starcount_decrease);
        assertEquals("-5", decrease.getText().toString());
        assertTrue(decrease.getAnimation() != null);
        assertEquals(5, storage().readUserData().getStarCount());
        // Clearing the flag first means a true value after the read can only come from the saved
        // list.
        ToolType.SPRING.setBought(false);
        storage().readBoughtTools();
        assertTrue(ToolType.SPRING.isBought());

        // An offer that is already bought shows no price again.
        offer(1).performClick();
        assertEquals(View.INVISIBLE, price.getVisibility());
    }

    @Test
    public void thePriceNeedsEnoughStarsAndATapElsewhereHidesIt() throws Exception {
        // Four stars are one short of the spring's price of 5, so the button shows but stays
        // disabled.
        openShop(new User(4, 2, 0, new ToolSlotSettings()));
        Button price = launched.view(R.id.toolshop_price_button);
        offer(1).performClick();
        assertFalse(price.isEnabled());
        // Clicking the screen itself, outside any offer, hides the price.
        launched.flipper.getCurrentScreen().get().performClick();
        assertEquals(View.INVISIBLE, price.getVisibility());
    }

    private ImageView slot(int id) {
        return launched.view(id).findViewById(R.id.toolslot_image);
    }

    /**
     * The long click must start a drag and return true; the drop and the drag end are then sent
     * straight to the slot's image view, as the system would send them.
     */
    private void drag(int offer, int slot) {
        assertTrue(offer(offer).performLongClick());
        slot(slot).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).build());
        slot(slot).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED).build());
    }

    private int image(int slot) {
        // The resource the slot's drawable was created from tells which tool the slot shows.
        return shadowOf(slot(slot).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aBoughtToolDroppedOnAnUnlockedSlotMovesThere() throws Exception {
        ToolType.SPRING.setBought(true);
        storage().writeBoughtTools();
        // Spring is saved as bought before launch; the level 3 user has no stars and still has the
        // third slot locked.
        openShop(new User(0, 3, 0, new ToolSlotSettings()));
        // A tool that is not bought cannot be picked up.
        assertFalse(offer(2).performLongClick());

        drag(1, R.id.toolshop_slot2);
        assertEquals(R.drawable.springbutton, image(R.id.toolshop_slot2));
        // Dropping ramp on slot 2 replaces spring there and empties slot 1, so ramp moves rather
        // than being copied.
        drag(0, R.id.toolshop_slot2);
        assertEquals(R.drawable.rampbutton, image(R.id.toolshop_slot2));
        assertEquals(R.drawable.emptybutton, image(R.id.toolshop_slot1));
        // A drop on a locked slot leaves it locked and unchanged.
        drag(1, R.id.toolshop_slot3);
        assertEquals(R.drawable.lockedbutton, image(R.id.toolshop_slot3));

        // Saved slots are zero-based, so saved.get(1) is the on-screen slot 2.
        ToolSlotSettings saved = storage().readUserData().getToolSlotSettings();
        assertEquals(ToolType.NONE, saved.get(0).getToolType());
        assertEquals(ToolType.RAMP, saved.get(1).getToolType());
        assertTrue(saved.get(2).isLocked());
    }
}
