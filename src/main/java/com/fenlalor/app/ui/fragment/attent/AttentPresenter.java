/*
 * Turns feed and like results into view calls: a response code of 200 counts as success, and any
 * other code or a transport error shows a message. For the feed, page 1 is a refresh and later
 * pages are appends. A failure on page 1 shows the network error state, while a failure on a later
 * page only ends the load-more. The model is built from the same fragment handed to the base
 * presenter.
 */
package com.fenlalor.app.ui.fragment.attent;

import com.fenlalor.app.base.BasePresenter;

import io.swagger.client.DynamicVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

import contract.AttentView;

public class AttentPresenter extends BasePresenter<AttentView> {

    public final AttentDataSource model;

    public AttentPresenter(AttentFragment fragment) {
        super(fragment);
        model = new AttentModel(fragment);
    }

    /**
     * Only page 1 takes the refresh path; any other value, including 0, is treated as an append.
     */
    public void loadAttentList(int page, int pageSize) {
        model.loadDynamicList(page, pageSize, new AttentDataSource.DynamicListCallback() {
            @Override
            public void onComplete(BaseVO<List<DynamicVO>> data) {
                if (data.getCode() == 200) {
                    // For example, a 200 response for page 1 replaces the shown list, while one
                    // for page 3 is appended to it.
                    if (page == 1) {
                        getView().showRefreshedList(data.getData());
                    } else {
                        getView().appendList(data.getData());
                    }
                } else {
                    if (page == 1) {
                        getView().showNetworkError();
                    } else {
                        getView().onLoadFailed();
                    }
                    // The server's message is shown on top of the error state, whichever page
                    // failed.
                    getView().showMessage(data.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                if (page == 1) {
                    getView().showNetworkError();
                } else {
                    getView().onLoadFailed();
                }
                getView().showMessage(message);
            }
        });
    }

    /**
     * position is not sent to the server; it is only carried back so the view can update the row
     * that was tapped.
     */
    public void postDynamicLike(int dynamicId, int position) {
        model.postDynamicLike2(dynamicId, new AttentDataSource.LikeCallback() {
            @Override
            public void onComplete(BaseVO<Object> data) {
                if (data.getCode() == 200) {
                    getView().onPostDynamicLikeSuc(position);
                } else {
                    getView().showMessage(data.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                getView().showMessage(message);
            }
        });
    }
}
