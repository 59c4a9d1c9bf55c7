/*
 * Shared Robolectric helpers for the screen tests: open runs an activity through its full start-up
 * and drains the main looper, follow checks which activity a screen started and opens it with that
 * same intent, and writePng writes solid-colour PNG files to use as input.
 */
package com.zenveza.pakistan.august.photoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Steps from screen to screen through the intents that the app starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Runs the tasks already posted to the main looper during setup, so assertions see their
        // effects; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the activity that the given one started last, which must be of the given class. */
    static <T extends Activity> T follow(Activity from, Class<T> activityClass) {
        // This consumes the recorded intent, so each started activity can be followed only once;
        // if nothing was started it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return open(activityClass, intent);
    }

    static File writePng(File file, int width, int height, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every decoded pixel equals color; the quality of 100 is ignored
            // for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
