/*
 * Declares a presenter class that has no members and holds no state.
 */
package com.fenlalor.app.ui.activity.notifymessagelsit

class NotifyMessageListPresenter {
}
