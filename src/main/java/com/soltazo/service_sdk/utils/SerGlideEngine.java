package com.soltazo.service_sdk.utils;

import com.fenlalor.app.utils.MyGlideEngine;

/** The picture selector's image engine: the app's Glide one. */
public class SerGlideEngine {
    public static MyGlideEngine createGlideEngine() { return MyGlideEngine.createGlideEngine(); }
}
