/*
 * Drives the photo editor under Robolectric, starting from a 1200×600 blue crop handed over
 * through the picker's static croppedBitmap. Helpers open the frame list and tap a row, press
 * dialog buttons, and send touches with several pointers to the photo view. The tests check the
 * scaling on open, the frame choice, the guard when no frame is chosen, drag and pinch-rotate on
 * the matrix, composing, saving, sharing, the failure messages and both ways out of the editor.
 */
package com.zenveza.pakistan.august.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class EditorTest extends AppTest {
    August_PhotoFrames_Photo_Editor_Activity editor;
    /**
     * The imgper ImageView, whose image matrix the touch tests move.
     */
    View photo;

    @Before
    public void openEditorOnCrop() {
        Bitmap crop = Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888);
        crop.eraseColor(Color.BLUE);
        // The editor takes its input from this static field rather than from the intent, so it
        // must be set before open.
        August_PhotoFrames_Take_image.croppedBitmap = crop;
        // A null intent is enough because the editor reads no extras.
        editor = open(August_PhotoFrames_Photo_Editor_Activity.class, null);
        photo = editor.findViewById(R.id.imgper);
    }

    void chooseFrame(int position) {
        editor.addButton.performClick();
        // Lets the list lay out its rows, so the view holder at this position exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row is what picks the frame; positions are zero-based, so 2 picks the third
        // frame.
        editor.frameRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void clickDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Button handlers may post work; idling applies it before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch event with the given pointers, as x, y pairs. */
    void touch(int action, float... xy) {
        // An odd trailing value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids follow the pointer index, so the second pointer of an ACTION_POINTER_DOWN has id
            // 1.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; after the pointer data come metaState and
        // buttonState 0, x and y precision 1, then deviceId, edgeFlags, source and flags, all 0.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void opensWithPhotoScaledTo960MenuAndBanner() {
        // The 1200×600 crop must come out as 960×480, which is a scale of 0.8 that keeps the 2:1
        // ratio.
        assertEquals(960, editor.scaledBitmap.getWidth());
        assertEquals(480, editor.scaledBitmap.getHeight());
        assertEquals(View.VISIBLE, editor.rightMenuOptions.getVisibility());
        // The banner is an AdView added in code as the container's first child.
        assertTrue(editor.adViewContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void frameListSlidesInAndTappedFrameShowsOverPhoto() {
        assertEquals(View.GONE, editor.frameRecyclerView.getVisibility());
        editor.addButton.performClick();
        assertEquals(View.VISIBLE, editor.frameRecyclerView.getVisibility());
        // The list must offer exactly 25 frames; adding or removing a frame resource means
        // changing this count.
        assertEquals(25, editor.frameRecyclerView.getAdapter().getItemCount());

        chooseFrame(2);
        // State 2 follows choosing a frame; Ok later moves it to 3.
        assertEquals(2, editor.state);
        // Position 2 maps to august_photo_frames_3, since the resource numbering starts at 1.
        assertEquals(R.mipmap.august_photo_frames_3, shadowOf(editor.previewImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, editor.frameRecyclerView.getVisibility());
        // Choosing a frame closes the list, both on screen and in the frameListShown flag.
        assertFalse(editor.frameListShown);
    }

    @Test
    public void okAndSaveAskForFrameWhileNoneIsChosen() {
        editor.okButton.performClick();
        assertEquals("Please Select Frame", ShadowToast.getTextOfLatestToast());
        // Ok must compose nothing while no frame is chosen.
        assertNull(editor.editedBitmap);
        // Clears the first toast, so the next assertion sees the toast from Save and not a
        // leftover.
        ShadowToast.reset();
        editor.saveButton.performClick();
        assertEquals("Please Select Frame", ShadowToast.getTextOfLatestToast());
        // Save without a frame warns instead of opening the confirm dialog.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void oneFingerDragsPhoto() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        // Moving 20 right and 40 down from the down point must translate the matrix by exactly
        // that much, so it starts with no translation.
        touch(MotionEvent.ACTION_MOVE, 30, 50);
        float[] values = new float[9];
        editor.matrix.getValues(values);
        assertEquals(20, values[Matrix.MTRANS_X], 0.01);
        assertEquals(40, values[Matrix.MTRANS_Y], 0.01);
        // The view must hold an equal matrix, so what is drawn follows the gesture.
        assertEquals(editor.matrix, ((android.widget.ImageView) photo).getImageMatrix());
    }

    @Test
    public void twoFingersZoomAndRotatePhoto() {
        // Pointer-down for pointer index 1: the index goes in the bits above
        // ACTION_POINTER_INDEX_SHIFT.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(MotionEvent.ACTION_DOWN, 200, 100);
        // The starting pair is (200,100) and (100,100), 100 apart along x.
        touch(pointerDown, 200, 100, 100, 100);
        // Twice as far apart and turned a quarter clockwise.
        touch(MotionEvent.ACTION_MOVE, 150, 200, 150, 0);
        float[] values = new float[9];
        editor.matrix.getValues(values);
        // Worked numbers: the span goes from 100 to 200, a scale of 2, and the vector from the
        // second pointer to the first turns from (100,0) to (0,200), +90°; 2×cos 90° = 0 gives
        // MSCALE_X, 2×sin 90° = 2 gives MSKEW_Y, and −2 gives MSKEW_X.
        assertEquals(0, values[Matrix.MSCALE_X], 0.01);
        assertEquals(2, values[Matrix.MSKEW_Y], 0.01);
        assertEquals(-2, values[Matrix.MSKEW_X], 0.01);
    }

    @Test
    public void okComposesFrameOverPhotoIntoPreview() {
        chooseFrame(2);
        editor.okButton.performClick();
        // Ok composes the image and moves the editor to state 3.
        assertEquals(3, editor.state);
        // The frame's top-left pixel is the reference; the composed image must have it at (2,2),
        // near the corner, where the frame covers the photo.
        int frameColor = BitmapFactory.decodeResource(editor.getResources(), R.mipmap.august_photo_frames_3).getPixel(0, 0);
        Bitmap preview = editor.editedBitmap;
        assertEquals(frameColor, preview.getPixel(2, 2));
        // The centre must still show the blue crop, so the frame is drawn over the photo and lets
        // it through in the middle.
        assertEquals(Color.BLUE, preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2));
    }

    @Test
    public void saveWritesImageAndLeavesShareThenShareSendsIt() {
        // Kept in step with the editor's SAVE_FOLDER by hand; renaming that folder means changing
        // it here and in GalleryTest.
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/14 August Photo Frame");
        chooseFrame(0);
        editor.saveButton.performClick();
        // Cancelling the confirm dialog must write nothing, not even the folder.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(folder.exists());

        editor.saveButton.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // Exactly one file per save, named IMG_ followed by digits.
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.png"));
        // The file holds the composed image at its full width.
        assertEquals(editor.editedBitmap.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        // After a save the screen switches to sharing: Share stays, and Ok, Save and Add are
        // hidden.
        assertEquals(View.VISIBLE, editor.shareButton.getVisibility());
        assertEquals(View.GONE, editor.okButton.getVisibility());
        assertEquals(View.GONE, editor.saveButton.getVisibility());
        assertEquals(View.GONE, editor.addButton.getVisibility());

        editor.shareButton.performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertEquals("14 August Photo Frame", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void failedSaveOrShareSaysSoAndKeepsEditing() throws Exception {
        // A file stands where the folder should be, so nothing can be written there.
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/14 August Photo Frame");
        // Making DCIM first lets createNewFile succeed, so an ordinary file takes the folder's
        // place.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        chooseFrame(0);
        editor.saveButton.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        // A failed save keeps Save visible and enabled, so the user can try again.
        assertEquals(View.VISIBLE, editor.saveButton.getVisibility());
        assertTrue(editor.saveButton.isEnabled());

        // The media store takes the insert but cannot store the image.
        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        // The insert returns row 1, so the editor opens the stream for EXTERNAL_CONTENT_URI/1.
        resolver.setNextDatabaseIdForInserts(1);
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new OutputStream() {
            @Override
            public void write(int b) {
            }

            @Override
            public void close() throws IOException {
                // Failing only on close checks that an error when closing counts as a failed
                // share, not just an error while writing.
                throw new IOException("No space left");
            }
        });
        editor.shareButton.performClick();
        assertEquals("Share Failed", ShadowToast.getTextOfLatestToast());
        // No chooser is started after a failed share.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void newCameraGoesBackToPicker() {
        editor.findViewById(R.id.newcamera).performClick();
        // New photo closes the editor and starts the picker again.
        assertTrue(editor.isFinishing());
        follow(editor, August_PhotoFrames_Take_image.class);
    }

    @Test
    public void backAsksBeforeClosingToMenu() {
        editor.onBackPressed();
        // Back does not close the editor at once; it opens a confirm dialog titled Closing Editor.
        assertEquals("Closing Editor", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        // The negative button keeps the editor open.
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
        // The positive button finishes the editor and starts the menu, rather than only going
        // back.
        follow(editor, August_PhotoFrames_Menu_Activity.class);
    }
}
