package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the image cropper's view (see README): it shows the loaded image, and the whole
 * image is the crop window. It loads on the calling thread.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;

    /**
     * Only one option here, unlike the library's several.
     */
    public enum RequestSizeOptions {
        RESIZE_INSIDE
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A failed read silently clears the view, with no completion listener call.
            bitmap = null;
        }
        setImageBitmap(bitmap);
    }

    /** The image scaled down, keeping its aspect, to fit inside reqWidth x reqHeight; null when none is loaded. */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (bitmap == null) {
            return null;
        }
        // The options argument is ignored.
        float scale = Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
