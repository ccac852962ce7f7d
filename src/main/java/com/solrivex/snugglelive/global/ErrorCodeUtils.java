/*
 * Maps a result code from the server to an English message shown to the user, with a fallback for
 * any code not listed.
 */
package com.solrivex.snugglelive.global;

/**
 * The message shown for each result code the server answers with.
 */
public class ErrorCodeUtils {

    public static String getErrorMsg(int code) {
        switch (code) {
            // Code 0 has no case of its own and falls through to the default message.
            case 1:
                return "Login expired, please log in again";
            case 2:
                return "Not found";
            case 3:
                return "Invalid request";
            case 4:
                return "Not allowed";
            case 5:
                return "Already done";
            case 6:
                return "Wrong username or password";
            case 10:
                return "Insufficient balance";
            case 15:
                return "This account is being deleted";
            // Any code not listed, such as 7, gives "Request failed (7)", so the number still
            // reaches the user.
            default:
                return "Request failed (" + code + ")";
        }
    }
}
