/*
 * Shows one video from the shared static list mList at the index passed as the "POSITION" extra,
 * with its title, description and thumbnail, plus up to two neighbouring thumbnails. The back and
 * next buttons move that index and refresh the main and side views: after Next the side thumbnails
 * show the items one and two steps ahead, and after Back the items one and two steps behind.
 * Tapping play or a side thumbnail starts a player activity chosen by the item's video type, and
 * the play path may first go through showAds to show an interstitial. The favorite menu item is
 * toggled against DatabaseHandler rows keyed by video id, and FirstFav syncs its icon each time
 * the index is moved or the menu is built. The v* string fields are scratch values that several
 * methods overwrite in turn.
 */
package com.renrolix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dailymotion.DailyMotionPlay;
import com.example.database.DatabaseHandler;
import com.example.database.Pojo;
import com.example.imageloader.ImageLoader;
import com.example.item.Item_VideoList;
import com.example.play.OpenYouTubePlayerActivity;
import com.example.vimeo.Vimeo;
import com.example.youtube.YoutubePlay;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NewPlayVideoActivity extends AppCompatActivity {

    TextView txt_title, txt_desc;
    ImageView img_ply, img_video;

    public ImageLoader imageLoader;
    NewPlayVideoActivity activity;
    private InterstitialAd mInterstitial;
    private AdView mAdView;
    /**
     * Index in mList of the item whose title and description are on screen; Back and Next change
     * it, and the favorite and FirstFav logic read it.
     */
    int position;
    /**
     * Scratch values overwritten by setDataByPosition, openVideo, the thumbnail handlers and
     * AddtoFav, so they hold the last item read, which may be a side thumbnail rather than the
     * shown item.
     */
    String vid, vname, vtype, vurl, vcatname, vimg, vdesc;

    ImageView img_back, img_next;
    ImageView img1, img2;

    /**
     * Last bitmap decoded from assets by setDataByPosition.
     */
    Bitmap background;
    /**
     * Static list read by every method here; it must already hold items before onCreate runs,
     * because onCreate reads its size and indexes into it.
     */
    static ArrayList<Item_VideoList> mList;

    public DatabaseHandler db;

    /**
     * Last valid index into mList, for example 4 for a list of five items; the bounds checks for
     * navigation and side thumbnails compare against it.
     */
    int TOTAL_IMAGE;
    /**
     * position1 and position2 keep the indices shown in img1 and img2 for their click handlers;
     * position3 is the index last shown as the main item, which the play button opens.
     */
    int position1, position2, position3;


    /**
     * Set at construction, so it is the activity itself; used for the progress dialog and the
     * asset manager.
     */
    Activity context = this;


    /**
     * Menu stored by onCreateOptionsMenu; the favorite methods change the icon of its item 0.
     */
    private Menu menu;


    /**
     * Blocks the screen with a non-cancelable dialog while an interstitial loads. Closing the ad,
     * failing to load it, or leaving the app all dismiss the dialog and then open the video at
     * video_pos, once, so the video opens whether or not an ad is shown.
     */
    public void showAds(final int video_pos) {

        // The dialog goes up before the ad request, and because it cannot be cancelled only the
        // listener callbacks below take it down.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...........");
        progressDialog.setCancelable(false);
        progressDialog.show();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // runOnUiThread runs the action at once when already on the UI thread and
                    // posts it otherwise, so both nested blocks end up on the UI thread where the
                    // ad calls are made.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mInterstitial.loadAd(new AdRequest.Builder().build());
                            mInterstitial.setAdListener(new AdListener() {
                                // Set when the ad leaves the app, which opens the video already.
                                boolean leftApplication;

                                @Override
                                public void onAdLoaded() {
                                    // onAdLoaded only shows the ad. The video is opened later from
                                    // onAdLeftApplication or else onAdClosed.
                                    if (mInterstitial.isLoaded()) {
                                        mInterstitial.show();
                                    }
                                }

                                @Override
                                public void onAdClosed() {

                                    try {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }

                                        // When the ad already left the app, onAdLeftApplication
                                        // has opened the video, so closing the ad must not open it
                                        // a second time.
                                        if (!leftApplication) {
                                            openVideo(video_pos);
                                        }

                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {

                                    try {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }

                                        // A failed load still opens the video, so the user is
                                        // never left without playback.
                                        openVideo(video_pos);
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    leftApplication = true;
                                    try {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }

                                        openVideo(video_pos);

                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();


                }
            }
        });
    }


    public void openVideo(int video_pos) {
        Item_VideoList item = mList.get(video_pos);

        vtype = item.getVideoType();
        vurl = item.getVideoUrl();

        // A switch on a String throws NullPointerException if the type is null.
        switch (vtype) {
            case "server":
                Uri url = Uri.parse("file://" + vurl);
                Intent serverIntent = new Intent(null, url, NewPlayVideoActivity.this, OpenYouTubePlayerActivity.class);
                startActivity(serverIntent);
                break;

            case "youtube":
                Intent youtube = new Intent(NewPlayVideoActivity.this,
                        YoutubePlay.class);
                youtube.putExtra("id", vurl);
                startActivity(youtube);
                break;

            case "dailymotion":
                Intent dailymotion = new Intent(NewPlayVideoActivity.this,
                        DailyMotionPlay.class);
                dailymotion.putExtra("id", vurl);
                startActivity(dailymotion);
                break;

            case "vimeo":
                Intent vimeo = new Intent(NewPlayVideoActivity.this,
                        Vimeo.class);
                vimeo.putExtra("id", vurl);
                startActivity(vimeo);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imageLoader = new ImageLoader(getApplicationContext());

        // The interstitial only gets its ad unit here; it is loaded on demand in showAds.
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(
                R.string.admob_intertestial_id));

        activity = this;

        mAdView = findViewById(R.id.adView);
        // The banner is requested at once, unlike the interstitial.
        mAdView.loadAd(new AdRequest.Builder().build());
        txt_title = findViewById(R.id.txt_videoname);
        txt_desc = findViewById(R.id.txt_details);
        img_ply = findViewById(R.id.img_play);
        img_video = findViewById(R.id.img_videodetails);

        img1 = findViewById(R.id.image1);
        img2 = findViewById(R.id.image2);

        img_back = findViewById(R.id.image_back);
        img_next = findViewById(R.id.image_next);


        db = new DatabaseHandler(NewPlayVideoActivity.this);


        Intent i = getIntent();
        // Defaults to 0 when the extra is missing.
        position = i.getIntExtra("POSITION", 0);

        TOTAL_IMAGE = mList.size() - 1;

        // Fills the title, description and main thumbnail, and sets position3 to the shown index.
        setDataByPosition(position, img_video, true);


        // Side thumbnails start ahead of the main item: with five items at position 2, img1 shows
        // index 3 and img2 shows index 4; at position 3, img2 is hidden because 5 is past index 4.
        similarVideo1Next(position);
        similarVideo2Next(position);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    Toast.makeText(NewPlayVideoActivity.this, "First page", Toast.LENGTH_SHORT).show();
                } else {
                    // After stepping back the side thumbnails show earlier items: moving from 3 to
                    // 2 puts index 1 in img1 and index 0 in img2.
                    position--;
                    if (position <= 0) {
                        position = 0;
                    }

                    setDataByPosition(position, img_video, true);

                    similarVideo1Previous(position);
                    similarVideo2Previous(position);
                }
                // Runs even when the index did not move, so the favorite icon always matches the
                // database row for the current item.
                FirstFav();
            }
        });

        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == TOTAL_IMAGE) {
                    Toast.makeText(NewPlayVideoActivity.this, "Last page", Toast.LENGTH_SHORT).show();
                } else {
                    // After stepping forward the side thumbnails show the next items again, so
                    // they follow the direction of the last move.
                    position++;
                    if (position == TOTAL_IMAGE) {
                        position = TOTAL_IMAGE;
                    }

                    setDataByPosition(position, img_video, true);

                    similarVideo1Next(position);
                    similarVideo2Next(position);
                }
                FirstFav();
            }
        });

        img_ply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // show an interstitial on every fourth play
                if (MainActivity.count % 4 == 0) {

                    // When the shared counter is a multiple of four it is reset to zero and the
                    // video opens through the ad flow; otherwise it opens at once.
                    MainActivity.count = 0;

                    showAds(position3);

                } else {
                    openVideo(position3);
                }
            }
        });

        img1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Does the same type dispatch as openVideo, but for the index shown in img1.
                Item_VideoList item = mList.get(position1);
                vtype = item.getVideoType();
                vurl = item.getVideoUrl();

                switch (vtype) {
                    case "server":
                        Uri url = Uri.parse("file://" + vurl);
                        Intent serverIntent = new Intent(null, url, NewPlayVideoActivity.this, OpenYouTubePlayerActivity.class);
                        startActivity(serverIntent);
                        break;

                    case "youtube":
                        Intent youtube = new Intent(NewPlayVideoActivity.this,
                                YoutubePlay.class);
                        youtube.putExtra("id", vurl);
                        startActivity(youtube);
                        break;

                    case "dailymotion":
                        Intent dailymotion = new Intent(NewPlayVideoActivity.this,
                                DailyMotionPlay.class);
                        dailymotion.putExtra("id", vurl);
                        startActivity(dailymotion);
                        break;

                    case "vimeo":
                        Intent vimeo = new Intent(NewPlayVideoActivity.this,
                                Vimeo.class);
                        vimeo.putExtra("id", vurl);
                        startActivity(vimeo);
                        break;

                    default:
                        break;
                }
            }
        });

        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dispatch again, for the index shown in img2.
                Item_VideoList item = mList.get(position2);
                vtype = item.getVideoType();
                vurl = item.getVideoUrl();

                switch (vtype) {
                    case "server":
                        Uri url = Uri.parse("file://" + vurl);
                        Intent serverIntent = new Intent(null, url, NewPlayVideoActivity.this, OpenYouTubePlayerActivity.class);
                        startActivity(serverIntent);
                        break;

                    case "youtube":
                        Intent youtube = new Intent(NewPlayVideoActivity.this,
                                YoutubePlay.class);
                        youtube.putExtra("id", vurl);
                        startActivity(youtube);
                        break;

                    case "dailymotion":
                        Intent dailymotion = new Intent(NewPlayVideoActivity.this,
                                DailyMotionPlay.class);
                        dailymotion.putExtra("id", vurl);
                        startActivity(dailymotion);
                        break;

                    case "vimeo":
                        Intent vimeo = new Intent(NewPlayVideoActivity.this,
                                Vimeo.class);
                        vimeo.putExtra("id", vurl);
                        startActivity(vimeo);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows item pos + 1 in img1 and records it in position1; at the last index the view is hidden
     * and position1 keeps its old value, which cannot be clicked while the view is gone.
     */
    private void similarVideo1Next(int pos) {
        if (pos < TOTAL_IMAGE) {
            img1.setVisibility(View.VISIBLE);
            pos = pos + 1;

            setDataByPosition(pos, img1, false);
            position1 = pos;
        } else {
            img1.setVisibility(View.GONE);
        }
    }

    /**
     * Shows item pos + 2 in img2. It is hidden on the last two indices, for example with
     * TOTAL_IMAGE 4 and pos 3, since 5 exceeds 4.
     */
    private void similarVideo2Next(int pos) {
        if (pos < TOTAL_IMAGE) {
            img2.setVisibility(View.VISIBLE);
            pos = pos + 2;
            if (pos > TOTAL_IMAGE) {
                img2.setVisibility(View.GONE);
            } else {
                setDataByPosition(pos, img2, false);
                position2 = pos;
            }
        } else {
            img2.setVisibility(View.GONE);
        }
    }


    /**
     * Shows item pos - 1 in img1; hidden at index 0.
     */
    private void similarVideo1Previous(int pos) {
        if (pos > 0) {
            img1.setVisibility(View.VISIBLE);
            pos = pos - 1;

            setDataByPosition(pos, img1, false);
            position1 = pos;
        } else {
            img1.setVisibility(View.GONE);
        }
    }

    /**
     * Shows item pos - 2 in img2; at pos 1 the target would be -1, so the view is hidden instead.
     */
    private void similarVideo2Previous(int pos) {
        if (pos > 0) {
            img2.setVisibility(View.VISIBLE);
            pos = pos - 2;
            if (pos < 0) {
                img2.setVisibility(View.GONE);
            } else {
                setDataByPosition(pos, img2, false);
                position2 = pos;
            }
        } else {
            img2.setVisibility(View.GONE);
        }
    }


    /**
     * Loads item pos into image and overwrites the scratch fields with that item. Only the main
     * view passes isSetTitle true, so filling side thumbnails never changes the text or the play
     * target.
     */
    private void setDataByPosition(int pos, ImageView image, boolean isSetTitle) {
        Item_VideoList item = mList.get(pos);

        vid = item.getVideoId();
        vname = item.getVideoName();
        vtype = item.getVideoType();
        vurl = item.getVideoUrl();
        vimg = item.getVideoImage();
        vdesc = item.getVideoDesc();


        // server and vimeo thumbnails are decoded from assets under video_images/ using the image
        // field. youtube and dailymotion thumbnails come from remote URLs built from the url
        // field, used as the video id. Other types leave the image unchanged.
        if (vtype.equals("server")) {
            background = getBitmapFromAsset(vimg);
            image.setImageBitmap(background);
        }

        if (vtype.equals("youtube")) {
            String image_url = "http://img.youtube.com/vi/" + vurl
                    + "/hqdefault.jpg";

            imageLoader.DisplayImage(image_url, image);
        }

        if (vtype.equals("dailymotion")) {
            String image_url = "http://www.dailymotion.com/thumbnail/video/"
                    + vurl;

            imageLoader.DisplayImage(image_url, image);
        }

        if (vtype.equals("vimeo")) {
            background = getBitmapFromAsset(vimg);
            image.setImageBitmap(background);
        }

        if (isSetTitle) {
            txt_title.setText(vname);
            txt_desc.setText(vdesc);
            // position3 follows the main view only, so play opens what the title describes.
            this.position3 = pos;
        }
    }

    // get image from the app's assets
    private Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = context.getAssets();

        InputStream istr = null;
        try {
            // If opening the asset fails, istr stays null and the close below is skipped.
            istr = assetManager.open("video_images/" + strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.main, menu);

        // Stored so the favorite methods can later change the icon of item 0; FirstFav right after
        // sets the starting icon for the current item.
        this.menu = menu;

        FirstFav();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back; fav toggles the favorite state of the main item at
        // position; share sends a plain-text link built from the package name, not the video.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.fav:

                vid = mList.get(position).getVideoId();
                List<Pojo> favrow = db.getFavRow(vid);

                // No row for the id means the item is not a favorite yet, so it is added; a row
                // whose id matches means it is removed.
                if (favrow.size() == 0) {
                    AddtoFav(position);
                } else if (favrow.get(0).getVId().equals(vid)) {
                    RemoveFav(position);
                }

                return true;

            case R.id.share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT,
                        " I Would like to share this with you.Download This Application from PlayStore https://play.google.com/store/apps/details?id="
                                + getPackageName());
                share.setType("text/plain");
                startActivity(share);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * id is an index into mList, not a video id. Every field of that item is copied into a Pojo
     * and stored. The constructor order is id, name, url, category, description, image, type,
     * which differs from the order the fields are read. The icon then switches to the highlighted
     * one.
     */
    public void AddtoFav(int id) {

        Item_VideoList item = mList.get(id);

        vid = item.getVideoId();
        vcatname = item.getVideoCatName();
        vname = item.getVideoName();
        vtype = item.getVideoType();
        vurl = item.getVideoUrl();
        vimg = item.getVideoImage();
        vdesc = item.getVideoDesc();

        db.AddtoFavorite(new Pojo(vid, vname, vurl, vcatname, vdesc, vimg,
                vtype));

        Toast.makeText(getApplicationContext(), "Added to Favorite",
                Toast.LENGTH_SHORT).show();

        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
    }

    public void RemoveFav(int id) {

        vid = mList.get(id).getVideoId();

        // Removal needs only the video id, so the Pojo carries just that.
        db.RemoveFav(new Pojo(vid));

        Toast.makeText(getApplicationContext(), "Removed from Favorite",
                Toast.LENGTH_SHORT).show();

        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
    }

    /**
     * Sets the favorite icon from the database for the item at position: no row gives the plain
     * icon, a row whose id matches gives the highlighted one, and any other row leaves the icon as
     * it is.
     */
    public void FirstFav() {

        String chk_empty = mList.get(position).getVideoId();
        List<Pojo> favrow = db.getFavRow(chk_empty);
        if (favrow.size() == 0) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
        } else if (favrow.get(0).getVId().equals(chk_empty)) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
        }
    }


}
