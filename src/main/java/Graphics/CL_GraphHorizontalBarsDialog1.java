/*
 * Wraps a horizontal-bars canvas in an internal frame and keeps its X and Y selections, colour and
 * auto-update flag, plus the frame's visibility and bounds, in CL_Parameters under keys prefixed
 * GRAPH5. The constructor restores them after building the canvas, and saveParameters writes them
 * back.
 */
package Graphics;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;

/**
 * Horizontal bars graphics dialog.
 */
public class CL_GraphHorizontalBarsDialog1
		extends
		JInternalFrame
		implements
			CL_Constants {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 4790804931016682934L;

	private CL_Controller m_controller = null;

	private CL_CanvasHorizontalBars m_graphCanvas = null;

	/**
	 * Create the dialog.
	 * 
	 * @param _controller
	 */
	public CL_GraphHorizontalBarsDialog1(CL_Controller _controller) {

		setFont(FONT_ARIAL_PLAIN_13);

		// Set the internal frame title
		setTitle(CL_Translations.translateByID(88, CL_Application.m_sLang)
				+ " (1)");
		// Set the internal frame icon
		setFrameIcon(new ImageIcon(CL_Path.getDefault()
				+ "Images/databook_ico.gif"));

		m_controller = _controller;

		// Must exist before restoreParameters, which writes into it.
		m_graphCanvas = new CL_CanvasHorizontalBars(m_controller,
				this);
		m_graphCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		m_graphCanvas.setPreferredSize(new Dimension(500, 300));
		getContentPane().add(m_graphCanvas,
				BorderLayout.CENTER);

		// Restore parameters
		restoreParameters();

		pack();

		this.setIconifiable(true);
		this.setMaximizable(true);
		this.setResizable(true);

		m_graphCanvas.setAutoUpdate(Boolean.parseBoolean(CL_Parameters.get("GRAPH5_AUTO")));

		// Saved bounds apply only when this flag parses as true. In that case each of the four
		// values must be a whole number, or Integer.parseInt throws NumberFormatException.
		if (Boolean.parseBoolean(CL_Parameters.get("GRAPH5_ISVISIBLE"))) {

			setLocation(Integer.parseInt(CL_Parameters.get("GRAPH5_X")),
					Integer.parseInt(CL_Parameters.get("GRAPH5_Y")));
			setSize(new Dimension(Integer.parseInt(CL_Parameters.get("GRAPH5_WIDTH")),
					Integer.parseInt(CL_Parameters.get("GRAPH5_HEIGHT"))));
			setVisible(true);
		} else {
			setVisible(false);
		} 
	} 

	/**
	 * Selections and colour reach the canvas as the stored strings, unparsed. The auto-update flag
	 * is restored in the constructor rather than here.
	 */
	private void restoreParameters() {

		m_graphCanvas.setSelectionX(CL_Parameters.get("GRAPH5_XX"));
		m_graphCanvas.setSelectionY(CL_Parameters.get("GRAPH5_YY"));
		m_graphCanvas.setColor(CL_Parameters.get("GRAPH5_COLOR"));
	} 

	/**
	 * Colour is written through "" + getColor(), so what setColor later receives is that value's
	 * string form. Position and size are recorded even for a hidden frame.
	 */
	public void saveParameters() {

		CL_Parameters.set("GRAPH5_XX",
				m_graphCanvas.getSelectionX());
		CL_Parameters.set("GRAPH5_YY",
				m_graphCanvas.getSelectionY());

		CL_Parameters.set("GRAPH5_ISVISIBLE",
				"" + isVisible());
		CL_Parameters.set("GRAPH5_X",
				"" + getX());
		CL_Parameters.set("GRAPH5_Y",
				"" + getY());
		CL_Parameters.set("GRAPH5_WIDTH",
				"" + getWidth());
		CL_Parameters.set("GRAPH5_HEIGHT",
				"" + getHeight());
		CL_Parameters.set("GRAPH5_AUTO",
				"" + m_graphCanvas.getAutoUpdate());
		CL_Parameters.set("GRAPH5_COLOR",
				"" + m_graphCanvas.getColor());
	}

	/**
	 * Auto update of the canvas.
	 */
	public void autoUpdate() {

		m_graphCanvas.autoUpdate();
	} 
}
