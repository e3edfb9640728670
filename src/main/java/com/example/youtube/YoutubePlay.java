/*
 * Plays a video id in YouTube's embed player through EmbedPlayActivity.
 */
package com.example.youtube;

import com.example.play.EmbedPlayActivity;

public class YoutubePlay extends EmbedPlayActivity {

    public YoutubePlay() {
        super("https://www.youtube.com/embed/");
    }
}
