/*
 * Mutable holder for an order's payment status: an int state, a time string, a payment string, an
 * int voucher count and a nested SpecialVo. Each has a plain getter and setter.
 */
package io.swagger.client;

public class OrderPayStateVo {
	
	
	private int state;
	private String time ;
	private String payment;
	/**
	 * vouchers defaults to 0 and special to null until set.
	 */
	private int vouchers;
	private SpecialVo special;
	public String getPayment() {
		return payment;
	}
	public SpecialVo getSpecial() {
		return special;
	}
	public int getState() {
		return state;
	}
	public String getTime() {
		return time;
	}
	public int getVouchers() {
		return vouchers;
	}
	public void setPayment(String payment) {
		this.payment = payment;
	}
	public void setSpecial(SpecialVo special) {
		this.special = special;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setVouchers(int vouchers) {
		this.vouchers = vouchers;
	}
	
	
	

}
