/*
 * Reads device and app details once, at construction, through DeviceUtils and the Context, and
 * turns them into a flat JSON object. buildJson adds a field under its key only when it has a
 * value: strings must pass R2Checker.isStringNotNullAndEmpty and pixel counts must be above zero,
 * so missing data leaves the key out rather than sending blanks or zeros. Each put has its own try
 * block, so one failing field does not stop the others.
 */
package com.evrania.sdk.entity;

import android.content.Context;

import com.evrania.sdk.json.JsonSerializable;
import com.evrania.sdk.common.utils.R2Checker;
import com.evrania.sdk.common.utils.DeviceUtils;

import org.json.JSONObject;

/**
 * 设备信息
 * 
 */
public class DeviceInfo implements JsonSerializable {
	/**
	 * JSON key names; the phone model goes under brand, the OS version under version and the
	 * Android ID under device_id.
	 */
	private static final String KEY_BRAND = "brand";
	private static final String KEY_VERSION = "version";
	private static final String KEY_LOCALE_LANGUAGE = "localeLanguage";
	private static final String KEY_DEVICE_ID = "device_id";
	private static final String KEY_PACKAGE_NAME = "packageName";
	private static final String KEY_ACTIVE_NETWORK_INFO = "activeNetworkInfo";
	private static final String KEY_PIXELS_IN_WIDTH = "pixelsInWidth";
	private static final String KEY_PIXELS_IN_HEIGHT = "pixelsInHeight";
	private static final String KEY_PIXELS_PER_DOT = "pixelsPerDot";
	
	/**
	 * Blank and zero defaults are what buildJson treats as absent.
	 */
	private String phoneModel = "";
	private String osVersion = "";
	private String locale = "";
	private String androidId = "";
	private String packageName = "";
	private String activeNetworkInfo = "";
	private int pixelsInWidth = 0;
	private int pixelsInHeight = 0;
	private int pixelsPerDot = 0;

	/**
	 * constructor
	 * 
	 * @param c
	 */
	public DeviceInfo(Context c) {
		// Values are captured here only, so later changes such as the network state are not seen
		// until a new DeviceInfo is built.
		this.phoneModel = DeviceUtils.getPhoneModel();
		this.osVersion = DeviceUtils.getOsVersion();
		this.locale = DeviceUtils.getLocaleLanguage(c);
		this.androidId = DeviceUtils.getAndroidId(c);
		// This value comes straight from the Context, so a null c throws here if it has not
		// already thrown earlier.
		this.packageName = c.getPackageName();
		this.activeNetworkInfo = DeviceUtils.getActiveNetworkInfo(c);
		this.pixelsInWidth = DeviceUtils.getPixelsInWidth(c);
		this.pixelsInHeight = DeviceUtils.getPixelsInHeight(c);
		this.pixelsPerDot = DeviceUtils.getPixelsPerDot(c);
	}

	@Override
	public String getMyJsonName() {
		return null;
	}

	@Override
	public JSONObject buildJson() {
		// A fresh object is built on every call, so callers never share or mutate earlier results.
		JSONObject json = new JSONObject();

		try {
			if (R2Checker.isStringNotNullAndEmpty(androidId)) {
				json.put(KEY_DEVICE_ID, androidId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (R2Checker.isStringNotNullAndEmpty(phoneModel)) {
				json.put(KEY_BRAND, phoneModel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (R2Checker.isStringNotNullAndEmpty(osVersion)) {
				json.put(KEY_VERSION, osVersion);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (R2Checker.isStringNotNullAndEmpty(locale)) {
				json.put(KEY_LOCALE_LANGUAGE, locale);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (R2Checker.isStringNotNullAndEmpty(packageName)) {
				json.put(KEY_PACKAGE_NAME, packageName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (R2Checker.isStringNotNullAndEmpty(activeNetworkInfo)) {
				json.put(KEY_ACTIVE_NETWORK_INFO, activeNetworkInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Zero or below is skipped; for example, a width of 1080 is written as pixelsInWidth
			// 1080, while the default 0 is left out.
			if (this.pixelsInWidth > 0) {
				json.put(KEY_PIXELS_IN_WIDTH, this.pixelsInWidth);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (this.pixelsInHeight > 0) {
				json.put(KEY_PIXELS_IN_HEIGHT, this.pixelsInHeight);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (this.pixelsPerDot > 0) {
				json.put(KEY_PIXELS_PER_DOT, this.pixelsPerDot);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The result may be an empty object if every field was blank or zero.
		return json;
	}

	@Override
	public void parseJson(JSONObject json) {
	}

	@Override
	public String toString() {
		return "DeviceInfo [phoneModel=" + phoneModel + ", osVersion="
				+ osVersion + ", localeLanguage=" + locale + ", androidId="
				+ androidId + ", activeNetworkInfo=" + activeNetworkInfo
				+ ", pixelsInWidth=" + pixelsInWidth + ", pixelsInHeight="
				+ pixelsInHeight + ", pixelsPerDot=" + pixelsPerDot + "]";
	}
}
