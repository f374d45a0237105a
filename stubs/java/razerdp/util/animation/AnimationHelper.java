// Stand-in for BasePopup's AnimationHelper (razerdp.util.animation, not on Maven Central): builds a slide animation
// for a popup's show or dismiss.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
    public static AnimationBuilder asAnimation() { return new AnimationBuilder(); }

    public static class AnimationBuilder {
        private TranslationConfig translation = TranslationConfig.FROM_TOP;

        public AnimationBuilder withTranslation(TranslationConfig config) { translation = config; return this; }

        public Animation toShow() { return build(); }
        public Animation toDismiss() { return build(); }

        private Animation build() {
            Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, translation.fromX, Animation.RELATIVE_TO_SELF, translation.toX,
                    Animation.RELATIVE_TO_SELF, translation.fromY, Animation.RELATIVE_TO_SELF, translation.toY);
            a.setFillAfter(true);
            return a;
        }
    }
}
