/*
 * Checks the gallery and the full-screen viewer against real PNG files written into the save
 * folder: a tap on the second row must open the viewer at that index with the whole path list, and
 * the viewer must decode the path at pos.
 */
package com.zenveza.pakistan.august.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class GalleryTest extends AppTest {
    /**
     * Must match the folder the editor saves into, since that is what the gallery lists.
     */
    static final File FOLDER = new File(Environment.getExternalStorageDirectory(), "DCIM/14 August Photo Frame");

    @Test
    public void tapOnSavedImageOpensViewerAtIt() throws Exception {
        // The names sort with IMG_1 first, and the widths of 30 and 60 tell the two files apart.
        writePng(new File(FOLDER, "IMG_1.png"), 30, 20, Color.RED);
        writePng(new File(FOLDER, "IMG_2.png"), 60, 40, Color.GREEN);
        August_PhotoFrames_Menu_Activity menu = open(August_PhotoFrames_Menu_Activity.class, null);
        menu.findViewById(R.id.gallery).performClick();
        August_PhotoFrames_Gallery_Activity gallery = follow(menu, August_PhotoFrames_Gallery_Activity.class);

        RecyclerView list = gallery.findViewById(R.id.gallery_recycler_view);
        // Both rows are laid out, since open ran setup and idled the looper.
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        // A point 5 px inside the second row's top-left corner, in list coordinates, so the tap
        // lands on that row.
        float x = second.getLeft() + 5, y = second.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down, then up 50 ms later at the same spot, reads as a tap and not a scroll or a long
        // press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        // The tap finishes the gallery as it opens the viewer.
        assertTrue(gallery.isFinishing());
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        // Index 1 is the tapped row, and the list sent is the gallery's own, so the viewer opens
        // IMG_2.png.
        assertEquals(1, viewer.getIntExtra("pos", -1));
        assertEquals(gallery.imagePaths, viewer.getStringArrayListExtra("data"));
        assertEquals(new File(FOLDER, "IMG_2.png").getAbsolutePath(), gallery.imagePaths.get(1));
    }

    @Test
    public void viewerShowsImageAtPos() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(
                writePng(new File(FOLDER, "IMG_1.png"), 30, 20, Color.RED).getPath(),
                writePng(new File(FOLDER, "IMG_2.png"), 60, 40, Color.GREEN).getPath()));
        Intent intent = new Intent().putStringArrayListExtra("data", paths).putExtra("pos", 1);
        August_PhotoFrames_Full_Image_Activity viewer = open(August_PhotoFrames_Full_Image_Activity.class, intent);

        ImageView image = viewer.findViewById(R.id.full_image);
        // Width 60 marks IMG_2.png, the file at pos 1; IMG_1.png is 30 wide.
        assertEquals(60, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
