// Stand-in for KDTabLayout's KDRecIndicator (github.xuqk.kdtablayout, not on Maven Central): a rounded bar with a
// start-to-end colour gradient, centred under the selected tab.
package github.xuqk.kdtablayout.widget.indicator;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import github.xuqk.kdtablayout.KDTabLayout;
import github.xuqk.kdtablayout.widget.KDTabIndicator;

/**
 * The end interpolator is stored but never read, and the bar is drawn only under the selected tab.
 * The library's indicator slides between tabs with animation.
 */
public class KDRecIndicator extends KDTabIndicator {
    private float indicatorHeight, indicatorWidth, cornerRadius;
    private int startColor, endColor, mode;
    private Interpolator endInterpolator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KDRecIndicator(KDTabLayout tabLayout) { super(tabLayout); }

    public float getIndicatorHeight() { return indicatorHeight; }
    public void setIndicatorHeight(float v) { indicatorHeight = v; }
    public float getIndicatorWidth() { return indicatorWidth; }
    public void setIndicatorWidth(float v) { indicatorWidth = v; }
    public float getCornerRadius() { return cornerRadius; }
    public void setCornerRadius(float v) { cornerRadius = v; }
    public int getStartColor() { return startColor; }
    public void setStartColor(int v) { startColor = v; }
    public int getEndColor() { return endColor; }
    public void setEndColor(int v) { endColor = v; }
    public int getMode() { return mode; }
    public void setMode(int v) { mode = v; }
    public void setEndInterpolator(Interpolator v) { endInterpolator = v; }

    @Override public void draw(Canvas canvas, View tab) {
        float d = tabLayout.getResources().getDisplayMetrics().density;
        float w = mode == 1 ? indicatorWidth * d : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - w) / 2, bottom = tabLayout.getHeight();
        RectF r = new RectF(left, bottom - indicatorHeight * d, left + w, bottom);
        paint.setShader(new LinearGradient(r.left, 0, r.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(r, cornerRadius * d, cornerRadius * d, paint);
    }
}
