/*
 * Request holder that sends one image string and a service id together with a list of
 * PartnerServiceTeachSkuRelReqVO items.
 */
package io.swagger.client;

import java.util.List;

public class PartnerServiceTeachSkuRelAndImgReqVO {
	private String imgs;

	private List<PartnerServiceTeachSkuRelReqVO> partnerServiceTeachSkuRelReqVOList;

	/**
	 * serviceId is a String here while each item's serviceId is an int, so one of them must be
	 * converted before the two can be compared.
	 */
	private String serviceId;

	
	public String getImgs() {
		return imgs;
	}

	public List<PartnerServiceTeachSkuRelReqVO> getPartnerServiceTeachSkuRelReqVOList() {
		return partnerServiceTeachSkuRelReqVOList;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setImgs(String imgs) {
		this.imgs = imgs;
	}

	public void setPartnerServiceTeachSkuRelReqVOList(List<PartnerServiceTeachSkuRelReqVO> partnerServiceTeachSkuRelReqVOList) {
		this.partnerServiceTeachSkuRelReqVOList = partnerServiceTeachSkuRelReqVOList;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}


	@Override
	public String toString() {
		// The list is printed through its own toString, which for standard lists shows each item's
		// toString inside brackets.
		return "PartnerServiceTeachSkuRelAndImgReqVO{" +
				"imgs='" + imgs + '\'' +
				", partnerServiceTeachSkuRelReqVOList=" + partnerServiceTeachSkuRelReqVOList +
				", serviceId='" + serviceId + '\'' +
				'}';
	}
}
