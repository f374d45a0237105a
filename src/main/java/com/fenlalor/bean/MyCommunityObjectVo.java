/*
 * Wraps a CommunityObjectVo with an int item type for multi-type lists; getItemType returns that
 * stored int, which is 0 until set.
 */
package com.fenlalor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import io.swagger.client.CommunityObjectVo;

public class MyCommunityObjectVo implements MultiItemEntity {
    private CommunityObjectVo vo;
    private int mItemTpye;

    public CommunityObjectVo getVo() { return vo; }
    public void setVo(CommunityObjectVo vo) { this.vo = vo; }
    public int getmItemTpye() { return mItemTpye; }
    public void setmItemTpye(int mItemTpye) { this.mItemTpye = mItemTpye; }
    @Override public int getItemType() { return mItemTpye; }
}
