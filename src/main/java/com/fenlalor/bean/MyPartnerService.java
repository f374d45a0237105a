/*
 * Mutable partner-service entry with an id, an image string, a title, an isApply flag and a
 * selection flag that starts false. Every field is public and also has accessors.
 */
package com.fenlalor.bean;

public class MyPartnerService
{
	public boolean selector = false;
	public int id; // 服务id

	public String img;
	public boolean isApply;
	public String title;

	public int getId()
	{
		return id;
	}

	public String getImg()
	{
		return img;
	}

	/**
	 * Uses the getIsApply and setIsApply naming, not isApply(), because that name is already the
	 * field's.
	 */
	public boolean getIsApply()
	{
		return isApply;
	}

	public String getTitle()
	{
		return title;
	}

	public boolean isSelector()
	{
		return selector;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setImg(String img)
	{
		this.img = img;
	}

	/**
	 * The parameter is named apply, but this assigns the isApply field, whose default is false.
	 */
	public void setIsApply(boolean apply)
	{
		isApply = apply;
	}

	public void setSelector(boolean selector)
	{
		this.selector = selector;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
