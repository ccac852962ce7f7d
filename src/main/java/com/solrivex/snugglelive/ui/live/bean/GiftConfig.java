/*
 * Declares an empty class with no fields or methods.
 */
package com.solrivex.snugglelive.ui.live.bean;

public class GiftConfig {

}
