// Stand-in for the in-house com.base.baselibrary (not in the tree): Base64 encoding.
package com.base.baselibrary.rxkit;

import android.util.Base64;

public class RxEncodeTool {
    public static String base64Encode2String(byte[] input) { return Base64.encodeToString(input, Base64.NO_WRAP); }
}
