/*
 * Builds the menus, labels, buttons, check boxes, radio buttons and text fields with the shared
 * Arial fonts of CL_Constants. Every factory goes through size, which sets the font and, for a
 * positive width, a preferred size of that width by 22 pixels; width 0 keeps the size Swing
 * computes from the text. Factories that take a listener register it, so the caller's
 * actionPerformed tells widgets apart by event source.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

// The factories of the widgets: the number is the width, B bold, L and C the alignment
public class CL_AWT implements CL_Constants {

	/**
	 * The one preferred height of every fixed-width widget.
	 */
	private static final int HEIGHT = 22;

	// Sets the font and, when a width is given, the preferred size
	private static <T extends JComponent> T size(T _component, Font _font, int _iWidth) {
		_component.setFont(_font);
		if (_iWidth > 0) _component.setPreferredSize(new Dimension(_iWidth, HEIGHT));
		return _component;
	}

	//**********************************************************************************************************************
	// Menus
	//**********************************************************************************************************************
	public static JMenu createMenu(String _sText) {
		return size(new JMenu(_sText), FONT_ARIAL_PLAIN_13, 0);
	}

	public static JMenu createMenu12(String _sText) {
		// deriveFont(12f) makes a 12-point copy of the plain 13-point font and leaves the shared
		// constant unchanged.
		return size(new JMenu(_sText), FONT_ARIAL_PLAIN_13.deriveFont(12f), 0);
	}

	public static JMenuItem createMenuItem(ActionListener _listener, String _sText) {
		JMenuItem item = size(new JMenuItem(_sText), FONT_ARIAL_PLAIN_13, 0);
		item.addActionListener(_listener);
		return item;
	}

	public static JMenuItem createMenuItem12(JMenu _menu, Action _action) {
		// JMenu.add(Action) creates the item from the action, appends it to the menu and returns
		// it, so the item is already in the menu when it is sized.
		return size(_menu.add(_action), FONT_ARIAL_PLAIN_13.deriveFont(12f), 0);
	}

	public static JCheckBoxMenuItem createCheckBoxMenuItem(ActionListener _listener, String _sText) {
		JCheckBoxMenuItem item = size(new JCheckBoxMenuItem(_sText), FONT_ARIAL_PLAIN_13, 0);
		item.addActionListener(_listener);
		return item;
	}

	//**********************************************************************************************************************
	// Labels
	//**********************************************************************************************************************
	public static JLabel createLabel(String _sText) {
		return size(new JLabel(_sText), FONT_ARIAL_PLAIN_13, 0);
	}

	public static JLabel createLabelB(String _sText) {
		return size(new JLabel(_sText), FONT_ARIAL_BOLD_13, 0);
	}

	public static JLabel createLabel30B(String _sText) {
		return size(new JLabel(_sText), FONT_ARIAL_BOLD_13, 30);
	}

	public static JLabel createLabel120B(String _sText) {
		return size(new JLabel(_sText), FONT_ARIAL_BOLD_13, 120);
	}

	public static JLabel createLabel150(String _sText) {
		return size(new JLabel(_sText), FONT_ARIAL_PLAIN_13, 150);
	}

	public static JLabel createLabel200B(String _sText) {
		return size(new JLabel(_sText), FONT_ARIAL_BOLD_13, 200);
	}

	public static JLabel createLabel300(String _sText) {
		return size(new JLabel(_sText), FONT_ARIAL_PLAIN_13, 300);
	}

	public static JLabel createLabel700C(String _sText) {
		// SwingConstants.CENTER centres the text within the 700-pixel width.
		return size(new JLabel(_sText, SwingConstants.CENTER), FONT_ARIAL_PLAIN_13, 700);
	}

	//**********************************************************************************************************************
	// Buttons
	//**********************************************************************************************************************
	public static JButton createButton30(ActionListener _listener, Icon _icon) {
		// The button shows only the icon and is sized 30 by 22.
		JButton button = size(new JButton(_icon), FONT_ARIAL_PLAIN_13, 30);
		button.addActionListener(_listener);
		return button;
	}

	public static JButton createButton120(ActionListener _listener, String _sText) {
		return createButton(_listener, _sText, 120);
	}

	public static JButton createButton200(ActionListener _listener, String _sText) {
		return createButton(_listener, _sText, 200);
	}

	public static JButton createButton300(ActionListener _listener, String _sText) {
		return createButton(_listener, _sText, 300);
	}

	/**
	 * The shared body of the text buttons; the public variants differ only in the width, 120, 200
	 * or 300.
	 */
	private static JButton createButton(ActionListener _listener, String _sText, int _iWidth) {
		JButton button = size(new JButton(_sText), FONT_ARIAL_PLAIN_13, _iWidth);
		button.addActionListener(_listener);
		return button;
	}

	//**********************************************************************************************************************
	// Check boxes and radio buttons
	//**********************************************************************************************************************
	public static JCheckBox createCheckBox(String _sText) {
		return size(new JCheckBox(_sText), FONT_ARIAL_PLAIN_13, 0);
	}

	public static JCheckBox createCheckBox300(String _sText) {
		return size(new JCheckBox(_sText), FONT_ARIAL_PLAIN_13, 300);
	}

	/**
	 * The flag sets whether the button starts selected; grouping it with others is left to the
	 * caller.
	 */
	public static JRadioButton createRadio400(String _sText, boolean _bSelected) {
		return size(new JRadioButton(_sText, _bSelected), FONT_ARIAL_PLAIN_13, 400);
	}

	//**********************************************************************************************************************
	// Text fields
	//**********************************************************************************************************************
	public static JTextField createTextField200() {
		return size(new JTextField(), FONT_ARIAL_PLAIN_13, 200);
	}

	public static JTextField createTextField300L() {
		JTextField field = size(new JTextField(), FONT_ARIAL_PLAIN_13, 300);
		// LEFT alignment places a text shorter than the field at its left edge.
		field.setHorizontalAlignment(SwingConstants.LEFT);
		return field;
	}

	public static JTextField createTextField575() {
		return size(new JTextField(), FONT_ARIAL_PLAIN_13, 575);
	}

	// A number field 25 wide: its text, and its name
	public static JTextField createDecimal25(String _sText, String _sName) {
		JTextField field = size(new JTextField(_sText), FONT_ARIAL_PLAIN_13, 25);
		// RIGHT alignment lines numbers up by their last digit; the name can later be read back
		// with getName to tell fields made here apart.
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		field.setName(_sName);
		return field;
	}
}
