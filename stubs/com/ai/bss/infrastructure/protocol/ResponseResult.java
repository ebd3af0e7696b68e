package com.ai.bss.infrastructure.protocol;

/**
 * Stand-in for the platform's result wrapper: result code "0" with a result on success, a code and
 * message on error.
 */
public class ResponseResult<T> {
	private String resultCode;
	private String resultMsg;
	private T result;

	public static <T> ResponseResult<T> sucess(T result) {
		ResponseResult<T> response = new ResponseResult<T>();
		response.resultCode = "0";
		response.result = result;
		return response;
	}

	public static <T> ResponseResult<T> error(String resultCode, String resultMsg) {
		ResponseResult<T> response = new ResponseResult<T>();
		response.resultCode = resultCode;
		response.resultMsg = resultMsg;
		return response;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public T getResult() {
		return result;
	}
}
