package com.oreilly.android.property;

import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.StaticIpConfiguration;
import android.net.wifi.WifiConfiguration;
import java.net.InetAddress;

/**
 * Puts a static address into a Wi-Fi network configuration before it is handed to WifiManager.
 * The IP settings of a WifiConfiguration are framework-only members, present in the android-all
 * the app is built against; a framework without them throws, and the callers catch that.
 */
public class WifiHelper {
	/** "STATIC" or "DHCP". */
	public static void setIpAssignment(String assign, WifiConfiguration wifiConf) throws Exception {
		wifiConf.setIpAssignment(IpConfiguration.IpAssignment.valueOf(assign));
	}

	public static void setIpAddress(InetAddress addr, int prefixLength, WifiConfiguration wifiConf) throws Exception {
		getStaticIpConfiguration(wifiConf).ipAddress = new LinkAddress(addr, prefixLength);
	}

	public static void setGateway(InetAddress gateway, WifiConfiguration wifiConf) throws Exception {
		getStaticIpConfiguration(wifiConf).gateway = gateway;
	}

	/** Replaces the DNS servers with this one. */
	public static void setDNS(InetAddress dns, WifiConfiguration wifiConf) throws Exception {
		StaticIpConfiguration staticConf = getStaticIpConfiguration(wifiConf);
		staticConf.dnsServers.clear();
		staticConf.dnsServers.add(dns);
	}

	private static StaticIpConfiguration getStaticIpConfiguration(WifiConfiguration wifiConf) {
		StaticIpConfiguration staticConf = wifiConf.getStaticIpConfiguration();
		if (staticConf == null) {
			staticConf = new StaticIpConfiguration();
			wifiConf.setStaticIpConfiguration(staticConf);
		}
		return staticConf;
	}
}
