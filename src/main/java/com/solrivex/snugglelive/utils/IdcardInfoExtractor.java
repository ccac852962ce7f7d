/*
 * Reads province, gender and birth date out of a Chinese resident ID number, all in the
 * constructor, and exposes them through getters. IdcardValidator must accept the number first, and
 * a 15-digit number is converted to 18 digits before any field is read. If validation fails, every
 * field stays null or 0. city and region are never assigned, so their getters return null.
 */
package com.solrivex.snugglelive.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class IdcardInfoExtractor {
	private String city;
	private int day;
	private String gender;

	private String region;

	private Date birthday;
	private String province;
	private int year;
	private int month;

	/**
	 * Keyed by the first two digits of the number; a code missing from the map leaves province
	 * null.
	 */
	private Map<String, String> cityCodeMap = new HashMap<String, String>() {
		{
			put("11", "北京");
			put("12", "天津");
			put("13", "河北");
			put("14", "山西");
			put("15", "内蒙古");
			put("21", "辽宁");
			put("22", "吉林");
			put("23", "黑龙江");
			put("31", "上海");
			put("32", "江苏");
			put("33", "浙江");
			put("34", "安徽");
			put("35", "福建");
			put("36", "江西");
			put("37", "山东");
			put("41", "河南");
			put("42", "湖北");
			put("43", "湖南");
			put("44", "广东");
			put("45", "广西");
			put("46", "海南");
			put("50", "重庆");
			put("51", "四川");
			put("52", "贵州");
			put("53", "云南");
			put("54", "西藏");
			put("61", "陕西");
			put("62", "甘肃");
			put("63", "青海");
			put("64", "宁夏");
			put("65", "新疆");
			put("71", "台湾");
			put("81", "香港");
			put("82", "澳门");
			put("91", "国外");
		}
	};

	private IdcardValidator validator = null;

	public IdcardInfoExtractor(String idcard) {
		try {
			validator = new IdcardValidator();
			if (validator.isValidatedAllIdcard(idcard)) {
				// Conversion happens before any substring call, so the index positions below hold
				// for both lengths.
				if (idcard.length() == 15) { // 是15位身份证号码
					idcard = validator.convertIdcarBy15bit(idcard);

				}
				String proCode = idcard.substring(0, 2);
				for (String c : cityCodeMap.keySet()) {
					if (c.equals(proCode)) {
						this.province = cityCodeMap.get(c);
						break;
					}
				}
				
				// Index 16 is the 17th digit: odd gives "男" and even gives "女", e.g. digit 3 gives
				// "男".
				int sex = Integer.parseInt(idcard.substring(16, 17));
				if (sex % 2 != 0) {
					this.gender = "男";
				} else {
					this.gender = "女";
				}

				// Indexes 6 to 13 hold the birth date as yyyyMMdd, e.g. "19900115" gives year
				// 1990, month 1 (Calendar.MONTH plus 1) and day 15.
				String birthday = idcard.substring(6, 14);
				this.birthday = new SimpleDateFormat("yyyyMMdd").parse(birthday);
				GregorianCalendar currentDay = new GregorianCalendar();
				currentDay.setTime(this.birthday);
				this.year = currentDay.get(Calendar.YEAR);
				this.month = currentDay.get(Calendar.MONTH)+1;
				this.day = currentDay.get(Calendar.DAY_OF_MONTH);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getRegion() {
		return region;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	public String getGender() {
		return gender;
	}

	public Date getBirthday() {
		return birthday;
	}

	@Override
	public String toString() {
		return "省份：" + this.province + ",性别：" + this.gender + ",出生日期：" + this.birthday;
	}
}
