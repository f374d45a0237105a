package drawable;

import android.graphics.drawable.GradientDrawable;

/** Drawables built in code. */
public final class DrawableUtils {
    private DrawableUtils() {}

    /** A solid rectangle of the given colour with all corners rounded by radius px. */
    public static GradientDrawable createRoundDrawable(int radius, int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }
}
