/*
 * Lets the user map up to 26 columns of a semicolon- or tab-separated text file onto 26 header
 * fields, preview the first data row, and import every row into the data model on a background
 * thread. The path button and Refresh both check the path and fill the preview through
 * readOneLine, which splits the line with extract. Import saves the mapping to CL_Parameters, then
 * starts threadInsertXMLaFile for one file or threadInsertXMLsomeFiles for a folder. Each thread
 * adds rows through CL_Datas, shows a summary, hides the frame and redisplays the data grid. The
 * field m_separator must be set from the format radios before any call to extract, and the two
 * line counters are shared between the button handler and the threads.
 */
package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Datas;
import Application.Model.CL_Headers;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanData;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.w3c.dom.Document;

/**
 * Internal frame that is its own ActionListener: it is passed to createButton120 for each button,
 * and actionPerformed tells the buttons apart by event source. The constructor leaves the frame
 * hidden, so callers must show it.
 */
public class CL_DataImportDialog extends JInternalFrame implements CL_Constants,ActionListener
{
	private static final long serialVersionUID = -7679594664347986420L;
	
	private CL_Controller 	m_controller 	= null;
	/**
	 * Reference to the frame itself, used by resize to set and revalidate its size.
	 */
	private CL_DataImportDialog m_this 		= null;
	
	// Controls
	private JLabel 			m_lblCounter 	= null;
	/**
	 * When selected, files are split on ";", otherwise on a tab; readOneLine and both threads read
	 * this choice each time they open a file. The choice is stored as PARACSV.
	 */
	private JRadioButton 	m_optCSV 		= null;
	private JRadioButton 	m_optTAB 		= null;
	/**
	 * Both import threads disable this button and Refresh while they run and re-enable them at the
	 * end, so a second import can't be started from the dialog while one is running.
	 */
	private JButton 		m_btnImport 	= null;
	private JButton 		m_btnCancel 	= null;
	private JButton 		m_btnRefresh 	= null;
	private JButton 		m_btnPath 		= null;
	/**
	 * Holds the chosen file or folder path and is the only source of it for Refresh, Import and
	 * the folder listing; it is disabled, so only the picker fills it.
	 */
	private JTextField 		m_txtPath 		= null;
	/**
	 * When checked, the first line of every file is read and thrown away before previewing or
	 * importing. Stored as PARAFIRST.
	 */
	private JCheckBox 		m_chkFirstLine 	= null;
	
	/**
	 * Captions for the 26 mapped fields, taken from CL_Headers records 1 to 26 in order; they are
	 * set in the constructor and again in restoreParameters.
	 */
	private JLabel 			m_lblA = null;
	private JLabel 			m_lblB	= null;
	private JLabel 			m_lblC	= null;
	private JLabel 			m_lblD	= null;
	private JLabel 			m_lblE	= null;
	private JLabel 			m_lblF	= null;
	private JLabel 			m_lblG	= null;
	private JLabel 			m_lblH	= null;
	private JLabel 			m_lblI	= null;
	private JLabel 			m_lblJ	= null;
	private JLabel 			m_lblK	= null;
	private JLabel 			m_lblL	= null;
	private JLabel 			m_lblM	= null;
	private JLabel 			m_lblN	= null;
	private JLabel 			m_lblO	= null;
	private JLabel 			m_lblP	= null;
	private JLabel 			m_lblQ	= null;
	private JLabel 			m_lblR	= null;
	private JLabel 			m_lblS	= null;
	private JLabel 			m_lblT	= null;
	private JLabel 			m_lblU	= null;
	private JLabel 			m_lblV 	= null;
	private JLabel 			m_lblW	= null;
	private JLabel 			m_lblX	= null;
	private JLabel 			m_lblY	= null;
	private JLabel 			m_lblZ	= null;
	
	/**
	 * Disabled preview fields that show what extract takes from the first data row for each mapped
	 * field.
	 */
	private JTextField 		m_txtA = null;
	private JTextField 		m_txtB = null;
	private JTextField 		m_txtC = null;
	private JTextField 		m_txtD = null;
	private JTextField 		m_txtE = null;
	private JTextField 		m_txtF = null;
	private JTextField 		m_txtG = null;
	private JTextField 		m_txtH = null;
	private JTextField 		m_txtI = null;
	private JTextField 		m_txtJ = null;
	private JTextField 		m_txtK = null;
	private JTextField 		m_txtL = null;
	private JTextField 		m_txtM = null;
	private JTextField 		m_txtN = null;
	private JTextField 		m_txtO = null;
	private JTextField 		m_txtP = null;
	private JTextField 		m_txtQ = null;
	private JTextField 		m_txtR = null;
	private JTextField 		m_txtS = null;
	private JTextField 		m_txtT = null;
	private JTextField 		m_txtU = null;
	private JTextField 		m_txtV = null;
	private JTextField 		m_txtW = null;
	private JTextField 		m_txtX = null;
	private JTextField 		m_txtY = null;
	private JTextField 		m_txtZ = null;
	
	/**
	 * One-based column number for each field. An empty text or "0" leaves the field empty, and
	 * non-numeric text makes extract throw NumberFormatException. Stored under PARA_A to PARA_Z.
	 */
	private JTextField 		m_txtANum = null;
	private JTextField 		m_txtBNum = null;
	private JTextField 		m_txtCNum = null;
	private JTextField 		m_txtDNum = null;
	private JTextField 		m_txtENum = null;
	private JTextField 		m_txtFNum = null;
	private JTextField 		m_txtGNum = null;
	private JTextField 		m_txtHNum = null;
	private JTextField 		m_txtINum = null;
	private JTextField 		m_txtJNum = null;
	private JTextField 		m_txtKNum = null;
	private JTextField 		m_txtLNum = null;
	private JTextField 		m_txtMNum = null;
	private JTextField 		m_txtNNum = null;
	private JTextField 		m_txtONum = null;
	private JTextField 		m_txtPNum = null;
	private JTextField 		m_txtQNum = null;
	private JTextField 		m_txtRNum = null;
	private JTextField 		m_txtSNum = null;
	private JTextField 		m_txtTNum = null;
	private JTextField 		m_txtUNum = null;
	private JTextField 		m_txtVNum = null;
	private JTextField 		m_txtWNum = null;
	private JTextField 		m_txtXNum = null;
	private JTextField 		m_txtYNum = null;
	private JTextField 		m_txtZNum = null;
	
	/**
	 * Separator used by extract, set from the format radios whenever a file is opened. Both the
	 * event thread and an import thread write it, so it holds whatever the last opener set.
	 */
	private String				m_separator = null;
	/**
	 * Rows passed to CL_Datas.importToDoc in the current import. It also offsets the row index
	 * given to importToDoc, and it is rolled back when a file fails.
	 */
	private int				m_iLinesImported = 0;
	/**
	 * Rows read in the current import, including rows later rolled back; the summary shows
	 * imported/total.
	 */
	private int				m_iLinesTotal = 0;
	
	
	/**
	 * Lays out the dialog top to bottom in a GridBagLayout: format radios, the path row, a mapping
	 * grid of 26 fields in two blocks of 13 rows, then the header checkbox and counter, with
	 * Refresh, Import and Cancel at the south. restoreParameters must run after every control
	 * exists because it writes into them, and pack must run last so the frame is sized to the
	 * filled content.
	 */
	public CL_DataImportDialog(CL_Controller _controller)
	{
		setFont(FONT_ARIAL_PLAIN_13);
		
		setTitle(CL_Translations.translateByID(8,CL_Application.m_sLang) + " (*.TAB, *.CSV)");
		setFrameIcon( new ImageIcon(CL_Path.getDefault() + "Images/databook_ico.gif") );
		
		m_controller 	= _controller;
		m_this = this;

		JPanel 	pnlTmp		= null;
		JPanel 	pnlTmp1		= null;
		JPanel 	pnlCenter = new JPanel();
		pnlCenter.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.fill 		 	= GridBagConstraints.NONE;
		c.anchor 		= GridBagConstraints.WEST;
		c.ipadx 		= 3;
		c.ipady 		= 3;
		
		
		pnlTmp 	= new JPanel();

		// The CSV radio starts selected, but restoreParameters later sets both radios from
		// PARACSV. TAB is added to the panel first, so it appears on the left.
		m_optCSV	= CL_AWT.createRadio400(CL_Translations.translateByID(58,CL_Application.m_sLang) + " (*.CSV)",true);
		m_optTAB	= CL_AWT.createRadio400(CL_Translations.translateByID(59,CL_Application.m_sLang) + " (*.TAB)",false);
		pnlTmp.add(m_optTAB);
		pnlTmp.add(m_optCSV);
		// The group makes the two formats mutually exclusive.
		ButtonGroup optGroup = new ButtonGroup(); 
		optGroup.add(m_optCSV);
		optGroup.add(m_optTAB);
		
		c.gridx 		= 1;
		c.gridy 		= 0;
		c.gridwidth 	= 2;
		pnlCenter.add(pnlTmp,c);
		
		
		
		JLabel lblPath = CL_AWT.createLabel150(CL_Translations.translateByID( 55,CL_Application.m_sLang ));
		
		c.gridx 		= 0;
		c.gridy 		= 1;
		c.gridwidth 	= 1;
		pnlCenter.add(lblPath,c);
		
		
		c.gridx 		= 1;
		c.gridy 		= 1;
		c.gridwidth 	= 2;
		pnlTmp = new JPanel();
		pnlTmp.add(m_txtPath = CL_AWT.createTextField575());
		// The path field is disabled so a path can only come from the picker button beside it.
		m_txtPath.setEnabled(false);
		pnlTmp.add(m_btnPath = CL_AWT.createButton120(this,CL_Translations.translateByID( 56,CL_Application.m_sLang )));
		pnlCenter.add(pnlTmp,c);
		
		
		// label for columns numbers

		c.gridx 		= 0;
		c.gridy 		= 2;
		c.gridwidth 	= 1;
		pnlCenter.add(new JLabel(" "),c);
		
		c.gridx 		= 0;
		c.gridy 		= 5;
		// The caption sits at grid row 5, the same row as the mapping panel placed at column 1, so
		// it appears to the left of the grid.
		pnlCenter.add(CL_AWT.createLabel150(CL_Translations.translateByID( 60,CL_Application.m_sLang ) + "    "),c);
		
		
		// set data and num nodes fields
		pnlTmp = new JPanel();
		pnlTmp.setLayout(new GridBagLayout());
		
		GridBagConstraints cTmp = new GridBagConstraints();
		cTmp.fill 		 	= GridBagConstraints.NONE;
		cTmp.anchor 		= GridBagConstraints.WEST;
		cTmp.ipadx 			= 5;
		cTmp.ipady 			= 5;
		

		cTmp.gridx 		= 0;
		cTmp.gridy 		= 0;
		// Left block: fields A to M take rows 0 to 12 in grid columns 0 to 2, each row being
		// caption, column number and preview.
		pnlTmp.add(m_lblA = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(1).getTitle()),cTmp);

		cTmp.gridx 		= 1;
		cTmp.gridy 		= 0;
		pnlTmp.add(m_txtANum = CL_AWT.createDecimal25("0","1"),cTmp);

		cTmp.gridx 		= 2;
		cTmp.gridy 		= 0;
		pnlTmp.add(m_txtA = CL_AWT.createTextField200(),cTmp);
		m_txtA.setEnabled(false);

		
		
		cTmp.gridx 		= 0;
		cTmp.gridy 		= 1;
		pnlTmp.add(m_lblB = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(2).getTitle()),cTmp);
		
		cTmp.gridx 		= 1;
		cTmp.gridy 		= 1;
		pnlTmp.add(m_txtBNum = CL_AWT.createDecimal25("0","2"),cTmp);
		
		cTmp.gridx 		= 2;
		cTmp.gridy 		= 1;
		pnlTmp.add(m_txtB = CL_AWT.createTextField200(),cTmp);
		m_txtB.setEnabled(false);
		
		
		cTmp.gridx 		= 0;
		cTmp.gridy 		= 2;
		pnlTmp.add(m_lblC = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(3).getTitle()),cTmp);
		
		cTmp.gridx 		= 1;
		cTmp.gridy 		= 2;
		pnlTmp.add(m_txtCNum = CL_AWT.createDecimal25("0","3"),cTmp);
		
		cTmp.gridx 		= 2;
		cTmp.gridy 		= 2;
		pnlTmp.add(m_txtC = CL_AWT.createTextField200(),cTmp);
		m_txtC.setEnabled(false);
		
		
		cTmp.gridx 		= 0;
		cTmp.gridy 		= 3;
		pnlTmp.add(m_lblD = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(4).getTitle()),cTmp);
		
		cTmp.gridx 		= 1;
		cTmp.gridy 		= 3;
		pnlTmp.add(m_txtDNum = CL_AWT.createDecimal25("0","4"),cTmp);
		
		cTmp.gridx 		= 2;
		cTmp.gridy 		= 3;
		pnlTmp.add(m_txtD = CL_AWT.createTextField200(),cTmp);
		m_txtD.setEnabled(false);
		
		
		cTmp.gridx 		= 0;
		cTmp.gridy 		= 4;
		pnlTmp.add(m_lblE = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(5).getTitle()),cTmp);
		
		cTmp.gridx 		= 1;
		cTmp.gridy 		= 4;
		pnlTmp.add(m_txtENum = CL_AWT.createDecimal25("0","5"),cTmp);
		
		cTmp.gridx 		= 2;
		cTmp.gridy 		= 4;
		pnlTmp.add(m_txtE = CL_AWT.createTextField200(),cTmp);
		m_txtE.setEnabled(false);
		
		
		cTmp.gridx 		= 0;
		cTmp.gridy 		= 5;
		pnlTmp.add(m_lblF = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(6).getTitle()),cTmp);
		
		cTmp.gridx 		= 1;
		cTmp.gridy 		= 5;
		pnlTmp.add(m_txtFNum = CL_AWT.createDecimal25("0","6"),cTmp);
		
		cTmp.gridx 		= 2;
		cTmp.gridy 		= 5;
		pnlTmp.add(m_txtF = CL_AWT.createTextField200(),cTmp);
		m_txtF.setEnabled(false);
		
		
		cTmp.gridx 		= 0;
		cTmp.gridy 		= 6;
		pnlTmp.add(m_lblG = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(7).getTitle()),cTmp);
		
		cTmp.gridx 		= 1;
		cTmp.gridy 		= 6;
		pnlTmp.add(m_txtGNum = CL_AWT.createDecimal25("0","7"),cTmp);
		
		cTmp.gridx 		= 2;
		cTmp.gridy 		= 6;
		pnlTmp.add(m_txtG = CL_AWT.createTextField200(),cTmp);
		m_txtG.setEnabled(false);
		
		
		cTmp.gridx 		= 0;
		cTmp.gridy 		= 7;
		pnlTmp.add(m_lblH = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(8).getTitle()),cTmp);
		
		cTmp.gridx 		= 1;
		cTmp.gridy 		= 7;
		pnlTmp.add(m_txtHNum = CL_AWT.createDecimal25("0","8"),cTmp);
		
		cTmp.gridx 		= 2;
		cTmp.gridy 		= 7;
		pnlTmp.add(m_txtH = CL_AWT.createTextField200(),cTmp);
		m_txtH.setEnabled(false);
		
		
		cTmp.gridx 		= 0;
		cTmp.gridy 		= 8;
		pnlTmp.add(m_lblI = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(9).getTitle()),cTmp);
		
		cTmp.gridx 		= 1;
		cTmp.gridy 		= 8;
		pnlTmp.add(m_txtINum = CL_AWT.createDecimal25("0","9"),cTmp);
		
		cTmp.gridx 		= 2;
		cTmp.gridy 		= 8;
		pnlTmp.add(m_txtI = CL_AWT.createTextField200(),cTmp);
		m_txtI.setEnabled(false);
		
		
		cTmp.gridx 		= 0;
		cTmp.gridy 		= 9;
		pnlTmp.add(m_lblJ = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(10).getTitle()),cTmp);
		
		cTmp.gridx 		= 1;
		cTmp.gridy 		= 9;
		pnlTmp.add(m_txtJNum = CL_AWT.createDecimal25("0","10"),cTmp);
		
		cTmp.gridx 		= 2;
		cTmp.gridy 		= 9;
		pnlTmp.add(m_txtJ = CL_AWT.createTextField200(),cTmp);
		m_txtJ.setEnabled(false);
		
		
		cTmp.gridx 		= 0;
		cTmp.gridy 		= 10;
		pnlTmp.add(m_lblK = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(11).getTitle()),cTmp);
		
		cTmp.gridx 		= 1;
		cTmp.gridy 		= 10;
		pnlTmp.add(m_txtKNum = CL_AWT.createDecimal25("0","11"),cTmp);
		
		cTmp.gridx 		= 2;
		cTmp.gridy 		= 10;
		pnlTmp.add(m_txtK = CL_AWT.createTextField200(),cTmp);
		m_txtK.setEnabled(false);
		

		cTmp.gridx 		= 0;
		cTmp.gridy 		= 11;
		pnlTmp.add(m_lblL = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(12).getTitle()),cTmp);

		cTmp.gridx 		= 1;
		cTmp.gridy 		= 11;
		pnlTmp.add(m_txtLNum = CL_AWT.createDecimal25("0","12"),cTmp);
		
		cTmp.gridx 		= 2;
		cTmp.gridy 		= 11;
		pnlTmp.add(m_txtL = CL_AWT.createTextField200(),cTmp);
		m_txtL.setEnabled(false);
		
		
		cTmp.gridx 		= 0;
		cTmp.gridy 		= 12;
		pnlTmp.add(m_lblM = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(13).getTitle()),cTmp);
		
		cTmp.gridx 		= 1;
		cTmp.gridy 		= 12;
		pnlTmp.add(m_txtMNum = CL_AWT.createDecimal25("0","13"),cTmp);
		
		cTmp.gridx 		= 2;
		cTmp.gridy 		= 12;
		pnlTmp.add(m_txtM = CL_AWT.createTextField200(),cTmp);
		m_txtM.setEnabled(false);
		
	
		
		// Right block: fields N to Z reuse rows 0 to 12 in grid columns 3 to 5, so each row shows
		// two fields side by side; for example, row 0 holds A and N.
		cTmp.gridx 		= 3;
		cTmp.gridy 		= 0;
		pnlTmp.add(m_lblN = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(14).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 0;
		pnlTmp.add(m_txtNNum = CL_AWT.createDecimal25("0","14"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 0;
		pnlTmp.add(m_txtN = CL_AWT.createTextField200(),cTmp);
		m_txtN.setEnabled(false);
		
		
		cTmp.gridx 		= 3;
		cTmp.gridy 		= 1;
		pnlTmp.add(m_lblO = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(15).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 1;
		pnlTmp.add(m_txtONum = CL_AWT.createDecimal25("0","15"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 1;
		pnlTmp.add(m_txtO = CL_AWT.createTextField200(),cTmp);
		m_txtO.setEnabled(false);
		
		
		cTmp.gridx 		= 3;
		cTmp.gridy 		= 2;
		pnlTmp.add(m_lblP = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(16).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 2;
		pnlTmp.add(m_txtPNum = CL_AWT.createDecimal25("0","16"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 2;
		pnlTmp.add(m_txtP = CL_AWT.createTextField200(),cTmp);
		m_txtP.setEnabled(false);
		
		
		cTmp.gridx 		= 3;
		cTmp.gridy 		= 3;
		pnlTmp.add(m_lblQ = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(17).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 3;
		pnlTmp.add(m_txtQNum = CL_AWT.createDecimal25("0","17"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 3;
		pnlTmp.add(m_txtQ = CL_AWT.createTextField200(),cTmp);
		m_txtQ.setEnabled(false);
		
		
		cTmp.gridx 		= 3;
		cTmp.gridy 		= 4;
		pnlTmp.add(m_lblR = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(18).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 4;
		pnlTmp.add(m_txtRNum = CL_AWT.createDecimal25("0","18"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 4;
		pnlTmp.add(m_txtR = CL_AWT.createTextField200(),cTmp);
		m_txtR.setEnabled(false);
		
		
		cTmp.gridx 		= 3;
		cTmp.gridy 		= 5;
		pnlTmp.add(m_lblS = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(19).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 5;
		pnlTmp.add(m_txtSNum = CL_AWT.createDecimal25("0","19"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 5;
		pnlTmp.add(m_txtS = CL_AWT.createTextField200(),cTmp);
		m_txtS.setEnabled(false);
		
		cTmp.gridx 		= 3;
		cTmp.gridy 		= 6;
		pnlTmp.add(m_lblT = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(20).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 6;
		pnlTmp.add(m_txtTNum = CL_AWT.createDecimal25("0","20"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 6;
		pnlTmp.add(m_txtT = CL_AWT.createTextField200(),cTmp);
		m_txtT.setEnabled(false);
		
		
		cTmp.gridx 		= 3;
		cTmp.gridy 		= 7;
		pnlTmp.add(m_lblU = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(21).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 7;
		pnlTmp.add(m_txtUNum = CL_AWT.createDecimal25("0","21"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 7;
		pnlTmp.add(m_txtU = CL_AWT.createTextField200(),cTmp);
		m_txtU.setEnabled(false);
		
		
		cTmp.gridx 		= 3;
		cTmp.gridy 		= 8;
		pnlTmp.add(m_lblV = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(22).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 8;
		pnlTmp.add(m_txtVNum = CL_AWT.createDecimal25("0","22"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 8;
		pnlTmp.add(m_txtV = CL_AWT.createTextField200(),cTmp);
		m_txtV.setEnabled(false);
		
		
		cTmp.gridx 		= 3;
		cTmp.gridy 		= 9;
		pnlTmp.add(m_lblW = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(23).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 9;
		pnlTmp.add(m_txtWNum = CL_AWT.createDecimal25("0","23"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 9;
		pnlTmp.add(m_txtW = CL_AWT.createTextField200(),cTmp);
		m_txtW.setEnabled(false);
		

		cTmp.gridx 		= 3;
		cTmp.gridy 		= 10;
		pnlTmp.add(m_lblX = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(24).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 10;
		pnlTmp.add(m_txtXNum = CL_AWT.createDecimal25("0","24"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 10;
		pnlTmp.add(m_txtX = CL_AWT.createTextField200(),cTmp);
		m_txtX.setEnabled(false);
		
		cTmp.gridx 		= 3;
		cTmp.gridy 		= 11;
		pnlTmp.add(m_lblY = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(25).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 11;
		pnlTmp.add(m_txtYNum = CL_AWT.createDecimal25("0","25"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 11;
		pnlTmp.add(m_txtY = CL_AWT.createTextField200(),cTmp);
		m_txtY.setEnabled(false);
		
		cTmp.gridx 		= 3;
		cTmp.gridy 		= 12;
		pnlTmp.add(m_lblZ = CL_AWT.createLabel120B(CL_Headers.selectRecordByID(26).getTitle()),cTmp);
		
		cTmp.gridx 		= 4;
		cTmp.gridy 		= 12;
		pnlTmp.add(m_txtZNum = CL_AWT.createDecimal25("0","26"),cTmp);
		
		cTmp.gridx 		= 5;
		cTmp.gridy 		= 12;
		pnlTmp.add(m_txtZ = CL_AWT.createTextField200(),cTmp);
		m_txtZ.setEnabled(false);
		
		
		
		
		c.gridx 		= 1;
		c.gridy 		= 5;
		pnlCenter.add(pnlTmp,c);
		
		
		// is first line contain title headers ?

		c.gridx 		= 1;
		c.gridy 		= 7;
		m_chkFirstLine	= CL_AWT.createCheckBox300(CL_Translations.translateByID( 62,CL_Application.m_sLang ));
		pnlCenter.add(m_chkFirstLine,c);
		
		c.gridx 		= 2;
		c.gridy 		= 7;
		// The counter later reads "> rows - file/files", for example "> 0042 - 2/5" during a
		// folder import.
		m_lblCounter	= CL_AWT.createLabel120B("> 0000");
		pnlCenter.add(m_lblCounter,c);
		
		
		
		JScrollPane scrCenter = new JScrollPane(pnlCenter);
		scrCenter.setViewportView(pnlCenter);
		getContentPane().add(scrCenter,BorderLayout.CENTER);
		
		
	
		
		// PUT SOUTH
		pnlTmp1 = new JPanel();
		
		pnlTmp1.add(m_btnRefresh = CL_AWT.createButton120(this,CL_Translations.translateByID( 118,CL_Application.m_sLang )));
		pnlTmp1.add(m_btnImport = CL_AWT.createButton120(this,CL_Translations.translateByID( 57,CL_Application.m_sLang )));
		pnlTmp1.add(m_btnCancel = CL_AWT.createButton120(this,CL_Translations.translateByID( 63,CL_Application.m_sLang )));
		
		getContentPane().add(pnlTmp1,BorderLayout.SOUTH);
		

		// restore all parameters
		restoreParameters();
		
		// LAST !
		pack();
		setIconifiable(true);
		setMaximizable(true);
		// The user can't resize the frame, but resize still sets its size from code.
		setResizable(false);
		setVisible(false);
	}
	
	
	
	/**
	 * Follows the controller's height. Below 700, the height becomes the controller height minus
	 * 130 and the width is kept; for example, 650 gives 520. At 700 or more, the size is a fixed
	 * 1020 by 600.
	 */
	public void resize()
	{
		if (m_controller.getHeight() < 700)
		{
			m_this.setSize(new Dimension(m_this.getWidth(),(m_controller.getHeight()-130)));
			m_this.revalidate();
		}
		else
		{
			m_this.setSize(new Dimension(1020,600));
			m_this.revalidate();
		}
	}
	
	
	
	/**
	 * Handles the four buttons: the path picker, Refresh, Import and Cancel.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// BUTTON -----------------------------------------------------------
		if (e.getSource() == m_btnPath)
		{
			ArrayList<CL_Filter> 	alFilters 	= new ArrayList<CL_Filter>();
			alFilters.add(new CL_Filter("csv", "CSV - " + CL_Translations.translateByID( 58,CL_Application.m_sLang )));
			alFilters.add(new CL_Filter("tab", "TAB - " + CL_Translations.translateByID( 59,CL_Application.m_sLang )));
			// The picker accepts either a file or a folder and opens at the saved IMPORTDIRECTORY.
			// A null result (cancel) leaves the path, parameters and preview unchanged.
			File 			dir 		= CL_OptionOpenPane.showOpenDialogFileOrDirectoryWithFilters(m_controller, new JFileChooser(),
																								 alFilters, 
																								 CL_Translations.translateByID( 8,CL_Application.m_sLang ) + " (*.TAB, *.CSV)", 
																								 CL_Translations.translateByID( 49,CL_Application.m_sLang ),
																								 new File(CL_Parameters.get("IMPORTDIRECTORY")));
			if (dir != null)
			{
				// The chosen path itself, file or folder, becomes the picker's next starting
				// point.
				CL_Parameters.set("IMPORTDIRECTORY", dir.getPath());
				
				m_txtPath.setText(dir.getPath());
				m_txtPath.setBackground(Color.WHITE);
				
				// A preview is attempted only when the path is non-empty and exists.
				if (controlsForRefresh())
				{
					if (!dir.isFile())
					{
						// A file counts as valid when it exists, is a regular file, is not hidden,
						// and its name ends in .csv or .tab, ignoring case. Only the first valid
						// entry in listFiles order is previewed, and listFiles gives no guaranteed
						// order.
						int 	iValidFiles = 0;
						File	fValidFile	= null;
						File[] fFiles = new File(m_txtPath.getText()).listFiles();
						if (fFiles == null) fFiles = new File[0]; // the folder could not be listed: no file
						for (int j = 0; j < fFiles.length; j++)
						{
							if (	fFiles[j].exists() && fFiles[j].isFile() 
								&&  !fFiles[j].isHidden() 
								&& (fFiles[j].getName().toLowerCase().endsWith(".csv") || fFiles[j].getName().toLowerCase().endsWith(".tab")))
							{				
								// The pre-increment makes only the first match be kept while every
								// match is counted.
								if (++iValidFiles == 1)
									fValidFile = fFiles[j];
							}	
						}
						if (iValidFiles > 0)
							readOneLine(fValidFile);
						
						
						// The counter shows zero rows and 0 of N files, for example "> 0000 -
						// 0/3". When no valid file is found, the preview fields keep their earlier
						// text.
						m_lblCounter.setText( "> " + formatCounter(0) + " - " + 0 + "/" + iValidFiles);
						
					}
					else
					{
						// A single chosen file is previewed whatever its extension, and the
						// counter shows "1/1".
						readOneLine(dir);
						m_lblCounter.setText( "> " + formatCounter(0) + " - " + 1 + "/" + 1);
					}
					
				}
				
			}
		}
		
		
		else if (e.getSource() == m_btnRefresh)
		{
			// Repeats the picker's preview with the current path and the current column numbers
			// and format choices, so mapping edits can be checked without picking the file again.
			if (controlsForRefresh())
			{
				if (!new File(m_txtPath.getText()).isFile())
				{
					int 	iValidFiles = 0;
					File	fValidFile	= null;
					File[] fFiles = new File(m_txtPath.getText()).listFiles();
					if (fFiles == null) fFiles = new File[0]; // the folder could not be listed: no file
					for (int j = 0; j < fFiles.length; j++)
					{
						if (	fFiles[j].exists() && fFiles[j].isFile() 
							&&  !fFiles[j].isHidden() 
							&& (fFiles[j].getName().toLowerCase().endsWith(".csv") || fFiles[j].getName().toLowerCase().endsWith(".tab")))
						{	
							
							if (++iValidFiles == 1)
								fValidFile = fFiles[j];
						}
							
				
					}
			
					if (iValidFiles > 0)
					{
						readOneLine(fValidFile);
					}
					
					m_lblCounter.setText( "> " + formatCounter(0) + " - " + 0 + "/" + iValidFiles);
				}
				else
				{
					readOneLine(new File(m_txtPath.getText()));
					m_lblCounter.setText( "> " + formatCounter(0) + " - " + 1 + "/" + 1);
				}
			}
		}
		// IMPORT --------------------------------------------------------------------------------------------
		else if (e.getSource() == m_btnImport)
		{
			// The counters are reset here, before the checks; the single-file thread does not
			// reset them itself and depends on this.
			m_iLinesImported 	= 0;
			m_iLinesTotal 		= 0;
			
			if (controlsForImport())
			{
				// The mapping is saved before the thread starts, so it is restored next time even
				// if the import fails.
				saveParameters();
			
				// import data file(s)
				if (new File(m_txtPath.getText()).isDirectory())
					try {
						// The try covers only creating and starting the thread; exceptions inside
						// run are handled by the thread's own code.
						new threadInsertXMLsomeFiles().start();
					} 
					catch (Exception e1) {
						CL_OptionPane.showMessageDialog(CL_Application.m_controller,e1.getMessage(),"DataBook",JOptionPane.ERROR_MESSAGE);
					}
				else if (new File(m_txtPath.getText()).isFile())
					try {
						// A path that exists but is neither a folder nor a file starts no import.
						new threadInsertXMLaFile(new File(m_txtPath.getText())).start();
					} 
					catch (Exception e1) {
						CL_OptionPane.showMessageDialog(CL_Application.m_controller,e1.getMessage(),"DataBook",JOptionPane.ERROR_MESSAGE);
					}
			}
		}
		// CANCEL -----------------------------------------------------------
		else if (e.getSource() == m_btnCancel)
		{
			// Cancel only hides the frame; preview, path and counters stay until initialize clears
			// them.
			setVisible(false);
		}
	}

	
	// read one line of a file
	public void readOneLine(File _fFile)
	{
		// Fills the 26 preview fields from the first data row of the given file. It is called from
		// the picker and Refresh handlers.
		FileReader 		fr 		= null;
		BufferedReader 	in 		= null;
		String			line	= null;
		
		try
		{
			// The separator must be set before the extract calls below, because extract reads the
			// field.
			if (m_optCSV.isSelected())	m_separator = ";";
			else						m_separator = "\t";

			fr = new FileReader(_fFile);
			in = new BufferedReader(fr);
			
			// If the header box is checked and the file holds only a header line, the next read
			// returns null and the preview fields keep their earlier values. An empty file behaves
			// the same.
			if (m_chkFirstLine.isSelected())
				line = in.readLine();
				
			if ((line = in.readLine()) != null)
			{
				// Each preview takes the column named in its number field; for example, with line
				// "x;y;z", CSV format and A set to 2, field A shows "y".
				m_txtA.setText(extract(m_txtANum.getText(),line));
				m_txtB.setText(extract(m_txtBNum.getText(),line));
				m_txtC.setText(extract(m_txtCNum.getText(),line));
				m_txtD.setText(extract(m_txtDNum.getText(),line));
				m_txtE.setText(extract(m_txtENum.getText(),line));
				m_txtF.setText(extract(m_txtFNum.getText(),line));
				m_txtG.setText(extract(m_txtGNum.getText(),line));
				m_txtH.setText(extract(m_txtHNum.getText(),line));
				m_txtI.setText(extract(m_txtINum.getText(),line));
				m_txtJ.setText(extract(m_txtJNum.getText(),line));
				m_txtK.setText(extract(m_txtKNum.getText(),line));
				m_txtL.setText(extract(m_txtLNum.getText(),line));
				m_txtM.setText(extract(m_txtMNum.getText(),line));
				m_txtN.setText(extract(m_txtNNum.getText(),line));
				m_txtO.setText(extract(m_txtONum.getText(),line));
				m_txtP.setText(extract(m_txtPNum.getText(),line));
				m_txtQ.setText(extract(m_txtQNum.getText(),line));
				m_txtR.setText(extract(m_txtRNum.getText(),line));
				m_txtS.setText(extract(m_txtSNum.getText(),line));
				m_txtT.setText(extract(m_txtTNum.getText(),line));
				m_txtU.setText(extract(m_txtUNum.getText(),line));
				m_txtV.setText(extract(m_txtVNum.getText(),line));
				m_txtW.setText(extract(m_txtWNum.getText(),line));
				m_txtX.setText(extract(m_txtXNum.getText(),line));
				m_txtY.setText(extract(m_txtYNum.getText(),line));
				m_txtZ.setText(extract(m_txtZNum.getText(),line));
			}
		}
		catch (IOException e1)
		{
			// A read failure shows an error naming the file. A NumberFormatException from extract
			// is not an IOException and is not caught here.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_Translations.translateByID( 137,CL_Application.m_sLang ) + " (" + _fFile.getName() + ")","DataBook",JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			// The readers are closed in finally on both success and failure.
			try {if (in != null) {in.close();in= null;}if (fr != null) {fr.close();fr = null;}} catch (IOException e) {e.printStackTrace();}
		}
	}
	
	// controls for refresh
	private boolean controlsForRefresh()
	{
		// The path field is reset to white first so an earlier red mark clears. It turns red and
		// the method returns false when the text is empty or names nothing that exists; the type
		// and extension are not checked.
		boolean ok = true;;
		
		m_txtPath.setBackground(Color.WHITE);
		if (m_txtPath.getText().equals(""))
		{
			m_txtPath.setBackground(Color.RED);
			ok = false;
		}
		else if (!new File(m_txtPath.getText()).exists())
		{
			m_txtPath.setBackground(Color.RED);
			ok = false;
		}
		return ok;
	}
	
	
	// controls for import
	private boolean controlsForImport()
	{
		// Applies the same two checks as controlsForRefresh before an import: a non-empty path
		// that exists, marking the field red otherwise.
		boolean ok = true;;
		
		m_txtPath.setBackground(Color.WHITE);
		if (m_txtPath.getText().equals(""))
		{
			m_txtPath.setBackground(Color.RED);
			ok = false;
		}
		else if (!new File(m_txtPath.getText()).exists())
		{
			m_txtPath.setBackground(Color.RED);
			ok = false;
		}
		return ok;
	}
	
	
	// pad a counter with leading zeros to four digits
	private String formatCounter(int _l)
	{
		// Pads to four digits: 7 gives "0007", 42 gives "0042" and 999 gives "0999". Values of
		// 1000 and up are returned unpadded, so 12345 gives "12345".
		if (_l < 10)			return "000" + _l;
		else if (_l < 100)		return "00" + _l;
		else if (_l < 1000)		return "0" + _l;
		else					return "" + _l;
	}
	

	// extract data from a line
	private String extract(String _strSector, String _strLine)
	{		
		// Each loop pass drops the text up to and including the next separator, so after n-1
		// passes column n leads the line. The text up to the following separator, or to the end of
		// the line, is then returned.
		String line = _strLine;
		
		// no sector for this field name
		if ((_strSector.equals("")) || (_strSector.equals("0")))
			return "";
			
		// parseInt runs on every pass, so non-numeric text throws NumberFormatException. A
		// negative number skips the loop and returns the first column.
		for (int i = 1; i < Integer.parseInt(_strSector); i++)
		{
			// Trace with "a;b;c" and ";". Sector "3": two passes leave "c", and "c" is returned.
			// Sector "4": after two passes "c" has no separator left, so "" is returned. Empty
			// columns give "", for example "a;;c" with sector "2".
			if (line.indexOf(m_separator) == -1) return ""; // the line has fewer fields
			line = line.substring(line.indexOf(m_separator) + 1,line.length());
		}
			
		
		// Every separator splits, including one inside quotes, and quote characters are kept in
		// the returned text.
		if (line.indexOf(m_separator) == -1)
			return line.substring(0,line.length());
		else
			return line.substring(0,line.indexOf(m_separator));
	}
	
	
	// restore parameters
	private void restoreParameters()
	{
		// Called once from the constructor. It re-reads the captions, then the column numbers,
		// format and header choice from CL_Parameters.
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
		
		// These keys must match the ones written by saveParameters.
		m_txtANum.setText(CL_Parameters.get("PARA_A"));
		m_txtBNum.setText(CL_Parameters.get("PARA_B"));
		m_txtCNum.setText(CL_Parameters.get("PARA_C"));
		m_txtDNum.setText(CL_Parameters.get("PARA_D"));
		m_txtENum.setText(CL_Parameters.get("PARA_E"));
		m_txtFNum.setText(CL_Parameters.get("PARA_F"));
		m_txtGNum.setText(CL_Parameters.get("PARA_G"));
		m_txtHNum.setText(CL_Parameters.get("PARA_H"));
		m_txtINum.setText(CL_Parameters.get("PARA_I"));
		m_txtJNum.setText(CL_Parameters.get("PARA_J"));
		m_txtKNum.setText(CL_Parameters.get("PARA_K"));
		m_txtLNum.setText(CL_Parameters.get("PARA_L"));
		m_txtMNum.setText(CL_Parameters.get("PARA_M"));
		m_txtNNum.setText(CL_Parameters.get("PARA_N"));
		m_txtONum.setText(CL_Parameters.get("PARA_O"));
		m_txtPNum.setText(CL_Parameters.get("PARA_P"));
		m_txtQNum.setText(CL_Parameters.get("PARA_Q"));
		m_txtRNum.setText(CL_Parameters.get("PARA_R"));
		m_txtSNum.setText(CL_Parameters.get("PARA_S"));
		m_txtTNum.setText(CL_Parameters.get("PARA_T"));
		m_txtUNum.setText(CL_Parameters.get("PARA_U"));
		m_txtVNum.setText(CL_Parameters.get("PARA_V"));
		m_txtWNum.setText(CL_Parameters.get("PARA_W"));
		m_txtXNum.setText(CL_Parameters.get("PARA_X"));
		m_txtYNum.setText(CL_Parameters.get("PARA_Y"));
		m_txtZNum.setText(CL_Parameters.get("PARA_Z"));
		
		// Boolean.parseBoolean returns true only for "true", ignoring case, and false for anything
		// else including null, so a missing PARACSV selects TAB.
		m_optCSV.setSelected(Boolean.parseBoolean(CL_Parameters.get("PARACSV")));
		m_optTAB.setSelected(!Boolean.parseBoolean(CL_Parameters.get("PARACSV"))); // in their group, only a selection changes the choice
		
		// A missing or non-"true" PARAFIRST leaves the header box unchecked.
		m_chkFirstLine.setSelected(Boolean.parseBoolean(CL_Parameters.get("PARAFIRST")));
	}
	
	// save parameters
	private void saveParameters()
	{
		// Column numbers are stored as typed, with no check, so a non-numeric entry is saved and
		// restored as is.
		CL_Parameters.set("PARA_A",m_txtANum.getText());
		CL_Parameters.set("PARA_B",m_txtBNum.getText());
		CL_Parameters.set("PARA_C",m_txtCNum.getText());
		CL_Parameters.set("PARA_D",m_txtDNum.getText());
		CL_Parameters.set("PARA_E",m_txtENum.getText());
		CL_Parameters.set("PARA_F",m_txtFNum.getText());
		CL_Parameters.set("PARA_G",m_txtGNum.getText());
		CL_Parameters.set("PARA_H",m_txtHNum.getText());
		CL_Parameters.set("PARA_I",m_txtINum.getText());
		CL_Parameters.set("PARA_J",m_txtJNum.getText());
		CL_Parameters.set("PARA_K",m_txtKNum.getText());
		CL_Parameters.set("PARA_L",m_txtLNum.getText());
		CL_Parameters.set("PARA_M",m_txtMNum.getText());
		CL_Parameters.set("PARA_N",m_txtNNum.getText());
		CL_Parameters.set("PARA_O",m_txtONum.getText());
		CL_Parameters.set("PARA_P",m_txtPNum.getText());
		CL_Parameters.set("PARA_Q",m_txtQNum.getText());
		CL_Parameters.set("PARA_R",m_txtRNum.getText());
		CL_Parameters.set("PARA_S",m_txtSNum.getText());
		CL_Parameters.set("PARA_T",m_txtTNum.getText());
		CL_Parameters.set("PARA_U",m_txtUNum.getText());
		CL_Parameters.set("PARA_V",m_txtVNum.getText());
		CL_Parameters.set("PARA_W",m_txtWNum.getText());
		CL_Parameters.set("PARA_X",m_txtXNum.getText());
		CL_Parameters.set("PARA_Y",m_txtYNum.getText());
		CL_Parameters.set("PARA_Z",m_txtZNum.getText());
		
		// The booleans are stored as "true" or "false", which restoreParameters reads back with
		// parseBoolean.
		CL_Parameters.set("PARACSV",m_optCSV.isSelected() + "");
		CL_Parameters.set("PARAFIRST",m_chkFirstLine.isSelected() + "");
	}
	
	
	
	
	// initialize datas
	public void initialize()
	{
		// Clears the preview fields, the path and both counters, then asks the data display dialog
		// to save its columns. Column numbers, format and header choice are kept.
		m_txtA.setText("");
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
		
		m_txtPath.setText("");
		
		m_iLinesImported 	= 0;
		m_iLinesTotal 		= 0;

		m_controller.getDataDisplayDlg().saveColumns();
	}
	
	
	
	
	
	/* ========================================================================
	 *
	 * THREAD TO READ ONE FILE AND SET XML TREE
	 *
	 *=========================================================================*/
	
	class threadInsertXMLaFile extends Thread 
	{
		/**
		 * File to import, fixed when the thread is built.
		 */
		private File	fFile 	= null;

		public threadInsertXMLaFile(File _fFile)
		{
			fFile = _fFile;
		}
		
	    /**
	     * Reads every row of one file, extracts 26 fields per row and adds each row to a document
	     * from CL_Datas.importGetDoc, calling CL_Datas.transformXml once after the loop. The
	     * finally block runs even after the catch returns, so the buttons are always re-enabled, a
	     * summary is shown, the frame is hidden and the grid is redisplayed.
	     */
	    @Override
	    public void run()  
	    {
	    	m_btnImport.setEnabled(false);
	    	m_btnRefresh.setEnabled(false);
	        
	    	FileReader 		fr 		= null;
			BufferedReader 	in 		= null;
			String			line	= null;
			
	    	// import one line
			String sA = null;
			String sB = null;
			String sC = null;
			String sD = null;
			String sE = null;
			String sF = null;
			String sG = null;
			String sH = null;
			String sI = null;
			String sJ = null;
			String sK = null;
			String sL = null;
			String sM = null;
			String sN = null;
			String sO = null;
			String sP = null;
			String sQ = null;
			String sR = null;
			String sS = null;
			String sT = null;
			String sU = null;
			String sV = null;
			String sW = null;
			String sX = null;
			String sY = null;
			String sZ = null;

			try
			{
				if (m_optCSV.isSelected())	m_separator = ";";
				else						m_separator = "\t";

				
				fr = new FileReader(fFile);
				in = new BufferedReader(fr);
				
				if (m_chkFirstLine.isSelected())
					line = in.readLine();
				
				// Set once the unlicensed row limit is reached, ending the loop.
				boolean 	bStop	= false;
				Document 	doc 	= CL_Datas.importGetDoc();
				// iID is fetched once per file: every bean gets this same iID, while the index
				// passed as the third argument rises by one per row, for example 100, 101, 102.
				int 		iID 	= CL_Datas.nextID();

				// readLine is evaluated before bStop, so after a stop one more line is read and
				// discarded.
				while (((line = in.readLine()) != null) && (!bStop))
				{
					sA = extract(m_txtANum.getText(),line);
					sB = extract(m_txtBNum.getText(),line);
					sC = extract(m_txtCNum.getText(),line);
					sD = extract(m_txtDNum.getText(),line);
					sE = extract(m_txtENum.getText(),line);
					sF = extract(m_txtFNum.getText(),line);
					sG = extract(m_txtGNum.getText(),line);
					sH = extract(m_txtHNum.getText(),line);
					sI = extract(m_txtINum.getText(),line);
					sJ = extract(m_txtJNum.getText(),line);
					sK = extract(m_txtKNum.getText(),line);
					sL = extract(m_txtLNum.getText(),line);
					sM = extract(m_txtMNum.getText(),line);
					sN = extract(m_txtNNum.getText(),line);
					sO = extract(m_txtONum.getText(),line);
					sP = extract(m_txtPNum.getText(),line);
					sQ = extract(m_txtQNum.getText(),line);
					sR = extract(m_txtRNum.getText(),line);
					sS = extract(m_txtSNum.getText(),line);
					sT = extract(m_txtTNum.getText(),line);
					sU = extract(m_txtUNum.getText(),line);
					sV = extract(m_txtVNum.getText(),line);
					sW = extract(m_txtWNum.getText(),line);
					sX = extract(m_txtXNum.getText(),line);
					sY = extract(m_txtYNum.getText(),line);
					sZ = extract(m_txtZNum.getText(),line);
					
					// no license
					if (!CL_RegistryUser.isLicenceOK)
					{
						// 20 lots or more
						if (m_controller.getDataDisplayDlg().getRowCount() - 1 + m_iLinesImported  >= 20)
						{
							// Without a licence, the import stops when getRowCount() - 1 plus the
							// rows imported in this run reaches 20. For example, with
							// getRowCount() at 16 the sum is 15 + m_iLinesImported: rows 1 to 5
							// are imported, and the sixth line meets 15 + 5 = 20 and shows the
							// message.
							CL_OptionPane.showMessageDialog(m_controller,CL_AWT.createLabel(CL_Translations.translateByID( 53,CL_Application.m_sLang)),"DataBook",JOptionPane.INFORMATION_MESSAGE);
							bStop = true;
						}
						// fewer than 20 lots
						else
						{
							// Rows are only added to doc here; nothing reaches the data model
							// until transformXml runs after the loop. The counter label is updated
							// for each row.
							CL_Datas.importToDoc(doc,new CL_BeanData(iID,sA,sB,sC,sD,sE,sF,sG,sH,sI,sJ,sK,sL,sM,sN,sO,sP,sQ,sR,sS,sT,sU,sV,sW,sX,sY,sZ,"WHITE"),iID + m_iLinesImported);
							
							m_iLinesImported++;
							m_iLinesTotal++;
							
							m_lblCounter.setText( "> " + formatCounter(m_iLinesTotal));
						}
					}
					// licence activated
					else
					{
						// With a licence, every line is added with no row limit.
						CL_Datas.importToDoc(doc,new CL_BeanData(iID,sA,sB,sC,sD,sE,sF,sG,sH,sI,sJ,sK,sL,sM,sN,sO,sP,sQ,sR,sS,sT,sU,sV,sW,sX,sY,sZ,"WHITE"),iID + m_iLinesImported);
						
						m_iLinesImported++;
						m_iLinesTotal++;
						
						m_lblCounter.setText( "> " + formatCounter(m_iLinesTotal));
					}
				}
				
				// transform
				CL_Datas.transformXml(doc);
			}
			catch (Exception e)
			{
				// On any exception, the error names the file and the imported count drops to 0
				// because transformXml was not reached. The total keeps the lines read, so the
				// summary can read, for example, "0/37".
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_Translations.translateByID( 137,CL_Application.m_sLang ) + " (" + fFile.getName() + ")","DataBook",JOptionPane.ERROR_MESSAGE);
				m_iLinesImported = 0; // the file's rows are not saved
				return;
			}
			finally
			{
				// Closes the readers first, then restores the UI, so the summary is shown on every
				// path out of run.
				try {if (in != null) {in.close();in= null;}if (fr != null) {fr.close();fr = null;}} catch (IOException e) {e.printStackTrace();}
				
				m_btnImport.setEnabled(true);
		    	m_btnRefresh.setEnabled(true);
				
		    	// The summary reads imported/total, which differ when a limit stopped the import
		    	// or a failure reset the imported count.
		    	CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_Translations.translateByID( 66,CL_Application.m_sLang) + " " + m_iLinesImported + "/" + m_iLinesTotal,"DataBook",JOptionPane.INFORMATION_MESSAGE);
				
				// Closing dialog box
				setVisible(false);
				
				// display lots
				m_controller.getDataDisplayDlg().displayAll(true);
			}
	    }
	}
	
	
	/* ========================================================================
	 *
	 * THREAD TO READ COMPLETE FILES STRUCTURE AND SET XML TREE
	 *
	 *=========================================================================*/
	
	class threadInsertXMLsomeFiles extends Thread 
	{
		/**
		 * Holds no state; the folder is read from m_txtPath when run starts.
		 */
		public threadInsertXMLsomeFiles()
		{
			 
		}
		
	    /**
	     * Imports every valid file in the chosen folder. It counts the files first, so the label
	     * can show position out of total, then imports each in listFiles order with its own
	     * document and transformXml. A failing file rolls back its rows from the imported count
	     * and the loop moves on. The run always ends with the summary, hiding the frame and
	     * redisplaying the grid.
	     */
	    @Override
	    public void run()  
	    {
	    	m_btnImport.setEnabled(false);
	    	m_btnRefresh.setEnabled(false);
	    	
	    	// Unlike the single-file thread, this one resets both counters itself.
	    	m_iLinesImported = 0;
	    	m_iLinesTotal = 0;
	    	
	    	FileReader 		fr 		= null;
			BufferedReader 	in 		= null;
			String			line	= null;
			String			sLots	= "";
			
	    	// import one line
	    	String sA = null;
			String sB = null;
			String sC = null;
			String sD = null;
			String sE = null;
			String sF = null;
			String sG = null;
			String sH = null;
			String sI = null;
			String sJ = null;
			String sK = null;
			String sL = null;
			String sM = null;
			String sN = null;
			String sO = null;
			String sP = null;
			String sQ = null;
			String sR = null;
			String sS = null;
			String sT = null;
			String sU = null;
			String sV = null;
			String sW = null;
			String sX = null;
			String sY = null;
			String sZ = null;
			
			int iLot = 0;
			int iCount = 0;
			
			File[] fFiles = new File(m_txtPath.getText()).listFiles();
			// listFiles returns null for a path that can't be listed, which would break the loops
			// below.
			if (fFiles == null) fFiles = new File[0]; // the folder could not be listed: no file
			
			// count files
			for (int j = 0; j < fFiles.length; j++)
			{
				// The counting pass uses the same filter as the import loop below, so iCount
				// equals the number of files the import loop takes.
				if (	fFiles[j].exists() && fFiles[j].isFile() 
					&&  !fFiles[j].isHidden() 
					&& (fFiles[j].getName().toLowerCase().endsWith(".csv") || fFiles[j].getName().toLowerCase().endsWith(".tab")))
				{				
					iCount++;
				}
			}

	
			// For each valid file, the label shows its position, for example "3/5" for the third
			// of five, and the file gets a new document and a new nextID.
			for (int i = 0; i < fFiles.length; i++)
			{
				if (	fFiles[i].exists() && fFiles[i].isFile() 
					&&  !fFiles[i].isHidden() 
					&& (fFiles[i].getName().toLowerCase().endsWith(".csv") || fFiles[i].getName().toLowerCase().endsWith(".tab")))
				{
					// increment counter
					iLot++;
					// Kept in sLots so each per-row label update can repeat the file position.
					sLots = iLot+"/"+iCount;
					m_lblCounter.setText( "> " + formatCounter(m_iLinesTotal) + " - " + sLots);
					
					// importing data file
					int iImportedBefore = m_iLinesImported;
					try
					{
						if (m_optCSV.isSelected())	m_separator = ";";
						else						m_separator = "\t";
	
						// The separator is set again for each file from the same radio choice.
						fr = new FileReader(fFiles[i]);
						in = new BufferedReader(fr);
						
						if (m_chkFirstLine.isSelected())
							line = in.readLine();
						
						
						Document 	doc 	= CL_Datas.importGetDoc();
						int 		iID 	= CL_Datas.nextID();
						
						while ((line = in.readLine()) != null)
						{
							
							sA = extract(m_txtANum.getText(),line);
							sB = extract(m_txtBNum.getText(),line);
							sC = extract(m_txtCNum.getText(),line);
							sD = extract(m_txtDNum.getText(),line);
							sE = extract(m_txtENum.getText(),line);
							sF = extract(m_txtFNum.getText(),line);
							sG = extract(m_txtGNum.getText(),line);
							sH = extract(m_txtHNum.getText(),line);
							sI = extract(m_txtINum.getText(),line);
							sJ = extract(m_txtJNum.getText(),line);
							sK = extract(m_txtKNum.getText(),line);
							sL = extract(m_txtLNum.getText(),line);
							sM = extract(m_txtMNum.getText(),line);
							sN = extract(m_txtNNum.getText(),line);
							sO = extract(m_txtONum.getText(),line);
							sP = extract(m_txtPNum.getText(),line);
							sQ = extract(m_txtQNum.getText(),line);
							sR = extract(m_txtRNum.getText(),line);
							sS = extract(m_txtSNum.getText(),line);
							sT = extract(m_txtTNum.getText(),line);
							sU = extract(m_txtUNum.getText(),line);
							sV = extract(m_txtVNum.getText(),line);
							sW = extract(m_txtWNum.getText(),line);
							sX = extract(m_txtXNum.getText(),line);
							sY = extract(m_txtYNum.getText(),line);
							sZ = extract(m_txtZNum.getText(),line);
							
							
							// The row index is the file's iID plus the running imported count
							// across all files. For example, if the second file's iID is 50 and 30
							// rows are already imported, its first row gets 80.
							CL_Datas.importToDoc(doc,new CL_BeanData(iID,sA,sB,sC,sD,sE,sF,sG,sH,sI,sJ,sK,sL,sM,sN,sO,sP,sQ,sR,sS,sT,sU,sV,sW,sX,sY,sZ,"WHITE"),iID + m_iLinesImported);
							
							m_iLinesImported++;
							m_iLinesTotal++;
							
							m_lblCounter.setText( "> " + formatCounter(m_iLinesTotal) + " - " + sLots);
							
							
						}
					
						// transform
						CL_Datas.transformXml(doc);
					}
					catch (Exception e)
					{
						CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_Translations.translateByID( 137,CL_Application.m_sLang ) + " (" + fFiles[i].getName() + ")","DataBook",JOptionPane.ERROR_MESSAGE);
						// The imported count returns to its value before this file, while the
						// total still counts the lines read. For example, with 30 rows imported
						// before a file that fails after 12 lines, imported goes back to 30 and
						// the total is 42. The finally block still closes the readers before
						// continue takes effect.
						m_iLinesImported = iImportedBefore; // this file's rows are not saved
						continue;
					}
					finally
					{
						try {if (in != null) {in.close();in= null;}if (fr != null) {fr.close();fr = null;}} catch (IOException e) {e.printStackTrace();}
					}
				}
				
			}
			// Runs after all files have been tried, whether or not some failed.
			m_btnImport.setEnabled(true);
	    	m_btnRefresh.setEnabled(true);
			
			CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_Translations.translateByID( 66,CL_Application.m_sLang ) + " " + m_iLinesImported + "/" + m_iLinesTotal,"DataBook",JOptionPane.INFORMATION_MESSAGE);
			
			// Closing dialog box
			setVisible(false);
			
			// display all
			m_controller.getDataDisplayDlg().displayAll(true);
	    }
	}
	
}
