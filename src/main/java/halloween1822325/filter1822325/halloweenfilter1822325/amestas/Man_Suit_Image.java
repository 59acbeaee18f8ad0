/*
 * Lets the user pick a picture with the system's content picker, decodes it, and hands both the
 * bitmap and its URI to Men_Suit_Activity through the public static fields, then closes. The
 * fields are set in onActivityResult before the editor starts, because the editor takes the
 * picture from them and not from its intent.
 */
package halloween1822325.filter1822325.halloweenfilter1822325.amestas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher: asks for a picture and opens it in Men_Suit_Activity, which reads it from the two
 * static fields below.
 */
public class Man_Suit_Image extends Activity {
    private static final int PICK_IMAGE = 1;

    public static Bitmap image;
    public static Uri imgUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start asks for a picture; after a recreation the pending pick result still
        // arrives, so asking again would open a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    /**
     * A picture that can be read opens the editor; a cancelled pick, or a file that is no
     * picture, only closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream gives null for data that is no picture, and that null still
                // replaces any earlier bitmap in the field.
                image = BitmapFactory.decodeStream(in);
                imgUri = data.getData();
                if (image != null) {
                    startActivity(new Intent(this, Men_Suit_Activity.class));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs on every path, including cancel, a null bitmap and a read error, so the launcher
        // never stays on screen.
        finish();
    }
}
