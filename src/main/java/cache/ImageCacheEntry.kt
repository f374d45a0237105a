package cache

import android.graphics.Bitmap
import java.lang.ref.SoftReference

/** A feed card's image height worked out for one URL, and its bitmap while memory allows. */
class ImageCacheEntry {
    var height = 0f
    var reference: SoftReference<Bitmap>? = null
}
