/*
 * Pairs one CommentVo with an int totalNum count. Both are plain fields with direct getters and
 * setters, and toString prints the two side by side. Unlike its sibling beans, it is not
 * Serializable.
 */
package io.swagger.client;

public class CommunityCommentVO {
    private CommentVo communityCommentVO;
    private int  totalNum;

    public CommentVo getCommunityCommentVO() {
        return communityCommentVO;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setCommunityCommentVO(CommentVo communityCommentVO) {
        this.communityCommentVO = communityCommentVO;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public String toString() {
        return "CommunityCommentVO{" +
                "communityCommentVO=" + communityCommentVO +
                ", totalNum=" + totalNum +
                '}';
    }
}
