package Util;

import java.util.Random;

public class CL_Servers {

	// The download hosts of the vendor
	private static final String[] SERVERS = { "www.vendor.example", "redirections.vendor.example" };

	public static String getRandomServer() {
		return SERVERS[new Random().nextInt(SERVERS.length)];
	}
}
