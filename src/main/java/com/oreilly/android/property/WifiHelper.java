// Shell until issue 7 fills it.
package com.oreilly.android.property;

import android.net.wifi.WifiConfiguration;
import java.net.InetAddress;

public class WifiHelper {
	public static void setIpAssignment(String assign, WifiConfiguration wifiConf) throws Exception {
	}
	public static void setIpAddress(InetAddress addr, int prefixLength, WifiConfiguration wifiConf) throws Exception {
	}
	public static void setGateway(InetAddress gateway, WifiConfiguration wifiConf) throws Exception {
	}
	public static void setDNS(InetAddress dns, WifiConfiguration wifiConf) throws Exception {
	}
}
