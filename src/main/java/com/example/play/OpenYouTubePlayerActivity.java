/*
 * Fills the screen with a VideoView and starts playback at once, with a MediaController for pause
 * and seek.
 */
package com.example.play;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

// Plays the file:// Uri given as the Intent's data.
public class OpenYouTubePlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(getIntent().getData());
        // VideoView holds this start until the media is prepared.
        videoView.start();
    }
}
