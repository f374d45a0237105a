// Stand-in for BasePopup's TranslationConfig (razerdp.util.animation, not on Maven Central): where a slide starts or ends,
// as fractions of the view's own size.
package razerdp.util.animation;

public class TranslationConfig {
    public static final TranslationConfig FROM_TOP = new TranslationConfig(0, -1, 0, 0);
    public static final TranslationConfig TO_TOP = new TranslationConfig(0, 0, 0, -1);

    final float fromX, fromY, toX, toY;

    TranslationConfig(float fromX, float fromY, float toX, float toY) {
        this.fromX = fromX; this.fromY = fromY; this.toX = toX; this.toY = toY;
    }
}
