/*
 * Plays one raw audio resource through a MediaPlayer and keeps two flags: mute, which blocks
 * actual playback, and paused, which records whether music should logically be stopped. Every
 * player call is wrapped so failures go to the ExceptionHandler instead of being thrown.
 */
package com.example.julian.endlessroll.sounds;

import android.content.Context;
import android.media.MediaPlayer;

import com.example.julian.endlessroll.main.ExceptionHandler;

public class Music {

    private ExceptionHandler handler;
    private MediaPlayer player;
    private boolean mute;
    private boolean paused;
    private int pausedPosition;

    public Music(ExceptionHandler handler, Context context, int raw_id) {
        // Starts paused, so unmuting before the first start does not begin playback.
        this.paused = true;
        this.handler = handler;

        this.player =  MediaPlayer.create(context, raw_id);
    }

    /**
     * set the music on mute
     * @param mute on/off
     */
    public void setMute(boolean mute) {
        this.mute = mute;
        // stop rewinds and sets paused, so paused is reset to false to remember that music should
        // play again on unmute.
        if (mute && !paused) {stop(); paused = false;}
        if(!mute && !paused) start();
    }

    /**
     * pause music and save last position
     */
    public void pause() {
        try {
            player.pause();
            paused = true;
            pausedPosition = player.getCurrentPosition();
        }catch (Exception e) {
            handler.onException(e);
        }
    }

    /**
     * start music if music is on
     */
    public void start() {
        try {
            if(!mute) {
                player.start();
            }
            // Set even while muted, so a later unmute knows the music should be playing.
            paused = false;
        }catch (Exception e) {
            handler.onException(e);
        }
    }

    /**
     * stop music
     */
    public void stop() {
        try {
            player.pause();
            player.seekTo(0);
            paused = true;
        }catch (Exception e) {
            handler.onException(e);
        }
    }

    /**
     * resume music from last position
     */
    public void resume() {
        try {
            if(paused) {
                // Only acts when paused; the position is the one saved by the last pause.
                player.seekTo(pausedPosition);
                start();
            }
        }catch (Exception e) {
            handler.onException(e);
        }
    }

    public MediaPlayer getPlayer() {
        return player;
    }
}
