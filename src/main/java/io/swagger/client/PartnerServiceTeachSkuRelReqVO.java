/*
 * Describes one binding of a teaching SKU to a partner and a service, with a price, a salary,
 * images and a state. All ids and the state are primitive ints, so an unset value reads 0 rather
 * than null.
 */
package io.swagger.client;

import java.io.Serializable;

public class PartnerServiceTeachSkuRelReqVO implements Serializable {

	// 图片，多个逗号分隔
	private String imgs;

	// 教程商家id
	private int partnerId;

	// 绑定教案金额
    private String price;

    // 绑定工资金额
    private String salary;

	// 所属服务id
	private int serviceId;

	// 状态 0：上架  1：下架
	private int state;

	// sku教案id
	private int teachSkuId;

	public String getImgs() {
		return imgs;
	}

	public int getPartnerId() {
		return partnerId;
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

	/**
	 * Because state is a primitive int, a newly created instance already reports 0, the code
	 * documented as listed, before setState is ever called.
	 */
	public int getState() {
		return state;
	}

	public int getTeachSkuId() {
		return teachSkuId;
	}

	public void setImgs(String imgs) {
		this.imgs = imgs;
	}

	public void setPartnerId(int partnerId) {
		this.partnerId = partnerId;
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

	public void setState(int state) {
		this.state = state;
	}

	public void setTeachSkuId(int teachSkuId) {
		this.teachSkuId = teachSkuId;
	}

	@Override
	public String toString() {
		// price and salary are quoted as text in the output, while the int fields print as bare
		// numbers, for example partnerId=0 when unset.
		return "PartnerServiceTeachSkuRelReqVO{" +
				"imgs='" + imgs + '\'' +
				", partnerId=" + partnerId +
				", price='" + price + '\'' +
				", salary='" + salary + '\'' +
				", serviceId=" + serviceId +
				", state=" + state +
				", teachSkuId=" + teachSkuId +
				'}';
	}
}
