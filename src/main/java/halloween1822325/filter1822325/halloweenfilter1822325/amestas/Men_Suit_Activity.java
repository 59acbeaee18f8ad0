/*
 * Runs a one-screen editor that lays a chosen sticker over a base picture, bakes it into the
 * picture, keeps an undo stack of results, saves the canvas as a JPEG and shares the saved file.
 * onCreate loads the base image from Man_Suit_Image, wires every thumbnail and button to the
 * single onClick switch, and starts loading an interstitial ad. A thumbnail click puts its
 * drawable into the movable sticker view. Done snapshots canvasLayout, shows the snapshot in
 * selectedImage and pushes it onto bitmapHistory, while change_back pops that history or falls
 * back to the base image. Save writes the canvas through saveBitmap, which records savedFile and
 * bumps saveCount, and Share goes ahead only once that has happened; ads are shown from some
 * clicks and after saving.
 */
package halloween1822325.filter1822325.halloweenfilter1822325.amestas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import halloween1822325.filter1822325.halloweenfilter1822325.amestas.collageviews.MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Activity that is also its own click listener; all state lives in fields shared by onCreate,
 * onClick and the save helpers, which all run on the main thread.
 */
public class Men_Suit_Activity extends Activity implements View.OnClickListener {
    /**
     * Toolbar buttons; onClick routes each one by its view id, not by which field holds it.
     */
    ImageView saveButton,doneButton,shareButton,changeBackButton;
    /**
     * Sticker thumbnails plus the overlay they all write into. The ids skip 11 and 12, so
     * suit_dress_13 through suit_dress_22 load drawables a11 through a20; stickerImage is the
     * movable overlay.
     */
    ImageView suitDress1,suitDress2,suitDress3,suitDress4,suitDress5,suitDress6,suitDress7,suitDress8,suitDress9,suitDress10,suitDress13,suitDress14,suitDress15,suitDress16,suitDress17,suitDress18,suitDress19,suitDress20,suitDress21,suitDress22,stickerImage;
    /**
     * Hat thumbnails; hats_n picks drawable a(30+n), so hats_1 gives a31 and hats_10 gives a40.
     */
    ImageView hat1,hat2,hat3,hat4,hat5,hat6,hat7,hat8,hat9,hat10;
    /**
     * Glasses thumbnails; glass_n picks drawable a(20+n), so glass_3 gives a23.
     */
    ImageView glass1,glass2,glass3,glass4,glass5,glass6,glass7,glass8,glass9,glass10;
    /**
     * Tab buttons image_1 to image_4, each showing one of the four thumbnail panels and hiding the
     * other three.
     */
    ImageView tabButton1,tabButton2,tabButton3,tabButton4;

    /**
     * Shows the base picture and, after each Done or undo, the bitmap that now stands as the
     * result.
     */
    ImageView selectedImage;
    /**
     * canvasLayout is the area that Done and takeScreenshot render; the other four are the
     * thumbnail panels that the tab buttons switch.
     */
    RelativeLayout canvasLayout, framesLayout, dressesLayout, framesGlassLayout, framesHatsLayout;
    HorizontalScrollView glassScroll, hatsScroll, dressesScroll, suitDressScroll;
    /**
     * Stack of Done snapshots, newest last; change_back pops from the end. Each snapshot stays
     * here until undo removes it or the base image is restored, so memory grows with every Done.
     */
    ArrayList<Bitmap> bitmapHistory = new ArrayList<>();
    /**
     * Loaded in onCreate and started on the Done button after each sticker pick, so it is null
     * until onCreate has run.
     */
    Animation dropAnimation;
    /**
     * False right after a sticker is picked, so the next change_back only hides that sticker; Done
     * and change_back set it true so later presses step back through bitmapHistory.
     */
    boolean canUndo = false;
    /**
     * Last picture put into selectedImage by onCreate or by undo; Done shows its snapshot without
     * updating this field.
     */
    Bitmap currentBitmap;
    /**
     * URI from Man_Suit_Image that onCreate hands to selectedImage after the bitmap.
     */
    Uri imageUri;
    /**
     * Last file that saveBitmap wrote; the share intent builds its content URI from it.
     */
    File savedFile;
    /**
     * Counts saves that wrote a file; share stays blocked until this is at least one, since the
     * share URI is built from savedFile.
     */
    int saveCount = 0;
    float scale = 0;


    /**
     * Current ad object. showInterstitialAd swaps it for a fresh one after each show, and the
     * listener's reload always acts on whatever object this field holds at that moment.
     */
    InterstitialAd interstitialAd;

    Matrix matrix = new Matrix();


    /**
     * Builds a fresh interstitial bound to the unit id in resources; it has no ad until
     * loadInterstitialAd runs on it.
     */
    private InterstitialAd createNewInterstitialAd() {
        // The local name hides the field, so every call up to the return configures only this new
        // object.
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // loadInterstitialAd works on the field, not on this closed object. Since
                // showInterstitialAd has already put a new object in the field, closing an ad is
                // what starts loading the next one.
                loadInterstitialAd();
            }
        });
        return interstitialAd;
    }

    /**
     * Builds an ACTION_SEND intent carrying the saved JPEG as a stream, plus a subject and a
     * store-link text. Callers must have a non-null savedFile, which the share case ensures by
     * checking saveCount.
     */
    private Intent createShareIntent() {
        Environment.getExternalStorageDirectory();
        // FileProvider turns the file into a content URI under the authority "package name plus
        // .provider". getUriForFile throws IllegalArgumentException if no provider declares that
        // authority or its paths do not cover the file.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", savedFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The later setType call replaces the earlier one, so receivers see an image type.
        shareIntent.setType("image/*");
        String shareText ="Selfie With Triple H \nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id=";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Selfie With Triple H");
        // The package name is appended to the link prefix, so the text points at this app's own
        // store listing.
        shareIntent.putExtra(Intent.EXTRA_TEXT,shareText+getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        return shareIntent;
    }

    /**
     * Finds every thumbnail, tab and toolbar view, registers this activity as their click
     * listener, then makes the sticker draggable. It must run after setContentView and after
     * stickerImage is assigned, since it calls a method on stickerImage.
     */
    private void initialization() {

        suitDress1 = findViewById(R.id.suit_dress_1);
        suitDress1.setOnClickListener(this);

        suitDress2 = findViewById(R.id.suit_dress_2);
        suitDress2.setOnClickListener(this);

        suitDress3 = findViewById(R.id.suit_dress_3);
        suitDress3.setOnClickListener(this);

        suitDress4 = findViewById(R.id.suit_dress_4);
        suitDress4.setOnClickListener(this);

        suitDress5 = findViewById(R.id.suit_dress_5);
        suitDress5.setOnClickListener(this);

        suitDress6 = findViewById(R.id.suit_dress_6);
        suitDress6.setOnClickListener(this);

        suitDress7 = findViewById(R.id.suit_dress_7);
        suitDress7.setOnClickListener(this);

        suitDress8 = findViewById(R.id.suit_dress_8);
        suitDress8.setOnClickListener(this);

        suitDress9 = findViewById(R.id.suit_dress_9);
        suitDress9.setOnClickListener(this);

        suitDress10 = findViewById(R.id.suit_dress_10);
        suitDress10.setOnClickListener(this);
        // Toolbar buttons: done, save, share and change_back each have their own case in onClick.
        doneButton=findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        saveButton=findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        shareButton=findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        changeBackButton=findViewById(R.id.change_back);
        changeBackButton.setOnClickListener(this);

        tabButton1 = findViewById(R.id.image_1);
        tabButton1.setOnClickListener(this);

        tabButton2 = findViewById(R.id.image_2);
        tabButton2.setOnClickListener(this);

        tabButton3 = findViewById(R.id.image_3);
        tabButton3.setOnClickListener(this);

        tabButton4 = findViewById(R.id.image_4);
        tabButton4.setOnClickListener(this);

        // Panels that the tab cases toggle; only their visibility changes, and they get no
        // listener.
        framesLayout = findViewById(R.id.frames);
        dressesLayout = findViewById(R.id.dresses_2);
        framesGlassLayout = findViewById(R.id.frames_glass);
        framesHatsLayout = findViewById(R.id.frames_hats);

        suitDress1=findViewById(R.id.suit_dress_1);
        suitDress1.setOnClickListener(this);

        suitDress2=findViewById(R.id.suit_dress_2);
        suitDress2.setOnClickListener(this);

        suitDress3=findViewById(R.id.suit_dress_3);
        suitDress3.setOnClickListener(this);

        suitDress4=findViewById(R.id.suit_dress_4);
        suitDress4.setOnClickListener(this);

        suitDress5=findViewById(R.id.suit_dress_5);
        suitDress5.setOnClickListener(this);

        suitDress6=findViewById(R.id.suit_dress_6);
        suitDress6.setOnClickListener(this);

        suitDress7=findViewById(R.id.suit_dress_7);
        suitDress7.setOnClickListener(this);

        suitDress8=findViewById(R.id.suit_dress_8);
        suitDress8.setOnClickListener(this);

        suitDress9=findViewById(R.id.suit_dress_9);
        suitDress9.setOnClickListener(this);

        suitDress10=findViewById(R.id.suit_dress_10);
        suitDress10.setOnClickListener(this);

        // No views for ids 11 and 12 are looked up here, which matches the gap in onClick's cases.
        suitDress13=findViewById(R.id.suit_dress_13);
        suitDress13.setOnClickListener(this);

        suitDress14=findViewById(R.id.suit_dress_14);
        suitDress14.setOnClickListener(this);

        suitDress15=findViewById(R.id.suit_dress_15);
        suitDress15.setOnClickListener(this);

        suitDress16=findViewById(R.id.suit_dress_16);
        suitDress16.setOnClickListener(this);

        suitDress17=findViewById(R.id.suit_dress_17);
        suitDress17.setOnClickListener(this);

        suitDress18=findViewById(R.id.suit_dress_18);
        suitDress18.setOnClickListener(this);

        suitDress19=findViewById(R.id.suit_dress_19);
        suitDress19.setOnClickListener(this);

        suitDress20=findViewById(R.id.suit_dress_20);
        suitDress20.setOnClickListener(this);

        suitDress21=findViewById(R.id.suit_dress_21);
        suitDress21.setOnClickListener(this);

        suitDress22=findViewById(R.id.suit_dress_22);
        suitDress22.setOnClickListener(this);

        // Hat and glass thumbnails share the same listener; onClick tells them apart by id.
        hat1= findViewById(R.id.hats_1);
        hat1.setOnClickListener(this);

        hat2= findViewById(R.id.hats_2);
        hat2.setOnClickListener(this);

        hat3= findViewById(R.id.hats_3);
        hat3.setOnClickListener(this);

        hat4= findViewById(R.id.hats_4);
        hat4.setOnClickListener(this);

        hat5=findViewById(R.id.hats_5);
        hat5.setOnClickListener(this);

        hat6=findViewById(R.id.hats_6);
        hat6.setOnClickListener(this);

        hat7=findViewById(R.id.hats_7);
        hat7.setOnClickListener(this);

        hat8=findViewById(R.id.hats_8);
        hat8.setOnClickListener(this);

        hat9=findViewById(R.id.hats_9);
        hat9.setOnClickListener(this);

        hat10=findViewById(R.id.hats_10);
        hat10.setOnClickListener(this);

        glass1=findViewById(R.id.glass_1);
        glass1.setOnClickListener(this);

        glass2=findViewById(R.id.glass_2);
        glass2.setOnClickListener(this);

        glass3=findViewById(R.id.glass_3);
        glass3.setOnClickListener(this);

        glass4=findViewById(R.id.glass_4);
        glass4.setOnClickListener(this);

        glass5=findViewById(R.id.glass_5);
        glass5.setOnClickListener(this);

        glass6=findViewById(R.id.glass_6);
        glass6.setOnClickListener(this);

        glass7=findViewById(R.id.glass_7);
        glass7.setOnClickListener(this);

        glass8=findViewById(R.id.glass_8);
        glass8.setOnClickListener(this);

        glass9=findViewById(R.id.glass_9);
        glass9.setOnClickListener(this);

        glass10=findViewById(R.id.glass_10);
        glass10.setOnClickListener(this);

        // The overlay gets the multi-touch listener so the user can position the sticker before
        // Done bakes it into the picture.
        stickerImage.setOnTouchListener(new MultiTouchListener());

    }

    /**
     * Looks up the scroll panels and the canvas. canvasLayout is first set here, so Done in
     * onClick and takeScreenshot rely on onCreate having called this.
     */
    private void layoutInitial() {

        suitDressScroll = findViewById(R.id.layout_suit_dress_1);
        dressesScroll = findViewById(R.id.layout_dresses_2);
        hatsScroll = findViewById(R.id.layout_hats);
        glassScroll = findViewById(R.id.layout_glass);


        canvasLayout = findViewById(R.id.ral1);
    }

    /**
     * Starts an asynchronous load on the field's current object with a default request; isLoaded
     * stays false until that load completes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows an ad only when one has fully loaded; otherwise it returns at once and the calling
     * click carries on without an ad.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // This reload goes to the object just shown, before the field is replaced on the next
            // line.
            loadInterstitialAd();
            // The new object has no ad yet; it gets loaded when the shown ad is closed, through
            // the listener's call to loadInterstitialAd.
            interstitialAd = createNewInterstitialAd();
        }
    }

    /**
     * Replaces the default back behaviour with a confirmation; super is never called, so back only
     * closes the activity through Yes.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Editor")
                .setMessage("Are you sure you want to close Selfie With Triple H?")
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No",null).show();
    }


    /**
     * Single dispatcher for all clicks, keyed on view id. Thumbnail cases load a sticker, tab
     * cases switch panels, and done, change_back, save and share drive the snapshot, undo and file
     * flow. An id with no case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            // Thumbnail cases all follow one pattern: show the overlay, set its drawable, animate
            // Done as a hint, show the suit panel, and clear canUndo so a following change_back
            // removes this sticker instead of undoing a snapshot.
            case R.id.suit_dress_1:
                // Some thumbnail cases start with an ad call and others do not; which ones do is
                // fixed per case.
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a1);
                // Because fill-after is set in onCreate, the button stays at the animation's end
                // position until Done clears it.
                doneButton.startAnimation(dropAnimation);
                // Every thumbnail case, hats and glasses included, shows this same suit scroll
                // panel.
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_2:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a2);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_3:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a3);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_4:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a4);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_5:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a5);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_6:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a6);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_7:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a7);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_8:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a8);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_9:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a9);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_10:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a10);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            // From here on the drawable index is two below the id number: suit_dress_13 gives a11
            // and suit_dress_22 gives a20.
            case R.id.suit_dress_13:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a11);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_14:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a12);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_15:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a13);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_16:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a14);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_17:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a15);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_18:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a16);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_19:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a17);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_20:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a18);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_21:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a19);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.suit_dress_22:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a20);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;


            // Hats map to drawables a31 to a40 in order.
            case R.id.hats_1:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a31);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.hats_2:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a32);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;

            case R.id.hats_3:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a33);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.hats_4:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a34);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;

            case R.id.hats_5:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a35);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.hats_6:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a36);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;


            case R.id.hats_7:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a37);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.hats_8:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a38);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;

            case R.id.hats_9:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a39);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.hats_10:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a40);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;


            // Glasses map to drawables a21 to a30, the range between the suits and the hats.
            case R.id.glass_1:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a21);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.glass_2:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a22);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.glass_3:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a23);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.glass_4:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a24);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.glass_5:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a25);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.glass_6:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a26);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.glass_7:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a27);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.glass_8:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a28);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.glass_9:
                showInterstitialAd();
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a29);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;
            case R.id.glass_10:
                stickerImage.setVisibility(View.VISIBLE);
                stickerImage.setImageResource(R.drawable.a30);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                canUndo = false;
                break;


            // Tab cases make exactly one panel visible and hide the other three with INVISIBLE,
            // which keeps their layout space.
            case R.id.image_1:

                framesLayout.setVisibility(View.VISIBLE);
                dressesLayout.setVisibility(View.INVISIBLE);
                framesGlassLayout.setVisibility(View.INVISIBLE);
                framesHatsLayout.setVisibility(View.INVISIBLE);
                // Turns on the canvas drawing cache ahead of a capture; Done turns it on again
                // itself, so Done does not depend on this.
                canvasLayout.setDrawingCacheEnabled(true);
                break;

            case R.id.image_2:

                framesLayout.setVisibility(View.INVISIBLE);
                dressesLayout.setVisibility(View.VISIBLE);
                framesGlassLayout.setVisibility(View.INVISIBLE);
                framesHatsLayout.setVisibility(View.INVISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                break;

            case R.id.image_3:
                framesLayout.setVisibility(View.INVISIBLE);
                dressesLayout.setVisibility(View.INVISIBLE);
                framesGlassLayout.setVisibility(View.VISIBLE);
                framesHatsLayout.setVisibility(View.INVISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                break;

            case R.id.image_4:

                framesLayout.setVisibility(View.INVISIBLE);
                dressesLayout.setVisibility(View.INVISIBLE);
                framesGlassLayout.setVisibility(View.INVISIBLE);
                framesHatsLayout.setVisibility(View.VISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                break;

            // Bakes the sticker into the picture: the canvas as drawn now, sticker included,
            // becomes the new result and a new history entry.
            case R.id.done:

                canvasLayout.setDrawingCacheEnabled(true);
                // Asks for the cache to be built at once from the canvas as it is currently drawn.
                canvasLayout.buildDrawingCache(true);
                // The bitmap that createBitmap returns is the one kept on screen and in history,
                // and the cache is switched off just after.
                Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
                selectedImage.setImageBitmap(bitmap);
                canvasLayout.setDrawingCacheEnabled(false);
                doneButton.clearAnimation();
                // The sticker is hidden only after the capture, so it shows in the snapshot but is
                // not drawn a second time on top of it.
                stickerImage.setVisibility(View.INVISIBLE);
                // Each Done pushes one entry; for example, three Done presses leave three
                // snapshots for change_back to step back through.
                bitmapHistory.add(bitmap);
                canUndo = true;
                break;
            // Undo. With canUndo false it only hides the pending sticker. Otherwise, from history
            // [b1, b2, b3], presses show b2, then b1, then the base image with the history
            // cleared; further presses keep showing the base image.
            case R.id.change_back:
                if (canUndo) {
                    // One entry left means the only snapshot is the one on screen, so undo goes to
                    // the base image instead of popping down to nothing.
                    if (bitmapHistory.size() > 1) {
                        bitmapHistory.remove(bitmapHistory.size() - 1);
                        currentBitmap = bitmapHistory.get(bitmapHistory.size() - 1);
                        selectedImage.setImageBitmap(currentBitmap);
                    } else {
                        // Restores the bitmap from Man_Suit_Image, not the URI image that onCreate
                        // showed last.
                        currentBitmap = Man_Suit_Image.image;
                        selectedImage.setImageBitmap(currentBitmap);
                        bitmapHistory.clear();
                    }
                } else
                    stickerImage.setVisibility(View.GONE);
                // Set in both branches, so a second change_back after hiding a sticker starts
                // stepping through history.
                canUndo = true;
                break;

            case R.id.share:

                // savedFile is set only by a successful save, so this count is what keeps
                // createShareIntent from running on a null file.
                if(saveCount >= 1)
                    startActivity(createShareIntent());
                else
                    Toast.makeText(this, "First save picture then click to share !",Toast.LENGTH_SHORT).show();

                break;



            // Save asks for confirmation first; the capture and the write happen only in the Yes
            // handler, so No leaves nothing on disk.
            case R.id.save:

                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Save")
                        .setMessage("Are you sure you want to save it?\nSDCard/Selfie With Triple H")
                        .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // takeScreenshot returns the canvas's drawing cache, so a sticker
                                // still showing is saved too.
                                Bitmap bitmap = takeScreenshot();
                                saveBitmap(bitmap);
                                // The ad call comes after the write, so the file is on disk before
                                // any ad covers the screen.
                                showInterstitialAd();
                            }
                        })
                        .setNegativeButton("No",null).show();


                break;



        }
    }


    /**
     * Setup order matters: the layout must be inflated before any findViewById, stickerImage must
     * be found before initialization, and layoutInitial must set canvasLayout before any click
     * that captures.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The ad object must exist before loadInterstitialAd, which calls loadAd on it straight
        // away.
        interstitialAd = createNewInterstitialAd();
        loadInterstitialAd();

        stickerImage = findViewById(R.id.setimagemalitry);

        selectedImage = findViewById(R.id.selected_image);
        // The base picture comes from static fields on Man_Suit_Image, which must be filled before
        // this activity starts.
        currentBitmap = Man_Suit_Image.image;
        selectedImage.setImageBitmap(currentBitmap);
        imageUri = Man_Suit_Image.imgUri;
        // Called after setImageBitmap, so this URI image replaces the bitmap on screen;
        // currentBitmap still holds the bitmap.
        selectedImage.setImageURI(imageUri);
        // initialization needs stickerImage, which is found just above.
        initialization();
        layoutInitial();

        // Loaded after the views are wired; its first use is a thumbnail click, which cannot come
        // before onCreate returns.
        dropAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        dropAnimation.reset();
        // Fill-after keeps the Done button in the animation's end state until the done case in
        // onClick calls clearAnimation.
        dropAnimation.setFillAfter(true);


    }


    /**
     * Writes the bitmap under a "Selfie With Triple H" folder at the root of external storage and
     * remembers the file in savedFile for sharing. An I/O error is printed and leaves savedFile and
     * saveCount as they were, so share keeps to the last file that was written.
     */
    public void saveBitmap(Bitmap bitmap) {

        // The result of mkdirs is not checked; if the folder cannot be made, the FileOutputStream
        // constructor below throws and the catch prints it.
        File myDir = new File(Environment.getExternalStorageDirectory().toString()+"/Selfie With Triple H/");
        if(!myDir.exists()){
            myDir.mkdirs();
        }

        // The file name comes from the clock in milliseconds, so each save gets a new file. For
        // example, t = 123456 gives IMG_123456.jpg.
        long t = System.currentTimeMillis();
        String fileName = "IMG_"+t+".jpg";
        File file = new File(myDir, fileName);


        // try-with-resources closes the stream whether or not the write succeeds.
        try (FileOutputStream out = new FileOutputStream(file)) {


            // Quality 100 is the top of the JPEG 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            savedFile = file;
            saveCount++;
            Toast.makeText(this, "saved successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the canvas drawing cache itself rather than a bitmap made from it; the save handler
     * passes it straight to saveBitmap.
     */
    public Bitmap takeScreenshot() {
        canvasLayout.setDrawingCacheEnabled(true);
        return canvasLayout.getDrawingCache();
    }



}
