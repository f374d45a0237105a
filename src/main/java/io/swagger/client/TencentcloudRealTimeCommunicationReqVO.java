/*
 * Carries a room id and an array of user ids; setUserIds keeps the caller's array and getUserIds
 * hands that same array back.
 */
package io.swagger.client;

public class TencentcloudRealTimeCommunicationReqVO {
    private String[] UserIds;
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public String[] getUserIds() {
        return UserIds;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserIds(String[] userIds) {
        UserIds = userIds;
    }
}
