/*
 * Implements the image event listener with empty bodies for all five callbacks, including the
 * three that take an exception, so every event and error it receives is ignored.
 */
package app.ui.listener;

import cc.shinichi.library.view.helper.SubsamplingScaleImageViewDragClose;

public class NoOpDragCloseListener implements SubsamplingScaleImageViewDragClose.OnImageEventListener {

    public NoOpDragCloseListener() {
    }

    @Override
    public void a(Exception e) {
        // NO OP
    }

    @Override
    public void b() {
        // NO OP
    }

    @Override
    public void c() {
        // NO OP
    }

    @Override
    public void d(Exception e) {
        // NO OP
    }

    @Override
    public void f(Exception e) {
        // NO OP
    }


}
