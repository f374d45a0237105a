// Stand-in for KDTabLayout's KDTabIndicator (github.xuqk.kdtablayout, not on Maven Central): draws the mark of the selected tab.
package github.xuqk.kdtablayout.widget;

import android.graphics.Canvas;
import android.view.View;
import github.xuqk.kdtablayout.KDTabLayout;

public abstract class KDTabIndicator {
    protected final KDTabLayout tabLayout;

    public KDTabIndicator(KDTabLayout tabLayout) { this.tabLayout = tabLayout; }

    public abstract void draw(Canvas canvas, View selectedTab);
}
