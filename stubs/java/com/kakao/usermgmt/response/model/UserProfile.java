/*
 * Stand-in for the Kakao SDK v1 (com.kakao.usermgmt.response.model.UserProfile): the signed-in
 * account's profile, as UserManagement.requestMe reads it from the kakao.account setting.
 */
package com.kakao.usermgmt.response.model;

public class UserProfile {

    private final long id;
    private final String nickname;
    private final String email;
    private final String profileImagePath;

    public UserProfile(long id, String nickname, String email, String profileImagePath) {
        this.id = id;
        this.nickname = nickname;
        this.email = email;
        this.profileImagePath = profileImagePath;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }
}
