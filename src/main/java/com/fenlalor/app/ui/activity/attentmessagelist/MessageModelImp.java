/*
 * Implements MessageModel by building each of the four requests on the Api service from the
 * HttpUtils singleton and registering it through addActSubscribe with an RxRequestCallBack. Every
 * callback only relays: onSuccess passes the whole BaseVO to onComplete, and OnError passes the
 * message to onError. The list and mark-read requests build their RxRequestCallBack with
 * mActivity, while user info and delete use the no-argument constructor.
 */
package com.fenlalor.app.ui.activity.attentmessagelist;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.MessageReadBody;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.MessageUserVO;
import io.swagger.client.UserVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public class MessageModelImp extends BaseModule implements MessageModel {

    public MessageModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void getMessageuser(int type, int page, int size, final MessageCallBack callBack) {
        // The three paging arguments go to the Api exactly as received, and the message list
        // inside the BaseVO is neither unwrapped nor filtered here.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getMessageuser(type, page, size), new RxRequestCallBack<BaseVO<List<MessageUserVO>>>(mActivity) {
            @Override
            public void onSuccess(BaseVO<List<MessageUserVO>> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String msg) {
                callBack.onError(msg);
            }
        });

    }


    @Override
    public void putMessageUesrReadTpye(MessageReadBody type, final MessageAllReadBack callback) {
        // The MessageReadBody is sent without inspection. callback must be non-null, or the relay
        // throws NullPointerException when the answer arrives.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).putMessageUesrReadTpye(type),
                new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<Object> httpResult) {
                        callback.onComplete(httpResult);
                    }

                    @Override
                    protected void OnError(String msg) {
                        callback.onError(msg);
                    }
                });
    }

    @Override
    public void getUserInfo(final UserInfoCallBack callBack) {
        // Built with the no-argument RxRequestCallBack constructor, so unlike the list request it
        // is not given mActivity. The UserVO wrapper is forwarded as received.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getUserInfo(), new RxRequestCallBack<BaseVO<UserVO>>() {

            @Override
            public void onSuccess(BaseVO<UserVO> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String msg) {
                callBack.onError(msg);

            }
        });
    }

    @Override
    public void deleteMessage(MessageReadBody readBody, final DeleteMessageBack callBack) {
        // Also uses the no-argument RxRequestCallBack. The MessageReadBody goes to the Api's
        // deleteMessage unchanged, and the BaseVO<Object> reply is relayed untouched.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).deleteMessage(readBody), new RxRequestCallBack<BaseVO<Object>>() {
            @Override
            public void onSuccess(BaseVO<Object> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String msg) {
                callBack.onError(msg);
            }
        });
    }
}
