/*
 * Wraps a generated PartnerServiceVO together with a selection flag that starts false, so
 * selection state sits beside the generated object rather than inside it.
 */
package com.fenlalor.bean;

import io.swagger.client.PartnerServiceVO;

public class MyPartnerServiceVO
{
	private boolean selector = false;

	/**
	 * Stored as the reference passed in and null until setPartnerServiceVO is called.
	 */
	private PartnerServiceVO partnerServiceVO;

	public PartnerServiceVO getPartnerServiceVO()
	{
		return partnerServiceVO;
	}

	public boolean isSelector()
	{
		return selector;
	}

	public void setPartnerServiceVO(PartnerServiceVO partnerServiceVO)
	{
		this.partnerServiceVO = partnerServiceVO;
	}

	public void setSelector(boolean selector)
	{
		this.selector = selector;
	}

}
