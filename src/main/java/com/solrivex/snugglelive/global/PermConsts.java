/*
 * Request codes for permission requests, numbered 1 to 8 and distinct within this interface.
 */
package com.solrivex.snugglelive.global;

public interface PermConsts {
    int READ_PHONE_STATE = 0x01;

    int RECORD_PERMISSION = 0x02;

    int WRITE_SETTINGS = 0x03;

    int CAMERA = 0x04;

    int SD_WRITE_AND_READ = 0x05;

    int READ_CONTACTS = 0x06;

    int READ_PHOTOS = 0x07;
    int READ_VIDEOS = 0x08;
}
