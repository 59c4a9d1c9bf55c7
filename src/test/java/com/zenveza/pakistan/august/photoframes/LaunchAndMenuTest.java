package com.zenveza.pakistan.august.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

public class LaunchAndMenuTest extends AppTest {

    @Test
    public void splashBlinksThenOpensMenuAfterFiveSeconds() {
        August_PhotoFrames_Splash_Activity splash = open(August_PhotoFrames_Splash_Activity.class, null);
        assertEquals(splash.textAnimation, splash.findViewById(R.id.t2).getAnimation());

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        follow(splash, August_PhotoFrames_Menu_Activity.class);
    }

    @Test
    public void backLeavesSplash() {
        August_PhotoFrames_Splash_Activity splash = open(August_PhotoFrames_Splash_Activity.class, null);
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startOpensPickerWithoutAdAndGalleryOpensGallery() {
        August_PhotoFrames_Menu_Activity menu = open(August_PhotoFrames_Menu_Activity.class, null);

        menu.findViewById(R.id.start).performClick();
        follow(menu, August_PhotoFrames_Take_image.class);

        menu.findViewById(R.id.gallery).performClick();
        // Nothing saved yet: the folder is missing and the list is empty.
        assertEquals(0, follow(menu, August_PhotoFrames_Gallery_Activity.class).imagePaths.size());
    }
}
