// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): the image of an image message (its file path on this device).
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    final String path;

    V2TIMImageElem(String path) { this.path = path; }
    public String getPath() { return path; }
}
