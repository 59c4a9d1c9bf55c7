/*
 * Turns a single tap on a gallery grid item into opening the full-screen viewer at that item's
 * position. onInterceptTouchEvent finds the child under the touch and lets the gesture detector
 * confirm a single tap. It then finishes the gallery, starts the viewer with the image path list
 * and the position, and shows an interstitial ad.
 */
package com.zenveza.pakistan.august.photoframes;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.ActivityHelper;

public class GalleryItemTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Reports true only on a single tap up, the only gesture that opens an image.
     */
    public GestureDetector gestureDetector;
    public ItemTapCallback tapListener;

    /**
     * Has no methods; the listener is cast to the gallery's GalleryTapCallback to reach its
     * activity.
     */
    public interface ItemTapCallback {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = null;
        int childCount = view.getChildCount();
        float x = e.getX();
        float y = e.getY();

        int position;
        // Walks from the last child to the first, so the topmost of overlapping views wins; bounds
        // include translation, so moving items are hit where they are drawn.
        for (position = childCount - 1; position >= 0; position--) {
            childView = view.getChildAt(position);

            float translationX = childView.getTranslationX();
            float translationY = childView.getTranslationY();

            if (x >= childView.getLeft() + translationX
                    && x <= childView.getRight() + translationX
                    && y >= childView.getTop() + translationY
                    && y <= childView.getBottom() + translationY) {
                break;
            }
            childView = null;
        }

        // Returning false leaves the event to the RecyclerView, so scrolling and other gestures
        // still work.
        if (childView == null || this.tapListener == null || !this.gestureDetector.onTouchEvent(e)) {
            return false;
        }

        RecyclerView.ViewHolder childViewHolder = view.getChildViewHolder(childView);
        // NO_POSITION is passed on when the holder is missing or its adapter position is not yet
        // known.
        position = childViewHolder != null ? childViewHolder.getAdapterPosition() : RecyclerView.NO_POSITION;

        // Open the tapped image in the full-screen viewer
        August_PhotoFrames_Gallery_Activity.GalleryTapCallback galleryCallback =
                (August_PhotoFrames_Gallery_Activity.GalleryTapCallback) tapListener;
        galleryCallback.activity.finish();
        Intent intent = new Intent(galleryCallback.activity, August_PhotoFrames_Full_Image_Activity.class);
        intent.putStringArrayListExtra("data", galleryCallback.activity.imagePaths);
        intent.putExtra("pos", position);
        galleryCallback.activity.startActivity(intent);
        ActivityHelper.showInterstitial(galleryCallback.activity);
        // Returning true consumes the tap.
        return true;
    }

    public GalleryItemTouchListener(Context context, ItemTapCallback listener) {
        this.tapListener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }
}
