package com.fenlalor.app.view;

import android.media.MediaPlayer;

/**
 * The media engine handed to Jzvd.setUp: Jzvd builds one per playback and drives it as a
 * MediaPlayer (data source, display, prepare, start, pause, seek, release).
 */
public class JZMediaExo extends MediaPlayer {
}
