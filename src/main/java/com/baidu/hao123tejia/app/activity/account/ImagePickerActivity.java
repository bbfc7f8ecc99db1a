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

    /** The picked picture, sampled down by powers of two to about MAX_SIDE; null when unreadable. */
    private Bitmap decode(Intent data) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
