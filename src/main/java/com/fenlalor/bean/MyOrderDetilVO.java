/*
 * Gathers everything shown for one order into a single mutable object: generated order,
 * registration, course-type, special and fee objects from io.swagger.client, plus the nested
 * DataBen and OrderQRCodeVO types. Callers fill it through setters and read it through getters,
 * and nothing is computed, validated or checked for consistency between fields. Object fields stay
 * null, and int and boolean fields stay 0 or false, until set. The jsonArray list carries label
 * and value string pairs as DataBen entries.
 */
package com.fenlalor.bean;

import io.swagger.client.FieldFeeVO;
import io.swagger.client.InvoiceVO;
import io.swagger.client.JoinCourseTypeVO;
import io.swagger.client.OrderListV3VO;
import io.swagger.client.OrderListVO;
import io.swagger.client.SpecialVo;
import io.swagger.client.UserRegistInfoVO;

import java.util.List;

public class MyOrderDetilVO
{
	/**
	 * Boxed Long values, so an unset cancel or confirm time reads as null rather than 0.
	 */
	private Long cancelTime;
	private Long confirmTime;

	/**
	 * CourseInfoForOrderDetailVO has no import, so it resolves from this same package.
	 */
	private CourseInfoForOrderDetailVO courseInfoForOrderDetailVO;

	private OrderListV3VO orderListV3VO;

	private UserRegistInfoVO userRegistInfoVO;

	/**
	 * Despite the name, this holds typed DataBen objects, not raw JSON.
	 */
	private List<DataBen> jsonArray;

	/**
	 * An int, not a boolean. Its getter isTodayServiceOrder() returns this int, and its setter is
	 * named setTodayServiceOrder.
	 */
	private int isTodayServiceOrder;
	private int joinCoachCount;
	private SpecialVo specialVO;
	private FieldFeeVO fieldFeeVO;
	private JoinCourseTypeVO joinCourseTypeVO;
	private OrderQRCodeVO orderQRCodeVO;
	private OrderListVO orderListVO;

	/**
	 * The String invoice and the boolean isInvoice are separate fields, but both are written by
	 * setInvoice overloads chosen by argument type. For example, setInvoice("abc") sets invoice,
	 * and setInvoice(true) sets isInvoice.
	 */
	private String invoice;
	private int invoiceState;
	private int times;
	/**
	 * Read through isInvoice() and written through the boolean setInvoice overload.
	 */
	private boolean isInvoice;
	private boolean first;

	private InvoiceVO invoiceVO;

	public Long getCancelTime()
	{
		return cancelTime;
	}

	public Long getConfirmTime()
	{
		return confirmTime;
	}

	public CourseInfoForOrderDetailVO getCourseInfoForOrderDetailVO()
	{
		return courseInfoForOrderDetailVO;
	}

	public FieldFeeVO getFieldFeeVO()
	{
		return fieldFeeVO;
	}

	public String getInvoice()
	{
		return invoice;
	}

	public int getInvoiceState()
	{
		return invoiceState;
	}

	public InvoiceVO getInvoiceVO()
	{
		return invoiceVO;
	}

	public int getJoinCoachCount()
	{
		return joinCoachCount;
	}

	public JoinCourseTypeVO getJoinCourseTypeVO()
	{
		return joinCourseTypeVO;
	}

	public List<DataBen> getJsonArray()
	{
		return jsonArray;
	}

	public OrderListV3VO getOrderListV3VO()
	{
		return orderListV3VO;
	}

	public OrderListVO getOrderListVO()
	{
		return orderListVO;
	}

	public OrderQRCodeVO getOrderQRCodeVO()
	{
		return orderQRCodeVO;
	}

	public SpecialVo getSpecialVO()
	{
		return specialVO;
	}

	public int getTimes()
	{
		return times;
	}

	public UserRegistInfoVO getUserRegistInfoVO()
	{
		return userRegistInfoVO;
	}

	public boolean isFirst()
	{
		return first;
	}

	public boolean isInvoice()
	{
		return isInvoice;
	}

	/**
	 * Returns the int field as it is; the is prefix does not make it a boolean.
	 */
	public int isTodayServiceOrder()
	{
		return isTodayServiceOrder;
	}

	public void setCancelTime(Long cancelTime)
	{
		this.cancelTime = cancelTime;
	}

	public void setConfirmTime(Long confirmTime)
	{
		this.confirmTime = confirmTime;
	}

	public void setCourseInfoForOrderDetailVO(CourseInfoForOrderDetailVO courseInfoForOrderDetailVO)
	{
		this.courseInfoForOrderDetailVO = courseInfoForOrderDetailVO;
	}

	public void setFieldFeeVO(FieldFeeVO fieldFeeVO)
	{
		this.fieldFeeVO = fieldFeeVO;
	}

	public void setFirst(boolean first)
	{
		this.first = first;
	}

	/**
	 * The boolean overload. It writes only isInvoice and leaves the String invoice untouched.
	 */
	public void setInvoice(boolean invoice)
	{
		isInvoice = invoice;
	}

	public void setInvoiceState(int invoiceState)
	{
		this.invoiceState = invoiceState;
	}

	public void setInvoiceVO(InvoiceVO invoiceVO)
	{
		this.invoiceVO = invoiceVO;
	}

	public void setJoinCoachCount(int joinCoachCount)
	{
		this.joinCoachCount = joinCoachCount;
	}

	public void setJoinCourseTypeVO(JoinCourseTypeVO joinCourseTypeVO)
	{
		this.joinCourseTypeVO = joinCourseTypeVO;
	}

	public void setJsonArray(List<DataBen> jsonArray)
	{
		this.jsonArray = jsonArray;
	}

	public void setOrderListV3VO(OrderListV3VO orderListV3VO)
	{
		this.orderListV3VO = orderListV3VO;
	}

	public void setOrderListVO(OrderListVO orderListVO)
	{
		this.orderListVO = orderListVO;
	}

	public void setOrderQRCodeVO(OrderQRCodeVO orderQRCodeVO)
	{
		this.orderQRCodeVO = orderQRCodeVO;
	}

	public void setSpecialVO(SpecialVo specialVO)
	{
		this.specialVO = specialVO;
	}

	public void setTimes(int times)
	{
		this.times = times;
	}

	public void setTodayServiceOrder(int isTodayServiceOrder)
	{
		this.isTodayServiceOrder = isTodayServiceOrder;
	}

	public void setUserRegistInfoVO(UserRegistInfoVO userRegistInfoVO)
	{
		this.userRegistInfoVO = userRegistInfoVO;
	}

	/**
	 * The String overload. A call such as setInvoice(null) resolves here, because null cannot
	 * convert to boolean.
	 */
	public void setInvoice(String invoice)
	{
		this.invoice = invoice;
	}

	/**
	 * A plain pair of label and value strings, both null until set; static, so it needs no
	 * enclosing MyOrderDetilVO instance.
	 */
	public static class DataBen
	{
		private String label;
		private String value;

		public String getLabel()
		{
			return label;
		}

		public String getValue()
		{
			return value;
		}

		public void setLabel(String label)
		{
			this.label = label;
		}

		public void setValue(String value)
		{
			this.value = value;
		}
	}

	/**
	 * Its fields are public as well as having accessors, so they can be written directly without
	 * the setters, and qrcodeState starts at 0.
	 */
	public static class OrderQRCodeVO
	{
		public String name;
		public String phone;
		public String qrcode;
		public int qrcodeState;

		public String getName()
		{
			return name;
		}

		public String getPhone()
		{
			return phone;
		}

		public String getQrcode()
		{
			return qrcode;
		}

		public int getQrcodeState()
		{
			return qrcodeState;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public void setPhone(String phone)
		{
			this.phone = phone;
		}

		public void setQrcode(String qrcode)
		{
			this.qrcode = qrcode;
		}

		public void setQrcodeState(int qrcodeState)
		{
			this.qrcodeState = qrcodeState;
		}
	}


}
