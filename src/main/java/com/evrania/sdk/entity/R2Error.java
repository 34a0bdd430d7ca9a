package com.evrania.sdk.entity;

/**
 * An error code and its description, as the server or the SDK gave them.
 */
public class R2Error {
	private String code = "";
	private String desc = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String toString() {
		return "R2Error [code=" + code + ", desc=" + desc + "]";
	}
}
