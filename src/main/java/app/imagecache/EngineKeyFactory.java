/*
 * Builds engine keys by passing every load parameter (model, signature, size, transformations,
 * resource and transcode classes, options) straight to the EngineKey constructor, adding no logic
 * of its own.
 */
package app.imagecache;

import java.util.Map;

import load.Key;
import load.Options;
import load.Transformation;

public class EngineKeyFactory {
    public EngineKey buildKey(
            Object model,
            Key signature,
            int width,
            int height,
            Map<Class<?>, Transformation<?>> transformations,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            Options options) {
        return new EngineKey(model, signature, width, height, transformations, resourceClass,
                transcodeClass, options);
    }

}
