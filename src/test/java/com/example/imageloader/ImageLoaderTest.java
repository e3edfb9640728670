/*
 * Checks ImageLoader against a real HTTP server on the loopback address, because the loader opens
 * the URL itself. One test expects the downloaded bitmap to reach the view; the other expects a
 * 404 to leave the view's drawable untouched. The bitmap is posted to Robolectric's main looper,
 * so both tests must idle that looper before asserting.
 */
package com.example.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counted down after each response, so the failure test can wait until its request was
     * answered.
     */
    private final CountDownLatch served = new CountDownLatch(1);
    private HttpServer server;

    // A loopback server: /thumb.png is the bundled server.png (64 px wide), anything else is a 404.
    @Before
    public void startServer() throws Exception {
        final byte[] png = readAll("video_images/server.png");
        // Port 0 lets the system choose a free port; url reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/thumb.png");
            // A length of -1 means the 404 has no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) {
                exchange.getResponseBody().write(png);
            }
            exchange.close();
            served.countDown();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private byte[] readAll(String asset) throws Exception {
        return app.getAssets().open(asset).readAllBytes();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void displaysDownloadedImage() throws Exception {
        ImageView view = new ImageView(app);
        new ImageLoader(app).DisplayImage(url("/thumb.png"), view);
        // Polls at most 100 times 50 ms, about 5 s; each idle runs the posted setImageBitmap.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(64, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void failedDownloadLeavesViewAsItWas() throws Exception {
        ImageView view = new ImageView(app);
        view.setImageResource(android.R.drawable.ic_media_play);
        Drawable before = view.getDrawable();
        new ImageLoader(app).DisplayImage(url("/missing.png"), view);
        served.await(5, TimeUnit.SECONDS);
        // The latch fires once the response is sent, before the loader has finished; the pause and
        // idle give any wrongly posted bitmap time to land.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, view.getDrawable());
    }
}
