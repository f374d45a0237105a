/*
 * Holds one page of sub-comments: dataSubList carries the SubCommunityCommentVO items and
 * subTotalNum a separate count that nothing here derives from the list or checks against its size.
 */
package io.swagger.client;

import java.util.List;

/**
 * 查看所有评论VO
 */
public class SubCommunityCommentVOS {
    private List<SubCommunityCommentVO> dataSubList;
    private int subTotalNum;

    public List<SubCommunityCommentVO> getDataSubList() {
        return dataSubList;
    }

    public int getSubTotalNum() {
        return subTotalNum;
    }

    public void setDataSubList(List<SubCommunityCommentVO> dataSubList) {
        this.dataSubList = dataSubList;
    }

    public void setSubTotalNum(int subTotalNum) {
        this.subTotalNum = subTotalNum;
    }
}
