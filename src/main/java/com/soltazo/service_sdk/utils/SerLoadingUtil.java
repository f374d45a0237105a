package com.soltazo.service_sdk.utils;

import com.fenlalor.app.utils.LoadingUtil;

/** The module's name for the app's one-at-a-time loading dialog (createLoadingDialog, closeDialog). */
public class SerLoadingUtil extends LoadingUtil {
}
