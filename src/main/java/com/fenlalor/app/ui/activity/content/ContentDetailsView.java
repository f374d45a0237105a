/*
 * Lists what the content detail screen must do when its article or share link loads or fails.
 */
package com.fenlalor.app.ui.activity.content;

import com.fenlalor.app.base.BaseView;
import com.fenlalor.bean.ShareVO;

import io.swagger.client.ArticleVO;

public interface ContentDetailsView extends BaseView {

    void onGetArticleDetail(ArticleVO articleVO);
    void onGetArticleDetailFail();

    void onGetArticleShareUrl(ShareVO vo);
}
