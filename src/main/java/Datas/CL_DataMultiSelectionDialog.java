/*
 * Shows a searchable grid of 26 rows, each a header title, a text field and three unlabeled
 * checkboxes, and turns their values into a CL_BeanSelection for the controller's data display
 * dialog. The constructor lays out two 13-row column groups, one for rows A to M and one for rows
 * N to Z, with a row of four buttons under them. It calls initialize() before pack(), then leaves
 * the frame hidden, so other code must show it. actionPerformed() dispatches on the clicked
 * button: reset the inputs, clear the display's row selection, hide the frame, or gather all 104
 * values and pass them to setSelection(). selection() repeats that gather-and-send step without
 * validating or hiding. The display dialog is always reached through m_controller, so the
 * controller must be able to supply it whenever a button is pressed or selection() runs.
 */
package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Headers;
import Application.Model.CL_Translations;

import Bean.CL_BeanSelection;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Implements ActionListener so the dialog handles its own buttons. It implements CL_Constants so
 * constants such as FONT_ARIAL_PLAIN_13 can be used without qualification.
 */
public class CL_DataMultiSelectionDialog extends JInternalFrame implements ActionListener , CL_Constants {

	private static final long serialVersionUID = 1643009542503515324L;

	/**
	 * Set once in the constructor. It is used only to look up the data display dialog when a
	 * selection is sent or rows are deselected, so a null controller fails on the first such
	 * button press rather than at construction.
	 */
	private CL_Controller m_controller = null;
	
	/**
	 * These four fields exist so actionPerformed() can tell buttons apart by reference, comparing
	 * each event source with ==.
	 */
	private JButton m_btnSelection = null;
	private JButton m_btnDeselectAll = null;
	private JButton m_btnInitialize = null;
	private JButton m_btnCancel = null;
	
	/**
	 * One text field per row. The letter matches the header record ID by alphabet position, A
	 * being 1 and Z being 26, and the texts go to the bean in that A-to-Z order. For example,
	 * m_txtN is the first row of the second group and sits under header 14.
	 */
	private JTextField m_txtA = null;
	private JTextField m_txtB = null;
	private JTextField m_txtC = null;
	private JTextField m_txtD = null;
	private JTextField m_txtE = null;
	private JTextField m_txtF = null;
	private JTextField m_txtG = null;
	private JTextField m_txtH = null;
	private JTextField m_txtI = null;
	private JTextField m_txtJ = null;
	private JTextField m_txtK = null;
	private JTextField m_txtL = null;
	private JTextField m_txtM = null;
	private JTextField m_txtN = null;
	private JTextField m_txtO = null;
	private JTextField m_txtP = null;
	private JTextField m_txtQ = null;
	private JTextField m_txtR = null;
	private JTextField m_txtS = null;
	private JTextField m_txtT = null;
	private JTextField m_txtU = null;
	private JTextField m_txtV = null;
	private JTextField m_txtW = null;
	private JTextField m_txtX = null;
	private JTextField m_txtY = null;
	private JTextField m_txtZ = null;
	
	/**
	 * First checkbox of each row, placed in grid column 2 (A to M) or 7 (N to Z). initialize()
	 * clears it, and its 26 values come second in the bean's arguments, after the texts.
	 */
	private JCheckBox m_chkA1 = null;
	private JCheckBox m_chkB1 = null;
	private JCheckBox m_chkC1 = null;
	private JCheckBox m_chkD1 = null;
	private JCheckBox m_chkE1 = null;
	private JCheckBox m_chkF1 = null;
	private JCheckBox m_chkG1 = null;
	private JCheckBox m_chkH1 = null;
	private JCheckBox m_chkI1 = null;
	private JCheckBox m_chkJ1 = null;
	private JCheckBox m_chkK1 = null;
	private JCheckBox m_chkL1 = null;
	private JCheckBox m_chkM1 = null;
	private JCheckBox m_chkN1 = null;
	private JCheckBox m_chkO1 = null;
	private JCheckBox m_chkP1 = null;
	private JCheckBox m_chkQ1 = null;
	private JCheckBox m_chkR1 = null;
	private JCheckBox m_chkS1 = null;
	private JCheckBox m_chkT1 = null;
	private JCheckBox m_chkU1 = null;
	private JCheckBox m_chkV1 = null;
	private JCheckBox m_chkW1 = null;
	private JCheckBox m_chkX1 = null;
	private JCheckBox m_chkY1 = null;
	private JCheckBox m_chkZ1 = null;
		
	/**
	 * Second checkbox of each row, in grid column 3 or 8. It is the only set that initialize()
	 * turns on, and its values follow the first set in the bean.
	 */
	private JCheckBox m_chkA2 = null;
	private JCheckBox m_chkB2 = null;
	private JCheckBox m_chkC2 = null;
	private JCheckBox m_chkD2 = null;
	private JCheckBox m_chkE2 = null;
	private JCheckBox m_chkF2 = null;
	private JCheckBox m_chkG2 = null;
	private JCheckBox m_chkH2 = null;
	private JCheckBox m_chkI2 = null;
	private JCheckBox m_chkJ2 = null;
	private JCheckBox m_chkK2 = null;
	private JCheckBox m_chkL2 = null;
	private JCheckBox m_chkM2 = null;
	private JCheckBox m_chkN2 = null;
	private JCheckBox m_chkO2 = null;
	private JCheckBox m_chkP2 = null;
	private JCheckBox m_chkQ2 = null;
	private JCheckBox m_chkR2 = null;
	private JCheckBox m_chkS2 = null;
	private JCheckBox m_chkT2 = null;
	private JCheckBox m_chkU2 = null;
	private JCheckBox m_chkV2 = null;
	private JCheckBox m_chkW2 = null;
	private JCheckBox m_chkX2 = null;
	private JCheckBox m_chkY2 = null;
	private JCheckBox m_chkZ2 = null;
	
	/**
	 * Third checkbox of each row, in grid column 4 or 9. initialize() clears it, and its values
	 * are the last 26 bean arguments.
	 */
	private JCheckBox m_chkA3 = null;
	private JCheckBox m_chkB3 = null;
	private JCheckBox m_chkC3 = null;
	private JCheckBox m_chkD3 = null;
	private JCheckBox m_chkE3 = null;
	private JCheckBox m_chkF3 = null;
	private JCheckBox m_chkG3 = null;
	private JCheckBox m_chkH3 = null;
	private JCheckBox m_chkI3 = null;
	private JCheckBox m_chkJ3 = null;
	private JCheckBox m_chkK3 = null;
	private JCheckBox m_chkL3 = null;
	private JCheckBox m_chkM3 = null;
	private JCheckBox m_chkN3 = null;
	private JCheckBox m_chkO3 = null;
	private JCheckBox m_chkP3 = null;
	private JCheckBox m_chkQ3 = null;
	private JCheckBox m_chkR3 = null;
	private JCheckBox m_chkS3 = null;
	private JCheckBox m_chkT3 = null;
	private JCheckBox m_chkU3 = null;
	private JCheckBox m_chkV3 = null;
	private JCheckBox m_chkW3 = null;
	private JCheckBox m_chkX3 = null;
	private JCheckBox m_chkY3 = null;
	private JCheckBox m_chkZ3 = null;
	
	/**
	 * Row captions. They are filled from the header records at construction and re-read on every
	 * initialize(), so a later change to a header title shows up after the Initialize button is
	 * pressed.
	 */
	private JLabel m_lblA = null;
	private JLabel m_lblB = null;
	private JLabel m_lblC = null;
	private JLabel m_lblD = null;
	private JLabel m_lblE = null;
	private JLabel m_lblF = null;
	private JLabel m_lblG = null;
	private JLabel m_lblH = null;
	private JLabel m_lblI = null;
	private JLabel m_lblJ = null;
	private JLabel m_lblK = null;
	private JLabel m_lblL = null;
	private JLabel m_lblM = null;
	private JLabel m_lblN = null;
	private JLabel m_lblO = null;
	private JLabel m_lblP = null;
	private JLabel m_lblQ = null;
	private JLabel m_lblR = null;
	private JLabel m_lblS = null;
	private JLabel m_lblT = null;
	private JLabel m_lblU = null;
	private JLabel m_lblV = null;
	private JLabel m_lblW = null;
	private JLabel m_lblX = null;
	private JLabel m_lblY = null;
	private JLabel m_lblZ = null;
	
	/**
	 * Builds the whole frame, then calls initialize(). That call must stay after the components
	 * are created, because initialize() dereferences every label, field and checkbox. pack() runs
	 * last so it can measure the finished content.
	 */
	public CL_DataMultiSelectionDialog(CL_Controller _controller) {
		super();
		
		// Set font
		this.setFont(FONT_ARIAL_PLAIN_13);
	
		// Set title
		this.setTitle(CL_Translations.translateByID(74, CL_Application.m_sLang));

		// Set icon
		this.setFrameIcon(new ImageIcon(CL_Path.getDefault() + "Images/databook_ico.gif"));

		// Retrieve controller
		m_controller = _controller; 
		
		// Create first panel
		JPanel pnlCenter = new JPanel();
		
		//Create a layout manager
		pnlCenter.setLayout(new GridBagLayout());

		// Create constraints object
		GridBagConstraints c = new GridBagConstraints();

		// Set option
		c.fill = GridBagConstraints.NONE; 
		// These settings are shared by every component added below. With fill NONE, each component
		// keeps its preferred size; anchor WEST aligns it to the left of its cell; ipadx and ipady
		// add 5 pixels of internal padding each way. Only gridx and gridy are changed from here
		// on. Reusing the one constraints object is fine because GridBagLayout takes its own copy
		// when a component is added.
		c.anchor = GridBagConstraints.WEST; 
		c.ipadx = 5;
		c.ipady = 5;
		
		// First column
		c.gridx   = 0;
		// Rows start at gridy 1, and no component uses row 0.
		c.gridy   = 1;
		// Each row follows the same pattern: label at gridx 0, field at 1, checkboxes at 2, 3 and
		// 4. The header ID equals gridy here. The label text set now is set again by initialize()
		// before the frame is packed.
		pnlCenter.add(m_lblA = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(1).getTitle()), c);		
		c.gridx   = 1;
		c.gridy   = 1;
		pnlCenter.add(m_txtA = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 1;
		// The checkboxes have empty captions, so grid column position is the only thing that tells
		// the three flag sets apart on screen.
		pnlCenter.add(m_chkA1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 1;
		pnlCenter.add(m_chkA2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 4;
		c.gridy   = 1;
		pnlCenter.add(m_chkA3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 0;
		c.gridy   = 2;
		// Row B repeats row A one grid row lower with header ID 2. Rows C to M continue the same
		// way, with the header ID increasing alongside gridy up to 13.
		pnlCenter.add(m_lblB = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(2).getTitle()), c);
		c.gridx   = 1;
		c.gridy   = 2;
		pnlCenter.add(m_txtB = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 2;
		pnlCenter.add(m_chkB1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 2;
		pnlCenter.add(m_chkB2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 4;
		c.gridy   = 2;
		pnlCenter.add(m_chkB3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 0;
		c.gridy   = 3;
		pnlCenter.add(m_lblC = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(3).getTitle()), c);
		c.gridx   = 1;
		c.gridy   = 3;
		pnlCenter.add(m_txtC = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 3;
		pnlCenter.add(m_chkC1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 3;
		pnlCenter.add(m_chkC2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 4;
		c.gridy   = 3;
		pnlCenter.add(m_chkC3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 0;
		c.gridy   = 4;
		pnlCenter.add(m_lblD = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(4).getTitle()), c);
		c.gridx   = 1;
		c.gridy   = 4;
		pnlCenter.add(m_txtD = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 4;
		pnlCenter.add(m_chkD1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 4;
		pnlCenter.add(m_chkD2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 4;
		c.gridy   = 4;
		pnlCenter.add(m_chkD3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 0;
		c.gridy   = 5;
		pnlCenter.add(m_lblE = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(5).getTitle()), c);
		c.gridx   = 1;
		c.gridy   = 5;
		pnlCenter.add(m_txtE = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 5;
		pnlCenter.add(m_chkE1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 5;
		pnlCenter.add(m_chkE2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 4;
		c.gridy   = 5;
		pnlCenter.add(m_chkE3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 0;
		c.gridy   = 6;
		pnlCenter.add(m_lblF = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(6).getTitle()), c);
		c.gridx   = 1;
		c.gridy   = 6;
		pnlCenter.add(m_txtF = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 6;
		pnlCenter.add(m_chkF1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 6;
		pnlCenter.add(m_chkF2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 4;
		c.gridy   = 6;
		pnlCenter.add(m_chkF3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 0;
		c.gridy   = 7;
		pnlCenter.add(m_lblG = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(7).getTitle()), c);
		c.gridx   = 1;
		c.gridy   = 7;
		pnlCenter.add(m_txtG = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 7;
		pnlCenter.add(m_chkG1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 7;
		pnlCenter.add(m_chkG2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 4;
		c.gridy   = 7;
		pnlCenter.add(m_chkG3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 0;
		c.gridy   = 8;
		pnlCenter.add(m_lblH = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(8).getTitle()), c);
		c.gridx   = 1;
		c.gridy   = 8;
		pnlCenter.add(m_txtH = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 8;
		pnlCenter.add(m_chkH1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 8;
		pnlCenter.add(m_chkH2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 4;
		c.gridy   = 8;
		pnlCenter.add(m_chkH3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 0;
		c.gridy   = 9;
		pnlCenter.add(m_lblI = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(9).getTitle()), c);
		c.gridx   = 1;
		c.gridy   = 9;
		pnlCenter.add(m_txtI = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 9;
		pnlCenter.add(m_chkI1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 9;
		pnlCenter.add(m_chkI2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 4;
		c.gridy   = 9;
		pnlCenter.add(m_chkI3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 0;
		c.gridy   = 10;
		pnlCenter.add(m_lblJ = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(10).getTitle()), c);
		c.gridx   = 1;
		c.gridy   = 10;
		pnlCenter.add(m_txtJ = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 10;
		pnlCenter.add(m_chkJ1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 10;
		pnlCenter.add(m_chkJ2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 4;
		c.gridy   = 10;
		pnlCenter.add(m_chkJ3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 0;
		c.gridy   = 11;
		pnlCenter.add(m_lblK = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(11).getTitle()), c);
		c.gridx   = 1;
		c.gridy   = 11;
		pnlCenter.add(m_txtK = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 11;
		pnlCenter.add(m_chkK1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 11;
		pnlCenter.add(m_chkK2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 4;
		c.gridy   = 11;
		pnlCenter.add(m_chkK3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 0;
		c.gridy   = 12;
		pnlCenter.add(m_lblL = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(12).getTitle()), c);
		c.gridx   = 1;
		c.gridy   = 12;
		pnlCenter.add(m_txtL = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 12;
		pnlCenter.add(m_chkL1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 12;
		pnlCenter.add(m_chkL2 = CL_AWT.createCheckBox(""), c);	
		c.gridx   = 4;
		c.gridy   = 12;
		// Unlike its neighbours, this add is followed by stray whitespace, but the call is the
		// same as in every other row.
		pnlCenter.add(m_chkL3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 0;
		c.gridy   = 13;
		pnlCenter.add(m_lblM = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(13).getTitle()), c);
		c.gridx   = 1;
		c.gridy   = 13;
		pnlCenter.add(m_txtM = CL_AWT.createTextField200(), c);
		c.gridx   = 2;
		c.gridy   = 13;
		pnlCenter.add(m_chkM1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 3;
		c.gridy   = 13;
		pnlCenter.add(m_chkM2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 4;
		c.gridy   = 13;
		// M is the last row of the first group, at gridy 13 with header 13.
		pnlCenter.add(m_chkM3 = CL_AWT.createCheckBox(""), c);
		
		// Second column
		c.gridx   = 5;
		// The second group moves over by five grid columns: label at 5, field at 6, checkboxes at
		// 7, 8 and 9. gridy restarts at 1, so row N lines up beside row A and row Z, at gridy 13,
		// beside row M.
		c.gridy   = 1;	
		// In this group the header ID is gridy + 13. For example, gridy 1 gives header 14, for N.
		pnlCenter.add(m_lblN = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(14).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 1;
		pnlCenter.add(m_txtN = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 1;
		pnlCenter.add(m_chkN1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 1;
		pnlCenter.add(m_chkN2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 1;
		pnlCenter.add(m_chkN3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 5;
		c.gridy   = 2;
		pnlCenter.add(m_lblO = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(15).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 2;
		pnlCenter.add(m_txtO = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 2;
		pnlCenter.add(m_chkO1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 2;
		pnlCenter.add(m_chkO2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 2;
		pnlCenter.add(m_chkO3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 5;
		c.gridy   = 3;
		pnlCenter.add(m_lblP = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(16).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 3;
		pnlCenter.add(m_txtP = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 3;
		pnlCenter.add(m_chkP1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 3;
		pnlCenter.add(m_chkP2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 3;
		pnlCenter.add(m_chkP3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 5;
		c.gridy   = 4;
		pnlCenter.add(m_lblQ = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(17).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 4;
		pnlCenter.add(m_txtQ = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 4;
		pnlCenter.add(m_chkQ1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 4;
		pnlCenter.add(m_chkQ2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 4;
		pnlCenter.add(m_chkQ3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 5;
		c.gridy   = 5;
		pnlCenter.add(m_lblR = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(18).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 5;
		pnlCenter.add(m_txtR = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 5;
		pnlCenter.add(m_chkR1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 5;
		pnlCenter.add(m_chkR2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 5;
		pnlCenter.add(m_chkR3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 5;
		c.gridy   = 6;
		pnlCenter.add(m_lblS = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(19).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 6;
		pnlCenter.add(m_txtS = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 6;
		pnlCenter.add(m_chkS1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 6;
		pnlCenter.add(m_chkS2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 6;
		pnlCenter.add(m_chkS3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 5;
		c.gridy   = 7;
		pnlCenter.add(m_lblT = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(20).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 7;
		pnlCenter.add(m_txtT = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 7;
		pnlCenter.add(m_chkT1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 7;
		pnlCenter.add(m_chkT2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 7;
		pnlCenter.add(m_chkT3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 5;
		c.gridy   = 8;
		pnlCenter.add(m_lblU = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(21).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 8;
		pnlCenter.add(m_txtU = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 8;
		pnlCenter.add(m_chkU1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 8;
		pnlCenter.add(m_chkU2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 8;
		pnlCenter.add(m_chkU3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 5;
		c.gridy   = 9;
		pnlCenter.add(m_lblV = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(22).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 9;
		pnlCenter.add(m_txtV = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 9;
		pnlCenter.add(m_chkV1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 9;
		pnlCenter.add(m_chkV2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 9;
		pnlCenter.add(m_chkV3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 5;
		c.gridy   = 10;
		pnlCenter.add(m_lblW = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(23).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 10;
		pnlCenter.add(m_txtW = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 10;
		pnlCenter.add(m_chkW1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 10;
		pnlCenter.add(m_chkW2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 10;
		pnlCenter.add(m_chkW3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 5;
		c.gridy   = 11;
		pnlCenter.add(m_lblX = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(24).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 11;
		pnlCenter.add(m_txtX = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 11;
		pnlCenter.add(m_chkX1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 11;
		pnlCenter.add(m_chkX2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 11;
		pnlCenter.add(m_chkX3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 5;
		c.gridy   = 12;
		pnlCenter.add(m_lblY = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(25).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 12;
		pnlCenter.add(m_txtY = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 12;
		pnlCenter.add(m_chkY1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 12;
		pnlCenter.add(m_chkY2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 12;
		pnlCenter.add(m_chkY3 = CL_AWT.createCheckBox(""), c);
		
		c.gridx   = 5;
		c.gridy   = 13;
		// Z takes header 26, the last of the 26 header records this dialog reads.
		pnlCenter.add(m_lblZ = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(26).getTitle()), c);
		c.gridx   = 6;
		c.gridy   = 13;
		pnlCenter.add(m_txtZ = CL_AWT.createTextField200(), c);
		c.gridx   = 7;
		c.gridy   = 13;
		pnlCenter.add(m_chkZ1 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 8;
		c.gridy   = 13;
		pnlCenter.add(m_chkZ2 = CL_AWT.createCheckBox(""), c);
		c.gridx   = 9;
		c.gridy   = 13;
		pnlCenter.add(m_chkZ3 = CL_AWT.createCheckBox(""), c);
		
		// Add panel
		this.getContentPane().add(pnlCenter, BorderLayout.CENTER);
	
		// Create second panel
		JPanel pnlSouth = new JPanel();
				
		// Add button
		pnlSouth.add(m_btnInitialize = CL_AWT.createButton120(this, CL_Translations.translateByID(71, CL_Application.m_sLang)));
		// The buttons go into a JPanel with its default FlowLayout, so they appear left to right
		// in the order added: Initialize (translation 71), Deselect All (12), Selection (49) and
		// Cancel (63). Deselect All uses the 200-wide factory, and the rest use the 120-wide one.
		// Each factory receives this dialog, whose actionPerformed() compares event sources
		// against these four fields.
		pnlSouth.add(m_btnDeselectAll = CL_AWT.createButton200(this, CL_Translations.translateByID(12, CL_Application.m_sLang)));
		pnlSouth.add(m_btnSelection = CL_AWT.createButton120(this, CL_Translations.translateByID(49, CL_Application.m_sLang)));
		pnlSouth.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(63, CL_Application.m_sLang)));	
		
		// The grid sits in CENTER and the button row in SOUTH of the content pane's BorderLayout.
		this.getContentPane().add(pnlSouth, BorderLayout.SOUTH);		
		
		// Initialization
		initialize();
		
		// Set dialog options
		this.pack();
		// pack() above sizes the frame to the preferred sizes of both panels. setResizable(false)
		// then fixes that size for the user, while still allowing iconify and maximize.
		this.setIconifiable(true);
		this.setMaximizable(true);
		this.setResizable(false);
		// The frame is left hidden at the end of construction. Both the Selection and Cancel paths
		// also hide it without disposing it, so the same instance and its inputs can be shown
		// again.
		this.setVisible(false);
	}

	/**
	 * Handles the four buttons by comparing each event source by reference. An event from any
	 * other source matches no branch and is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnDeselectAll) {
			// This affects only the display dialog's selected rows. The dialog's own fields stay
			// as they are, and the frame stays open.
			m_controller.getDataDisplayDlg().unselectAllRows();
		}
		else if (e.getSource() == m_btnInitialize) {
			// Initialization
			initialize();
		}	
		else if (e.getSource() == m_btnSelection) {
			// Control fields
			if (controls()) {
				// Save selection
				CL_BeanSelection bs = new CL_BeanSelection(
						m_txtA.getText(), m_txtB.getText(), m_txtC.getText(), m_txtD.getText(), m_txtE.getText(), m_txtF.getText(), m_txtG.getText(), m_txtH.getText(), m_txtI.getText(), m_txtJ.getText(), m_txtK.getText(), m_txtL.getText(), m_txtM.getText(), m_txtN.getText(), m_txtO.getText(), m_txtP.getText(), m_txtQ.getText(), m_txtR.getText(), m_txtS.getText(), m_txtT.getText(), m_txtU.getText(), m_txtV.getText(), m_txtW.getText(), m_txtX.getText(), m_txtY.getText(), m_txtZ.getText(),
						m_chkA1.isSelected(), m_chkB1.isSelected(), m_chkC1.isSelected(), m_chkD1.isSelected(), m_chkE1.isSelected(), m_chkF1.isSelected(), m_chkG1.isSelected(), m_chkH1.isSelected(), m_chkI1.isSelected(), m_chkJ1.isSelected(), m_chkK1.isSelected(), m_chkL1.isSelected(), m_chkM1.isSelected(), m_chkN1.isSelected(), m_chkO1.isSelected(), m_chkP1.isSelected(), m_chkQ1.isSelected(), m_chkR1.isSelected(), m_chkS1.isSelected(), m_chkT1.isSelected(), m_chkU1.isSelected(), m_chkV1.isSelected(), m_chkW1.isSelected(), m_chkX1.isSelected(), m_chkY1.isSelected(), m_chkZ1.isSelected(), 
						m_chkA2.isSelected(), m_chkB2.isSelected(), m_chkC2.isSelected(), m_chkD2.isSelected(), m_chkE2.isSelected(), m_chkF2.isSelected(), m_chkG2.isSelected(), m_chkH2.isSelected(), m_chkI2.isSelected(), m_chkJ2.isSelected(), m_chkK2.isSelected(), m_chkL2.isSelected(), m_chkM2.isSelected(), m_chkN2.isSelected(), m_chkO2.isSelected(), m_chkP2.isSelected(), m_chkQ2.isSelected(), m_chkR2.isSelected(), m_chkS2.isSelected(), m_chkT2.isSelected(), m_chkU2.isSelected(), m_chkV2.isSelected(), m_chkW2.isSelected(), m_chkX2.isSelected(), m_chkY2.isSelected(), m_chkZ2.isSelected(),
						m_chkA3.isSelected(), m_chkB3.isSelected(), m_chkC3.isSelected(), m_chkD3.isSelected(), m_chkE3.isSelected(), m_chkF3.isSelected(), m_chkG3.isSelected(), m_chkH3.isSelected(), m_chkI3.isSelected(), m_chkJ3.isSelected(), m_chkK3.isSelected(), m_chkL3.isSelected(), m_chkM3.isSelected(), m_chkN3.isSelected(), m_chkO3.isSelected(), m_chkP3.isSelected(), m_chkQ3.isSelected(), m_chkR3.isSelected(), m_chkS3.isSelected(), m_chkT3.isSelected(), m_chkU3.isSelected(), m_chkV3.isSelected(), m_chkW3.isSelected(), m_chkX3.isSelected(), m_chkY3.isSelected(), m_chkZ3.isSelected()
					);
				
				// bs holds 104 values: the 26 texts A to Z, then the first checkbox set A to Z,
				// then the second set, then the third. The frame is hidden only after
				// setSelection() returns, and is not hidden at all when controls() returns false.
				// controls() returns true unconditionally, so in practice this branch always sends
				// the selection and hides the frame.
				m_controller.getDataDisplayDlg().setSelection(bs);
				
				// Hide dialog
				this.setVisible(false);	
			}
		}
		else if (e.getSource() == m_btnCancel) {
			// Hide dialog
			this.setVisible(false);	
		}	
	}
	
	/**
	 * Sends the current inputs to the display dialog using the same 104-argument order as the
	 * Selection button. Unlike that button, it skips controls() and leaves visibility unchanged.
	 * If CL_BeanSelection's parameter order changes, both constructions must be changed together.
	 */
	public void selection() {
		// Save selection
		CL_BeanSelection bs = new CL_BeanSelection(
				m_txtA.getText(), m_txtB.getText(), m_txtC.getText(), m_txtD.getText(), m_txtE.getText(), m_txtF.getText(), m_txtG.getText(), m_txtH.getText(), m_txtI.getText(), m_txtJ.getText(), m_txtK.getText(), m_txtL.getText(), m_txtM.getText(), m_txtN.getText(), m_txtO.getText(), m_txtP.getText(), m_txtQ.getText(), m_txtR.getText(), m_txtS.getText(), m_txtT.getText(), m_txtU.getText(), m_txtV.getText(), m_txtW.getText(), m_txtX.getText(), m_txtY.getText(), m_txtZ.getText(),
				m_chkA1.isSelected(), m_chkB1.isSelected(), m_chkC1.isSelected(), m_chkD1.isSelected(), m_chkE1.isSelected(), m_chkF1.isSelected(), m_chkG1.isSelected(), m_chkH1.isSelected(), m_chkI1.isSelected(), m_chkJ1.isSelected(), m_chkK1.isSelected(), m_chkL1.isSelected(), m_chkM1.isSelected(), m_chkN1.isSelected(), m_chkO1.isSelected(), m_chkP1.isSelected(), m_chkQ1.isSelected(), m_chkR1.isSelected(), m_chkS1.isSelected(), m_chkT1.isSelected(), m_chkU1.isSelected(), m_chkV1.isSelected(), m_chkW1.isSelected(), m_chkX1.isSelected(), m_chkY1.isSelected(), m_chkZ1.isSelected(),
				m_chkA2.isSelected(), m_chkB2.isSelected(), m_chkC2.isSelected(), m_chkD2.isSelected(), m_chkE2.isSelected(), m_chkF2.isSelected(), m_chkG2.isSelected(), m_chkH2.isSelected(), m_chkI2.isSelected(), m_chkJ2.isSelected(), m_chkK2.isSelected(), m_chkL2.isSelected(), m_chkM2.isSelected(), m_chkN2.isSelected(), m_chkO2.isSelected(), m_chkP2.isSelected(), m_chkQ2.isSelected(), m_chkR2.isSelected(), m_chkS2.isSelected(), m_chkT2.isSelected(), m_chkU2.isSelected(), m_chkV2.isSelected(), m_chkW2.isSelected(), m_chkX2.isSelected(), m_chkY2.isSelected(), m_chkZ2.isSelected(),
				m_chkA3.isSelected(), m_chkB3.isSelected(), m_chkC3.isSelected(), m_chkD3.isSelected(), m_chkE3.isSelected(), m_chkF3.isSelected(), m_chkG3.isSelected(), m_chkH3.isSelected(), m_chkI3.isSelected(), m_chkJ3.isSelected(), m_chkK3.isSelected(), m_chkL3.isSelected(), m_chkM3.isSelected(), m_chkN3.isSelected(), m_chkO3.isSelected(), m_chkP3.isSelected(), m_chkQ3.isSelected(), m_chkR3.isSelected(), m_chkS3.isSelected(), m_chkT3.isSelected(), m_chkU3.isSelected(), m_chkV3.isSelected(), m_chkW3.isSelected(), m_chkX3.isSelected(), m_chkY3.isSelected(), m_chkZ3.isSelected()
			);

		// Nothing is cleared or hidden here, so calling this repeatedly resends the same inputs
		// each time.
		m_controller.getDataDisplayDlg().setSelection(bs);
	}
	
	/**
	 * Serves as the gate for the Selection button only, and returns true unconditionally. Any
	 * check added here does not affect selection(), which builds the bean without calling it.
	 */
	public boolean controls() {
		return true;
	}
	
	/**
	 * Resets the dialog in three steps: re-read the 26 header titles, clear all text fields, and
	 * restore the checkbox defaults. It is called once by the constructor and again by each
	 * Initialize press. It neither sends a selection nor changes visibility.
	 */
	public void initialize() {	
		// The header lookups use the same IDs as the constructor, 1 to 26 for A to Z. They must
		// stay aligned with the letter of each field, or a label would caption the wrong row.
		m_lblA.setText(CL_Headers.selectRecordByID(1).getTitle());
		m_lblB.setText(CL_Headers.selectRecordByID(2).getTitle());
		m_lblC.setText(CL_Headers.selectRecordByID(3).getTitle());
		m_lblD.setText(CL_Headers.selectRecordByID(4).getTitle());
		m_lblE.setText(CL_Headers.selectRecordByID(5).getTitle());
		m_lblF.setText(CL_Headers.selectRecordByID(6).getTitle());
		m_lblG.setText(CL_Headers.selectRecordByID(7).getTitle());
		m_lblH.setText(CL_Headers.selectRecordByID(8).getTitle());
		m_lblI.setText(CL_Headers.selectRecordByID(9).getTitle());
		m_lblJ.setText(CL_Headers.selectRecordByID(10).getTitle());
		m_lblK.setText(CL_Headers.selectRecordByID(11).getTitle());
		m_lblL.setText(CL_Headers.selectRecordByID(12).getTitle());
		m_lblM.setText(CL_Headers.selectRecordByID(13).getTitle());
		m_lblN.setText(CL_Headers.selectRecordByID(14).getTitle());
		m_lblO.setText(CL_Headers.selectRecordByID(15).getTitle());
		m_lblP.setText(CL_Headers.selectRecordByID(16).getTitle());
		m_lblQ.setText(CL_Headers.selectRecordByID(17).getTitle());
		m_lblR.setText(CL_Headers.selectRecordByID(18).getTitle());
		m_lblS.setText(CL_Headers.selectRecordByID(19).getTitle());
		m_lblT.setText(CL_Headers.selectRecordByID(20).getTitle());
		m_lblU.setText(CL_Headers.selectRecordByID(21).getTitle());
		m_lblV.setText(CL_Headers.selectRecordByID(22).getTitle());
		m_lblW.setText(CL_Headers.selectRecordByID(23).getTitle());
		m_lblX.setText(CL_Headers.selectRecordByID(24).getTitle());
		m_lblY.setText(CL_Headers.selectRecordByID(25).getTitle());
		m_lblZ.setText(CL_Headers.selectRecordByID(26).getTitle());
		
		// Fields
		m_txtA.setText("");
		// Every text field is set to the empty string.
		m_txtB.setText("");
		m_txtC.setText("");
		m_txtD.setText("");
		m_txtE.setText("");
		m_txtF.setText("");
		m_txtG.setText("");
		m_txtH.setText("");
		m_txtI.setText("");
		m_txtJ.setText("");
		m_txtK.setText("");
		m_txtL.setText("");
		m_txtM.setText("");
		m_txtN.setText("");
		m_txtO.setText("");
		m_txtP.setText("");
		m_txtQ.setText("");
		m_txtR.setText("");
		m_txtS.setText("");
		m_txtT.setText("");
		m_txtU.setText("");
		m_txtV.setText("");
		m_txtW.setText("");
		m_txtX.setText("");
		m_txtY.setText("");
		m_txtZ.setText("");
		
		// Check boxes
		m_chkA1.setSelected(false);
		// Every box in the first set is cleared.
		m_chkB1.setSelected(false);
		m_chkC1.setSelected(false);
		m_chkD1.setSelected(false);
		m_chkE1.setSelected(false);
		m_chkF1.setSelected(false);
		m_chkG1.setSelected(false);
		m_chkH1.setSelected(false);
		m_chkI1.setSelected(false);
		m_chkJ1.setSelected(false);
		m_chkK1.setSelected(false);
		m_chkL1.setSelected(false);
		m_chkM1.setSelected(false);
		m_chkN1.setSelected(false);
		m_chkO1.setSelected(false);
		m_chkP1.setSelected(false);
		m_chkQ1.setSelected(false);
		m_chkR1.setSelected(false);
		m_chkS1.setSelected(false);
		m_chkT1.setSelected(false);
		m_chkU1.setSelected(false);
		m_chkV1.setSelected(false);
		m_chkW1.setSelected(false);
		m_chkX1.setSelected(false);
		m_chkY1.setSelected(false);
		m_chkZ1.setSelected(false);
				
		// Every box in the second set is switched on. After a reset, each row therefore reads
		// (false, true, false). Pressing Selection immediately after would send 26 empty texts,
		// then 26 false, 26 true and 26 false flags.
		m_chkA2.setSelected(true);
		m_chkB2.setSelected(true);
		m_chkC2.setSelected(true);
		m_chkD2.setSelected(true);
		m_chkE2.setSelected(true);
		m_chkF2.setSelected(true);
		m_chkG2.setSelected(true);
		m_chkH2.setSelected(true);
		m_chkI2.setSelected(true);
		m_chkJ2.setSelected(true);
		m_chkK2.setSelected(true);
		m_chkL2.setSelected(true);
		m_chkM2.setSelected(true);
		m_chkN2.setSelected(true);
		m_chkO2.setSelected(true);
		m_chkP2.setSelected(true);
		m_chkQ2.setSelected(true);
		m_chkR2.setSelected(true);
		m_chkS2.setSelected(true);
		m_chkT2.setSelected(true);
		m_chkU2.setSelected(true);
		m_chkV2.setSelected(true);
		m_chkW2.setSelected(true);
		m_chkX2.setSelected(true);
		m_chkY2.setSelected(true);
		m_chkZ2.setSelected(true);
			
		// Every box in the third set is cleared, completing the default state.
		m_chkA3.setSelected(false);
		m_chkB3.setSelected(false);
		m_chkC3.setSelected(false);
		m_chkD3.setSelected(false);
		m_chkE3.setSelected(false);
		m_chkF3.setSelected(false);
		m_chkG3.setSelected(false);
		m_chkH3.setSelected(false);
		m_chkI3.setSelected(false);
		m_chkJ3.setSelected(false);
		m_chkK3.setSelected(false);
		m_chkL3.setSelected(false);
		m_chkM3.setSelected(false);
		m_chkN3.setSelected(false);
		m_chkO3.setSelected(false);
		m_chkP3.setSelected(false);
		m_chkQ3.setSelected(false);
		m_chkR3.setSelected(false);
		m_chkS3.setSelected(false);
		m_chkT3.setSelected(false);
		m_chkU3.setSelected(false);
		m_chkV3.setSelected(false);
		m_chkW3.setSelected(false);
		m_chkX3.setSelected(false);
		m_chkY3.setSelected(false);
		m_chkZ3.setSelected(false);
	}
}
