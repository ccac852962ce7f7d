/*
 * Carries the result code and the generated invitation code string from the invitation answer.
 */
package com.solrivex.snugglelive.bean.resp;

/**
 * Answer of u/generate_invitation_code.
 */
public class GenerateInvitationCodeModel {
    private int result;
    /**
     * code has no default value and stays null until setCode is called.
     */
    private String code;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
