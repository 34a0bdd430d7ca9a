/*
 * Base of every request body. The constructor fills a shared JSON object with os, game id,
 * channel, device info, platform and SDK version, and subclasses add their own fields in
 * fillParams. Both toString and toEncryptedString call fillParams before serialising, so the
 * subclass fields are present in whatever is sent.
 */
package com.evrania.sdk.entity.request;

import android.content.Context;

import com.evrania.sdk.common.utils.DeviceUtils;
import com.evrania.sdk.common.utils.MetaDataUtils;
import com.evrania.sdk.common.utils.R2Checker;
import com.evrania.sdk.config.VersionInfo;
import com.evrania.sdk.crypto.Encryptor;
import com.evrania.sdk.entity.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {

	private static final String KEY_GAME_ID = "gameid";
	private static final String KEY_CHANNEL = "channel";
	private static final String KEY_OS = "os";
	private static final String KEY_DEVICE = "device";
	private static final String KEY_PLATFORM = "platform";
	private static final String KEY_SDK_VERSION = "sdk_version";

	private String gameId = "";
	private String channel = "";
	private String os = "";
	private DeviceInfo device = null;
	/**
	 * The constructor overwrites this default with the manifest value through initPlatform, so
	 * "googleplay" never reaches the body.
	 */
	private String platform = "googleplay";
	private String sdkVersion = "";

	private Context context = null;

	/**
	 * Public so that subclasses can put their fields into the same object in fillParams.
	 */
	public JSONObject body = null;

	public BaseRequest(Context context) {
		this.context = context;

		body = new JSONObject();

		initOs();
		initGameId();
		initChannel();
		initDevice();
		initPlatform();
		initSdkVersion();
	}

	private void initPlatform() {
		platform = MetaDataUtils.getOpPlatform(context);
		try {
			// An unset meta-data value (empty string) leaves the key out of the body instead of
			// sending "". The game id and channel follow the same rule.
			if (R2Checker.isStringNotNullAndEmpty(platform)) {
				body.put(KEY_PLATFORM, platform);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	private void initSdkVersion() {
		sdkVersion = VersionInfo.VERSION_NAME;
		try {
			// Always present, unlike the meta-data fields.
			body.put(KEY_SDK_VERSION, sdkVersion);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	private void initOs() {
		os = "android";
		try {
			body.put(KEY_OS, os);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	private void initGameId() {
		gameId = MetaDataUtils.getGameId(context);
		try {
			if (R2Checker.isStringNotNullAndEmpty(gameId)) {
				body.put(KEY_GAME_ID, gameId);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	private void initChannel() {
		channel = MetaDataUtils.getChannelId(context);
		try {
			if (R2Checker.isStringNotNullAndEmpty(channel)) {
				body.put(KEY_CHANNEL, channel);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	private void initDevice() {
		device = DeviceUtils.getDeviceInfo(context);
		try {
			if (device != null) {
				// The device is nested as a JSON object of its own under "device".
				body.put(KEY_DEVICE, device.buildJson());
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	public abstract void fillParams();

	public String toEncryptedString() {
		// fillParams runs on every call, so calling toString and then toEncryptedString runs it
		// twice. It must therefore be safe to repeat; JSONObject.put replaces an existing key.
		fillParams();

		// Returns null when encryption fails.
		return Encryptor.getInstance().encrypt(body.toString());
	}

	@Override
	public String toString() {
		fillParams();

		return body.toString();
	}
}
