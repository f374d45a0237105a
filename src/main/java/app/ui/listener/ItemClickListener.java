/*
 * Click callback for a list item, given the activity, view and position.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

public interface ItemClickListener {
    public void onItemClick(Activity activity, View v, int position);

}
