/*
 * Looks up resource ids by type and name at run time in the context's own package, so callers can
 * reach layouts and view ids without compile-time R fields.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;

/** Resource ids looked up by name in the host's package. */
public class MResource {
    public static int getLayoutIdByName(Context context, String name) {
        return getViewById(context, "layout", name);
    }

    public static int getViewById(Context context, String type, String name) {
        // Resources.getIdentifier returns 0 when that package has no resource of this type and
        // name.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getObjectIdByName(Context context, String name) {
        return getViewById(context, "id", name);
    }
}
