// Stand-in for the carrier one-tap sign-in SDK com.geetest.onelogin (not served by any registry): answers as the carrier would for a phone with a SIM whose user confirmed.
package com.geetest.onelogin.config;

/**
 * How the privacy line shakes when the user has not ticked it.
 */
public enum ProtocolShakeStyle {
    NONE, SHAKE_HORIZONTAL, SHAKE_VERTICAL
}
