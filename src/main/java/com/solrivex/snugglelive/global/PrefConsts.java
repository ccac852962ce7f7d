/*
 * Keys for stored user values, plus a format pattern for the token string.
 */
package com.solrivex.snugglelive.global;

public interface PrefConsts {
    /**
     * uuid
     */
    String uuid = "uuid";

    /**
     * userid
     */
    String userid = "userid";
    /**
     * 用户名
     */
    String username = "username";

    /**
     * 显示名
     */
    String displayName = "displayName";

    /**
     * 密码
     */
    String password = "password";

    /**
     * token
     */
    String token = "token";

    /**
     * 用户头像
     */
    String avatar = "avatar";

    /**
     * String.format pattern that puts "Token " before a token. For example, abc becomes "Token
     * abc".
     */
    String token_format = "Token %s";

}
