// Stand-in for the client of the vendor's licence server, which can't be had here.
// It always refuses: install and uninstall answer 9999, the refusal value that their callers test.
package IP;

public class CL_IP {

	public static final int REFUSED = 9999;

	private static int m_iCount = 0;

	public static void install(String _sName, String _sCode) {
		m_iCount = REFUSED;
	}

	public static int uninstall(String _sName, String _sCode) {
		return REFUSED;
	}

	public static int getCount() {
		return m_iCount;
	}

	public static int getMax() {
		return REFUSED;
	}
}
