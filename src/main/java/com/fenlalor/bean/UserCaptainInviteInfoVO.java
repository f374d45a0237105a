package com.fenlalor.bean;

import java.io.Serializable;
import io.swagger.client.UserCaptainInviteVO;
import java.util.List;

/**
 * Serializable, but serializing the list requires each UserCaptainInviteVO to be Serializable as
 * well. The list is null and the counts are 0 until set.
 */
public class UserCaptainInviteInfoVO implements Serializable {
    public List<UserCaptainInviteVO> list;
    public int num;
    public int numOrder;

    public List<UserCaptainInviteVO> getList() {
        return list;
    }

    public int getNum() {
        return num;
    }

    public int getNumOrder() {
        return numOrder;
    }

    public void setList(List<UserCaptainInviteVO> list) {
        this.list = list;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNumOrder(int numOrder) {
        this.numOrder = numOrder;
    }
}
