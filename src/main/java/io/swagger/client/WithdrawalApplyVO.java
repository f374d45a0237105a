/*
 * Mutable bean for a withdrawal application with plain getters and setters and no validation.
 * Compared with the request bean it has no bankCardId and adds mode and an arrival-days field.
 */
package io.swagger.client;

public class WithdrawalApplyVO {

    /**
     * applyCount is text; nothing here checks that it is numeric.
     */
    private String applyCount;
    private String bank;
    private String cardname;
    private Integer clubadminid;
    private Integer coachid;
    /**
     * createTime and handleTime stay unparsed strings with no format check.
     */
    private String createTime;
    //预计到账天数
    private String getAccountDays;
    private String handleTime;
    /**
     * id and the other Integer fields start as null, and unboxing them while unset throws
     * NullPointerException.
     */
    private Integer id;
    /**
     * mode is free text; no allowed values are enforced here.
     */
    private String mode;
    /**
     * money and moneyRes are strings, so they must be parsed before any arithmetic or comparison.
     */
    private String money;
    private String moneyRes;
    private String number;
    private String remarks;
    private String resultNote;
    /**
     * state and type are boxed integers with no range check.
     */
    private Integer state;
    private String title;
    private String titleSub;
    private Integer type;
    private Integer userid;
    private String username;
    private String userphone;

    /**
     * Getters return the fields directly; unset fields give null.
     */
    public String getApplyCount() {
        return applyCount;
    }

    public String getBank() {
        return bank;
    }

    public String getCardname() {
        return cardname;
    }

    public Integer getClubadminid() {
        return clubadminid;
    }

    public Integer getCoachid() {
        return coachid;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * The accessors keep the field's get prefix, so bean-based mappers see this property as
     * getAccountDays.
     */
    public String getGetAccountDays() {
        return getAccountDays;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public Integer getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyRes() {
        return moneyRes;
    }

    public String getNumber() {
        return number;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getResultNote() {
        return resultNote;
    }

    public Integer getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSub() {
        return titleSub;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphone() {
        return userphone;
    }

    /**
     * Setters accept null and perform no validation or copying.
     */
    public void setApplyCount(String applyCount) {
        this.applyCount = applyCount;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public void setClubadminid(Integer clubadminid) {
        this.clubadminid = clubadminid;
    }

    public void setCoachid(Integer coachid) {
        this.coachid = coachid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGetAccountDays(String getAccountDays) {
        this.getAccountDays = getAccountDays;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyRes(String moneyRes) {
        this.moneyRes = moneyRes;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setResultNote(String resultNote) {
        this.resultNote = resultNote;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSub(String titleSub) {
        this.titleSub = titleSub;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }
}
