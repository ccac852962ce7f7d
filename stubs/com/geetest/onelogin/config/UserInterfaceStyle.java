// Stand-in for the carrier one-tap sign-in SDK com.geetest.onelogin (not served by any registry): answers as the carrier would for a phone with a SIM whose user confirmed.
package com.geetest.onelogin.config;

/**
 * Light or dark system bar content.
 */
public enum UserInterfaceStyle {
    UNSPECIFIED, LIGHT, DARK
}
