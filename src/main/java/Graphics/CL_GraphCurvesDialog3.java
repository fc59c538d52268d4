/*
 * Wraps a curves canvas in an internal frame. The canvas's selections, axis flags and auto-update
 * state, together with the frame's visibility and bounds, are loaded from CL_Parameters keys
 * prefixed GRAPH10 at construction and written back by saveParameters. autoUpdate forwards to the
 * canvas.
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
 * Each instance owns one canvas for its lifetime. Nothing here saves state automatically, so
 * callers must invoke saveParameters themselves.
 */
public class CL_GraphCurvesDialog3
		extends
		JInternalFrame
		implements
			CL_Constants {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 4790804931016682934L;

	private CL_Controller m_controller = null;

	private CL_CanvasCurves m_graphCanvas = null;

	/**
	 * Order matters: the canvas is created and filled by restoreParameters before pack, and the
	 * stored bounds are applied after pack so they are not replaced by the packed size.
	 */
	public CL_GraphCurvesDialog3(CL_Controller _controller) {

		setFont(FONT_ARIAL_PLAIN_13);

		// Set the internal frame title
		setTitle(CL_Translations.translateByID(86, CL_Application.m_sLang)
				+ " (3)");
		// Set the internal frame icon
		setFrameIcon(new ImageIcon(CL_Path.getDefault()
				+ "Images/databook_ico.gif"));

		m_controller = _controller;

		m_graphCanvas = new CL_CanvasCurves(m_controller,
				this);
		// pack derives the frame size from this 500 by 300 preferred size, and that packed size is
		// kept whenever the stored visibility flag is false.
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

		m_graphCanvas.setAutoUpdate(Boolean.parseBoolean(CL_Parameters.get("GRAPH10_AUTO")));

		// Only the text "true" (in any case) shows the frame. Null or any other value hides it and
		// skips the four integer parses below, which would otherwise throw NumberFormatException
		// on missing or non-numeric values.
		if (Boolean.parseBoolean(CL_Parameters.get("GRAPH10_ISVISIBLE"))) {

			setLocation(Integer.parseInt(CL_Parameters.get("GRAPH10_X")),
					Integer.parseInt(CL_Parameters.get("GRAPH10_Y")));
			setSize(new Dimension(Integer.parseInt(CL_Parameters.get("GRAPH10_WIDTH")),
					Integer.parseInt(CL_Parameters.get("GRAPH10_HEIGHT"))));
			setVisible(true);
		} else {
			setVisible(false);
		} // else
	} // CL_GraphCurvesDialog3

	/**
	 * Stored selection strings are passed through unchanged, and each boolean flag parses to false
	 * when its key is absent.
	 */
	private void restoreParameters() {

		m_graphCanvas.setSelectionX1(CL_Parameters.get("GRAPH10_XX1"));
		m_graphCanvas.setSelectionX2(CL_Parameters.get("GRAPH10_XX2"));
		m_graphCanvas.setSelectionX3(CL_Parameters.get("GRAPH10_XX3"));
		m_graphCanvas.setSelectionY1(CL_Parameters.get("GRAPH10_YY1"));
		m_graphCanvas.setSelectionY2(CL_Parameters.get("GRAPH10_YY2"));
		m_graphCanvas.setSelectionY3(CL_Parameters.get("GRAPH10_YY3"));
		m_graphCanvas.setX1_0(Boolean.parseBoolean(CL_Parameters.get("GRAPH10_X1_0")));
		m_graphCanvas.setX2_0(Boolean.parseBoolean(CL_Parameters.get("GRAPH10_X2_0")));
		m_graphCanvas.setX3_0(Boolean.parseBoolean(CL_Parameters.get("GRAPH10_X3_0")));
		m_graphCanvas.setY1_0(Boolean.parseBoolean(CL_Parameters.get("GRAPH10_Y1_0")));
		m_graphCanvas.setY2_0(Boolean.parseBoolean(CL_Parameters.get("GRAPH10_Y2_0")));
		m_graphCanvas.setY3_0(Boolean.parseBoolean(CL_Parameters.get("GRAPH10_Y3_0")));
		m_graphCanvas.set123(Boolean.parseBoolean(CL_Parameters.get("GRAPH10_123")));
	} // restoreParameters

	/**
	 * Save the form parameters.
	 */
	public void saveParameters() {

		// Writes the keys read by restoreParameters and the constructor. Booleans and ints become
		// text via "" + value; for example, a frame at x 40 is stored as "40", which
		// Integer.parseInt reads back as 40.
		CL_Parameters.set("GRAPH10_XX1",
				m_graphCanvas.getSelectionX1());
		CL_Parameters.set("GRAPH10_XX2",
				m_graphCanvas.getSelectionX2());
		CL_Parameters.set("GRAPH10_XX3",
				m_graphCanvas.getSelectionX3());
		CL_Parameters.set("GRAPH10_YY1",
				m_graphCanvas.getSelectionY1());
		CL_Parameters.set("GRAPH10_YY2",
				m_graphCanvas.getSelectionY2());
		CL_Parameters.set("GRAPH10_YY3",
				m_graphCanvas.getSelectionY3());

		CL_Parameters.set("GRAPH10_ISVISIBLE",
				"" + isVisible());
		CL_Parameters.set("GRAPH10_X",
				"" + getX());
		CL_Parameters.set("GRAPH10_Y",
				"" + getY());
		CL_Parameters.set("GRAPH10_WIDTH",
				"" + getWidth());
		CL_Parameters.set("GRAPH10_HEIGHT",
				"" + getHeight());
		CL_Parameters.set("GRAPH10_AUTO",
				"" + m_graphCanvas.getAutoUpdate());
		CL_Parameters.set("GRAPH10_X1_0",
				"" + m_graphCanvas.getX1_0());
		CL_Parameters.set("GRAPH10_X2_0",
				"" + m_graphCanvas.getX2_0());
		CL_Parameters.set("GRAPH10_X3_0",
				"" + m_graphCanvas.getX3_0());
		CL_Parameters.set("GRAPH10_Y1_0",
				"" + m_graphCanvas.getY1_0());
		CL_Parameters.set("GRAPH10_Y2_0",
				"" + m_graphCanvas.getY2_0());
		CL_Parameters.set("GRAPH10_Y3_0",
				"" + m_graphCanvas.getY3_0());
		CL_Parameters.set("GRAPH10_123",
				"" + m_graphCanvas.get123());
	} // saveParameters

	/**
	 * Auto update of the canvas.
	 */
	public void autoUpdate() {

		m_graphCanvas.autoUpdate();
	} // autoUpdate
} // CL_GraphCurvesDialog3
