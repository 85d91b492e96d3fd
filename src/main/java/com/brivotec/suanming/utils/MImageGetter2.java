/*
 * Gives Html.fromHtml a drawable for every image source at once. Each image's bytes are read on a
 * new thread, so the main thread never waits on the network. The decoded bitmap is handed back to
 * the main thread through the TextView's post queue. There it fills the drawable, and the text is
 * set again so the spans re-measure.
 */
package com.brivotec.suanming.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Hands Html.fromHtml an empty drawable for each image at once, loads the image in the
 * background, then fills the drawable and lays the TextView's text out again.
 */
public class MImageGetter2 implements Html.ImageGetter {
    private final TextView mTextView;
    private final Context mContext;

    public MImageGetter2(TextView textView, Context context) {
        mTextView = textView;
        mContext = context;
    }

    @Override
    public Drawable getDrawable(final String source) {
        // A fresh LevelListDrawable has no levels and zero bounds, so the image takes no room
        // until it loads.
        final LevelListDrawable drawable = new LevelListDrawable();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A malformed source throws MalformedURLException, which is an IOException, so it
                // ends in the catch as well.
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data it cannot decode. The drawable then stays
                    // empty.
                    if (bitmap != null) {
                        // Views and drawables belong to the main thread, so the update is posted
                        // there rather than done here.
                        mTextView.post(new Runnable() {
                            @Override
                            public void run() {
                                drawable.addLevel(1, 1, new BitmapDrawable(mContext.getResources(), bitmap));
                                // Level 1 picks the bitmap just added for the range 1 to 1.
                                drawable.setLevel(1);
                                // Bounds take the bitmap's pixel size. A 64-pixel-wide image gives
                                // a width of 64.
                                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                // Setting the same text again makes the layout measure the image
                                // spans with their new bounds.
                                mTextView.setText(mTextView.getText());
                            }
                        });
                    }
                } catch (IOException e) {
                    // The image stays empty; the text shows without it.
                }
            }
        }).start();
        return drawable;
    }
}
