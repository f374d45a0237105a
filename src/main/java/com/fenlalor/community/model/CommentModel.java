/*
 * Declares the comment operations a caller can request and the callbacks through which each result
 * arrives. Listing and detail return typed payloads, while posting, liking and deleting share one
 * callback carrying BaseVO<Object>. Every method returns void and takes its callback last, so
 * results reach the caller only through onError or onComplete.
 */
package com.fenlalor.community.model;

import com.fenlalor.bean.ReqCommentVo;

import io.swagger.client.CommentPVo;
import io.swagger.client.CommunityCommentVO;
import io.swagger.client.base.BaseVO;

public interface CommentModel {
    /**
     * 获取评论列表接口
     */
    interface CommunityCommentListCallBack {
        void onError(String msg);

        void onComplete(BaseVO<CommentPVo> vo);
    }

    /**
     * 获取评论详情接口
     */
    interface CommentDetalsCallBack {
        void onError(String msg);

        void onComplete(BaseVO<CommunityCommentVO> vo);
    }

    /**
     * 发表、点赞、删除评论接口
     */
    interface CommentListCallBack {
        void onError(String msg);

        void onComplete(BaseVO<Object> vo);
    }

    void getCommunityCommentList(String communityCode, int authorId, int pageSize, int pageNo, CommunityCommentListCallBack callBack);

    void getCommentDetals(String commentCode,int authorId, int pageSize, CommentDetalsCallBack callBack);

    /**
     * The post, like and delete methods all take CommentListCallBack, so one implementation can
     * serve all three.
     */
    void postCommunityComment(ReqCommentVo vo,  CommentListCallBack callBack);

    void likeCommunityComment(String code,  CommentListCallBack callBack);

    void deleteCommunityComment(String code,  CommentListCallBack callBack);
}
