/*
 * Callbacks for a pager's scroll offsets, its selected page and changes in its scroll state.
 */
package app.ui.listener;

public interface PageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
