/*
 * Callback contract for the end of an engine job: either completed, with its key and resource, or
 * cancelled, with its key.
 */
package app.imagecache;

import com.bumptech.glide.load.engine.EngineJob;
import com.bumptech.glide.load.engine.EngineResource;

import load.Key;

public interface EngineListener {

    void onEngineJobComplete(
            EngineJob<?> engineJob,
            Key key,
            EngineResource<?> resource);

    void onEngineJobCancelled(EngineJob<?> engineJob, Key key);

}
