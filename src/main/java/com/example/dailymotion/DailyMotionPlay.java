/*
 * Plays a video id in Dailymotion's embed player; EmbedPlayActivity does all the work.
 */
package com.example.dailymotion;

import com.example.play.EmbedPlayActivity;

public class DailyMotionPlay extends EmbedPlayActivity {

    public DailyMotionPlay() {
        super("https://www.dailymotion.com/embed/video/");
    }
}
