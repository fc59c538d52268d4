package Util;

import java.net.NetworkInterface;
import java.util.Collections;

public class CL_Mac {

	// The hardware address of this machine's first network card, as 00-1A-2B-3C-4D-5E; empty when there is none
	public static String getMacAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (ni.isLoopback() || mac == null || mac.length == 0) continue;
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < mac.length; i++) {
					sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
				}
				return sb.toString();
			}
		} catch (Exception e) {
		}
		return "";
	}
}
