/*
 * Tests the image picker reached from the menu's Start. App components with made-up names are
 * registered with Robolectric's package manager so the source chooser can list them, and results
 * are fed back through receiveResult. The tests cover loading from a gallery URI, from the camera
 * capture file, a cancelled pick, the answer to a permission request, and the crop that hands a
 * bitmap to the editor.
 */
package com.zenveza.pakistan.august.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class TakeImageTest extends AppTest {

    /**
     * Goes through the menu, so the picker opens with the same intent the app uses.
     */
    static August_PhotoFrames_Take_image openPicker() {
        August_PhotoFrames_Menu_Activity menu = open(August_PhotoFrames_Menu_Activity.class, null);
        menu.findViewById(R.id.start).performClick();
        return follow(menu, August_PhotoFrames_Take_image.class);
    }

    static final ComponentName CAMERA = new ComponentName("camera.app", "camera.app.Capture");
    static final ComponentName GALLERY = new ComponentName("gallery.app", "gallery.app.Pick");

    /** Installs an app on the host that answers the given action and type. */
    static void install(ComponentName app, String action, String type) throws Exception {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity must be known to the package manager before a filter can be attached to it.
        packageManager.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        if (type != null) {
            filter.addDataType(type);
        }
        // Implicit activity intents only match filters that carry CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(app, filter);
    }

    static ShadowActivity.IntentForResult clickLoad(August_PhotoFrames_Take_image picker) {
        picker.findViewById(R.id.loadbutton).performClick();
        // Returns and consumes the intent that the picker started for a result; null if it started
        // none.
        return shadowOf(picker).getNextStartedActivityForResult();
    }

    static int shownWidth(August_PhotoFrames_Take_image picker) {
        // Width of the bitmap now shown in the crop view, used to tell loaded images apart.
        return ((BitmapDrawable) picker.cropView.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void pickFromGalleryOrCameraShowsImageInCropView() throws Exception {
        install(CAMERA, "android.media.action.IMAGE_CAPTURE", null);
        install(GALLERY, Intent.ACTION_GET_CONTENT, "image/*");
        August_PhotoFrames_Take_image picker = openPicker();
        assertTrue(picker.adContainer.getChildAt(0) instanceof AdView);
        // Crop stays hidden until an image is loaded.
        assertEquals(View.GONE, picker.cropButton.getVisibility());

        ShadowActivity.IntentForResult chooser = clickLoad(picker);
        // The load button asks for a result with request code 200.
        assertEquals(200, chooser.requestCode);
        assertEquals("Select source", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent main = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The gallery app is the chooser's main intent, and the camera goes in the initial
        // intents.
        assertEquals(GALLERY, main.getComponent());
        Intent other = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(CAMERA, other.getComponent());
        // The camera intent carries captureUri as its output extra, the place the photo is to be
        // written.
        assertEquals(picker.captureUri, other.getParcelableExtra("output"));

        // A cancelled pick loads nothing and keeps the load prompt.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(picker.cropView.getDrawable());
        assertEquals(View.VISIBLE, picker.loadImageLayout.getVisibility());

        File photo = writePng(new File(picker.getCacheDir(), "photo.png"), 300, 200, Color.BLUE);
        // A result with data is read from its URI: the 300-wide PNG shows, the prompt hides and
        // Crop appears.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(300, shownWidth(picker));
        assertEquals(View.GONE, picker.loadImageLayout.getVisibility());
        assertEquals(View.VISIBLE, picker.cropButton.getVisibility());

        // A camera result has no data: the capture file is loaded.
        writePng(new File(Environment.getExternalStoragePublicDirectory("Pictures"), "pickImageResult.jpeg"), 150, 100, Color.RED);
        // The capture file is Pictures/pickImageResult.jpeg on external storage; the PNG bytes in
        // it still decode, and a width of 150 proves that file was read.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(150, shownWidth(picker));
    }

    @Test
    public void cropFitsInside1200AndOpensEditor() throws Exception {
        August_PhotoFrames_Take_image picker = openPicker();
        picker.cropButton.performClick();
        // Crop with nothing loaded does nothing: no bitmap is handed on and the picker stays open.
        assertNull(August_PhotoFrames_Take_image.croppedBitmap);
        assertFalse(picker.isFinishing());

        install(GALLERY, Intent.ACTION_GET_CONTENT, "image/*");
        // At 2400×1600 the image is wider than the 1200 limit.
        File photo = writePng(new File(picker.getCacheDir(), "big.png"), 2400, 1600, Color.GREEN);
        shadowOf(picker).receiveResult(clickLoad(picker).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        picker.cropButton.performClick();
        assertEquals(1200, August_PhotoFrames_Take_image.croppedBitmap.getWidth());
        // Scaled to fit 1200: a factor of 0.5 gives 1200×800, keeping 3:2.
        assertEquals(800, August_PhotoFrames_Take_image.croppedBitmap.getHeight());
        // Crop finishes the picker and starts the editor, which reads croppedBitmap.
        assertTrue(picker.isFinishing());
        follow(picker, August_PhotoFrames_Photo_Editor_Activity.class);
    }

    @Test
    public void permissionResultLoadsPendingImageOrWarns() throws Exception {
        August_PhotoFrames_Take_image picker = openPicker();
        // A URI waiting on the permission answer, set straight into the static field.
        August_PhotoFrames_Take_image.pendingImageUri = Uri.fromFile(
                writePng(new File(picker.getCacheDir(), "pending.png"), 40, 30, Color.GRAY));

        // −1 is PERMISSION_DENIED: the picker warns and loads nothing.
        picker.onRequestPermissionsResult(0, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{-1});
        assertEquals("Required permissions are not granted", ShadowToast.getTextOfLatestToast());
        assertNull(picker.cropView.getDrawable());

        // 0 is PERMISSION_GRANTED: the pending 40-wide image loads as if it had been picked.
        picker.onRequestPermissionsResult(0, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{0});
        assertEquals(40, shownWidth(picker));
        assertEquals(View.GONE, picker.loadImageLayout.getVisibility());
        assertEquals(View.VISIBLE, picker.cropButton.getVisibility());
    }
}
