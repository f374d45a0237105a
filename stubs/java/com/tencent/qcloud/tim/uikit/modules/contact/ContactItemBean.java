// Stand-in for Tencent's TUIKit (not served): a contact, filled from an IM friend-list entry.
package com.tencent.qcloud.tim.uikit.modules.contact;

import com.tencent.imsdk.v2.V2TIMFriendInfo;

public class ContactItemBean {
    private String id, nickname, remark, avatarurl;

    public ContactItemBean covertTIMFriend(V2TIMFriendInfo friend) {
        id = friend.getUserID();
        remark = friend.getFriendRemark();
        nickname = friend.getUserProfile().getNickname();
        avatarurl = friend.getUserProfile().getFaceUrl();
        return this;
    }

    public String getId() { return id; }
    public String getNickname() { return nickname; }
    public String getRemark() { return remark; }
    public String getAvatarurl() { return avatarurl; }
}
