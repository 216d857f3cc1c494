/*
 * PictureSelector video engine built on ExoPlayer. The library receives a bare StyledPlayerView; a
 * new player is built and attached when the view reaches the window, and released when it leaves.
 * Start, pause and resume act on whatever player the view holds at that moment. All players share
 * one Player.Listener, which forwards their events to the engine's listener list.
 */
package com.template.base.module.widget;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPlayerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * PictureSelector's video player on ExoPlayer: one player per attached view.
 */
public class ExoPlayerEngine implements VideoPlayerEngine<StyledPlayerView> {
    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being notified.
     */
    private final List<OnPlayerListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Shared by every player, so a callback carries no sign of which view it came from.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            for (OnPlayerListener listener : listeners) listener.onPlayerError();
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            for (OnPlayerListener listener : listeners) {
                // Only READY, BUFFERING and ENDED are forwarded; IDLE is dropped.
                if (state == Player.STATE_READY) listener.onPlayerReady();
                else if (state == Player.STATE_BUFFERING) listener.onPlayerLoading();
                else if (state == Player.STATE_ENDED) listener.onPlayerEnd();
            }
        }
    };

    @Override
    public View onCreateVideoPlayer(Context context) {
        return new StyledPlayerView(context);
    }

    @Override
    public void onStarPlayer(StyledPlayerView view, LocalMedia media) {
        Player player = view.getPlayer();
        // There is no player before the view is attached or after destroy, and then this call does
        // nothing.
        if (player != null) {
            player.setMediaItem(MediaItem.fromUri(media.getAvailablePath()));
            player.prepare();
            player.play();
        }
    }

    @Override
    public void onResume(StyledPlayerView view) {
        if (view.getPlayer() != null) view.getPlayer().play();
    }

    @Override
    public void onPause(StyledPlayerView view) {
        if (view.getPlayer() != null) view.getPlayer().pause();
    }

    @Override
    public boolean isPlaying(StyledPlayerView view) {
        return view.getPlayer() != null && view.getPlayer().isPlaying();
    }

    @Override
    public void addPlayListener(OnPlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removePlayListener(OnPlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onPlayerAttachedToWindow(StyledPlayerView view) {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(view.getContext()).build();
        player.addListener(playerListener);
        view.setPlayer(player);
    }

    @Override
    public void onPlayerDetachedFromWindow(StyledPlayerView view) {
        // A view that is attached again gets a fresh player with no media item, so it must be
        // started again.
        destroy(view);
    }

    @Override
    public void destroy(StyledPlayerView view) {
        // The listener is removed before release, so a released player reports nothing more.
        // Clearing the view's player makes a second destroy do nothing.
        Player player = view.getPlayer();
        if (player != null) {
            player.removeListener(playerListener);
            player.release();
            view.setPlayer(null);
        }
    }
}
