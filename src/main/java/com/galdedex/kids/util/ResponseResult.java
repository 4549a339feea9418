/*
 * Plain holder with public mutable fields for one API call's code and text. Success means code 0
 * and nothing else.
 */
package com.galdedex.kids.util;

/**
 * 接口请求结果: code 为服务器返回的状态码(0 成功, 2 登录已失效, 其他为失败, -1 为未得到服务器应答),
 * data 为数据(JSON 文本)或提示信息, 从不为 null
 */
public class ResponseResult {

	public int code;

	public String data;

	public ResponseResult(int code, String data, int httpStatus) {
		this.code = code;
		this.data = data;
	}

	public boolean isSuccess() {
		return code == 0;
	}
}
