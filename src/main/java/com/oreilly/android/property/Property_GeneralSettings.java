/*
 * Pairs a setting id with its string value. Separately, the class keeps one Wi-Fi device IP in a
 * static field shared by the whole class.
 */
package com.oreilly.android.property;

public class Property_GeneralSettings {

	int _settings_id;
	String _settings_value;

	/**
	 * Because this field is static, all instances and callers see one value. It is null until
	 * setWifiDeviceIP is first called, and the constructor never sets it.
	 */
	private static String  _SETTING_WIFI_DEVICE_IP;

	public Property_GeneralSettings(int _id, String _value)
	{
		_settings_id =  _id;
		_settings_value = _value;
	}

	public int getSettingID(){
		return _settings_id;
	}

	public String getSettingValue(){
		return _settings_value;
	}

	public void SetSettingID(int _id){
		_settings_id = _id;
	}

	public void setSettingsValue(String _settings_value_){
		_settings_value = _settings_value_;
	}

	public static String getWifiDeviceIP(){
		return _SETTING_WIFI_DEVICE_IP;
	}

	public static void setWifiDeviceIP(String device_ip){
		_SETTING_WIFI_DEVICE_IP = device_ip;
	}

}
