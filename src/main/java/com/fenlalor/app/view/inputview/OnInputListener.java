/*
 * Receives input events; subclasses must handle finished input, while change notifications are
 * optional.
 */
package com.fenlalor.app.view.inputview;

public abstract class OnInputListener {

    public abstract void onInputFinished(String input);

    public void onInputChanged(String input) {
    }
}
