/*
 * Stand-in for uCrop's crop fragment (com.yalantis.ucrop.UCropFragment), which is not served to
 * this build. It shows the source image and keeps a crop frame in image pixels, the whole image
 * unless setCropRect moved it (what the user's drag of the frame does in uCrop).
 * cropAndSaveImage cuts the frame out with android.graphics, applies the EXIF rotation, writes it
 * to the output Uri in the chosen format and quality (90 by default, as uCrop), and reports the
 * result to the hosting UCropFragmentCallback: RESULT_OK with the output Uri, or UCrop.RESULT_ERROR
 * with the Throwable.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropFragment extends Fragment {
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    public static final String TAG = "UCropFragment";

    private UCropFragmentCallback callback;
    private Rect cropRect;

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        } else {
            throw new IllegalArgumentException(context + " must implement UCropFragmentCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageURI((Uri) requireArguments().getParcelable(UCrop.EXTRA_INPUT_URI));
        return imageView;
    }

    /** Moves the crop frame to rect, in the source image's pixels. */
    public void setCropRect(Rect rect) {
        cropRect = rect;
    }

    /**
     * The crop runs on the calling thread, and onCropFinish is called before this method returns;
     * uCrop instead crops and saves in a background task and reports to the callback afterwards.
     */
    public void cropAndSaveImage() {
        callback.loadingProgress(true);
        UCropResult result;
        try {
            result = new UCropResult(Activity.RESULT_OK, crop());
        } catch (Throwable e) {
            result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        callback.loadingProgress(false);
        callback.onCropFinish(result);
    }

    private Intent crop() throws Exception {
        Bundle args = requireArguments();
        Uri input = args.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) {
            throw new NullPointerException("Both input and output Uri must be specified");
        }
        Context context = requireContext();
        Bitmap source;
        int orientation;
        try (InputStream in = context.getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IllegalArgumentException("Bitmap could not be decoded from the Uri: [" + input + "]");
        }
        try (InputStream in = context.getContentResolver().openInputStream(input)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        if (cropRect != null && !rect.intersect(cropRect)) {
            throw new IllegalArgumentException("The crop frame lies outside the image");
        }
        Matrix matrix = new Matrix();
        // Only the three plain rotations are applied, so the mirrored EXIF orientations (flip,
        // transpose, transverse) come out unmirrored here, whereas uCrop also applies their flip.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height(), matrix, true);
        String formatName = args.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
        int quality = args.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_COMPRESS_QUALITY);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            if (out == null || !cropped.compress(format, quality, out)) {
                throw new IllegalStateException("Could not write the cropped image to " + output);
            }
        }
        // uCrop's result also carries the crop aspect ratio and the frame's x and y offsets; this
        // result holds only the Uri, width and height, so reading those other extras gives their
        // defaults.
        return new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight());
    }

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
