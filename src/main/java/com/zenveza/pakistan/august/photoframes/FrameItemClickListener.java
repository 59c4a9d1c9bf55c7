/*
 * Click handler bound to one frame in the editor's frame list. It shows that frame's drawable over
 * the preview, sets the editor's state to 2, and slides the frame list away if it is open. It
 * reads and writes the editor activity's fields through the adapter's activity reference.
 */
package com.zenveza.pakistan.august.photoframes;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class FrameItemClickListener implements View.OnClickListener {

    public final August_PhotoFrames_Photo_Editor_Activity.FrameListAdapter adapter;
    public final int position;

    public FrameItemClickListener(August_PhotoFrames_Photo_Editor_Activity.FrameListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.state = 2;

        adapter.activity.previewImage
                .setImageResource(adapter.frameIds.get(position));

        adapter.activity.previewImage.setVisibility(View.VISIBLE);

        adapter.activity.frameContainer.setVisibility(View.VISIBLE);

        // The flag is cleared once the list is hidden, so a later click skips the animation.
        if (adapter.activity.frameListShown) {

            Animation animation = AnimationUtils.loadAnimation(
                    adapter.activity, R.anim.eidulfilr_mubarak_animation_out);

            adapter.activity.frameRecyclerView.setVisibility(View.GONE);
            adapter.activity.frameRecyclerView.startAnimation(animation);

            adapter.activity.frameListShown = false;
        }
    }
}
