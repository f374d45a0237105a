// Stand-in for KDTabLayout's KDTabAdapter (github.xuqk.kdtablayout, not on Maven Central): supplies tabs and indicator.
package github.xuqk.kdtablayout;

import github.xuqk.kdtablayout.widget.KDTab;
import github.xuqk.kdtablayout.widget.KDTabIndicator;

public abstract class KDTabAdapter {
    public abstract int getTabCount();
    public abstract KDTab createTab(int position);
    public KDTabIndicator createIndicator() { return null; }
}
