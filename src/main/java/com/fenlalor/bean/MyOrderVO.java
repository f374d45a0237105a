/*
 * Holds two order counts, goingOrderNumbers and waitOrderNumbers, as int fields that start at 0
 * and are reachable through getters and setters.
 */
package com.fenlalor.bean;

/**
 * 订单数量
 */
public class MyOrderVO
{
	public int getGoingOrderNumbers()
	{
		return goingOrderNumbers;
	}

	public int getWaitOrderNumbers()
	{
		return waitOrderNumbers;
	}

	public void setGoingOrderNumbers(int goingOrderNumbers)
	{
		this.goingOrderNumbers = goingOrderNumbers;
	}

	public void setWaitOrderNumbers(int waitOrderNumbers)
	{
		this.waitOrderNumbers = waitOrderNumbers;
	}

	/**
	 * Declared after the accessors and public, so callers can also read or assign the counts
	 * directly.
	 */
	public int goingOrderNumbers;
	public int waitOrderNumbers;
}
