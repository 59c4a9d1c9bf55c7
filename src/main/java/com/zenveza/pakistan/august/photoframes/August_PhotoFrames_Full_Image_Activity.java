/*
 * Decodes the chosen file at its stored size, without sampling, and sets the bitmap on the
 * layout's full_image view in one step while the activity is created.
 */
package com.zenveza.pakistan.august.photoframes;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows, full screen, the image at extra "pos" of the path list in extra "data".
 */
public class August_PhotoFrames_Full_Image_Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.august_photo_frames_full_image);
        // Without a "pos" extra the first path is shown; the "data" list must be present, since
        // the index is read from it directly.
        String path = getIntent().getStringArrayListExtra("data").get(getIntent().getIntExtra("pos", 0));
        ((ImageView) findViewById(R.id.full_image)).setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
