/*
 * Combines an unread-message object with a MyNewMessagePromptVO of counts so both travel as one
 * value; each part has its own getter and setter and stays null until set.
 */
package com.fenlalor.bean;

import com.fenlalor.app.bean.MessageUserUnreadVO;

public class MyNewMessage
{
    private MessageUserUnreadVO mMessageUserUnreadVO;
    private MyNewMessagePromptVO mMyNewMessagePromptVO;

    /**
     * Accessor names keep the field's m prefix, as getmMessageUserUnreadVO and
     * setmMessageUserUnreadVO.
     */
    public MessageUserUnreadVO getmMessageUserUnreadVO()
    {
        return mMessageUserUnreadVO;
    }

    public MyNewMessagePromptVO getmMyNewMessagePromptVO()
    {
        return mMyNewMessagePromptVO;
    }

    public void setmMessageUserUnreadVO(MessageUserUnreadVO mMessageUserUnreadVO)
    {
        this.mMessageUserUnreadVO = mMessageUserUnreadVO;
    }

    public void setmMyNewMessagePromptVO(MyNewMessagePromptVO mMyNewMessagePromptVO)
    {
        this.mMyNewMessagePromptVO = mMyNewMessagePromptVO;
    }
}
