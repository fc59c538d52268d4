/*
 * Pass-throughs to JOptionPane message and confirm dialogs, adding no behaviour of their own.
 */
package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

// The message and confirm boxes of DataBook
public class CL_OptionPane {

	public static void showMessageDialog(Component _parent, Object _message, String _sTitle, int _iMessageType) {
		JOptionPane.showMessageDialog(_parent, _message, _sTitle, _iMessageType);
	}

	/**
	 * Returns JOptionPane's option constant, for example YES_OPTION, or CLOSED_OPTION when the box
	 * is closed.
	 */
	public static int showConfirmDialog(Component _parent, Object _message, String _sTitle, int _iOptionType) {
		return JOptionPane.showConfirmDialog(_parent, _message, _sTitle, _iOptionType);
	}
}
