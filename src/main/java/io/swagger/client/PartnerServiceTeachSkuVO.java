/*
 * Describes one teaching SKU of a service with its name, type, several price figures, salary,
 * state and sort position. All money values are strings, so nothing here relates the original,
 * discounted, fee and final prices to each other, and any arithmetic between them is left to the
 * code that uses them.
 */
package io.swagger.client;

import java.io.Serializable;

public class PartnerServiceTeachSkuVO implements Serializable {

	// id
	private int id;

	// 服务id
	private int serviceId;

	// 类型  1:大团队密训班（多人）教学、2：一对一（私教）教学
	private Object type;

	// 名称
    private String title;

	// 原价
    private String lowestPrice;

    // 优惠价格
    private String highestPrice;

    // 服务费
    private String platformFee;

	// 状态 0：正常  1：删除
	private int state;

	// 成交价
    private String price;

    // 工资
    private String salary;

	// 排序
	private int sort;

	public String getHighestPrice() {
		return highestPrice;
	}

	public int getId() {
		return id;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public String getPlatformFee() {
		return platformFee;
	}

	public String getPrice() {
		return price;
	}

	public String getSalary() {
		return salary;
	}

	public int getServiceId() {
		return serviceId;
	}

	public int getSort() {
		return sort;
	}

	/**
	 * state is a primitive int, so an unset instance reports 0, which is the code documented as
	 * normal.
	 */
	public int getState() {
		return state;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * type is declared as Object, so it can hold a number, a string or any other value. Callers
	 * must check its runtime type before casting it to work with the documented 1 or 2 codes.
	 */
	public Object getType() {
		return type;
	}

	public void setHighestPrice(String highestPrice) {
		this.highestPrice = highestPrice;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public void setPlatformFee(String platformFee) {
		this.platformFee = platformFee;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Object type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// type is appended unquoted through its own toString, so a String type and a numeric type
		// print the same way, for example type=2 in both cases.
		return "PartnerServiceTeachSkuVO{" +
				"id=" + id +
				", serviceId=" + serviceId +
				", type=" + type +
				", title='" + title + '\'' +
				", lowestPrice='" + lowestPrice + '\'' +
				", highestPrice='" + highestPrice + '\'' +
				", platformFee='" + platformFee + '\'' +
				", state=" + state +
				", price='" + price + '\'' +
				", salary='" + salary + '\'' +
				", sort=" + sort +
				'}';
	}
}
