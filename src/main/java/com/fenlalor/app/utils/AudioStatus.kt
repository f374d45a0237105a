package com.fenlalor.app.utils

/** Play state of one row's voice intro (an AUDIO_STATE ordinal) and the length MediaHelper reported. */
data class AudioStatus(var audioState: Int, var totalDuration: Int) {
    enum class AUDIO_STATE { IDLE, PLAYING, PAUSED }
}
