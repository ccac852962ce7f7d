package com.solrivex.snugglelive.ui.login.bean;

/**
 * Third party sign-in choice of the login screen.
 */
public class ThirdPartModel {
}
