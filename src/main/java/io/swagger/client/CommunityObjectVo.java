/*
 * Wraps a single CommunityVo, despite the name dataList, together with an int type code. Both
 * fields are set and read directly, and toString embeds CommunityVo's own field listing.
 */
package io.swagger.client;

import java.io.Serializable;

public class CommunityObjectVo implements Serializable {
    private int type;
    private CommunityVo dataList;

    public CommunityVo getDataList() {
        return dataList;
    }

    public int getType() {
        return type;
    }

    public void setDataList(CommunityVo dataList) {
        this.dataList = dataList;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CommunityObjectVo{" +
                "type=" + type +
                ", dataList=" + dataList +
                '}';
    }
}
