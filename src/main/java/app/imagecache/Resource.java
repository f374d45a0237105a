/*
 * Contract for a cached resource: its class, its value, its size, and a recycle call to release
 * it.
 */
package app.imagecache;

import androidx.annotation.NonNull;

public interface Resource<Z> {

    @NonNull
    Class<Z> getResourceClass();

    @NonNull
    Z get();

    int getSize();

    void recycle();

}
