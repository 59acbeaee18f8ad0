/*
 * Drives the launcher under Robolectric the way the system does. It starts the launcher from the
 * package's launch intent, checks and answers its picture request, and serves picture bytes from a
 * content URI registered on the shadow content resolver. The helpers are static so the editor and
 * touch tests reach the editor by the same path, through openEditor. The tests cover a picked
 * picture reaching the editor at its own size, and a cancelled or undecodable pick that leaves the
 * launcher finishing without starting anything.
 */
package halloween1822325.filter1822325.halloweenfilter1822325.amestas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The app's start: the launcher asks for a picture and opens it in the editor. */
@RunWith(RobolectricTestRunner.class)
public class Man_Suit_ImageTest {
    /** Starts the app from its launcher entry, as the home screen does. */
    static Man_Suit_Image startLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry is not this activity.
        assertEquals(Man_Suit_Image.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the pick request has
        // already been sent when this returns.
        return Robolectric.buildActivity(Man_Suit_Image.class, launch).setup().get();
    }

    /** Answers the launcher's request for a picture. */
    static void answerPick(Man_Suit_Image launcher, int resultCode, Intent data) {
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // Besides checking, this takes the pick intent off the started queue, so a later
        // getNextStartedActivity sees only what onActivityResult started: the editor, or null.
        assertSame(pick, shadowOf(launcher).getNextStartedActivity());
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Calls the launcher's onActivityResult at once with this code and data.
        shadowOf(launcher).receiveResult(pick, resultCode, data);
    }

    /** Writes a PNG and serves it under a content URI, as the gallery hands a picked picture. */
    static Uri writePicture(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return serve(png.toByteArray());
    }

    static Uri serve(byte[] content) {
        Uri uri = Uri.parse("content://gallery/images/" + content.length);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(content));
        return uri;
    }

    /** Opens the editor as a person does: the launcher, then a picked picture. */
    public static Men_Suit_Activity openEditor() {
        Man_Suit_Image launcher = startLauncher();
        answerPick(launcher, Activity.RESULT_OK, new Intent().setData(writePicture(200, 150)));
        // Builds the editor from the intent the launcher really started; the picture itself comes
        // through the static fields set in onActivityResult.
        return Robolectric.buildActivity(Men_Suit_Activity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void pickedPictureOpensInTheEditor() {
        Man_Suit_Image launcher = startLauncher();
        answerPick(launcher, Activity.RESULT_OK, new Intent().setData(writePicture(40, 30)));

        Intent editor = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Men_Suit_Activity.class.getName(), editor.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        Men_Suit_Activity activity = Robolectric.buildActivity(Men_Suit_Activity.class, editor).setup().get();
        Drawable shown = ((ImageView) activity.findViewById(R.id.selected_image)).getDrawable();
        // 40 by 30 is the size that was written, which shows the decoded bitmap reaches the editor
        // without scaling.
        assertEquals(40, shown.getIntrinsicWidth());
        assertEquals(30, shown.getIntrinsicHeight());
    }

    @Test
    public void cancelledOrUnreadablePickOpensNoEditor() {
        Man_Suit_Image launcher = startLauncher();
        answerPick(launcher, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.isFinishing());

        // On a device a file that is no picture decodes to nothing; the host is told to do the same.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        launcher = startLauncher();
        // These bytes reach decodeStream, which gives null under the setting above, so the
        // launcher's null check decides.
        answerPick(launcher, Activity.RESULT_OK, new Intent().setData(serve("no picture".getBytes())));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.isFinishing());
    }
}
