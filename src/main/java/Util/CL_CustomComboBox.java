/*
 * Fills a combo box with the indices of DASHES, and TraitRenderer draws each as a 2-pixel line in
 * its pattern instead of a number. getTraitType returns the selected index, and createStroke turns
 * a size and that index into the stroke for drawing.
 */
package Util;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

// The model editor's line styles: full, dashed, dotted, dash-dot, each drawn in the list
public class CL_CustomComboBox extends JComboBox<Integer> {

	private static final long serialVersionUID = 1L;

	/**
	 * Each row gives alternating on and off lengths repeated along the line; null gives a solid
	 * line.
	 */
	private static final float[][] DASHES = { null, { 8f, 4f }, { 2f, 3f }, { 8f, 3f, 2f, 3f } };

	public CL_CustomComboBox() {
		for (int i = 0; i < DASHES.length; i++) addItem(i);
		setRenderer(new TraitRenderer());
	}

	public int getTraitType() {
		return getSelectedIndex();
	}

	// The stroke of a line of that size and style
	public static Stroke createStroke(int _iSize, int _iType) {
		// The type is clamped to 0..3, so -1, as from an empty selection, gives a solid line and 7
		// gives dash-dot.
		float[] dash = DASHES[Math.max(0, Math.min(_iType, DASHES.length - 1))];
		return new BasicStroke(_iSize, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f);
	}

	private static class TraitRenderer extends JLabel implements ListCellRenderer<Integer> {

		private static final long serialVersionUID = 1L;
		private int m_iType = 0;

		public Component getListCellRendererComponent(JList<? extends Integer> _list, Integer _value, int _index, boolean _isSelected, boolean _hasFocus) {
			// One label paints every cell: it keeps the value to draw, and the single space gives
			// it a text height.
			m_iType = _value == null ? 0 : _value;
			setOpaque(true);
			setBackground(_isSelected ? _list.getSelectionBackground() : _list.getBackground());
			setText(" ");
			return this;
		}

		protected void paintComponent(Graphics _g) {
			super.paintComponent(_g);
			Graphics2D g2D = (Graphics2D) _g;
			g2D.setColor(getForeground());
			g2D.setStroke(createStroke(2, m_iType));
			g2D.drawLine(4, getHeight() / 2, getWidth() - 4, getHeight() / 2);
		}
	}
}
