package com.baidu.hao123tejia.app.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.InputStream;

/**
 * Lets the user pick a picture with the system picker and returns RESULT_OK with it as the Bitmap
 * extra "data"; anything else returns RESULT_CANCELED.
 */
public class ImagePickerActivity extends Activity {

    /** Longest side of the returned picture; the manager scales it to 160x160 anyway. */
    private static final int MAX_SIDE = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so leaving by back or a failed pick reports cancelled.
        setResult(RESULT_CANCELED);
        // A recreated screen is already waiting for the picker.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = resultCode == RESULT_OK && data != null && data.getData() != null ? decode(data) : null;
        if (bitmap != null) {
            setResult(RESULT_OK, new Intent().putExtra("data", bitmap));
        }
        finish();
    }

    /** The picked picture, sampled down by powers of two and scaled to at most MAX_SIDE; null when unreadable. */
    private Bitmap decode(Intent data) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size; the stream cannot be rewound, so it is opened
            // again for the pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Largest power of two that keeps the long side at least MAX_SIDE; e.g. 4000 px gives
            // 8 (500 px), and scaling then trims to 480.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side <= MAX_SIDE) {
                return bitmap;
            }
            // Both sides scale by MAX_SIDE/side, keeping the aspect; e.g. 500x375 becomes 480x360,
            // never below 1 px.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * MAX_SIDE / side),
                    Math.max(1, bitmap.getHeight() * MAX_SIDE / side), true);
            // createScaledBitmap may hand back the same bitmap; recycling it then would destroy
            // the result.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            return scaled;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
