/*
 * Shows a splash screen with blinking text, then after five seconds opens the menu activity and
 * finishes itself.
 */
package com.zenveza.pakistan.august.photoframes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import util.ActivityHelper;

public class August_PhotoFrames_Splash_Activity extends AppCompatActivity {
    public Animation textAnimation;

    @Override
    public void onBackPressed() {
        // The dispatcher's default handling finishes the activity, so the delayed runnable then
        // returns early.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.august_photo_frames_splash);
        ActivityHelper.attach(this);

        AnimationUtils.loadAnimation(this,
                R.anim.eidulfilr_mubarak_up);
        AnimationUtils.loadAnimation(this,
                R.anim.eidulfilr_mubarak_bottom);
        TextView textView = findViewById(R.id.t2);
        textAnimation = AnimationUtils.loadAnimation(this,
                R.anim.eidulfilr_mubarak_pics_blink);
        // Only this blink animation is set on a view.
        textView.setAnimation(textAnimation);

        final Handler handler = new Handler();
        // The menu opens after 5000 ms, unless Back has left the splash first. The handler is
        // created on the main thread, so the runnable runs there.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Open the menu after 5 seconds
                Intent loading_intent = new Intent(
                        August_PhotoFrames_Splash_Activity.this,
                        August_PhotoFrames_Menu_Activity.class);
                startActivity(loading_intent);
                finish();

                // If detaching leaves no activity attached, the splash attaches itself again.
                ActivityHelper.detach(August_PhotoFrames_Splash_Activity.this);
                if (ActivityHelper.attached == null) {
                    ActivityHelper.attach(August_PhotoFrames_Splash_Activity.this);
                }
            }
        }, 5000);

    }

}
