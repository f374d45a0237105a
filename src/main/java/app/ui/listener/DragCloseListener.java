/*
 * Callbacks for a drag-to-close view: one when it finishes, one reporting integer progress.
 */
package app.ui.listener;

import android.view.View;

public interface DragCloseListener {

    void finish(View view);

    void progress(View view, int progress);

}
