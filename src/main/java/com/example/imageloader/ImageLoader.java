/*
 * Fetches an image from a URL and puts it into an ImageView, with a new thread and a fresh
 * download on every call and no cache. Only the Handler, bound to the main looper, touches the
 * view.
 */
package com.example.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    private final Handler handler;

    public ImageLoader(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    // Downloads off the main thread and sets the bitmap on the main thread; on failure the view
    // keeps what it shows.
    public void DisplayImage(final String url, final ImageView imageView) {
        // Nothing cancels an earlier call, so with two calls on one view the download that
        // finishes last wins.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // decodeStream gives null for bytes that are not an image.
                    if (bitmap != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
