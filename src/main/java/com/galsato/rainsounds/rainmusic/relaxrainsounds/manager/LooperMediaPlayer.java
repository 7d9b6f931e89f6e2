/*
 * Loops one sound without a gap using two MediaPlayers on the same Uri: the current one plays
 * while the next is queued behind it with setNextMediaPlayer. On each completion the finished
 * player is released, the queued one becomes current and a fresh one is queued, so the chain never
 * ends. Volume and pause calls go to both players.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

/**
 * Gapless loop of one sound: two players are chained with setNextMediaPlayer and swapped on
 * every completion.
 */
public class LooperMediaPlayer {

    public static final String TAG = LooperMediaPlayer.class.getSimpleName();


    private Context mContext       = null;
    private Uri    mUri           = null;
    private int      mCounter       = 1;
    private MediaPlayer mCurrentPlayer = null;
    private MediaPlayer mNextPlayer    = null;

    public LooperMediaPlayer(Context context, Uri uri) {
        mContext = context;
        mUri = uri;

        mCurrentPlayer = MediaPlayer.create(mContext, mUri);
        mCurrentPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mCurrentPlayer.start();
            }
        });

        createNextMediaPlayer();
    }

    public void stopAndRelease(){
        try {
            // Players are stopped only while playing, but both are released either way;
            // exceptions, such as those from players already released, are swallowed.
            if (mCurrentPlayer.isPlaying()) {
                mCurrentPlayer.stop();
                mNextPlayer.stop();
            }
            mCurrentPlayer.release();
            mNextPlayer.release();
        }catch (Exception e) {

        }
    }

    public void setVolume(float f1, float f2) {
        if (mCurrentPlayer != null) {
            mCurrentPlayer.setVolume(f1, f2);
            mNextPlayer.setVolume(f1, f2);
        }
    }


    public void pause() {
        if (mCurrentPlayer != null) {
            if (mCurrentPlayer.isPlaying()){
                mCurrentPlayer.pause();
                mNextPlayer.pause();
            }
        }
    }

    public void release() {
        if (mCurrentPlayer != null) {
            mCurrentPlayer.release();
            mNextPlayer.release();
        }
    }


    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Android has already started the queued player, so the finished one is released, the
            // queued one becomes current and a new player is chained behind it before it
            // completes; the first completion logs loop 2.
            mp.release();
            mCurrentPlayer = mNextPlayer;
            createNextMediaPlayer();
            Log.d(TAG, String.format("Loop #%d", ++mCounter));
        }
    };

    /**
     * Pauses only the current player and leaves the queued next player as it is.
     */
    public void pauseMediaplayer() {
        mCurrentPlayer.pause();
    }


    /**
     * setNextMediaPlayer needs API 16. The completion listener is set again because each swap
     * brings in a new current player.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void createNextMediaPlayer() {
        mNextPlayer = MediaPlayer.create(mContext, mUri);
        mCurrentPlayer.setNextMediaPlayer(mNextPlayer);
        mCurrentPlayer.setOnCompletionListener(onCompletionListener);
    }

}
