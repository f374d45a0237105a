// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): a user's IM profile.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    String userID, nickname, faceUrl;

    public String getUserID() { return userID; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
}
