/*
 * Shows its text as an underlined label with a hand cursor, and the address as its tooltip. A
 * click asks the desktop's browser to open the address.
 */
package Util;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

// A link: its text, underlined; a click opens the address in the browser
public class CL_LinkLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public CL_LinkLabel(String _sText, final String _sURL) {
		super("<html><u>" + _sText + "</u></html>");
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		setToolTipText(_sURL);
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try {
					// Where browsing isn't supported, the click does nothing. A malformed address
					// or a failed browse is only printed.
					if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
						Desktop.getDesktop().browse(new URI(_sURL));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}
