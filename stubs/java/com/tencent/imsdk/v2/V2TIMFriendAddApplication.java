// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): a request to add a friend.
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    final String userID;
    String addWording, addSource;

    public V2TIMFriendAddApplication(String userID) { this.userID = userID; }
    public String getAddWording() { return addWording; }
    public void setAddWording(String addWording) { this.addWording = addWording; }
    public String getAddSource() { return addSource; }
    public void setAddSource(String addSource) { this.addSource = addSource; }
}
