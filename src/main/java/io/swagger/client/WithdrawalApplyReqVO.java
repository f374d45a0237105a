/*
 * Mutable request bean for a withdrawal application. It holds bank card, amount, status, user and
 * timestamp fields behind plain getters and setters, with no validation or conversion.
 */
package io.swagger.client;

public class WithdrawalApplyReqVO {

    /**
     * applyCount is held as text; nothing here checks that it is numeric.
     */
    private String applyCount;
    private String bank;
    /**
     * bankCardId is a boxed Integer, so it is null until set, and unboxing that null throws
     * NullPointerException.
     */
    private Integer bankCardId;
    private String cardname;
    private Integer clubadminid;
    private Integer coachid;
    /**
     * createTime and handleTime are plain strings; no date parsing or format check happens here.
     */
    private String createTime;
    private String handleTime;
    /**
     * id, like the other Integer fields, starts as null rather than 0.
     */
    private Integer id;
    /**
     * money and moneyRes are kept as strings, so any arithmetic or comparison must parse them
     * first; this class accepts any text.
     */
    private String money;
    private String moneyRes;
    private String number;
    private String remarks;
    private String resultNote;
    /**
     * state and type are boxed integers with no range check, and their values are given no meaning
     * here.
     */
    private Integer state;
    private String title;
    private String titleSub;
    private Integer type;
    private Integer userid;
    private String username;
    /**
     * userphone is stored as given, without any format check.
     */
    private String userphone;

    /**
     * Getters return the fields directly; a field never set returns null.
     */
    public String getApplyCount() {
        return applyCount;
    }

    public String getBank() {
        return bank;
    }

    public Integer getBankCardId() {
        return bankCardId;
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

    public String getHandleTime() {
        return handleTime;
    }

    public Integer getId() {
        return id;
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
     * Setters assign without copying or validating, so passing null clears the field.
     */
    public void setApplyCount(String applyCount) {
        this.applyCount = applyCount;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankCardId(Integer bankCardId) {
        this.bankCardId = bankCardId;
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

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setId(Integer id) {
        this.id = id;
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
