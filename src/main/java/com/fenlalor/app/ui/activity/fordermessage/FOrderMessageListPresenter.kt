/*
 * Declares FOrderMessageListPresenter as a class with no members or parameters.
 */
package com.fenlalor.app.ui.activity.fordermessage

class FOrderMessageListPresenter
