/*
 * Declares four requests: a paged message list, marking messages read, deleting messages, and
 * fetching a UserVO. Each has a callback pair that receives either the whole BaseVO or an error
 * message.
 */
package com.fenlalor.app.ui.activity.attentmessagelist;

import com.fenlalor.bean.MessageReadBody;

import io.swagger.client.MessageUserVO;
import io.swagger.client.UserVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public interface MessageModel {

    interface MessageCallBack {

        void onComplete(BaseVO<List<MessageUserVO>> httpResult);

        void onError(String errorMsg);
    }

    interface DeleteMessageBack {

        void onComplete(BaseVO<Object> httpResult);

        void onError(String errorMsg);
    }

    interface MessageAllReadBack {

        void onComplete(BaseVO<Object> httpResult);

        void onError(String errorMsg);
    }

    interface UserInfoCallBack {

        void onComplete(BaseVO<UserVO> httpResult);

        void onError(String errorMsg);
    }


    /**
     * type, page and size are passed unchanged to the Api by MessageModelImp, which checks none of
     * them.
     */
    void getMessageuser(int type, int page, int size, MessageCallBack callBack);

    /**
     * Despite its name, the type parameter is a MessageReadBody, the same body class that
     * deleteMessage sends.
     */
    void putMessageUesrReadTpye(MessageReadBody type, MessageAllReadBack callback);

    void deleteMessage(MessageReadBody readBody, DeleteMessageBack callBack);

    void getUserInfo(UserInfoCallBack userInfoCallBack);
}
