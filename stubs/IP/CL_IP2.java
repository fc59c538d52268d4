// Stand-in for the licence check of the vendor's licence server, which can't be had here.
// It always refuses: after verify, isNotOK() is true and the other answers false.
package IP;

public class CL_IP2 {

	private static boolean m_bNotOK = false;

	public static void verify(String _sName, String _sLicence) {
		m_bNotOK = true;
	}

	public static boolean isNotConnected() {
		return false;
	}

	public static boolean isExpired() {
		return false;
	}

	public static boolean isDeprecated() {
		return false;
	}

	public static boolean isNotOK() {
		return m_bNotOK;
	}

	public static boolean isOK() {
		return false;
	}
}
