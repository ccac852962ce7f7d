/*
 * Plain data holder for one locally stored user. It offers a constructor that takes every field in
 * order, and a no-argument constructor with getters and setters for building the record field by
 * field.
 */
package com.solrivex.snugglelive.ui.main.bean;

/**
 * Locally stored user record, keyed by the user id. Stored by UserInfoDao.
 */
public class UserInfo {
    private String id;
    private int role;
    private String nickname;
    private int level;
    private String phone;
    private int charm;
    private int following;
    /**
     * Money is kept as a String, unlike the int counters, so this class does no arithmetic on it.
     */
    private String money;
    private String comment;
    /**
     * Experience is a long, while level, charm and fans are int.
     */
    private long exp;
    private String image;
    /**
     * The underscore in room_image carries over into its getter and setter names.
     */
    private String room_image;
    private int realname;
    private int gender;
    private int fans;
    /**
     * Birthday is stored as an int; this class sets no format for it.
     */
    private int birthday;

    /**
     * Sixteen arguments in field order. Several neighbours share a type (for example, role and
     * level, or gender, fans and birthday), so swapped arguments still compile.
     */
    public UserInfo(String id, int role, String nickname, int level, String phone, int charm,
            int following, String money, String comment, long exp, String image, String room_image,
            int realname, int gender, int fans, int birthday) {
        this.id = id;
        this.role = role;
        this.nickname = nickname;
        this.level = level;
        this.phone = phone;
        this.charm = charm;
        this.following = following;
        this.money = money;
        this.comment = comment;
        this.exp = exp;
        this.image = image;
        this.room_image = room_image;
        this.realname = realname;
        this.gender = gender;
        this.fans = fans;
        this.birthday = birthday;
    }

    /**
     * Leaves the strings null and the numbers 0 until the setters run.
     */
    public UserInfo() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRole() {
        return this.role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCharm() {
        return this.charm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public int getFollowing() {
        return this.following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public String getMoney() {
        return this.money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getExp() {
        return this.exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRoom_image() {
        return this.room_image;
    }

    public void setRoom_image(String room_image) {
        this.room_image = room_image;
    }

    public int getRealname() {
        return this.realname;
    }

    public void setRealname(int realname) {
        this.realname = realname;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getFans() {
        return this.fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getBirthday() {
        return this.birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }
}
