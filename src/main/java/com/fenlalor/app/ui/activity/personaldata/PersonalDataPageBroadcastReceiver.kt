/*
 * Handles incoming broadcasts and returns at once when the action is empty. For the one matching
 * action it reads the "position" int from the extras, but only when extras are present.
 */
package com.fenlalor.app.ui.activity.personaldata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

class PersonalDataPageBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (TextUtils.isEmpty(action)) {
            return
        }
        if ("com.luck.picture.lib.action.delete_preview_position" == action) {
            val bundle = intent.extras
            if (bundle != null) {
                bundle.getInt("position")
            }
        }

    }
}
