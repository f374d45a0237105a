/*
 * Long-click callback for a list item; it returns a boolean result to the caller.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

public interface ItemLongClickListener {

    boolean onItemLongClick(Activity activity, View v, int position);
}
