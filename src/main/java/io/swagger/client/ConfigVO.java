/*
 * Holds the app's server-side configuration in one bean: customer service and police phone
 * numbers, H5 page addresses, agreement texts and two feature flags, passed between Android
 * components as a Parcelable. Every field is written by writeToParcel and read back by both the
 * Parcel constructor and readFromParcel in one fixed order. The Parcel stores values by position
 * only, with no field names, so these three methods must list the same fields in the same order
 * and with the same types. Getters and setters only read or assign fields, with no defaults or
 * checks.
 */
package io.swagger.client;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigVO implements Parcelable {
    private String realTimeGetOrderImg;//实时跑客获取订单时的蒙板图
    private String customerServiceTel;//人工客服电话
    private String inviteAgreementH5;//邀请用户的H5地址
    private String customerServiceH5;//人工客服的H5连接
    private String nightExplain;//夜间附加费金额的说明
    private String coachCancelOrderExplain;//陪练端取消订单文案
    /**
     * Travels through the Parcel as a single byte, not a string. Its setter is setShowEvteDorAc
     * and its getter is isShowEvteDorAc, so tools that pair accessors by name see the property as
     * showEvteDorAc.
     */
    private boolean isShowEvteDorAc;//是否需要显示银联快捷支付渠道
    private String userAgreementH5;//用户协议地址
    private String evteDorAgreementH5;//银联支付协议H5
    private String callPoliceExplain;//一键报警文案说明

    private String partnerAgreement;//陪练入驻协议
    private String orderReceiveAgreement;//订单接取规则
    /**
     * Defaults to false on a ConfigVO built with the no-argument constructor. It is parceled as a
     * byte like isShowEvteDorAc.
     */
    private boolean inviteSwitch;//邀请有奖功能开关
    private String applyPartnerH5;// 陪练信息介绍H5
    private String partnerTypeExplain;//陪练入驻类型说明
    /**
     * Kept as a String rather than a number, so callers must tell null apart from the codes listed
     * beside it before comparing text.
     */
    private String bankOfChinaFastCardChannel;//银联快捷支付渠道 null  未开通  0 H5 跳转  1 SDK 支付
    private String fieldAppointPhone;//场地预约电话
    private String handSelectFieldMessage;//一键智能选场价格附加文案
    private String policeTel;//一键报警电话号码

    private String todayMessage;//今日状况
    private String clubActivityRegisterNote;//俱乐部活动报名须知
    private String servicePriceExplain;//服务介绍
    private String clubActivityPlayNote;//约练活动课程开课须知
    private String realTimeMessage;//实时智能匹配会员详情页说明
    private String expectMoneyExplain;//预期收益说明
    private String privacyAgreementH5;//隐私政策地址
    private String realTimeGetOrderNode;//实时接单说明
    private String serviceChatId;//运营端客服群chatId



    private String createOrderCancelOrderExplain;//创建订单或待发货用户手动取消订单退款规定
    private String userCancelOrderExplain;//用户端申请取消订单须知
    private String clubActivityRefundRule;//活动退款规则
    /**
     * This field and the one below have no getter or setter in this class. They are assigned only
     * from a Parcel and written back in writeToParcel, and both stay at the end of the parcel
     * order.
     */
    private String course_pk_admission_notice_h5_url;//PK赛比赛详情入场须知
    private String service_detail_field_site_fee_info_h5_url;//场地费说明

    /**
     * The getters below return the stored reference unchanged. Any string may be null if it was
     * never set or if a null was parceled.
     */
    public String getApplyPartnerH5() {
        return applyPartnerH5;
    }

    public String getBankOfChinaFastCardChannel() {
        return bankOfChinaFastCardChannel;
    }

    public String getCallPoliceExplain() {
        return callPoliceExplain;
    }

    public String getEvteDorAgreementH5() {
        return evteDorAgreementH5;
    }

    public String getClubActivityPlayNote() {
        return clubActivityPlayNote;
    }

    public String getClubActivityRefundRule() {
        return clubActivityRefundRule;
    }

    public String getClubActivityRegisterNote() {
        return clubActivityRegisterNote;
    }

    public String getCoachCancelOrderExplain() {
        return coachCancelOrderExplain;
    }

    public String getCreateOrderCancelOrderExplain() {
        return createOrderCancelOrderExplain;
    }

    public String getCustomerServiceH5() {
        return customerServiceH5;
    }

    public String getCustomerServiceTel() {
        return customerServiceTel;
    }

    public String getExpectMoneyExplain() {
        return expectMoneyExplain;
    }

    public String getFieldAppointPhone() {
        return fieldAppointPhone;
    }

    public String getHandSelectFieldMessage() {
        return handSelectFieldMessage;
    }

    public String getInviteAgreementH5() {
        return inviteAgreementH5;
    }

    public String getNightExplain() {
        return nightExplain;
    }

    public String getOrderReceiveAgreement() {
        return orderReceiveAgreement;
    }

    public String getPartnerAgreement() {
        return partnerAgreement;
    }

    public String getPartnerTypeExplain() {
        return partnerTypeExplain;
    }

    public String getPoliceTel() {
        return policeTel;
    }

    public String getPrivacyAgreementH5() {
        return privacyAgreementH5;
    }

    public String getRealTimeGetOrderImg() {
        return realTimeGetOrderImg;
    }

    public String getRealTimeGetOrderNode() {
        return realTimeGetOrderNode;
    }

    public String getRealTimeMessage() {
        return realTimeMessage;
    }

    public String getServiceChatId() {
        return serviceChatId;
    }

    public String getServicePriceExplain() {
        return servicePriceExplain;
    }

    public String getTodayMessage() {
        return todayMessage;
    }

    public String getUserAgreementH5() {
        return userAgreementH5;
    }

    public String getUserCancelOrderExplain() {
        return userCancelOrderExplain;
    }

    /**
     * Returns false unless setInviteSwitch(true) was called or a nonzero byte was read for this
     * slot from a Parcel.
     */
    public boolean isInviteSwitch() {
        return inviteSwitch;
    }

    public boolean isShowEvteDorAc() {
        return isShowEvteDorAc;
    }

    /**
     * Refills this existing object from a Parcel, reading 33 values (31 strings, 2 booleans) in
     * exactly the order writeToParcel writes them. If one read is added, removed or reordered here
     * but not there, every later field gets its neighbour's value, and a boolean slot would
     * consume part of a string. It duplicates the Parcel constructor below, so both must change
     * together.
     */
    public void readFromParcel(Parcel source) {
        this.realTimeGetOrderImg = source.readString();
        this.customerServiceTel = source.readString();
        this.inviteAgreementH5 = source.readString();
        this.customerServiceH5 = source.readString();
        this.nightExplain = source.readString();
        this.coachCancelOrderExplain = source.readString();
        // A boolean comes back as a byte. Any nonzero value reads as true, so the 1 written for
        // true and the 0 written for false round-trip exactly.
        this.isShowEvteDorAc = source.readByte() != 0;
        this.userAgreementH5 = source.readString();
        this.evteDorAgreementH5 = source.readString();
        this.callPoliceExplain = source.readString();
        this.partnerAgreement = source.readString();
        this.orderReceiveAgreement = source.readString();
        // Second and last boolean slot, the thirteenth value in the sequence, after
        // orderReceiveAgreement and before applyPartnerH5.
        this.inviteSwitch = source.readByte() != 0;
        this.applyPartnerH5 = source.readString();
        this.partnerTypeExplain = source.readString();
        this.bankOfChinaFastCardChannel = source.readString();
        this.fieldAppointPhone = source.readString();
        this.handSelectFieldMessage = source.readString();
        this.policeTel = source.readString();
        this.todayMessage = source.readString();
        this.clubActivityRegisterNote = source.readString();
        this.servicePriceExplain = source.readString();
        this.clubActivityPlayNote = source.readString();
        this.realTimeMessage = source.readString();
        this.expectMoneyExplain = source.readString();
        this.privacyAgreementH5 = source.readString();
        this.realTimeGetOrderNode = source.readString();
        this.serviceChatId = source.readString();
        this.createOrderCancelOrderExplain = source.readString();
        this.userCancelOrderExplain = source.readString();
        this.clubActivityRefundRule = source.readString();
        this.course_pk_admission_notice_h5_url = source.readString();
        this.service_detail_field_site_fee_info_h5_url = source.readString();
    }

    /**
     * The setters store the given reference as-is. Null is accepted and is later parceled as a
     * null string.
     */
    public void setApplyPartnerH5(String applyPartnerH5) {
        this.applyPartnerH5 = applyPartnerH5;
    }

    public void setBankOfChinaFastCardChannel(String bankOfChinaFastCardChannel) {
        this.bankOfChinaFastCardChannel = bankOfChinaFastCardChannel;
    }

    public void setCallPoliceExplain(String callPoliceExplain) {
        this.callPoliceExplain = callPoliceExplain;
    }

    public void setEvteDorAgreementH5(String evteDorAgreementH5) {
        this.evteDorAgreementH5 = evteDorAgreementH5;
    }

    public void setClubActivityPlayNote(String clubActivityPlayNote) {
        this.clubActivityPlayNote = clubActivityPlayNote;
    }

    public void setClubActivityRefundRule(String clubActivityRefundRule) {
        this.clubActivityRefundRule = clubActivityRefundRule;
    }

    public void setClubActivityRegisterNote(String clubActivityRegisterNote) {
        this.clubActivityRegisterNote = clubActivityRegisterNote;
    }

    public void setCoachCancelOrderExplain(String coachCancelOrderExplain) {
        this.coachCancelOrderExplain = coachCancelOrderExplain;
    }

    public void setCreateOrderCancelOrderExplain(String createOrderCancelOrderExplain) {
        this.createOrderCancelOrderExplain = createOrderCancelOrderExplain;
    }

    public void setCustomerServiceH5(String customerServiceH5) {
        this.customerServiceH5 = customerServiceH5;
    }

    public void setCustomerServiceTel(String customerServiceTel) {
        this.customerServiceTel = customerServiceTel;
    }

    public void setExpectMoneyExplain(String expectMoneyExplain) {
        this.expectMoneyExplain = expectMoneyExplain;
    }

    public void setFieldAppointPhone(String fieldAppointPhone) {
        this.fieldAppointPhone = fieldAppointPhone;
    }

    public void setHandSelectFieldMessage(String handSelectFieldMessage) {
        this.handSelectFieldMessage = handSelectFieldMessage;
    }

    public void setInviteAgreementH5(String inviteAgreementH5) {
        this.inviteAgreementH5 = inviteAgreementH5;
    }

    public void setInviteSwitch(boolean inviteSwitch) {
        this.inviteSwitch = inviteSwitch;
    }

    public void setNightExplain(String nightExplain) {
        this.nightExplain = nightExplain;
    }

    public void setOrderReceiveAgreement(String orderReceiveAgreement) {
        this.orderReceiveAgreement = orderReceiveAgreement;
    }

    public void setPartnerAgreement(String partnerAgreement) {
        this.partnerAgreement = partnerAgreement;
    }

    public void setPartnerTypeExplain(String partnerTypeExplain) {
        this.partnerTypeExplain = partnerTypeExplain;
    }

    public void setPoliceTel(String policeTel) {
        this.policeTel = policeTel;
    }

    public void setPrivacyAgreementH5(String privacyAgreementH5) {
        this.privacyAgreementH5 = privacyAgreementH5;
    }

    public void setRealTimeGetOrderImg(String realTimeGetOrderImg) {
        this.realTimeGetOrderImg = realTimeGetOrderImg;
    }

    public void setRealTimeGetOrderNode(String realTimeGetOrderNode) {
        this.realTimeGetOrderNode = realTimeGetOrderNode;
    }

    public void setRealTimeMessage(String realTimeMessage) {
        this.realTimeMessage = realTimeMessage;
    }

    public void setServiceChatId(String serviceChatId) {
        this.serviceChatId = serviceChatId;
    }

    public void setServicePriceExplain(String servicePriceExplain) {
        this.servicePriceExplain = servicePriceExplain;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     */
    public void setShowEvteDorAc(boolean showEvteDorAc) {
        isShowEvteDorAc = showEvteDorAc;
    }

    public void setTodayMessage(String todayMessage) {
        this.todayMessage = todayMessage;
    }

    public void setUserAgreementH5(String userAgreementH5) {
        this.userAgreementH5 = userAgreementH5;
    }

    public void setUserCancelOrderExplain(String userCancelOrderExplain) {
        this.userCancelOrderExplain = userCancelOrderExplain;
    }

    /**
     * Returns 0 because no field is a file descriptor. The parcel carries only strings and bytes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract: index 0 is realTimeGetOrderImg, through index 32,
        // service_detail_field_site_fee_info_h5_url. Parcel.writeString accepts null, so unset
        // fields round-trip as null.
        dest.writeString(this.realTimeGetOrderImg);
        dest.writeString(this.customerServiceTel);
        dest.writeString(this.inviteAgreementH5);
        dest.writeString(this.customerServiceH5);
        dest.writeString(this.nightExplain);
        dest.writeString(this.coachCancelOrderExplain);
        // Booleans are encoded as one byte each, 1 for true and 0 for false. For example,
        // isShowEvteDorAc true is written as 1, and the reader's check 1 != 0 restores true.
        dest.writeByte(this.isShowEvteDorAc ? (byte) 1 : (byte) 0);
        dest.writeString(this.userAgreementH5);
        dest.writeString(this.evteDorAgreementH5);
        dest.writeString(this.callPoliceExplain);
        dest.writeString(this.partnerAgreement);
        dest.writeString(this.orderReceiveAgreement);
        // inviteSwitch uses the same byte encoding, placed between orderReceiveAgreement and
        // applyPartnerH5. Readers must read a byte at this position.
        dest.writeByte(this.inviteSwitch ? (byte) 1 : (byte) 0);
        dest.writeString(this.applyPartnerH5);
        dest.writeString(this.partnerTypeExplain);
        dest.writeString(this.bankOfChinaFastCardChannel);
        dest.writeString(this.fieldAppointPhone);
        dest.writeString(this.handSelectFieldMessage);
        dest.writeString(this.policeTel);
        dest.writeString(this.todayMessage);
        dest.writeString(this.clubActivityRegisterNote);
        dest.writeString(this.servicePriceExplain);
        dest.writeString(this.clubActivityPlayNote);
        dest.writeString(this.realTimeMessage);
        dest.writeString(this.expectMoneyExplain);
        dest.writeString(this.privacyAgreementH5);
        dest.writeString(this.realTimeGetOrderNode);
        dest.writeString(this.serviceChatId);
        dest.writeString(this.createOrderCancelOrderExplain);
        dest.writeString(this.userCancelOrderExplain);
        dest.writeString(this.clubActivityRefundRule);
        dest.writeString(this.course_pk_admission_notice_h5_url);
        dest.writeString(this.service_detail_field_site_fee_info_h5_url);
    }

    /**
     * Leaves every string null and both flags false. Use it when filling the object through
     * setters rather than from a Parcel.
     */
    public ConfigVO() {
    }

    /**
     * Used by CREATOR to rebuild a ConfigVO on the receiving side. It reads the same 33-value
     * sequence as readFromParcel, so a field change must touch writeToParcel, readFromParcel and
     * this constructor together.
     */
    public ConfigVO(Parcel in) {
        this.realTimeGetOrderImg = in.readString();
        this.customerServiceTel = in.readString();
        this.inviteAgreementH5 = in.readString();
        this.customerServiceH5 = in.readString();
        this.nightExplain = in.readString();
        this.coachCancelOrderExplain = in.readString();
        // Same byte-to-boolean rule as readFromParcel. The byte must sit at this position or the
        // following strings shift.
        this.isShowEvteDorAc = in.readByte() != 0;
        this.userAgreementH5 = in.readString();
        this.evteDorAgreementH5 = in.readString();
        this.callPoliceExplain = in.readString();
        this.partnerAgreement = in.readString();
        this.orderReceiveAgreement = in.readString();
        this.inviteSwitch = in.readByte() != 0;
        this.applyPartnerH5 = in.readString();
        this.partnerTypeExplain = in.readString();
        this.bankOfChinaFastCardChannel = in.readString();
        this.fieldAppointPhone = in.readString();
        this.handSelectFieldMessage = in.readString();
        this.policeTel = in.readString();
        this.todayMessage = in.readString();
        this.clubActivityRegisterNote = in.readString();
        this.servicePriceExplain = in.readString();
        this.clubActivityPlayNote = in.readString();
        this.realTimeMessage = in.readString();
        this.expectMoneyExplain = in.readString();
        this.privacyAgreementH5 = in.readString();
        this.realTimeGetOrderNode = in.readString();
        this.serviceChatId = in.readString();
        this.createOrderCancelOrderExplain = in.readString();
        this.userCancelOrderExplain = in.readString();
        this.clubActivityRefundRule = in.readString();
        this.course_pk_admission_notice_h5_url = in.readString();
        this.service_detail_field_site_fee_info_h5_url = in.readString();
    }

    /**
     * Android's Parcelable mechanism finds this public static field by the name CREATOR to
     * unmarshal ConfigVO, so it must keep that name. createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<ConfigVO> CREATOR = new Creator<ConfigVO>() {
        @Override
        public ConfigVO createFromParcel(Parcel source) {
            return new ConfigVO(source);
        }

        @Override
        public ConfigVO[] newArray(int size) {
            return new ConfigVO[size];
        }
    };
}
