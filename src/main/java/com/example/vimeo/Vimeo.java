/*
 * Plays a video id in Vimeo's embed player through EmbedPlayActivity.
 */
package com.example.vimeo;

import com.example.play.EmbedPlayActivity;

public class Vimeo extends EmbedPlayActivity {

    public Vimeo() {
        super("https://player.vimeo.com/video/");
    }
}
