/*
 * Teacher data kept as a Serializable object. There is no declared serialVersionUID, so the JVM
 * derives one from the class shape. Adding or removing fields can therefore stop earlier
 * serialized copies from being read back.
 */
package cn.zenrevik.piano.request.bean;

import java.io.Serializable;

/**
 * 登录返回的教师信息，保存在会话中
 */
public class UserInfo implements Serializable {
    /**
     * Has no setter, so it keeps whatever value was filled in from outside.
     */
    private String id;// 用户id
    /**
     * Also read-only here, like the id.
     */
    private String sessionid;
    private String nickname;
    private String icon;// 头像地址
    private String schoolage;// 教龄
    private String company;// 工作单位
    private String college;// 毕业院校

    public String getId() {
        return id;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * The profile fields from here down have setters, so a held instance can be edited in place.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSchoolage() {
        return schoolage;
    }

    public void setSchoolage(String schoolage) {
        this.schoolage = schoolage;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }
}
