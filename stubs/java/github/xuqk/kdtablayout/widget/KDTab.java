// Stand-in for KDTabLayout's KDTab (github.xuqk.kdtablayout, not on Maven Central): one tab that shows its selected state.
package github.xuqk.kdtablayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public abstract class KDTab extends TextView {
    public KDTab(Context context) { super(context); setGravity(Gravity.CENTER); }

    public void setTabSelected(boolean selected) { setSelected(selected); }
}
