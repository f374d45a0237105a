package com.soltazo.service_sdk.common;

/**
 * The chat session: the user and the customer-service account it talks to, as user/get_customer_config answers.
 * isUser tells the user's side (true: the app's shop screens open the chat for their user) from the service side.
 */
public class SendInfoBean {
    private static boolean isUser = true;
    private static String id, user_id, user_name, user_head_img, customer_id, customer_name, customer_head_img, created_at, updated_at;

    public static boolean isIsUser() { return isUser; }
    public static String getUser_id() { return user_id; }
    public static String getUser_name() { return user_name; }
    public static String getUser_head_img() { return user_head_img; }
    public static String getCustomer_id() { return customer_id; }
    public static String getCustomer_name() { return customer_name; }
    public static String getCustomer_head_img() { return customer_head_img; }
    public static void setId(String v) { id = v; }
    public static void setUser_id(String v) { user_id = v; }
    public static void setUser_name(String v) { user_name = v; }
    public static void setUser_head_img(String v) { user_head_img = v; }
    public static void setCustomer_id(String v) { customer_id = v; }
    public static void setCustomer_name(String v) { customer_name = v; }
    public static void setCustomer_head_img(String v) { customer_head_img = v; }
    public static void setCreated_at(String v) { created_at = v; }
    public static void setUpdated_at(String v) { updated_at = v; }
}
