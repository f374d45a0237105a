/*
 * Serializable, mutable holder for one invoice record: buyer details such as name, tax number,
 * bank and phone, plus content, state, timestamps and a PDF link. Fields mix primitive and boxed
 * types. Unset int and boolean fields read 0 or false, while unset String and Integer fields read
 * null. The accessors only store and return values.
 */
package io.swagger.client;

import java.io.Serializable;

public class InvoiceVO implements Serializable {
    private String address;
    /**
     * 开户银行
     */
    private String bank;
    private String bankId;
    private String content;
    /**
     * A primitive int, so an unset contentType cannot be told apart from an explicit 0. The same
     * holds for state and type below.
     */
    private int contentType;
    /**
     * Both timestamps are plain strings, with no parsing or format check here.
     */
    private String createTime;
    private String handleTime;
    /**
     * Unlike the int fields, header is an Integer, so it is null when never set.
     */
    private Integer header;
    /**
     * 公司名称 个人名称
     */
    private String headerName;
    private String id;
    private String pdfUrl;
    /**
     * 电话
     */
    private String phone;
    private int state;
    /**
     * 纳税人识别号
     */
    private String taxNo;
    private int type;
    /**
     * The field is named isReset, but its accessors are isReset() and setReset(). Bean-style tools
     * therefore see a boolean property called reset, not isReset.
     */
    private boolean isReset;

    public String getAddress() {
        return address;
    }

    public String getBank() {
        return bank;
    }

    public String getBankId() {
        return bankId;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public Integer getHeader() {
        return header;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getId() {
        return id;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getPhone() {
        return phone;
    }

    public int getState() {
        return state;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public int getType() {
        return type;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setHeader(Integer header) {
        this.header = header;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
