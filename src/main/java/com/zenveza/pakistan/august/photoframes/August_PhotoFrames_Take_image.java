/*
 * Lets the user pick a photo from a camera or gallery app, shows it in a crop view, and passes the
 * cropped result to the photo editor screen. onLoadImageClick builds one chooser from every app
 * that can capture or pick an image, using request code 200. onActivityResult then loads the
 * returned or captured image into the crop view, hides the load layout and shows the crop button.
 * On Android M and later, a denied storage read parks the Uri in pendingImageUri until
 * onRequestPermissionsResult loads it. onCropImageClick stores the crop in the static
 * croppedBitmap before starting the editor activity.
 */
package com.zenveza.pakistan.august.photoframes;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import util.DisplayMetricsHelper;

public class August_PhotoFrames_Take_image extends Activity {
    /**
     * Static, so it outlives this activity, which finishes right after setting it; it is at most
     * 1200 by 1200 pixels.
     */
    public static Bitmap croppedBitmap;
    /**
     * Image waiting on the permission dialog; set only when opening it failed for lack of storage
     * access.
     */
    public static Uri pendingImageUri;
    public CropImageView cropView;
    /**
     * File Uri that camera apps are asked to write to; createCaptureUri rebuilds it and sets it to
     * null when the public Pictures directory is unavailable.
     */
    public Uri captureUri;
    public FrameLayout adContainer;
    public AdView adView;
    public Button cropButton;
    /**
     * Shown until an image is loaded, then hidden as the crop button appears.
     */
    public RelativeLayout loadImageLayout;

    /**
     * Handles the chooser's result. On M and later any successful result is used whatever its
     * request code; below M only request code 200 is handled, and the file path is resolved
     * through the media store.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        String filepath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A cancelled or failed pick leaves the screen unchanged.
            if (resultCode != RESULT_OK) {
                return;
            }

            // A result with no data Uri counts as a camera shot, since the camera wrote to the
            // capture file instead of returning data; an intent that does carry data counts as
            // camera only if its action is IMAGE_CAPTURE.
            boolean isCamera = true;
            if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                String action = imageReturnedIntent.getAction();
                isCamera = action != null && action.equals("android.media.action.IMAGE_CAPTURE");
            }

            Uri imageUri;
            if (isCamera) {
                // Rebuilds the same fixed file Uri that the camera apps were given in
                // onLoadImageClick.
                imageUri = createCaptureUri();
            } else {
                imageUri = imageReturnedIntent.getData();
            }
            // Stays false unless the open below fails for lack of access, so every other case
            // loads the image at once.
            boolean requirePermissions = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // Opening the image fails with an ErrnoException cause when storage access is denied
                try {
                    getContentResolver().openInputStream(imageUri).close();
                } catch (FileNotFoundException e) {
                    requirePermissions = e.getCause() instanceof ErrnoException;
                } catch (Exception e) {
                    requirePermissions = false;
                }
                if (requirePermissions) {
                    // Static, so onRequestPermissionsResult can load it once the dialog closes.
                    pendingImageUri = imageUri;
                    // One request for all three, as only one request can be pending at a time.
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                }
            }
            // Reached when no permission request was made; the crop view loads the Uri
            // asynchronously, and the layout swap reveals the crop button.
            if (!requirePermissions) {
                    this.cropView.setImageUriAsync(imageUri);
                    this.loadImageLayout.setVisibility(View.GONE);
                    this.cropButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Below M, only a successful result of the chooser request 200 is handled; anything
            // else is ignored.
            if (resultCode == RESULT_OK) {
                if (requestCode == 200) {
                    filepath = null;
                    // No data means a camera shot saved to the capture file, so its path comes
                    // straight from the file Uri.
                    if (imageReturnedIntent == null || imageReturnedIntent.getData() == null) {
                        filepath = createCaptureUri().getPath();
                    } else {
                        Uri selectedImage = imageReturnedIntent.getData();
                        // _data is the media store column holding the file's absolute path; the
                        // first row of the query supplies it.
                        String[] filePathColumn = new String[]{"_data"};
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        cursor.moveToFirst();
                        filepath = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    if (filepath != null) {
                        // Decoded at full size, with no sampling.
                        Bitmap bitmap = BitmapFactory.decodeFile(filepath);
                        // A missing or unreadable file leaves the screen unchanged, as a cancelled
                        // pick does.
                        if (bitmap == null) {
                            return;
                        }
                        // The decoded bitmap is inserted into the media store, and the crop view
                        // loads it from the returned content Uri; null means the insert failed.
                        String insertedUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                        if (insertedUri == null) {
                            return;
                        }
                        this.cropView.setImageUriAsync(Uri.parse(insertedUri));
                        this.cropButton.setVisibility(View.VISIBLE);
                        this.loadImageLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Crops to at most 1200 by 1200 while keeping the aspect ratio through RESIZE_INSIDE; for
     * example, a 2400 by 1600 crop comes out as 1200 by 800. On a null crop the activity stays
     * open, with the load layout already hidden.
     */
    public void onCropImageClick(View view) {
        this.loadImageLayout.setVisibility(View.GONE);
        croppedBitmap = this.cropView.getCroppedImage(1200, 1200, CropImageView.RequestSizeOptions.RESIZE_INSIDE);
        if (croppedBitmap != null) {
            startActivity(new Intent(this, August_PhotoFrames_Photo_Editor_Activity.class));
            // Removes this screen from the back stack, so pressing back in the editor does not
            // return here.
            finish();
        }
    }

    public void onLoadImageClick(View view) {
        this.captureUri = createCaptureUri();
        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        for (ResolveInfo res : packageManager.queryIntentActivities(captureIntent, 0)) {
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if (this.captureUri != null) {
                intent.putExtra("output", this.captureUri);
            }
            allIntents.add(intent);
        }

        Intent galleryIntent = new Intent("android.intent.action.GET_CONTENT");
        galleryIntent.setType("image/*");
        for (ResolveInfo res : packageManager.queryIntentActivities(galleryIntent, 0)) {
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            allIntents.add(intent);
        }

        //2nd gallery
        Intent galleryIntent2 = new Intent("android.intent.action.GET_CONTENT", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        for (ResolveInfo res : packageManager.queryIntentActivities(galleryIntent2, 0)) {


            Intent intent = new Intent(galleryIntent2);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if (this.captureUri != null) {
                intent.putExtra("output", this.captureUri);
            }

            allIntents.add(intent);

        }

        // The system documents picker, if present, becomes the chooser's main intent; otherwise
        // the last collected intent does. It is then removed from the list so it does not appear
        // twice among the initial intents.
        Intent mainIntent = allIntents.get(allIntents.size() - 1);
        for (Intent intent : allIntents) {
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent;
                break;
            }
        }
        allIntents.remove(mainIntent);
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", allIntents.toArray(new Parcelable[allIntents.size()]));
        // 200 is the request code the pre-M branch of onActivityResult checks for.
        startActivityForResult(chooserIntent, 200);
    }

    /**
     * Always points at the same file, pickImageResult.jpeg in the public Pictures directory, so
     * each capture overwrites the last one. It also resets the captureUri field, to null when the
     * directory is unavailable.
     */
    public final Uri createCaptureUri() {
        this.captureUri = null;
        File path = Environment.getExternalStoragePublicDirectory("Pictures");
        if (path != null) {
            this.captureUri = Uri.fromFile(new File(path.getPath(), "pickImageResult.jpeg"));
        }
        return this.captureUri;
    }

    /**
     * Sets up the layout, starts the ads SDK, sizes a banner to the container, and hides the crop
     * button until an image is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.august_photo_frames_take_image);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.adContainer = findViewById(R.id.ad_view_container);
        // Posted so the container has been laid out and has a measured width by the time the
        // banner is sized.
        this.adContainer.post(new Runnable() {
            @Override
            public void run() {
                adView = new AdView(August_PhotoFrames_Take_image.this);

                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

                adContainer.removeAllViews();
                adContainer.addView(adView);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = DisplayMetricsHelper.getDisplayMetrics(display);

                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();

                // Before layout the width can still be 0, so the full screen width is used
                // instead.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Converts pixels to dp, as the adaptive banner expects; for example, 1080 px at
                // density 2.625 gives 411 dp.
                int adWidth = (int) (adWidthPixels / density);

                AdSize adSize = AdSize
                        .getCurrentOrientationAnchoredAdaptiveBannerAdSize(August_PhotoFrames_Take_image.this, adWidth);

                adView.setAdSize(adSize);

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                AdRequest adRequest = adRequestBuilder.build();
                adView.loadAd(adRequest);


            }
        });

        this.cropView = (CropImageView) findViewById(R.id.CropImageView);
        this.loadImageLayout = (RelativeLayout) findViewById(R.id.loadimage);
        this.cropButton = (Button) findViewById(R.id.cropimage);
        this.cropButton.setVisibility(View.GONE);

    }

    /**
     * Called after the permission dialog opened from onActivityResult; on a grant it loads the
     * parked Uri just as a direct load would.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. A null pending Uri also shows the toast.
        if (pendingImageUri == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Required permissions are not granted", Toast.LENGTH_LONG).show();
        } else {
            this.cropView.setImageUriAsync(pendingImageUri);
            this.loadImageLayout.setVisibility(View.GONE);
            this.cropButton.setVisibility(View.VISIBLE);
        }
    }
}
