/*
 * Checks the editor's jobs through its views: sticker picks, tab strips, merging with Done,
 * stepping back, saving, sharing, the close dialog and the ad refresh. Each test gets a fresh
 * editor opened through the launcher. After each click the main looper is idled, so posted work,
 * dialogs and toasts settle before the assertions. Some assertions read activity fields
 * (bitmapHistory, interstitialAd) and the launcher's static image directly, so those must stay
 * reachable from this package.
 */
package halloween1822325.filter1822325.halloweenfilter1822325.amestas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The editor's jobs, each from the launcher as a person uses the app. */
@RunWith(RobolectricTestRunner.class)
public class Men_Suit_ActivityTest {
    private Men_Suit_Activity activity;
    private ImageView sticker;
    private ImageView picture;

    @Before
    public void openEditor() {
        // The editor opens on a 200 by 150 picture written by the launcher test's helpers.
        activity = Man_Suit_ImageTest.openEditor();
        sticker = activity.findViewById(R.id.setimagemalitry);
        picture = activity.findViewById(R.id.selected_image);
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
        // Idling runs work the click posted, such as the close callback the ad's show() posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap shownPicture() {
        return ((BitmapDrawable) picture.getDrawable()).getBitmap();
    }

    /** Picks a sticker and merges it with Done, which a person can only press while it shows. */
    private Bitmap merge(int pick) {
        press(pick);
        // isShown needs the view and all its ancestors visible, which matches when a person can
        // tap Done.
        assertTrue(activity.findViewById(R.id.done).isShown());
        press(R.id.done);
        return shownPicture();
    }

    /** Answers the dialog that is open with its button "Yes" or "No". */
    private void answer(int button) {
        // Takes the most recent dialog, so each answer goes to the dialog the last press opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File saveFolder() {
        // Must match the folder the editor saves into; the save test relies on it being absent
        // until the first confirmed save.
        return new File(Environment.getExternalStorageDirectory(), "Selfie With Triple H");
    }

    @Test
    public void picksShowTheirStickerAndDropInDone() {
        // Each pair is a pick button and the drawable resource it should put on the sticker.
        int[][] picks = {{R.id.suit_dress_13, R.drawable.a11}, {R.id.glass_4, R.drawable.a24}, {R.id.hats_10, R.drawable.a40}};
        for (int[] pick : picks) {
            press(pick[0]);
            assertEquals(View.VISIBLE, sticker.getVisibility());
            // getCreatedFromResId names the resource the sticker's drawable was loaded from.
            assertEquals(pick[1], shadowOf(sticker.getDrawable()).getCreatedFromResId());
            assertNotNull(activity.findViewById(R.id.done).getAnimation());
        }
    }

    @Test
    public void eachTabShowsItsStripOnly() {
        int[] tabs = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4};
        int[] strips = {R.id.frames, R.id.dresses_2, R.id.frames_glass, R.id.frames_hats};
        // Going from the last tab to the first makes every press switch away from another strip.
        for (int tab = 3; tab >= 0; tab--) {
            press(tabs[tab]);
            for (int strip = 0; strip < strips.length; strip++) {
                // Exactly one strip shows: the one whose index matches the tab just pressed.
                assertEquals(strip == tab, activity.findViewById(strips[strip]).isShown());
            }
        }
    }

    @Test
    public void doneMergesTheStickerAndCanMergeAgain() {
        Bitmap first = merge(R.id.suit_dress_2);
        // The merge makes a new bitmap instead of drawing into the picked one.
        assertNotSame(Man_Suit_Image.image, first);
        // The merged bitmap has the canvas view's width, not the picture's width.
        assertEquals(activity.findViewById(R.id.ral1).getWidth(), first.getWidth());
        assertFalse(sticker.isShown());

        Bitmap second = merge(R.id.glass_2);
        assertNotSame(first, second);
        assertFalse(sticker.isShown());
        // Two merges leave two entries in the history.
        assertEquals(2, activity.bitmapHistory.size());
    }

    @Test
    public void backHidesAnUnmergedStickerThenStepsBackToThePickedPicture() {
        Bitmap first = merge(R.id.suit_dress_2);
        Bitmap second = merge(R.id.glass_2);
        // This third sticker is picked but never merged.
        press(R.id.hats_2);

        // The first back press only hides the unmerged sticker and leaves the second merge on
        // screen. Each later press steps back one merge: second, then first, then the picked
        // picture.
        press(R.id.change_back);
        assertFalse(sticker.isShown());
        assertSame(second, shownPicture());
        press(R.id.change_back);
        assertSame(first, shownPicture());
        press(R.id.change_back);
        // The last step shows the launcher's static bitmap itself, not a copy.
        assertSame(Man_Suit_Image.image, shownPicture());
    }

    @Test
    public void saveWritesThePictureOnlyWhenConfirmed() {
        press(R.id.save);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(saveFolder().exists());

        // Kept so the test can show that a confirmed save replaces the ad.
        InterstitialAd ad = activity.interstitialAd;
        press(R.id.save);
        answer(DialogInterface.BUTTON_POSITIVE);
        File[] saved = saveFolder().listFiles();
        assertEquals(1, saved.length);
        // One file named IMG_, then digits, then .jpg.
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.jpg"));
        assertTrue(saved[0].length() > 0);
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
        assertNotSame(ad, activity.interstitialAd);
    }

    @Test
    public void shareSendsTheSavedPictureOnly() {
        String firstSave = "First save picture then click to share !";
        press(R.id.share);
        assertEquals(firstSave, ShadowToast.getTextOfLatestToast());
        press(R.id.save);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Clears the earlier toast, so the next check needs a new one.
        ShadowToast.reset();
        press(R.id.share);
        assertEquals(firstSave, ShadowToast.getTextOfLatestToast());
        // Answering No leaves nothing to share, so no send intent starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        press(R.id.save);
        answer(DialogInterface.BUTTON_POSITIVE);
        press(R.id.share);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The URI comes from a content provider under the package name plus ".provider".
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        // The shared URI points at the file the save wrote.
        assertTrue(stream.getPath().endsWith(saveFolder().listFiles()[0].getName()));
        assertNotNull(send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
    }

    @Test
    public void backKeyAsksBeforeClosing() {
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // The key down and key up are both sent, as a real press would send them, before the
            // dialog is checked.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals("Closing Editor", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            answer(button);
            // No is answered first and keeps the editor running, so the second round opens the
            // dialog again, and Yes then finishes the editor.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
        }
    }

    @Test
    public void adShowingPicksShowTheLoadedAdAndLoadTheNext() {
        InterstitialAd ad = activity.interstitialAd;
        // The ad is already loaded after setup, because the stub loads at once.
        assertTrue(ad.isLoaded());
        press(R.id.suit_dress_2);
        assertSame(ad, activity.interstitialAd);
        assertTrue(ad.isLoaded());

        // No idle here, so the close callback posted by show() has not run yet.
        activity.findViewById(R.id.suit_dress_1).performClick();
        InterstitialAd next = activity.interstitialAd;
        assertNotSame(ad, next);
        // The replacement exists at once but is not loaded until the looper idles and the shown
        // ad's close callback has run.
        assertFalse(next.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isLoaded());
    }
}
