package com.zalbefen.lxhmxfz.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * One MediaPlayer for the whole app: background music and the countdown alarm. play() replaces
 * whatever is playing.
 */
public class MusicPlayUtils {

    private static MusicPlayUtils utils;
    private MediaPlayer mediaPlayer;

    public static MusicPlayUtils getInstance() {
        if (utils == null) {
            synchronized (MusicPlayUtils.class) {
                utils = new MusicPlayUtils();
            }
        }
        return utils;
    }

    public void play(String url, boolean loop) {
        destory();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            mediaPlayer.setDataSource(url);
            mediaPlayer.setLooping(loop);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // An unreachable or unplayable URL plays nothing.
            Log.e("music_play", "play " + url, e);
            destory();
        }
    }

    public void stop() {
        // release() also stops playback, in any state of the player.
        destory();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void destory() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
