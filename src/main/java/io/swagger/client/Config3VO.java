/*
 * Holds a set of named settings for the client: H5 page URLs for ticket, insurance, order and
 * admission pages, a customer-service QR code, a course list switch, club activity notes and
 * refund rule, a notice image, and site-fee values. Fields use snake_case names, and each getter
 * and setter keeps the same spelling, e.g. getSnow_ticket_buy_h5_url. Values are stored as given,
 * and nothing checks a URL or a flag. No toString is declared.
 */
package io.swagger.client;

import io.swagger.client.base.ImageInfo;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so adding or renaming any of these settings
 * changes the derived id, and earlier serialized instances no longer read back.
 */
public class Config3VO implements Serializable {
	/**
	 * The switch is a String, not a boolean, so callers compare text rather than test a flag.
	 */
	private String
			zdy_list_course_pk_control_flag;// 已报名列表点击入学通知开关
	private String
			my_home_order_receive_guidance_h5_url;
	/**
	 * The QR code is held as a String, unlike club_activity_detail_notice, which is an ImageInfo.
	 */
	private String
			enterprise_wechat_customer_service_QR_code;
	private String
			snow_ticket_order_detail_h5_url;// 滑雪证订单详情弹层 URL
	private String
			zdy_service_edit_money_h5_url;//自定义服务修改价格 URL
	/**
	 * The semicolons sit on the next line because a trailing line comment would otherwise swallow
	 * them; moving one back behind its comment breaks the declaration.
	 */
	private String
			snow_ticket_buy_h5_url // 滑雪证购买 URL
	;	private String
			insurance_buy_h5_url // 保险购买 Url
	;
	private String                          course_pk_admission_notice_h5_url           ;//入学通知 url
	/**
	 * This is the only setting that is not a String. Serializing this object fails with
	 * NotSerializableException if the ImageInfo it holds isn't Serializable.
	 */
	private ImageInfo                       club_activity_detail_notice                 ;//俱乐部活动详情公告
	private String                          club_activity_register_note                 ;
	private String                          club_activity_play_note                     ;
	private String                          club_activity_refund_rule                   ;
	private String                          course_temporary_operation_position;
	private String                          site_fee_order_explain;
	private String                          service_detail_field_site_fee_info_h5_url;


	public String getService_detail_field_site_fee_info_h5_url() {
		return service_detail_field_site_fee_info_h5_url;
	}

	public void setService_detail_field_site_fee_info_h5_url(String service_detail_field_site_fee_info_h5_url) {
		this.service_detail_field_site_fee_info_h5_url = service_detail_field_site_fee_info_h5_url;
	}

	public String getSite_fee_order_explain() {
		return site_fee_order_explain;
	}

	public void setSite_fee_order_explain(String site_fee_order_explain) {
		this.site_fee_order_explain = site_fee_order_explain;
	}

	public String getCourse_temporary_operation_position() {
		return course_temporary_operation_position;
	}

	public void setCourse_temporary_operation_position(String course_temporary_operation_position) {
		this.course_temporary_operation_position = course_temporary_operation_position;
	}

	public String getClub_activity_refund_rule() {
		return club_activity_refund_rule;
	}

	public void setClub_activity_refund_rule(String club_activity_refund_rule) {
		this.club_activity_refund_rule = club_activity_refund_rule;
	}

	public String getClub_activity_play_note() {
		return club_activity_play_note;
	}

	public void setClub_activity_play_note(String club_activity_play_note) {
		this.club_activity_play_note = club_activity_play_note;
	}

	public String getClub_activity_register_note() {
		return club_activity_register_note;
	}

	public void setClub_activity_register_note(String club_activity_register_note) {
		this.club_activity_register_note = club_activity_register_note;
	}

	/**
	 * Returns the stored ImageInfo reference itself, so changes a caller makes to it show through
	 * this config.
	 */
	public ImageInfo getClub_activity_detail_notice() {

		return club_activity_detail_notice;
	}

	public void setClub_activity_detail_notice(ImageInfo club_activity_detail_notice) {
		this.club_activity_detail_notice = club_activity_detail_notice;
	}

	public String getCourse_pk_admission_notice_h5_url() {
		return course_pk_admission_notice_h5_url;
	}

	public void setCourse_pk_admission_notice_h5_url(String course_pk_admission_notice_h5_url) {
		this.course_pk_admission_notice_h5_url = course_pk_admission_notice_h5_url;
	}

	public String getInsurance_buy_h5_url() {
		return insurance_buy_h5_url;
	}

	public void setInsurance_buy_h5_url(String insurance_buy_h5_url) {
		this.insurance_buy_h5_url = insurance_buy_h5_url;
	}

	public String getSnow_ticket_buy_h5_url() {
		return snow_ticket_buy_h5_url;
	}

	public void setSnow_ticket_buy_h5_url(String snow_ticket_buy_h5_url) {
		this.snow_ticket_buy_h5_url = snow_ticket_buy_h5_url;
	}

	public String getSnow_ticket_order_detail_h5_url() {
		return snow_ticket_order_detail_h5_url;
	}

	public void setSnow_ticket_order_detail_h5_url(String snow_ticket_order_detail_h5_url) {
		this.snow_ticket_order_detail_h5_url = snow_ticket_order_detail_h5_url;
	}

	public String getMy_home_order_receive_guidance_h5_url() {
		return my_home_order_receive_guidance_h5_url;
	}

	public void setMy_home_order_receive_guidance_h5_url(String my_home_order_receive_guidance_h5_url) {
		this.my_home_order_receive_guidance_h5_url = my_home_order_receive_guidance_h5_url;
	}

	public String getEnterprise_wechat_customer_service_QR_code() {
		return enterprise_wechat_customer_service_QR_code;
	}

	public void setEnterprise_wechat_customer_service_QR_code(String enterprise_wechat_customer_service_QR_code) {
		this.enterprise_wechat_customer_service_QR_code = enterprise_wechat_customer_service_QR_code;
	}

	/**
	 * Returns the raw text, which is null when it was never set, so callers need their own
	 * default.
	 */
	public String getZdy_list_course_pk_control_flag() {
		return zdy_list_course_pk_control_flag;
	}

	public void setZdy_list_course_pk_control_flag(String zdy_list_course_pk_control_flag) {
		this.zdy_list_course_pk_control_flag = zdy_list_course_pk_control_flag;
	}

	public String getZdy_service_edit_money_h5_url() {
		return zdy_service_edit_money_h5_url;
	}

	public void setZdy_service_edit_money_h5_url(String zdy_service_edit_money_h5_url) {
		this.zdy_service_edit_money_h5_url = zdy_service_edit_money_h5_url;
	}
}
