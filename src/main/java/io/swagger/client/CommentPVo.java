/*
 * Wraps one page of CommentVo entries with a total count. totalNum is an int set independently of
 * the size of dataList, so the two may differ.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class CommentPVo implements Serializable{
    private List<CommentVo> dataList;
    private int subTotalNum;
    private int totalNum;

    public List<CommentVo> getDataList() {
        return dataList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setDataList(List<CommentVo> dataList) {
        this.dataList = dataList;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
