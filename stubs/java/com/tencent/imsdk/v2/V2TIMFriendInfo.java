// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): one entry of the friend list.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    final String userID;

    V2TIMFriendInfo(String userID) { this.userID = userID; }
    public String getUserID() { return userID; }
    public String getFriendRemark() { return null; }
    public V2TIMUserFullInfo getUserProfile() { return V2TIMManager.profile(userID); }
}
