package com.fenlalor.app.utils

import android.media.MediaPlayer

/** One shared android.media.MediaPlayer for voice intros: plays a URL and tells its listener. */
object MediaHelper {
    interface Listener {
        /** Playback started; the argument is the clip's length in ms. */
        fun onAudioUpdate(update: Int)
        fun onAudioComplete()
    }

    private var player: MediaPlayer? = null

    @JvmStatic
    fun startAndPlayMediaPlayer(path: String?, listener: Listener) {
        pauseMediaPlayer()
        val mp = MediaPlayer()
        player = mp
        mp.setOnPreparedListener { it.start(); listener.onAudioUpdate(it.duration) }
        mp.setOnCompletionListener { listener.onAudioComplete() }
        mp.setOnErrorListener { _, _, _ -> listener.onAudioComplete(); true }
        mp.setDataSource(path)
        mp.prepareAsync()
    }

    @JvmStatic
    fun pauseMediaPlayer() {
        player?.let { if (it.isPlaying) it.stop(); it.release() }
        player = null
    }

    @JvmStatic
    fun getTotalDuration(): Int = try { player?.duration ?: 0 } catch (e: IllegalStateException) { 0 }
}
