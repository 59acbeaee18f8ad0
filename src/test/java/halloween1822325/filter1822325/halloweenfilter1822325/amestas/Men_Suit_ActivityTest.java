package halloween1822325.filter1822325.halloweenfilter1822325.amestas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editor's jobs, each from the launcher as a person uses the app. */
@RunWith(RobolectricTestRunner.class)
public class Men_Suit_ActivityTest {
    private Men_Suit_Activity activity;
    private ImageView sticker;

    @Before
    public void openEditor() throws Exception {
        activity = Man_Suit_ImageTest.openEditor();
        sticker = activity.findViewById(R.id.setimagemalitry);
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksShowTheirStickerAndDropInDone() {
        int[][] picks = {{R.id.suit_dress_13, R.drawable.a11}, {R.id.glass_4, R.drawable.a24}, {R.id.hats_10, R.drawable.a40}};
        for (int[] pick : picks) {
            press(pick[0]);
            assertEquals(View.VISIBLE, sticker.getVisibility());
            assertEquals(pick[1], shadowOf(sticker.getDrawable()).getCreatedFromResId());
            assertNotNull(activity.findViewById(R.id.done).getAnimation());
        }
    }
}
