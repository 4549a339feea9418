/*
 * Validates user input with precompiled patterns. matches() requires the whole string to fit, and
 * arguments must be non-null.
 */
package com.galdedex.kids.util;

import java.util.regex.Pattern;

/**
 * 输入内容的格式校验
 */
public class StringInfoMatch {

	/** 11 位手机号: 1 开头, 第二位 3-9 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 昵称: 至多 20 个字母(含汉字)、数字、下划线、减号、点或空格 */
	private static final Pattern NAME = Pattern.compile("^[\\p{L}\\p{N}_\\-\\.· ]{0,20}$");

	public boolean ifMatchPhoneFormat(String phone) {
		return PHONE.matcher(phone).matches();
	}

	/**
	 * 空串也算格式正确, 由调用方另行提示"不能为空"
	 */
	public boolean ifMatchNameFormat(String name) {
		// The allowed characters also include the middle dot "·".
		return NAME.matcher(name).matches();
	}
}
