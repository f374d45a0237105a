/*
 * Holds one refund record as a plain Android bean: ids linking it to a payment and an order, money
 * values kept as strings, channel and account details, the paying user, handling fields, an int
 * status and timestamps. Besides getters and setters it implements Parcelable, so an instance can
 * travel between Android components. writeToParcel writes every field in one fixed order. The
 * Parcel constructor, which CREATOR calls, reads them back into a new object in that same order,
 * and readFromParcel does the same into an existing one. All three must list the same fields with
 * the same types in the same order, or later fields are read from the wrong bytes.
 */
package com.fenlalor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundformVO implements Parcelable {
    /**
     * Parcelled with writeInt/readInt, so changing this to long means changing all three parcel
     * methods together.
     */
    private int id;//退款表id
    private String formid;//退款表单号
    /**
     * tradeid and orderid are the only long fields and go through writeLong/readLong; the int
     * fields use writeInt/readInt.
     */
    private long tradeid;//对应支付表id
    private long orderid;//成功退款订单号
    //订单相关
    private int orderType;//订单类型
    private int orderSubId;//子订单id
    private String refundNo;//申请退款退款单号
    private String externalRefundNo;//微信退款号

    /**
     * orderPrice, amountTotal, amount and refundFee are strings that this class never parses,
     * compares or rounds, so whatever format they arrive in is stored and parcelled unchanged.
     */
    private String orderPrice;//商品订单金额
    private String amountTotal;//订单支付总金额
    private String amount;//实退款金额

    private String refundFee;//选择的实退款金额
    private String paymethod;//退款方式
    private String paychannel;//请求退款的第三方通道
    private String payaccount;//支出的第三方公司
    private String paymentdate;//退款时间

    private String receiveaccount;//入账账户
    private String receivebank;//入账银行

    //过账人
    private int userid;//支付人id
    private String username;//付款人姓名
    private String userphone;//付款人手机号

    private String paytype;//商品名称
    private String ip;//ip地址
    private String operator;//操作人
    private String bankseqno;//网银流水
    private String creator;//创建人
    private String reason;//原因代码
    private String note;//情况说明

    /**
     * Only stored and passed on; no status values are defined or checked in this class.
     */
    private int status;//清算状态
    private String handleTime;//处理时间
    private String createtime;//创建时间


    /**
     * Leaves every int and long at 0 and every string null until the setters fill them.
     */
    public RefundformVO() {
    }


    public String getAmount() {
        return amount;
    }

    public String getAmountTotal() {
        return amountTotal;
    }

    public String getBankseqno() {
        return bankseqno;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreator() {
        return creator;
    }

    public String getExternalRefundNo() {
        return externalRefundNo;
    }

    public String getFormid() {
        return formid;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public int getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getNote() {
        return note;
    }

    public String getOperator() {
        return operator;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public int getOrderSubId() {
        return orderSubId;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getOrderid() {
        return orderid;
    }

    public String getPayaccount() {
        return payaccount;
    }

    public String getPaychannel() {
        return paychannel;
    }

    public String getPaymentdate() {
        return paymentdate;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getReason() {
        return reason;
    }

    public String getReceiveaccount() {
        return receiveaccount;
    }

    public String getReceivebank() {
        return receivebank;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public int getStatus() {
        return status;
    }

    public long getTradeid() {
        return tradeid;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountTotal(String amountTotal) {
        this.amountTotal = amountTotal;
    }

    public void setBankseqno(String bankseqno) {
        this.bankseqno = bankseqno;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setExternalRefundNo(String externalRefundNo) {
        this.externalRefundNo = externalRefundNo;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderSubId(int orderSubId) {
        this.orderSubId = orderSubId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public void setPayaccount(String payaccount) {
        this.payaccount = payaccount;
    }

    public void setPaychannel(String paychannel) {
        this.paychannel = paychannel;
    }

    public void setPaymentdate(String paymentdate) {
        this.paymentdate = paymentdate;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReceiveaccount(String receiveaccount) {
        this.receiveaccount = receiveaccount;
    }

    public void setReceivebank(String receivebank) {
        this.receivebank = receivebank;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradeid(long tradeid) {
        this.tradeid = tradeid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    /**
     * Prints all 31 fields in declaration order, quoting the string ones; a null string shows as
     * 'null', for example formid='null', and unset numbers show as 0.
     */
    @Override public String toString() {
        return "RefundformVO{" +
            "id=" + id +
            ", formid='" + formid + '\'' +
            ", tradeid=" + tradeid +
            ", orderid=" + orderid +
            ", orderType=" + orderType +
            ", orderSubId=" + orderSubId +
            ", refundNo='" + refundNo + '\'' +
            ", externalRefundNo='" + externalRefundNo + '\'' +
            ", orderPrice='" + orderPrice + '\'' +
            ", amountTotal='" + amountTotal + '\'' +
            ", amount='" + amount + '\'' +
            ", refundFee='" + refundFee + '\'' +
            ", paymethod='" + paymethod + '\'' +
            ", paychannel='" + paychannel + '\'' +
            ", payaccount='" + payaccount + '\'' +
            ", paymentdate='" + paymentdate + '\'' +
            ", receiveaccount='" + receiveaccount + '\'' +
            ", receivebank='" + receivebank + '\'' +
            ", userid=" + userid +
            ", username='" + username + '\'' +
            ", userphone='" + userphone + '\'' +
            ", paytype='" + paytype + '\'' +
            ", ip='" + ip + '\'' +
            ", operator='" + operator + '\'' +
            ", bankseqno='" + bankseqno + '\'' +
            ", creator='" + creator + '\'' +
            ", reason='" + reason + '\'' +
            ", note='" + note + '\'' +
            ", status=" + status +
            ", handleTime='" + handleTime + '\'' +
            ", createtime='" + createtime + '\'' +
            '}';
    }

    /**
     * Returning 0 tells Android the parcel holds no special objects such as file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes 31 values: five ints (id, orderType, orderSubId, userid, status), two longs (tradeid,
     * orderid) and 24 strings. writeString accepts null and readString gives null back, so unset
     * strings survive the round trip. flags is not used. Adding a field means adding it here and
     * in both readers at the same position.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(formid);
        dest.writeLong(tradeid);
        dest.writeLong(orderid);
        dest.writeInt(orderType);
        dest.writeInt(orderSubId);
        dest.writeString(refundNo);
        dest.writeString(externalRefundNo);
        dest.writeString(orderPrice);
        dest.writeString(amountTotal);
        dest.writeString(amount);
        dest.writeString(refundFee);
        dest.writeString(paymethod);
        dest.writeString(paychannel);
        dest.writeString(payaccount);
        dest.writeString(paymentdate);
        dest.writeString(receiveaccount);
        dest.writeString(receivebank);
        dest.writeInt(userid);
        dest.writeString(username);
        dest.writeString(userphone);
        dest.writeString(paytype);
        dest.writeString(ip);
        dest.writeString(operator);
        dest.writeString(bankseqno);
        dest.writeString(creator);
        dest.writeString(reason);
        dest.writeString(note);
        dest.writeInt(status);
        dest.writeString(handleTime);
        dest.writeString(createtime);
    }

    /**
     * Overwrites every field of this existing instance from the parcel, in exactly the order
     * writeToParcel used; it must be kept in step with the Parcel constructor below, which repeats
     * the same sequence.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        formid = in.readString();
        tradeid = in.readLong();
        orderid = in.readLong();
        orderType = in.readInt();
        orderSubId = in.readInt();
        refundNo = in.readString();
        externalRefundNo = in.readString();
        orderPrice = in.readString();
        amountTotal = in.readString();
        amount = in.readString();
        refundFee = in.readString();
        paymethod = in.readString();
        paychannel = in.readString();
        payaccount = in.readString();
        paymentdate = in.readString();
        receiveaccount = in.readString();
        receivebank = in.readString();
        userid = in.readInt();
        username = in.readString();
        userphone = in.readString();
        paytype = in.readString();
        ip = in.readString();
        operator = in.readString();
        bankseqno = in.readString();
        creator = in.readString();
        reason = in.readString();
        note = in.readString();
        status = in.readInt();
        handleTime = in.readString();
        createtime = in.readString();
    }


    /**
     * Android finds this public static CREATOR field to rebuild the object. createFromParcel hands
     * the parcel to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Creator<RefundformVO> CREATOR = new Creator<RefundformVO>() {
        @Override public RefundformVO createFromParcel(Parcel in) {
            return new RefundformVO(in);
        }

        @Override public RefundformVO[] newArray(int size) {
            return new RefundformVO[size];
        }
    };

    /**
     * Builds a new instance straight from a parcel that writeToParcel filled. The reads must
     * mirror the writes one for one: reading a string where an int was written shifts every later
     * field.
     */
    public RefundformVO(Parcel in) {
        id = in.readInt();
        formid = in.readString();
        tradeid = in.readLong();
        orderid = in.readLong();
        orderType = in.readInt();
        orderSubId = in.readInt();
        refundNo = in.readString();
        externalRefundNo = in.readString();
        orderPrice = in.readString();
        amountTotal = in.readString();
        amount = in.readString();
        refundFee = in.readString();
        paymethod = in.readString();
        paychannel = in.readString();
        payaccount = in.readString();
        paymentdate = in.readString();
        receiveaccount = in.readString();
        receivebank = in.readString();
        userid = in.readInt();
        username = in.readString();
        userphone = in.readString();
        paytype = in.readString();
        ip = in.readString();
        operator = in.readString();
        bankseqno = in.readString();
        creator = in.readString();
        reason = in.readString();
        note = in.readString();
        status = in.readInt();
        handleTime = in.readString();
        createtime = in.readString();
    }


}
