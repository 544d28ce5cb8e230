/*
 * Holds the game's sound effects in a SoundPool and the background Music, and applies one sound-on
 * flag to both: effects play at zero volume when it is off, and the music is muted. pause and
 * resume forward to both players, and destroy releases both, so the manager cannot be used
 * afterwards.
 */
package com.example.julian.endlessroll.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.main.GameActivity;
import com.example.julian.endlessroll.main.GameLog;

public class SoundManager {

    private Context context;
    private SoundPool soundPool;

    private boolean soundOn;

    public final Music backgroundMusic;

    public SoundManager(GameActivity activity) {
        this.context = activity;
        // At most 2 effect streams play at once, on the music stream.
        this.soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC,0);

        // The activity serves as both exception handler and context.
        backgroundMusic = new Music(activity, activity, R.raw.background);

        ToolType.NONE.loadAllPlacingSounds(this);
    }

    public void setSoundOn(boolean on) {
        this.soundOn = on;
        backgroundMusic.setMute(!on);
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void pause() {
        soundPool.autoPause();
        backgroundMusic.pause();
    }

    public void resume() {
        soundPool.autoResume();
        backgroundMusic.resume();
    }

    public void destroy() {
        backgroundMusic.getPlayer().release();
        soundPool.release();
    }

    public int loadSound(int resId) {
        return soundPool.load(context, resId, 1);
    }

    public void playSound(int soundId) {
        float volume = getVolume();
        // Same volume on both channels, priority 1, no loop, normal rate; play returns 0 when the
        // stream cannot start.
        int streamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
        if(streamId == 0) {
            GameLog.e("SoundId: " + soundId + " cannot be played");
        }
    }

    private float getVolume() {
        if(!soundOn) {
            return 0;
        }
        else {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Scales by the device's music volume, e.g. level 6 of 15 gives 0.4.
            return actVolume / maxVolume;
        }
    }
}
