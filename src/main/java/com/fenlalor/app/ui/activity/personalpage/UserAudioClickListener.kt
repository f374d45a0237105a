/*
 * Toggles playback of the profile's voice intro. The activity's state field is the shared flag: 0
 * means idle, and any other value means playing or starting.
 */
package com.fenlalor.app.ui.activity.personalpage

import android.view.View
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.VoiceUtils
import io.reactivex.functions.Consumer

/** The voice intro's play/stop tap on PersonalPageActivity: plays the loaded user's intro when its URL answers 200. */
class UserAudioClickListener(private val activity: PersonalPageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without a user or an intro audio URL, the tap is ignored.
        val url = activity.userinfo?.introVoice?.audio ?: return
        if (activity.state != 0) {
            try {
                // Errors from pausing are swallowed so that onAudioComplete is still reached.
                MediaHelper.pauseMediaPlayer()
            } catch (e: Exception) {
            }
            activity.onAudioComplete()
            return
        }
        // The state is set before the asynchronous URL check, so a second tap during the check is
        // treated as a stop.
        activity.state = 1
        VoiceUtils.getUrlConnectionState(url).subscribe(Consumer<Int?> {
            // Any non-200 answer, or a failed check, ends through onAudioComplete with a
            // damaged-file message.
            if (it == 200) MediaHelper.startAndPlayMediaPlayer(url, activity)
            else {
                activity.onAudioComplete()
                activity.showMessage("此音频文件已损坏")
            }
        }, Consumer<Throwable?> {
            activity.onAudioComplete()
            activity.showMessage("此音频文件已损坏")
        })
    }
}
