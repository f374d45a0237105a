/*
 * Holds one coach's profile as a flat, serializable record. It covers identity and contact data,
 * service types and tags, prices and discounts, verification and working states, social counts and
 * teaching-field details. Every field is read and written only through its own getter and setter,
 * with no checks, conversions or links between fields. Keeping related fields consistent is
 * therefore up to the caller, for example the string and list forms of the service types, or the
 * discount flag and its name and value. Many numeric-looking values, such as balances, rates and
 * prices, are kept as text. toString joins most fields into one line.
 */
package io.swagger.client;

import io.swagger.client.base.AudioInfo;
import io.swagger.client.base.ImageInfo;

import java.io.Serializable;
import java.util.List;

/**
 *  教练
 */

public class PartnerVO implements Serializable {
   
    
    /**
     * Boxed Integer, so an unset id stays null rather than 0. getPartnerid returns it as is, and
     * unboxing it straight into an int while it is null throws NullPointerException.
     */
    private Integer partnerid ;
    
    /**
     * 教练的运动项目名称和类型名称
     * 注意：名称是多个时，用;隔开
     */
    private String project ;
    
    /**
     * 教练的运动项目:运动项目ID;类型ID,用逗号将id分开
     * 注意：类型ID和名称是多个时，用;隔开
     */
    private String projectAttr ;
    
    
    /**
     * 手机端老版本，服务类型的id
     */
    private Integer typeid ;
    
    /**
     * 手机端老版本 ,name和id之间用冒号隔开，多个服务之间用分号隔开
     * 服务类型名称:服务的id;服务类型名称:服务的id （服务类型靠id排序）
     * 例：私教会员:31;私教课:21;商务接待:71
     */
    private String type ;
    
    
    /**
     *服务类型和id的集合
     * 服务类型名称
     * 例：{31,私教会员}
     */
    private List<String> typeArray;
    
    /**
     *服务类型名称的集合
     * 例：["私教","集体课"]
     */
    private String typeTag;

    /**
     * 格式化服务标签：私教|51153
     */
    private String typeTagFormat;
    
    
    /**
     *服务类型名称
     * 例：["私教","集体课"]
     */
    private List<String> typeTagArray;
    
    
    /**
     * 银行卡id，是银行卡的自增Id
     */
    private Integer cardid ;
    
    
    /**
     * 账户信息
     */
    private String account ="0";
    
    
    /**
     * 教练已提现金额可删除
     */
    private String accountTotal="0";
    
    /**
     * 评分
     */
    private String score ;
    
    
    /**
     * 价格服务中最小的价格
     * 状态是待审核时，该值为1元
     */
    private String lowestPrice ;
    
    
    /**
     * 单位
     */
    private String timeUnit ;
    
    
    
    /**
     * 真实姓名
     */
    private String realname ;
    
    
    /**
     *  身份证
     */
    private String idnum ;
    
    
    /**
     * 认证状态
       0等待提交资料
       1待审核
       2认证失败
       3认证成功
     */
    private Integer authState ;
    
    
    
    /**
     *  营业状态 0未营业 1营业中
     */
    private Integer isWork ;
    
    
    
    /**
     * 上下班状态 0下班 1上班
     */
    private Integer isOnline ;
    
    
    
    /**
     * 活动折扣：
       0 不打折
       1 打折 
     */
    private Integer isDiscount ;
    
    
    /**
     * 折扣名称
     */
    private String discountName;
    
    
    /**
     *  折扣数值
     */
    private String discountPrice;
    
    
    /**
     * 创建时间 格式yyyy-MM-dd
     */
    private String createTime ;
    
    
    /**
     * 用户id
     */
    private Integer uid ;
    
    
    /**
     * 手机号
     */
    private String tel ;
    
    /**
     *用户头像
     */
    private String avataUrl ;
    
    
    /**
     * 性别
     * 0人妖(保密，默认)  1男生  2女生
     */
    private Integer gender ;
    
    /**
     * 语音介绍
     */
    private AudioInfo introVoice;
    
    /**
     * 文字介绍
     */
    private String intro ;
    
    /**
     * 昵称
     */
    private String nickname ;
    
    
    /**
     * 生日
     */
    private String birthdayReal ;
    
    /**
     * 生日
     */
    private String birthday ;
    
    /**
     *
     结净：true 结算人，false 透抽
     只用在mpartner中
     */
    private boolean isTruePartner;

    /**
     * 是否是摄影师 true 摄影师
     */
    private boolean isPhotographer;

    /**
     * 是否是俱乐部
     */
    private boolean isClub;
    
    
    /**
     * 是否是合作商
     */
    private Boolean isPartner ;
    
    /**
     * true教师
     */
    private Boolean isCoach ;
    
    /**
     * 用户类型5：滑雪教练，6：俱乐部
     */
    private int userType;

    /**
     * 服务资质认证图片
     */
    private List<ImageInfo> userTypeImgList;
    
    
    
    /**
     * 省份+点+市
     */
    private String region ;
    
    
    
    /**
     *  是否关注
     */
    private boolean isFollow ;
    
    /**
     * 是不是已被关注
     */
    private boolean isFollowed;
    
    
    
   /**
    * 教练的复购率
    */
    private String repeatBuyRate ="0";
    
    
    
    /**
     * 好评率
     */
    private String praiseRate ="0";
    
    
    /**
     * 退款率
     */
    private String refundRate ="0";
    
    
    /**
     * 粉丝数量
     */
    private  Integer fansNum ;
    
    
    /**
     * 关注数量
     */
    private Integer followNum ;
    
    
    /**
     * 获赞数量
     */
    private Integer likeNum ;
    
    
    /**
     * 订单数量
     */
    private Integer orderNum ;
    
    /**
     * 服务价格
     */
    private String servicePrice ;
    
    
    /**
     *  接受预约开始结束时间
     */
    private String appointment ;
    
    
    /**
     * 评价总件数
     */
    private Integer totalEvaluates ;
    
    
    /**
     * 工具列表
     */
    private List<OperateVO> operateVO;
    
    /**
     * 教练代金券
     */
    private String operateDiscountsId ;
    
    /**
     * 俱乐部名称
     */
    private String clubName ;
    
    
    
    /**
     * 是否绑定微信
     * 0:未绑定;1:已绑定
     */
    private Integer isWithdraw ;
    
    
    /**
     * 文档
     */
    private String withdrawDocument ;
    
    
    
    /**
     * 服务时间
     */
    private String onlineTime ;
    
    
    /**
     * 是否支持实时接单
     */
    private Integer isRealTimeGetOrder ;
    
    
    /**
     * 是否支持今日约课
     */
    private Integer isTodayTeach ;

    /**
     * 距离
     */
    private String distance;

    /**
     * 教学雪场名称
     */
    private String fieldName;

    /**
     * 教学雪场简称
     */
    private String abbFieldName;

    /**
     * Plain text with no format rule in this class. Nothing here splits or checks it; toString
     * prints it quoted like the other strings.
     */
    private String serviceFields;

    /**
     * 雪龄
     */
    private String snowAge;

    /**
     * 教龄
     */
    private String teachAge;

    /**
     * 雪故事群主 会出来个tag
     */
    private String snowAchieve;

    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show up here. This field is not part of the toString output.
     */
    private List<String> openedPartnerService;

    /**
     * 当前服务是否开启保证金。
     * 0 关闭 1 开启
     */
    private int isEnsureFeeShow;

    /**
     * 服务保证金
     */
    private String earnest;



    /**
     * Primitive int, so it reads 0 until set. That is the off value by the field's own comment,
     * not null.
     */
    public  int getIsEnsureFeeShow() {
        return isEnsureFeeShow;
    }

    /**
     * Accepts any int; nothing limits the value to the two documented states.
     */
    public void setIsEnsureFeeShow(int isEnsureFeeShow) {
        this.isEnsureFeeShow = isEnsureFeeShow;
    }

    /**
     * Kept as text, so callers must parse it before doing any arithmetic; null until set.
     */
    public String getEarnest() {
        return earnest;
    }

    public void setEarnest(String earnest) {
        this.earnest = earnest;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * object too.
     */
    public  List<String> getOpenedPartnerService() {
        return openedPartnerService;
    }

    public void setOpenedPartnerService(List<String> openedPartnerService) {
        this.openedPartnerService = openedPartnerService;
    }

    /**
     * Returns null until set; nothing here derives the tag from any other field.
     */
    public  String getSnowAchieve() {
        return snowAchieve;
    }

    public void setSnowAchieve(String snowAchieve) {
        this.snowAchieve = snowAchieve;
    }

    /**
     * Stored as free text, so no unit or range is enforced; the same holds for teachAge.
     */
    public  String getSnowAge() {
        return snowAge;
    }

    public void setSnowAge(String snowAge) {
        this.snowAge = snowAge;
    }

    public String getTeachAge() {
        return teachAge;
    }

    public void setTeachAge(String teachAge) {
        this.teachAge = teachAge;
    }

    public  String getServiceFields() {
        return serviceFields;
    }

    public void setServiceFields(String serviceFields) {
        this.serviceFields = serviceFields;
    }

    /**
     * Independent of fieldName: setting one never fills in or updates the other.
     */
    public  String getAbbFieldName() {
        return abbFieldName;
    }

    public void setAbbFieldName(String abbFieldName) {
        this.abbFieldName = abbFieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
    /**
     * Named getCoach rather than getIsCoach, so bean-style tools see a property called coach. It
     * returns the Boolean wrapper, which can be null as a third state distinct from false.
     */
    public  Boolean getCoach() {
        return isCoach;
    }

    /**
     * The parameter is named coach, so plain assignment reaches the isCoach field without needing
     * this.
     */
    public void setCoach(Boolean coach) {
        isCoach = coach;
    }
    /**
     * Primitive boolean, so it reads false until set. It is one of the flags that toString leaves
     * out.
     */
    public boolean isClub() {
        return isClub;
    }

    public void setClub(boolean club) {
        isClub = club;
    }

    /**
     * Kept as the text it was given; no unit conversion or rounding happens here.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Boxed Integer flag, so null means never set, which differs from 0; the same holds for
     * isTodayTeach.
     */
    public  Integer getIsRealTimeGetOrder() {
        return isRealTimeGetOrder;
    }

    public void setIsRealTimeGetOrder(Integer isRealTimeGetOrder) {
        this.isRealTimeGetOrder = isRealTimeGetOrder;
    }

    public  Integer getIsTodayTeach() {
        return isTodayTeach;
    }

    public void setIsTodayTeach(Integer isTodayTeach) {
        this.isTodayTeach = isTodayTeach;
    }

    public  String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    /**
     * Null until set; the two documented values are not checked by the setter.
     */
    public  Integer getIsWithdraw() {
        return isWithdraw;
    }

    public void setIsWithdraw(Integer isWithdraw) {
        this.isWithdraw = isWithdraw;
    }

    public  String getWithdrawDocument() {
        return withdrawDocument;
    }

    public void setWithdrawDocument(String withdrawDocument) {
        this.withdrawDocument = withdrawDocument;
    }

    public  String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public  String getOperateDiscountsId() {
        return operateDiscountsId;
    }

    public void setOperateDiscountsId(String operateDiscountsId) {
        this.operateDiscountsId = operateDiscountsId;
    }


    
    /**
     * Stores the caller's list as is; a null argument leaves the field null rather than an empty
     * list.
     */
    public void setOperateVO(List<OperateVO> operateVO) {
        this.operateVO = operateVO;
    }

    
    public Integer getTotalEvaluates() {
        return totalEvaluates;
    }

    public void setTotalEvaluates(Integer totalEvaluates) {
        this.totalEvaluates = totalEvaluates;
    }

    /**
     * Returns the stored reference, not a copy, so edits made through it change this object.
     */
    public List<OperateVO> getOperateVO() {
        return operateVO;
    }
    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public  String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    /**
     * The count fields here, orderNum, likeNum, followNum and fansNum, are boxed and start as
     * null. A caller that adds them up must handle null first.
     */
    public  Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public  Integer getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    
    public Integer getFollowNum() {
        return followNum;
    }

  
    public void setFollowNum(Integer followNum) {
        this.followNum = followNum;
    }

   
    public Integer getFansNum() {
        return fansNum;
    }

    public void setFansNum(Integer fansNum) {
        this.fansNum = fansNum;
    }

    /**
     * Starts as "0" from the field's initializer, so it reads "0" rather than null before any set.
     * The setter can still replace it with null. praiseRate and repeatBuyRate behave the same way.
     */
    public  String getRefundRate() {
        return refundRate;
    }

   
    public void setRefundRate(String refundRate) {
        this.refundRate = refundRate;
    }

    public  String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public  String getRepeatBuyRate() {
        return repeatBuyRate;
    }

    public void setRepeatBuyRate(String repeatBuyRate) {
        this.repeatBuyRate = repeatBuyRate;
    }

    /**
     * Uses the get prefix on a primitive boolean, so bean-style tools name the property followed,
     * not isFollowed.
     */
    public boolean getFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    /**
     * isFollow and isFollowed are separate flags. Setting one never changes the other.
     */
    public boolean getFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public  String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    
    
    /**
     * Stores the list reference directly. typeArray is not rebuilt from the type string, so the
     * two can disagree unless the caller sets both.
     */
    public void setTypeArray(List<String> typeArray) {
        this.typeArray = typeArray;
    }

    /**
     * typeTagArray and the string typeTag are independent fields; neither is derived from the
     * other here.
     */
    public List<String> getTypeTagArray() {
        return typeTagArray;
    }

    public void setTypeTagArray(List<String> typeTagArray) {
        this.typeTagArray = typeTagArray;
    }
    /**
     * birthday and birthdayReal are separate strings, and nothing converts or syncs between them.
     */
    public  String getBirthday() {
        return birthday;
    }

    public String getBirthdayReal() {
        return birthdayReal;
    }

    public void setBirthdayReal(String birthdayReal) {
        this.birthdayReal = birthdayReal;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public  String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Boxed Integer, so null (never set) is distinct from 0; the setter accepts values outside the
     * documented three.
     */
    public  Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

   
    public AudioInfo getIntroVoice() {
        return introVoice;
    }

    /**
     * The argument is stored under introVoice despite its different parameter name. toString
     * prints it through AudioInfo's own toString.
     */
    public void setIntroVoice(AudioInfo audioInfo) {
        this.introVoice = audioInfo;
    }

    public  String getAvataUrl() {
        return avataUrl;
    }

    public void setAvataUrl(String avataUrl) {
        this.avataUrl = avataUrl;
    }

    public  String getTel() {
        return tel;
    }

    
    public void setTel(String tel) {
        this.tel = tel;
    }

    public  Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    /**
     * The date format named in the field's comment is not enforced; any string, including null, is
     * stored as is.
     */
    public  String getCreateTime() {
        return createTime;
    }

   
    
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Changing this flag does not clear or fill discountName or discountPrice. A caller that turns
     * the discount off must reset those fields itself if needed.
     */
    public  Integer getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(Integer isDiscount) {
        this.isDiscount = isDiscount;
    }
    public  Integer getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    public  Integer getIsWork() {
        return isWork;
    }

    public void setIsWork(Integer isWork) {
        this.isWork = isWork;
    }

    /**
     * The setter stores any Integer, so values outside the four documented states, or null, pass
     * through unchanged.
     */
    public  Integer getAuthState() {
        return authState;
    }

    public void setAuthState(Integer authState) {
        this.authState = authState;
    }
    
    public  String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
    public Integer getPartnerid() {
        return partnerid;
    }
    public void setPartnerid(Integer partnerid) {
        this.partnerid = partnerid;
    }
    public  String getProject() {
        return project;
    }
    public void setProject(String project) {
        this.project = project;
    }
    /**
     * Returned as the raw delimited string. To get separate ids a caller splits on the delimiters
     * described at the field; no parsing happens here.
     */
    public String getProjectAttr() {
        return projectAttr;
    }
    public void setProjectAttr(String projectAttr) {
        this.projectAttr = projectAttr;
    }
    public  Integer getTypeid() {
        return typeid;
    }
    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public  List<String> getTypeArray() {
        return typeArray;
    }
    
    
    /**
     * Kept in its raw form. For example, the entry 私教课:21 splits on the colon into the name 私教课
     * and the text "21", which still needs parsing to become a number.
     */
    public  String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public  Integer getCardid() {
        return cardid;
    }
    public void setCardid(Integer cardid) {
        this.cardid = cardid;
    }

    /**
     * Reads "0" until set because of the initializer, as does accountTotal. Both are text, so a
     * caller must parse them before any arithmetic.
     */
    public  String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public  String getAccountTotal() {
        return accountTotal;
    }

    public void setAccountTotal(String accountTotal) {
        this.accountTotal = accountTotal;
    }

    public  String getScore() {
        return score;
    }
    
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The setter stores whatever it receives; nothing here substitutes a value based on authState.
     */
    public  String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }
    
    public  String getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }
    
    public  String getRealname() {
        return realname;
    }
    public void setRealname(String realname) {
        this.realname = realname;
    }
    public  String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }
    
    public  String getDiscountName() {
        return discountName;
    }
    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public  String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * Returns the Boolean wrapper, so a never-set value comes back as null, unlike the primitive
     * isClub, isTruePartner and isPhotographer, which read false.
     */
    public  Boolean getPartner() {
        return isPartner;
    }

    public void setPartner(Boolean partner) {
        isPartner = partner;
    }

    /**
     * The primitive boolean getter uses the is prefix, so bean-style tools see a property called
     * truePartner. It reads false until set.
     */
    public boolean isTruePartner() {
        return isTruePartner;
    }

    public void setTruePartner(boolean truePartner) {
        isTruePartner = truePartner;
    }

    /**
     * Primitive boolean that defaults to false, with no link to userType or any other flag.
     */
    public boolean isPhotographer() {
        return isPhotographer;
    }

    public void setPhotographer(boolean photographer) {
        isPhotographer = photographer;
    }
    
    public  String getTypeTag() {
        return typeTag;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }
    
    

    /**
     * Primitive int, so it reads 0 until set, which is neither of the two documented values;
     * nothing here checks the range.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<ImageInfo> getUserTypeImgList() {
        return userTypeImgList;
    }

    public void setUserTypeImgList(List<ImageInfo> userTypeImgList) {
        this.userTypeImgList = userTypeImgList;
    }

    public  String getTypeTagFormat() {
        return typeTagFormat;
    }

    public void setTypeTagFormat(String typeTagFormat) {
        this.typeTagFormat = typeTagFormat;
    }

    /**
     * Built by plain string concatenation, with string fields wrapped in single quotes. Null
     * fields print as null, and lists and nested objects use their own toString. isTruePartner,
     * isPhotographer, isClub and openedPartnerService do not appear in the output.
     */
    @Override
    public String toString() {
        return "PartnerVO{" +
                "partnerid=" + partnerid +
                ", project='" + project + '\'' +
                ", projectAttr='" + projectAttr + '\'' +
                ", typeid=" + typeid +
                ", type='" + type + '\'' +
                ", typeArray=" + typeArray +
                ", typeTag='" + typeTag + '\'' +
                ", typeTagFormat='" + typeTagFormat + '\'' +
                ", typeTagArray=" + typeTagArray +
                ", cardid=" + cardid +
                ", account='" + account + '\'' +
                ", accountTotal='" + accountTotal + '\'' +
                ", score='" + score + '\'' +
                ", lowestPrice='" + lowestPrice + '\'' +
                ", timeUnit='" + timeUnit + '\'' +
                ", realname='" + realname + '\'' +
                ", idnum='" + idnum + '\'' +
                ", authState=" + authState +
                ", isWork=" + isWork +
                ", isOnline=" + isOnline +
                ", isDiscount=" + isDiscount +
                ", discountName='" + discountName + '\'' +
                ", discountPrice='" + discountPrice + '\'' +
                ", createTime='" + createTime + '\'' +
                ", uid=" + uid +
                ", tel='" + tel + '\'' +
                ", avataUrl='" + avataUrl + '\'' +
                ", gender=" + gender +
                ", introVoice=" + introVoice +
                ", intro='" + intro + '\'' +
                ", nickname='" + nickname + '\'' +
                ", birthdayReal='" + birthdayReal + '\'' +
                ", birthday='" + birthday + '\'' +
                ", isPartner=" + isPartner +
                ", isCoach=" + isCoach +
                ", userType=" + userType +
                ", userTypeImgList=" + userTypeImgList +
                ", region='" + region + '\'' +
                ", isFollow=" + isFollow +
                ", isFollowed=" + isFollowed +
                ", repeatBuyRate='" + repeatBuyRate + '\'' +
                ", praiseRate='" + praiseRate + '\'' +
                ", refundRate='" + refundRate + '\'' +
                ", fansNum=" + fansNum +
                ", followNum=" + followNum +
                ", likeNum=" + likeNum +
                ", orderNum=" + orderNum +
                ", servicePrice='" + servicePrice + '\'' +
                ", appointment='" + appointment + '\'' +
                ", totalEvaluates=" + totalEvaluates +
                ", operateVO=" + operateVO +
                ", operateDiscountsId='" + operateDiscountsId + '\'' +
                ", clubName='" + clubName + '\'' +
                ", isWithdraw=" + isWithdraw +
                ", withdrawDocument='" + withdrawDocument + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                ", isRealTimeGetOrder=" + isRealTimeGetOrder +
                ", isTodayTeach=" + isTodayTeach +
                ", distance='" + distance + '\'' +
                ", fieldName='" + fieldName + '\'' +
                ", abbFieldName='" + abbFieldName + '\'' +
                ", serviceFields='" + serviceFields + '\'' +
                ", snowAchieve='" + snowAchieve + '\'' +
                ", snowAge='" + snowAge + '\'' +
                ", teachAge='" + teachAge + '\'' +
                ", isEnsureFeeShow=" + isEnsureFeeShow +
                ", earnest='" + earnest + '\'' +
                '}';
    }
}
