package Support;

import java.security.Permission;

// Turns System.exit into an exception, and keeps the status asked for
@SuppressWarnings("removal")
public class CL_ExitTrap extends SecurityManager {

	/**
	 * Null until an exit is asked; volatile, as the exit may come from another thread.
	 */
	public static volatile Integer m_iStatus = null;

	public static void install() {
		System.setSecurityManager(new CL_ExitTrap());
	}

	@Override
	public void checkExit(int _iStatus) {
		// the test runner's own exit goes through
		if (StackWalker.getInstance().walk(f -> f.anyMatch(x -> x.getClassName().startsWith("org.apache.maven.surefire")))) return;
		m_iStatus = _iStatus;
		throw new SecurityException("exit " + _iStatus);
	}

	@Override
	public void checkPermission(Permission _perm) {
	}
}
