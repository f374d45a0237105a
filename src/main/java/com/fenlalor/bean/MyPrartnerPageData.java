/*
 * Pairs an int type with a nested PrartnerPageData that holds a PartnerVO and lists of DynamicVO,
 * PartnerEvaluateVO and PartnerServiceVO entries. Both layers are plain mutable holders with
 * public fields plus getters and setters. The lists are stored as the references passed in and
 * stay null until set.
 */
package com.fenlalor.bean;

import io.swagger.client.DynamicVO;
import io.swagger.client.PartnerEvaluateVO;
import io.swagger.client.PartnerServiceVO;
import io.swagger.client.PartnerVO;

import java.util.List;

public class MyPrartnerPageData
{
	public PrartnerPageData data;
	/**
	 * An int that starts at 0, and nothing here interprets its values.
	 */
	public int type;

	public PrartnerPageData getData()
	{
		return data;
	}

	public int getType()
	{
		return type;
	}

	public void setData(PrartnerPageData data)
	{
		this.data = data;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	/**
	 * Static nested class, so it can be created and filled without an outer MyPrartnerPageData.
	 */
	public static class PrartnerPageData
	{
		public List<DynamicVO> dynamicVOS;
		public List<PartnerEvaluateVO> partnerEvaluateVOS;
		public PartnerVO partnerVO;
		/**
		 * The list is named serviceVOS and holds PartnerServiceVO entries.
		 */
		public List<PartnerServiceVO> serviceVOS;

		public List<DynamicVO> getDynamicVOS()
		{
			return dynamicVOS;
		}

		public List<PartnerEvaluateVO> getPartnerEvaluateVOS()
		{
			return partnerEvaluateVOS;
		}

		public PartnerVO getPartnerVO()
		{
			return partnerVO;
		}

		public List<PartnerServiceVO> getServiceVOS()
		{
			return serviceVOS;
		}

		public void setDynamicVOS(List<DynamicVO> dynamicVOS)
		{
			this.dynamicVOS = dynamicVOS;
		}

		public void setPartnerEvaluateVOS(List<PartnerEvaluateVO> partnerEvaluateVOS)
		{
			this.partnerEvaluateVOS = partnerEvaluateVOS;
		}

		public void setPartnerVO(PartnerVO partnerVO)
		{
			this.partnerVO = partnerVO;
		}

		public void setServiceVOS(List<PartnerServiceVO> serviceVOS)
		{
			this.serviceVOS = serviceVOS;
		}
	}
}
