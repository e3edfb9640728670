/*
 * Drives NewPlayVideoActivity the way a user reaches it, through a tap in MainActivity, which
 * fills the static video list and sets POSITION. The tests cover the shown item, thumbnails, back
 * and next paging, favourites, share and up, which player each video type opens, and the
 * interstitial on every fourth play. They read the activity's fields directly and inspect started
 * Intents, toasts, dialogs and the options menu through Robolectric shadows.
 */
package com.renrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.dailymotion.DailyMotionPlay;
import com.example.play.OpenYouTubePlayerActivity;
import com.example.vimeo.Vimeo;
import com.example.youtube.YoutubePlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewPlayVideoActivityTest {

    @Before
    public void resetCount() {
        // count is static; a value left by another test would change when the interstitial shows.
        MainActivity.count = 0;
    }

    // Starts the app and taps the row at position, as a user does.
    private NewPlayVideoActivity open(int position) {
        // Building MainActivity refills mList; the Intent its tap started is then used to build
        // NewPlayVideoActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, position, position);
        return Robolectric.buildActivity(NewPlayVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void assertStarted(NewPlayVideoActivity a, Class<?> player, String id, String data) {
        // Takes the next started Intent, so each check consumes one; id is null for the file
        // player and data is null for the web players.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(player.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(data, intent.getDataString());
    }

    private static int iconOf(NewPlayVideoActivity a) {
        // Item 0 of the options menu is the favourite item; this returns the drawable resource its
        // icon was made from.
        return shadowOf(shadowOf(a).getOptionsMenu().getItem(0).getIcon()).getCreatedFromResId();
    }

    private static int widthOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void showsItemAtPositionOrFirstWithoutExtra() {
        NewPlayVideoActivity a = open(2);
        assertEquals("The big bunny", a.txt_title.getText().toString());
        assertEquals("A short open film about a rabbit and three bullies.", a.txt_desc.getText().toString());

        // With no POSITION extra the first item is shown; mList is still filled from open(2).
        a = Robolectric.buildActivity(NewPlayVideoActivity.class).setup().get();
        assertEquals("Sunrise over the hills", a.txt_title.getText().toString());
    }

    @Test
    public void showsAssetThumbnailsInMainAndSideImages() {
        NewPlayVideoActivity a = open(0);
        assertEquals(64, widthOf(a.img_video)); // server.png
        assertEquals(48, widthOf(a.img1)); // vimeo.png
    }

    @Test
    public void backAndNextMoveBetweenItemsUpToTheEnds() {
        NewPlayVideoActivity a = open(0);
        a.img_back.performClick();
        assertEquals("First page", ShadowToast.getTextOfLatestToast());
        assertEquals("Sunrise over the hills", a.txt_title.getText().toString());

        a.img_next.performClick();
        assertEquals("City by night", a.txt_title.getText().toString());
        // At index 1, after moving forward, the side images hold items 2 and 3.
        assertEquals(2, a.position1);
        assertEquals(3, a.position2);
        assertEquals(View.VISIBLE, a.img2.getVisibility());
        // At index 2 only one item follows, so img2 is expected hidden and img1 shown.
        a.img_next.performClick();
        assertEquals(View.VISIBLE, a.img1.getVisibility());
        assertEquals(View.GONE, a.img2.getVisibility());
        a.img_next.performClick();
        assertEquals("Mountain ride", a.txt_title.getText().toString());
        assertEquals(View.GONE, a.img1.getVisibility());
        a.img_next.performClick();
        assertEquals("Last page", ShadowToast.getTextOfLatestToast());

        // Moving back to index 2 turns the side images to the items before it, 1 and 0.
        a.img_back.performClick();
        assertEquals("The big bunny", a.txt_title.getText().toString());
        assertEquals(1, a.position1);
        assertEquals(0, a.position2);
        assertEquals(View.VISIBLE, a.img1.getVisibility());
        assertEquals(View.VISIBLE, a.img2.getVisibility());
    }

    @Test
    public void favouriteTogglesStoredRowAndIcon() {
        // Index 1 is the video with id 2, the id the table is queried by.
        NewPlayVideoActivity a = open(1);
        assertEquals(R.drawable.fav, iconOf(a));
        shadowOf(a).clickMenuItem(R.id.fav);
        assertEquals(1, a.db.getFavRow("2").size());
        assertEquals(R.drawable.fav_hover, iconOf(a));
        shadowOf(a).clickMenuItem(R.id.fav);
        assertTrue(a.db.getFavRow("2").isEmpty());
        assertEquals(R.drawable.fav, iconOf(a));

        // Stored again; moving away and back shows that the icon follows the shown item's stored
        // state.
        shadowOf(a).clickMenuItem(R.id.fav);
        a.img_next.performClick();
        assertEquals(R.drawable.fav, iconOf(a));
        a.img_back.performClick();
        assertEquals(R.drawable.fav_hover, iconOf(a));

        // A fresh activity still finds the row, because favourites live in favorites.db, not in
        // the activity.
        a = open(1);
        assertEquals(1, a.db.getFavRow("2").size());
        assertEquals(R.drawable.fav_hover, iconOf(a));
    }

    @Test
    public void shareSendsStoreLinkAndUpGoesBack() {
        NewPlayVideoActivity a = open(0);
        shadowOf(a).clickMenuItem(R.id.share);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.renrolix"));

        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void playOpensEachTypeInItsPlayer() {
        // Row i holds the expected player, id extra and data string for item i of videos.tsv: the
        // file item gets a Uri, web items get an id.
        Object[][] players = {
                {OpenYouTubePlayerActivity.class, null, "file:///sdcard/Movies/sunrise.mp4"},
                {Vimeo.class, "76979871", null},
                {YoutubePlay.class, "aqz-KE-bpKQ", null},
                {DailyMotionPlay.class, "x7tgad0", null}};
        for (int i = 0; i < players.length; i++) {
            // Each open adds one to count; resetting keeps every play at 1, below the fourth-play
            // interstitial.
            MainActivity.count = 0;
            NewPlayVideoActivity a = open(i);
            a.img_ply.performClick();
            assertStarted(a, (Class<?>) players[i][0], (String) players[i][1], (String) players[i][2]);
        }
    }

    @Test
    public void sideThumbnailOpensItsItem() {
        NewPlayVideoActivity a = open(0);
        // Side image 1 opens item 1 and side image 2 opens item 2, each in its own player.
        a.img1.performClick();
        assertStarted(a, Vimeo.class, "76979871", null);
        a.img2.performClick();
        assertStarted(a, YoutubePlay.class, "aqz-KE-bpKQ", null);
    }

    @Test
    public void everyFourthPlayShowsInterstitialThenOpensVideo() {
        // The tap in open makes count 4, so this play shows the interstitial, starts nothing yet
        // and sets count to 0.
        MainActivity.count = 3;
        NewPlayVideoActivity a = open(0);
        a.img_ply.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, MainActivity.count);

        // InterstitialAd here posts onAdFailedToLoad to the main looper; idling delivers it, after
        // which the dialog must be closed and the video started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertStarted(a, OpenYouTubePlayerActivity.class, null, "file:///sdcard/Movies/sunrise.mp4");
    }
}
