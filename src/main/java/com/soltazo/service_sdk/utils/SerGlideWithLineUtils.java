package com.soltazo.service_sdk.utils;

import com.fenlalor.app.utils.GlideWithLineUtils;

/** The module's name for the app's image loader (setImage: Glide into an ImageView). */
public class SerGlideWithLineUtils extends GlideWithLineUtils {
}
