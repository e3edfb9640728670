/*
 * Starts each player activity under Robolectric with a fixed input and checks what its content
 * view was given: the file Uri for the VideoView player, and prefix plus the id abc for the three
 * web players.
 */
package com.example.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.example.dailymotion.DailyMotionPlay;
import com.example.vimeo.Vimeo;
import com.example.youtube.YoutubePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * The first child of android.R.id.content is the view the activity passed to setContentView.
     */
    private static Object content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void eachPlayerPlaysWhatItIsGiven() {
        // Only the data Uri is set; the action stays null, and the player reads only getData.
        Intent file = new Intent(null, Uri.parse("file:///sdcard/Movies/a.mp4"));
        VideoView video = (VideoView) content(
                Robolectric.buildActivity(OpenYouTubePlayerActivity.class, file).setup().get());
        assertEquals("file:///sdcard/Movies/a.mp4", shadowOf(video).getVideoURIString());
        // START shows that start was called on the view.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        Object[][] players = {
                {YoutubePlay.class, "https://www.youtube.com/embed/abc"},
                {DailyMotionPlay.class, "https://www.dailymotion.com/embed/video/abc"},
                {Vimeo.class, "https://player.vimeo.com/video/abc"}};
        for (Object[] player : players) {
            // The table holds Class objects as Object, hence the unchecked cast.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) player[0];
            WebView web = (WebView) content(Robolectric.buildActivity(type,
                    new Intent().putExtra("id", "abc")).setup().get());
            assertEquals(player[1], shadowOf(web).getLastLoadedUrl());
            // JavaScript must stay on for every web player.
            assertTrue(web.getSettings().getJavaScriptEnabled());
        }
    }
}
