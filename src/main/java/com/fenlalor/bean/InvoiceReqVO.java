/*
 * Serializable invoice request: an id, Integer codes for type, content type and header, a header
 * name, tax number, phone, address, bank id and bank name, plus the list of order ids it covers.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class InvoiceReqVO implements Serializable {
    private String id;
    /**
     * These codes are Integer, so they stay null rather than 0 until set and must be checked
     * before unboxing.
     */
    private Integer type;
    private Integer contentType;
    private Integer header;
    private String headerName;
    private String taxNo;
    private String phone;
    private String address;
    /**
     * bankId and bank are separate strings, and nothing ties them together.
     */
    private String bankId;
    /**
     * The order id list is kept as passed in, so later changes to the caller's list show up here
     * too.
     */
    private java.util.List<Integer> orderIds;
    private String bank;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public Integer getContentType() { return contentType; }
    public void setContentType(Integer contentType) { this.contentType = contentType; }
    public Integer getHeader() { return header; }
    public void setHeader(Integer header) { this.header = header; }
    public String getHeaderName() { return headerName; }
    public void setHeaderName(String headerName) { this.headerName = headerName; }
    public String getTaxNo() { return taxNo; }
    public void setTaxNo(String taxNo) { this.taxNo = taxNo; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public java.util.List<Integer> getOrderIds() { return orderIds; }
    public void setOrderIds(java.util.List<Integer> orderIds) { this.orderIds = orderIds; }
    public String getBank() { return bank; }
    public void setBank(String bank) { this.bank = bank; }
}
