/*
 * Plain mutable record of one instant message: sender and receiver accounts, sequencing numbers,
 * send result and callback data. Every field is a boxed type or a String, so each starts as null
 * and stays null until its setter runs. No method reads another field or checks its input. Unlike
 * several other value objects in this package, the class does not implement Serializable.
 */
package io.swagger.client;

public class InstantMessageVO {
    private String callbackCommand;
    private String cloudCustomData;
    /**
     * The creation time is kept as a String while msgTime is a Long, and the two are never
     * converted or compared here.
     */
    private String createTime;
    private String errorInfo;
    private String fromAccount;
    private Integer id;
    /**
     * Typed as Object, so the body can hold whatever structure a deserializer or caller puts
     * there. Readers must check its runtime type before casting.
     */
    private Object msgBody;
    private String msgKey;
    private Long msgRandom;
    private Long msgSeq;
    private Long msgTime;
    /**
     * An Integer rather than a boolean: null means unset, and any integer value is accepted
     * without a range check.
     */
    private Integer onlineOnlyFlag;
    private Integer sendMsgResult;
    private String toAccount;
    /**
     * Null when it was never supplied, which is not the same as a count of zero.
     */
    private Integer unreadMsgNum;

    public String getCallbackCommand() {
        return callbackCommand;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public Integer getId() {
        return id;
    }

    public Object getMsgBody() {
        return msgBody;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public Long getMsgRandom() {
        return msgRandom;
    }

    public Long getMsgSeq() {
        return msgSeq;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public Integer getOnlineOnlyFlag() {
        return onlineOnlyFlag;
    }

    public Integer getSendMsgResult() {
        return sendMsgResult;
    }

    public String getToAccount() {
        return toAccount;
    }

    public Integer getUnreadMsgNum() {
        return unreadMsgNum;
    }

    public void setCallbackCommand(String callbackCommand) {
        this.callbackCommand = callbackCommand;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMsgBody(Object msgBody) {
        this.msgBody = msgBody;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public void setMsgRandom(Long msgRandom) {
        this.msgRandom = msgRandom;
    }

    public void setMsgSeq(Long msgSeq) {
        this.msgSeq = msgSeq;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public void setOnlineOnlyFlag(Integer onlineOnlyFlag) {
        this.onlineOnlyFlag = onlineOnlyFlag;
    }

    public void setSendMsgResult(Integer sendMsgResult) {
        this.sendMsgResult = sendMsgResult;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setUnreadMsgNum(Integer unreadMsgNum) {
        this.unreadMsgNum = unreadMsgNum;
    }
}
