package com.fenlalor.app.ui.activity.chat;

/**
 * The logged-in user's chat profile kept for the chat screens; the profile pages set the avatar when it loads.
 */
public class UserInfo {
    private static final UserInfo instance = new UserInfo();
    private String avatar;

    public static UserInfo getInstance() { return instance; }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) { this.avatar = avatar; }
}
