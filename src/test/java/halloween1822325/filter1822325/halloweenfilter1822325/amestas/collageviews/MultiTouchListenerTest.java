/*
 * Sends made-up touch events to the canvas, so they pass through the view tree's normal dispatch
 * and reach the sticker's listener as on a device. x and y hold the sticker's centre in canvas
 * coordinates, taken after layout, so the fingers land on the sticker. The tests check
 * translation, scale and rotation against values worked out from the finger positions. The last
 * test leaves the sticker scaled and turned before dragging, which checks the listener's
 * conversion into parent coordinates.
 */
package halloween1822325.filter1822325.halloweenfilter1822325.amestas.collageviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import halloween1822325.filter1822325.halloweenfilter1822325.amestas.Man_Suit_ImageTest;
import halloween1822325.filter1822325.halloweenfilter1822325.amestas.Men_Suit_Activity;
import halloween1822325.filter1822325.halloweenfilter1822325.amestas.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The picked sticker follows one finger, and a pinch or twist of two. */
@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {
    private View sticker;
    private ViewGroup canvas;
    private float x, y;

    @Before
    public void pickSticker() {
        Men_Suit_Activity activity = Man_Suit_ImageTest.openEditor();
        activity.findViewById(R.id.suit_dress_2).performClick();
        sticker = activity.findViewById(R.id.setimagemalitry);
        canvas = activity.findViewById(R.id.ral1);
        // Idling lets layout run, so getLeft and getWidth below have their final values.
        shadowOf(Looper.getMainLooper()).idle();
        x = sticker.getLeft() + sticker.getWidth() / 2f;
        y = sticker.getTop() + sticker.getHeight() / 2f;
    }

    /** Sends a touch event to the canvas, as the screen does, with finger positions x0, y0, x1, y1... */
    private void touch(int action, float... fingers) {
        // The fingers come as x, y pairs: four floats give two pointers.
        int count = fingers.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids match the indices 0 and 1 that the listener reads.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = fingers[2 * i];
            coords[i].y = fingers[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // After the coordinates come meta state 0, button state 0, x and y precision 1, device 0,
        // edge flags 0, the touchscreen source and flags 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        // The canvas maps each position into the sticker's own space before the sticker's listener
        // sees it, as on a device.
        canvas.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int second(int action) {
        // Puts pointer index 1 into the action bits, so the pointer event refers to the second
        // finger; ACTION_POINTER_DOWN (5) becomes 5 + 256 = 261.
        return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    @Test
    public void oneFingerDragsTheSticker() {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        // Each move adds its change from the last one: (+30, +20) and then (+10, -30), which sums
        // to (40, -10).
        touch(MotionEvent.ACTION_MOVE, x + 40, y - 10);
        touch(MotionEvent.ACTION_UP, x + 40, y - 10);

        assertEquals(40, sticker.getTranslationX(), 0.01);
        assertEquals(-10, sticker.getTranslationY(), 0.01);
    }

    @Test
    public void twoFingersScaleAndTurnItAndLiftingOneDoesNotMoveIt() {
        touch(MotionEvent.ACTION_DOWN, x - 10, y);
        touch(second(MotionEvent.ACTION_POINTER_DOWN), x - 10, y, x + 10, y);
        // The fingers move from 20 apart to 40 apart and stay horizontal, so the scale is 2 and
        // the rotation is 0.
        touch(MotionEvent.ACTION_MOVE, x - 20, y, x + 20, y);
        assertEquals(2, sticker.getScaleX(), 0.01);
        assertEquals(2, sticker.getScaleY(), 0.01);
        assertEquals(0, sticker.getRotation(), 0.01);

        // The pair is still 40 long but now vertical, so the scale stays 2 and the angle is
        // atan2(40, 0) = 90°.
        touch(MotionEvent.ACTION_MOVE, x, y - 20, x, y + 20);
        assertEquals(2, sticker.getScaleX(), 0.01);
        assertEquals(90, sticker.getRotation(), 0.01);

        // Index 1 lifts, so finger 0 stays and its spot (x, y - 20) is kept as the drag base.
        touch(second(MotionEvent.ACTION_POINTER_UP), x, y - 20, x, y + 20);
        touch(MotionEvent.ACTION_MOVE, x, y - 20);
        // Moving to the kept spot changes nothing, so the view does not jump when a finger lifts.
        assertEquals(0, sticker.getTranslationX(), 0.01);
        assertEquals(0, sticker.getTranslationY(), 0.01);
        touch(MotionEvent.ACTION_MOVE, x + 5, y - 15);
        // The finger moved (+5, +5). A change read in the sticker's own space would come out
        // halved and turned by the scale of 2 and the rotation of 90°, so this shows the change is
        // taken in parent space.
        assertEquals(5, sticker.getTranslationX(), 0.01);
        assertEquals(5, sticker.getTranslationY(), 0.01);
    }
}
