// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): what a push shows when the receiver is offline (no push is sent here).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
