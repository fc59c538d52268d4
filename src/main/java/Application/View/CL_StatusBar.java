/*
 * Panel holding a single label whose text is translation entry 39 in the application's current
 * language, looked up once at construction and not refreshed afterwards.
 */
package Application.View;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Util.CL_AWT;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class CL_StatusBar extends JPanel {

	private static final long serialVersionUID = -855652165993472150L;

	public CL_StatusBar(final CL_Controller _controller) {
		add(CL_AWT.createLabel700C(CL_Translations.translateByID( 39, CL_Application.m_sLang )),BorderLayout.CENTER);
	}

}
