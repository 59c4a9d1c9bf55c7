/*
 * Lets the user place a photo behind a chosen frame, drag, zoom and rotate it by touch, then
 * preview it, save it as a PNG and share the composed picture. onCreate takes the photo from
 * August_PhotoFrames_Take_image.croppedBitmap, or a bundled frame image when that is null, and
 * scales it so its longer side is 960 pixels. It then wires the buttons and a touch listener that
 * edits the matrix shared through fields. The state field gates OK and Save, and both render
 * frameContainer into editedBitmap, which Share later hands to the media store. A horizontal
 * RecyclerView, filled by FrameListAdapter, lists the frame images and gives each one a
 * FrameItemClickListener.
 */
package com.zenveza.pakistan.august.photoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import util.ActivityHelper;
import util.DisplayMetricsHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;


/**
 * The listeners created in onCreate share editing state through these public fields.
 */
public class August_PhotoFrames_Photo_Editor_Activity extends Activity {
    /**
     * Created inside the container's post callback, so it stays null until after the first layout
     * pass.
     */
    public AdView adView;


    /**
     * originalBitmap is the photo as received; scaledBitmap is the copy shown in the imgper view.
     */
    public Bitmap originalBitmap, scaledBitmap;
    public ImageView okButton, saveButton, addButton, shareButton;
    /**
     * Editing stage. At 1, OK and Save only show a toast. OK sets it to 3 and a confirmed save
     * sets it to 4. Nothing in this class moves it off 1, so unlocking preview and save depends on
     * code outside it.
     */
    public int state = 1;
    public LinearLayout rightMenuOptions;

    /**
     * matrix is the live transform of the photo view. savedMatrix snapshots it when a gesture
     * starts, so each move step rebuilds from that snapshot instead of piling up increments.
     */
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();

    /**
     * startPoint is where the first finger went down; midPoint, halfway between two fingers, is
     * the zoom pivot.
     */
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public FrameLayout frameContainer;
    /**
     * Stays null until OK or a confirmed save renders the frame container.
     */
    public Bitmap editedBitmap = null;
    public ImageView previewImage;
    public Context context;
    public File savedFile;
    public final static int DEFAULT_INDEX = 0;
    /**
     * Finger spacing measured when the second finger lands; the zoom factor is the current spacing
     * divided by this.
     */
    public float baseDistance = 1f;
    /**
     * 0 is idle, 1 is a one-finger drag, 2 is a two-finger zoom and rotate.
     */
    public int touchMode = 0;
    /**
     * Set only when a second finger lands and cleared when any finger lifts. A move step rotates
     * only while it is non-null.
     */
    public float[] pointerCoords = null;
    public float startAngle = 0f, currentAngle = 0f;
    public RecyclerView frameRecyclerView;
    public ArrayList<Integer> frameIds;
    public FrameListAdapter frameAdapter;
    /**
     * frameListShown is only ever set to true here, so the frame list is revealed at most once.
     */
    public Boolean frameListShown = false, menuAnimated = false;
    public FrameLayout adViewContainer;
    /** The folder under external storage that saves go to and the gallery lists. */
    public static final String SAVE_FOLDER = "/DCIM/14 August Photo Frame";

    /**
     * Asks before closing. Yes finishes this activity and opens the menu activity; No dismisses
     * the dialog and keeps editing.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Editor").setMessage("Are you sure you want to close Photo Frame?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                        Intent intent = new Intent(August_PhotoFrames_Photo_Editor_Activity.this, August_PhotoFrames_Menu_Activity.class);
                        startActivity(intent);

                        ActivityHelper.detach(August_PhotoFrames_Photo_Editor_Activity.this);
                    }

                }).setNegativeButton("No", null).show();
    }

    /**
     * Steps run in layout order: the content view must be set before any findViewById, and
     * imagePerView is a final local that the OK, Save and touch listeners capture.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.august_photo_frames_main_activity);

        ActivityHelper.attach(this);

        // The completion callback is empty, so loading the banner below does not wait for
        // initialisation.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });


        adViewContainer = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                adView = new AdView(August_PhotoFrames_Photo_Editor_Activity.this);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                adViewContainer.removeAllViews();
                adViewContainer.addView(adView);

                // Determine the screen width (less decorations) to use for the ad width.
                // If the ad hasn't been laid out, default to the full screen width.
                Display display = getWindowManager().getDefaultDisplay();
                // Fallback width for a container not yet laid out; the real container width is
                // preferred below.
                DisplayMetrics outMetrics = DisplayMetricsHelper.getDisplayMetrics(display);
                float density = outMetrics.density;

                float adWidthPixels = adViewContainer.getWidth();
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Converts pixels to density-independent units, e.g. a 1080 px container at
                // density 2.75 gives 392.7, cast down to 392.
                int adWidth = (int) (adWidthPixels / density);

                // Asks for an anchored adaptive banner for that width in the current orientation.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(August_PhotoFrames_Photo_Editor_Activity.this, adWidth);
                // Set the adaptive ad size on the ad view.
                adView.setAdSize(adSize);

                // Start loading the ad in the background.
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        });


        frameRecyclerView = findViewById(R.id.horizontal_recycler_view);
        // Twenty-five frame drawables in display order. An adapter position is an index into this
        // list.
        frameIds = new ArrayList<>();
        frameIds.add(R.mipmap.august_photo_frames_1);
        frameIds.add(R.mipmap.august_photo_frames_2);
        frameIds.add(R.mipmap.august_photo_frames_3);
        frameIds.add(R.mipmap.august_photo_frames_4);
        frameIds.add(R.mipmap.august_photo_frames_5);
        frameIds.add(R.mipmap.august_photo_frames_6);
        frameIds.add(R.mipmap.august_photo_frames_7);
        frameIds.add(R.mipmap.august_photo_frames_8);
        frameIds.add(R.mipmap.august_photo_frames_9);
        frameIds.add(R.mipmap.august_photo_frames_10);
        frameIds.add(R.mipmap.august_photo_frames_11);
        frameIds.add(R.mipmap.august_photo_frames_12);
        frameIds.add(R.mipmap.august_photo_frames_13);
        frameIds.add(R.mipmap.august_photo_frames_14);
        frameIds.add(R.mipmap.august_photo_frames_15);
        frameIds.add(R.mipmap.august_photo_frames_16);
        frameIds.add(R.mipmap.august_photo_frames_17);
        frameIds.add(R.mipmap.august_photo_frames_18);
        frameIds.add(R.mipmap.august_photo_frames_19);
        frameIds.add(R.mipmap.august_photo_frames_20);
        frameIds.add(R.mipmap.august_photo_frames_21);
        frameIds.add(R.mipmap.august_photo_frames_22);
        frameIds.add(R.mipmap.august_photo_frames_23);
        frameIds.add(R.mipmap.august_photo_frames_24);
        frameIds.add(R.mipmap.august_photo_frames_25);
        frameAdapter = new FrameListAdapter(frameIds);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameRecyclerView.setLayoutManager(horizontalLayoutManager);
        frameRecyclerView.setAdapter(frameAdapter);

        // Base context used only for the "Please Select Frame" toasts.
        context = getBaseContext();
        //Take frame Container, Right side menu and preview image view from their resource ids.
        frameContainer = (FrameLayout) findViewById(R.id.framel);
        rightMenuOptions = (LinearLayout) findViewById(R.id.RightMenuOptions);
        previewImage = (ImageView) findViewById(R.id.imag);
        // Falls back to a bundled image when no cropped photo has been set, so the editor can
        // still open.
        if (August_PhotoFrames_Take_image.croppedBitmap == null) {
            originalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.august_photo_frames_3);
        } else {
            originalBitmap = August_PhotoFrames_Take_image.croppedBitmap;
        }

        int bitmapW = originalBitmap.getWidth();
        int bitmapH = originalBitmap.getHeight();

        // Fit the longer side into 960 pixels
        int w, h;
        // Worked example: 3000x2000 gives 960x(2000*960/3000)=960x640, and portrait 1500x2000
        // gives 720x960. A square takes the else branch, giving 960x960. Smaller photos are
        // enlarged, e.g. 480x320 becomes 960x640.
        if (bitmapW > bitmapH) {
            w = 960;
            h = bitmapH * 960 / bitmapW;
        } else {
            w = bitmapW * 960 / bitmapH;
            h = 960;
        }
        // Passing false for the filter flag means unfiltered scaling.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, w, h, false);

        final ImageView imagePerView = (ImageView) findViewById(R.id.imgper);
        imagePerView.setImageBitmap(scaledBitmap);

        // menuAnimated is false on every new instance, so the side menu slides in once each time
        // the activity is created.
        if (!menuAnimated) {
            Animation a = AnimationUtils.loadAnimation(this, R.anim.eidulfilr_mubarak_button_animation_in);
            rightMenuOptions.setVisibility(View.VISIBLE);
            rightMenuOptions.startAnimation(a);
            menuAnimated = true;
        }

        ImageView newCamera = (ImageView) findViewById(R.id.newcamera);
        newCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Returns to the image-taking screen and closes this editor.
                Intent intent = new Intent(August_PhotoFrames_Photo_Editor_Activity.this, August_PhotoFrames_Take_image.class);
                startActivity(intent);
                finish();
                ActivityHelper.detach(August_PhotoFrames_Photo_Editor_Activity.this);

            }
        });


        addButton = (ImageView) findViewById(R.id.add);
        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Later taps do nothing, because frameListShown is never reset to false.
                if (!frameListShown) {

                    Animation a = AnimationUtils.loadAnimation(August_PhotoFrames_Photo_Editor_Activity.this, R.anim.eidulfilr_mubarak_animation_in);
                    frameRecyclerView.setVisibility(View.VISIBLE);
                    frameRecyclerView.startAnimation(a);
                    // Raises the list above its sibling views so it draws over the photo.
                    frameRecyclerView.bringToFront();
                    frameListShown = true;

                    ActivityHelper.detach(August_PhotoFrames_Photo_Editor_Activity.this);
                }

            }
        });

        okButton = (ImageView) findViewById(R.id.okbtn);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Preview needs state to have left 1.
                if (state == 1) {
                    Toast.makeText(context, "Please Select Frame", Toast.LENGTH_LONG).show();
                } else {
                    //Show image preview
                    frameContainer.setDrawingCacheEnabled(true);
                    frameContainer.buildDrawingCache(true);
                    editedBitmap = Bitmap.createBitmap(frameContainer.getDrawingCache());
                    frameContainer.setDrawingCacheEnabled(false);
                    okButton.clearAnimation();
                    // Marks the picture as previewed.
                    state = 3;
                    imagePerView.setVisibility(View.VISIBLE);
                    previewImage.setImageBitmap(editedBitmap);
                }
            }
        });

        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            public void onClick(View v) {
                //Save frame to directory
                if (state == 1) {
                    Toast.makeText(context, "Please Select Frame", Toast.LENGTH_LONG).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(August_PhotoFrames_Photo_Editor_Activity.this);
                    builder.setTitle("Save drawing");
                    builder.setMessage("Save drawing to device Gallery?");
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Swaps the editing buttons for Share before writing the file.
                                    // The catch below restores them if writing fails.
                                    shareButton.setVisibility(View.VISIBLE);
                                    okButton.setVisibility(View.GONE);
                                    saveButton.setVisibility(View.GONE);
                                    addButton.setVisibility(View.GONE);
                                    state = 4;
                                    //Show image preview
                                    frameContainer.setDrawingCacheEnabled(true);
                                    frameContainer.buildDrawingCache(true);
                                    editedBitmap = Bitmap.createBitmap(frameContainer.getDrawingCache());
                                    frameContainer.setDrawingCacheEnabled(false);
                                    okButton.clearAnimation();
                                    imagePerView.setVisibility(View.VISIBLE);
                                    previewImage.setImageBitmap(editedBitmap);

                                    // Target folder is the external storage root plus SAVE_FOLDER,
                                    // created with its parents when missing.
                                    File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + SAVE_FOLDER);
                                    if (!myDir.exists())
                                        myDir.mkdirs();
                                    // Named from the current time in milliseconds, so each save
                                    // writes a new file.
                                    savedFile = new File(myDir, "IMG_" + System.currentTimeMillis() + ".png");
                                    try {
                                        myDir.createNewFile();
                                        FileOutputStream oStream = new FileOutputStream(savedFile);
                                        // PNG is lossless, so the quality value 100 has no effect
                                        // on the output.
                                        editedBitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
                                        oStream.flush();
                                        oStream.close();

                                    } catch (IOException e) {
                                        // Nothing was saved, so the editing buttons come back.
                                        okButton.setVisibility(View.VISIBLE);
                                        saveButton.setVisibility(View.VISIBLE);
                                        addButton.setVisibility(View.VISIBLE);
                                        Toast.makeText(August_PhotoFrames_Photo_Editor_Activity.this, "Save Failed", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // After a successful write, OK, Save and Add are disabled, so
                                    // the saved picture can no longer be edited and only Share
                                    // stays usable.
                                    saveButton.clearAnimation();
                                    addButton.setEnabled(false);
                                    saveButton.setEnabled(false);
                                    okButton.setEnabled(false);
                                    Toast.makeText(August_PhotoFrames_Photo_Editor_Activity.this, "Save Successfully", Toast.LENGTH_SHORT).show();
                                    ActivityHelper.detach(August_PhotoFrames_Photo_Editor_Activity.this);
                                }
                            });
                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Closing the dialog leaves state and the buttons as they
                                    // were.
                                    dialog.cancel();
                                }
                            });
                    builder.show();
                }
            }
        });

        imagePerView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                // make the image scalable as a matrix
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // when screen is touched by only one finger......
                    case MotionEvent.ACTION_DOWN:
                        // Snapshots the transform so the drag is measured from this touch.
                        savedMatrix.set(matrix);
                        // set the start point of the image....
                        startPoint.set(event.getX(), event.getY());
                        touchMode = 1;
                        pointerCoords = null;
                        break;
                    case MotionEvent.ACTION_UP:
                        touchMode = 0;
                        pointerCoords = null;
                        break;
                    // Any finger lifting ends the gesture. Moves are then ignored until every
                    // finger is lifted and a new touch starts.
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = 0;
                        pointerCoords = null;
                        break;
                    // rotate and zoom the image when two fingers are used...
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Called only here with two pointers present, so indices 0 and 1 are
                        // valid.
                        baseDistance = calculateDistance(event);
                        // If two fingers touch the screen
                        // and the distance is
                        // greater than 10 pixels then it zooms image
                        if (baseDistance > 10f) {
                            // When the fingers are 10 px apart or less, touchMode stays at 1 from
                            // ACTION_DOWN, and moves keep dragging by the first pointer.
                            savedMatrix.set(matrix);
                            // determine the mid point between the two fingers........
                            midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                            touchMode = 2;
                        }

                        // Only whether this array is null is checked later; the stored coordinates
                        // themselves are not read.
                        pointerCoords = new float[4];
                        pointerCoords[0] = event.getX(0);
                        pointerCoords[1] = event.getX(1);
                        pointerCoords[2] = event.getY(0);
                        pointerCoords[3] = event.getY(1);
                        // Reference angle; later rotation is the difference from it.
                        startAngle = calculateAngle(event);

                        break;
                    // move, zoom and rotate the image while fingers are dragged....
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1) {
                            // move the image as one finger is dragged
                            matrix.set(savedMatrix);
                            matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        } else if (touchMode == 2 && event.getPointerCount() == 2) {
                            float newDistance = calculateDistance(event);
                            matrix.set(savedMatrix);
                            if (newDistance > 10f) {
                                // zooms the image by
                                float scale = (newDistance / baseDistance);
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }

                            if (pointerCoords != null) {
                                currentAngle = calculateAngle(event);
                                // E.g. a start angle of 10 and a current angle of 40 rotate by 30
                                // degrees, pivoting on the view centre rather than the finger
                                // midpoint.
                                float newRot = currentAngle - startAngle;
                                matrix.postRotate(newRot, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                            }
                        }
                        break;
                }
                // set the matrix.....
                view.setImageMatrix(matrix);
                // Consuming the event keeps the rest of the gesture coming to this listener.
                return true;
            }


            // Straight-line distance between pointers 0 and 1, e.g. offsets 3 and 4 give 5.
            public final float calculateDistance(MotionEvent event) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

            // atan2 gives the angle of the line between the pointers in degrees within -180 to
            // 180, e.g. dx=1, dy=1 gives 45. Turning the fingers past the ±180 boundary makes the
            // difference jump by about 360.
            public final float calculateAngle(MotionEvent event) {
                double dx = event.getX(0) - event.getX(1);
                double dy = event.getY(0) - event.getY(1);
                double radians = Math.atan2(dy, dx);
                return (float) Math.toDegrees(radians);
            }

        });


        shareButton = (ImageView) findViewById(R.id.fb);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // Inserts editedBitmap into the media store and returns its content URI as a
                // string.
                String insertedUri = MediaStore.Images.Media
                        .insertImage(August_PhotoFrames_Photo_Editor_Activity.this.getContentResolver(), editedBitmap,
                                "Title" + System.currentTimeMillis(), null);
                // The media store gives null when it could not store the image.
                if (insertedUri == null) {
                    Toast.makeText(August_PhotoFrames_Photo_Editor_Activity.this, "Share Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uri = Uri.parse(insertedUri);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("text/plain");
                share.setType("image/*");
                final String appName = "14 August Photo Frame";
                // Listing link built from this app's package name and added to the shared text.
                final String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                share.putExtra(Intent.EXTRA_SUBJECT, appName);
                share.putExtra(Intent.EXTRA_TEXT, appName + "\nLet me recommend you this application\n" + appLink);
                // Wraps the intent in a chooser titled with the app name, so the user picks the
                // target app.
                startActivity(Intent.createChooser(share, appName));
            }
        });

    }

    /**
     * Binds each frame drawable id to a thumbnail view in the horizontal list.
     */
    public class FrameListAdapter extends RecyclerView.Adapter {

        public final August_PhotoFrames_Photo_Editor_Activity activity = August_PhotoFrames_Photo_Editor_Activity.this;
        public List<Integer> frameIds;

        public FrameListAdapter(List<Integer> frameIds) {
            this.frameIds = frameIds;
        }

        public class FrameViewHolder
                extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public FrameViewHolder(final View view) {
                super(view);
                // The thumbnail view in each inflated row.
                imageView = view.findViewById(R.id.txtv);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Passing the parent with false for attach lets the row use the parent's layout params
            // while the RecyclerView adds it itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.august_photo_frames_horizontalrecycler,
                            parent, false);
            return new FrameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     final int position) {


            FrameViewHolder frameViewHolder = (FrameViewHolder) holder;

            frameViewHolder.imageView.setImageResource(
                    frameIds.get(position));

            // A new listener on each bind, carrying this adapter and the bound position, so
            // recycled views never keep a stale position.
            frameViewHolder.imageView.setOnClickListener(new FrameItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Counts the shared frameIds list, which holds 25 entries as filled in onCreate.
            return frameIds.size();
        }
    }
}
