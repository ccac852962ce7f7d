/*
 * Permission request codes. The first six match PermConsts in both name and value, but codes 7 and
 * 8 mean different requests here.
 */
package com.solrivex.snugglelive.global;

public interface PermissionConsts {

    int READ_PHONE_STATE = 0x01;

    int RECORD_PERMISSION = 0x02;

    int WRITE_SETTINGS = 0x03;

    int CAMERA = 0x04;

    int SD_WRITE_AND_READ = 0x05;

    int READ_CONTACTS = 0x06;

    int READ_EXTERNAL_STORAGE = 0x07;

    int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 0x08;

    int LOCATION = 0x09;
}
