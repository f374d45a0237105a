// Stand-in for KDTabLayout's KDSizeMorphingTextTab (github.xuqk.kdtablayout, not on Maven Central): a text tab whose
// colour, size and weight switch between its normal and selected values.
package github.xuqk.kdtablayout.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import github.xuqk.kdtablayout.widget.KDTab;

/**
 * Colour, size and weight switch at once when the tab is selected or deselected. The library's tab
 * changes size gradually as the pager scrolls between tabs.
 */
public class KDSizeMorphingTextTab extends KDTab {
    private int selectedTextColor = 0xFF333333, normalTextColor = 0xFF999999;
    private float selectedTextSize = 14, normalTextSize = 14;
    private boolean selectedBold;

    public KDSizeMorphingTextTab(Context context, String text) { super(context); setText(text); update(); }

    public int getSelectedTextColor() { return selectedTextColor; }
    public void setSelectedTextColor(int c) { selectedTextColor = c; update(); }
    public int getNormalTextColor() { return normalTextColor; }
    public void setNormalTextColor(int c) { normalTextColor = c; update(); }
    public float getSelectedTextSize() { return selectedTextSize; }
    public void setSelectedTextSize(float s) { selectedTextSize = s; update(); }
    public float getNormalTextSize() { return normalTextSize; }
    public void setNormalTextSize(float s) { normalTextSize = s; update(); }
    public boolean isSelectedBold() { return selectedBold; }
    public void setSelectedBold(boolean b) { selectedBold = b; update(); }

    public void setHorizontalPadding(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        setPadding(px, getPaddingTop(), px, getPaddingBottom());
    }

    @Override public void setTabSelected(boolean selected) { super.setTabSelected(selected); update(); }

    private void update() {
        boolean s = isSelected();
        setTextColor(s ? selectedTextColor : normalTextColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, s ? selectedTextSize : normalTextSize);
        setTypeface(null, s && selectedBold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
