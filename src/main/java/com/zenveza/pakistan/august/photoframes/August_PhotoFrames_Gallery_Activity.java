/*
 * Reads the editor's save folder on external storage, sorts the files and shows each decoded image
 * as a row of a vertical list. The paths are kept in imagePaths, which the adapter reads for both
 * the count and the binding, so a row's position is always its index there. Rows get no click
 * handlers of their own: taps are caught by a touch listener on the whole list, which receives
 * this activity and a GalleryTapCallback that holds it.
 */
package com.zenveza.pakistan.august.photoframes;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the images that the editor saved; a tap opens one in the full-screen viewer.
 */
public class August_PhotoFrames_Gallery_Activity extends Activity {
    /**
     * Absolute paths in sorted order, filled once in onCreate before the adapter is attached.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.august_photo_frames_gallery);

        // A missing folder lists nothing.
        File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + August_PhotoFrames_Photo_Editor_Activity.SAVE_FOLDER).listFiles();
        if (files != null) {
            // File.compareTo orders by pathname text, so IMG_10.png sorts before IMG_2.png; digits
            // in names are not compared as numbers.
            Arrays.sort(files);
            for (File file : files) {
                imagePaths.add(file.getAbsolutePath());
            }
        }

        RecyclerView recyclerView = findViewById(R.id.gallery_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.august_photo_frames_horizontalrecycler, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
            }

            @Override
            public int getItemCount() {
                return imagePaths.size();
            }
        });
        // Taps reach the activity only through this list-wide touch listener, not through the
        // rows.
        recyclerView.addOnItemTouchListener(new GalleryItemTouchListener(this, new GalleryTapCallback(this)));
    }

    /**
     * Only carries the gallery activity to the touch listener; it declares no methods of its own.
     */
    public static class GalleryTapCallback implements GalleryItemTouchListener.ItemTapCallback {
        public final August_PhotoFrames_Gallery_Activity activity;

        public GalleryTapCallback(August_PhotoFrames_Gallery_Activity activity) {
            this.activity = activity;
        }
    }
}
