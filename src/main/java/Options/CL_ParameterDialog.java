/*
 * Lets the user choose how many lettered columns are active (1 to 26) and edit a title for each
 * letter A to Z, with the values stored through CL_Headers. The constructor builds a grid with the
 * count spinner on row 0, letters A to M on the left and N to Z on the right, and Save and Cancel
 * buttons underneath. If the controller is connected, restoreParameters fills the controls from
 * CL_Headers. Save writes the count and all 26 titles back, hides the frame and asks the
 * controller's data display dialog to redisplay everything; Cancel only hides it. The spinner and
 * the 26 text fields are shared by the change listener, the save routine and the public getters,
 * which all read their current values.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Headers;
import Application.Model.CL_Translations;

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
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * CL_ParameterDialog class
 * <p>
 * Application parameters dialog
 * 
 */

public class CL_ParameterDialog extends JInternalFrame
          implements CL_Constants, ActionListener
{                    
  /**
   * Serialization version identifier for this Swing frame.
   */
  private static final long serialVersionUID = -7679594664347986420L;
  
  /**
   * Used in the constructor to check the connection before loading values, and in actionPerformed
   * to refresh the data display after a save.
   */
  private CL_Controller m_controller = null;

  /**
   * actionPerformed tells these two buttons apart by reference, so these fields must hold the
   * exact instances added to the south panel.
   */
  private JButton
    m_btnSave = null,
    m_btnCancel = null;
  
  /**
   * Holds the active column count, from 1 to 26. Every reader turns it into an int with toString
   * and parseInt.
   */
  private JSpinner m_spinColumns = null;
  
  /**
   * Field n, counting A as 1, is loaded from and saved to header record n. It is enabled only when
   * the spinner value is at least n.
   */
  private JTextField
    m_txtA = null,
    m_txtB = null,
    m_txtC = null,
    m_txtD = null,
    m_txtE = null,
    m_txtF = null,
    m_txtG = null,
    m_txtH = null,
    m_txtI = null,
    m_txtJ = null,
    m_txtK = null,
    m_txtL = null,
    m_txtM = null,
    m_txtN = null,
    m_txtO = null,
    m_txtP = null,
    m_txtQ = null,
    m_txtR = null,
    m_txtS = null,
    m_txtT = null,
    m_txtU = null,
    m_txtV = null,
    m_txtW = null,
    m_txtX = null,
    m_txtY = null,
    m_txtZ = null;

  /**
   * Constructs parameters dialog object.
   * @param  _controller CL_Controller object.
   */
  public CL_ParameterDialog(CL_Controller _controller)
  {
    super();
    // The title comes from translation entry 29 in the current application language. The icon path
    // is built on CL_Path.getDefault().
    setFont(FONT_ARIAL_PLAIN_13);
    setTitle(CL_Translations.translateByID(29, CL_Application.m_sLang));
    setFrameIcon(new ImageIcon(CL_Path.getDefault() + "Images/databook_ico.gif"));

    m_controller = _controller;
    
    JPanel pnlC = new JPanel();
    pnlC.setLayout(new GridBagLayout());
    // One constraints object is reused for every cell, and only gridx, gridy and gridwidth change
    // between adds. This works because GridBagLayout keeps its own copy of the constraints on each
    // add, and it means fill, anchor and padding set here apply to every cell.
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.WEST;
    c.ipadx = 3;
    c.ipady = 3;
    
    c.gridx = 0;
    c.gridy = 0;
    // The caption spans grid columns 0 to 2, which puts the spinner in column 3, the same column
    // as the right-hand text fields.
    c.gridwidth = 3;
    pnlC.add(CL_AWT.createLabel200B(CL_Translations.translateByID(44, CL_Application.m_sLang)), c);
    
    // The model starts at 10, with minimum 1, maximum 26 and step 1. These bounds match the 26
    // letter fields one to one.
    m_spinColumns = new JSpinner(new SpinnerNumberModel(10, 1, 26, 1));
    // Turning off editing in the spinner's text field leaves the arrows as the only way to change
    // the value, so typed input never reaches the parse calls.
    m_spinColumns.setFont(FONT_ARIAL_PLAIN_13);
    ((JSpinner.NumberEditor)m_spinColumns.getEditor()).getTextField().setEditable(false);
    ((JSpinner.NumberEditor)m_spinColumns.getEditor()).getTextField().setHorizontalAlignment(JTextField.LEFT);
    // Each time the spinner value changes, every letter field is re-enabled or disabled from the
    // new count. For example, a value of 12 enables A to L and disables M to Z.
    m_spinColumns.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        // The threshold for each field is its letter's 1-based position, so A stays enabled for
        // any allowed value and Z only at 26.
        m_txtA.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 1);
        m_txtB.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 2);
        m_txtC.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 3);
        m_txtD.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 4);
        m_txtE.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 5);
        m_txtF.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 6);
        m_txtG.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 7);
        m_txtH.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 8);
        m_txtI.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 9);
        m_txtJ.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 10);
        m_txtK.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 11);
        m_txtL.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 12);
        m_txtM.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 13);
        m_txtN.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 14);
        m_txtO.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 15);
        m_txtP.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 16);
        m_txtQ.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 17);
        m_txtR.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 18);
        m_txtS.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 19);
        m_txtT.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 20);
        m_txtU.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 21);
        m_txtV.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 22);
        m_txtW.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 23);
        m_txtX.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 24);
        m_txtY.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 25);
        m_txtZ.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 26);
      }
    });
    // gridwidth goes back to 1 here because the constraints object is shared. Without this reset,
    // the spinner and every later label and field would span three columns.
    c.gridx = 3;
    c.gridy = 0;
    c.gridwidth = 1;
    pnlC.add(m_spinColumns, c);
    
    // The left block places A to M in grid columns 0 and 1, on rows 1 to 13.
    c.gridx = 0;
    c.gridy = 1;
    pnlC.add(CL_AWT.createLabel30B("A"), c);
    c.gridx = 1;
    c.gridy = 1;
    // The assignment inside the add call both stores the field for later use and puts it on the
    // panel.
    pnlC.add(m_txtA = CL_AWT.createTextField200(), c);
    
    c.gridx = 0;
    c.gridy = 2;
    pnlC.add(CL_AWT.createLabel30B("B"), c);
    c.gridx = 1;
    c.gridy = 2;
    pnlC.add(m_txtB = CL_AWT.createTextField200(), c);
    
    c.gridx = 0;
    c.gridy = 3;
    pnlC.add(CL_AWT.createLabel30B("C"), c);
    c.gridx = 1;
    c.gridy = 3;
    pnlC.add(m_txtC = CL_AWT.createTextField200(), c);
    
    c.gridx = 0;
    c.gridy = 4;
    pnlC.add(CL_AWT.createLabel30B("D"), c);
    c.gridx = 1;
    c.gridy = 4;
    pnlC.add(m_txtD = CL_AWT.createTextField200(), c);
    
    c.gridx = 0;
    c.gridy = 5;
    pnlC.add(CL_AWT.createLabel30B("E"), c);
    c.gridx = 1;
    c.gridy = 5;
    pnlC.add(m_txtE = CL_AWT.createTextField200(), c);
    
    c.gridx = 0;
    c.gridy = 6;
    pnlC.add(CL_AWT.createLabel30B("F"), c);
    c.gridx = 1;
    c.gridy = 6;
    pnlC.add(m_txtF = CL_AWT.createTextField200(), c);
    
    c.gridx = 0;
    c.gridy = 7;
    pnlC.add(CL_AWT.createLabel30B("G"), c);
    c.gridx = 1;
    c.gridy = 7;
    pnlC.add(m_txtG = CL_AWT.createTextField200(), c);
    
    c.gridx = 0;
    c.gridy = 8;
    pnlC.add(CL_AWT.createLabel30B("H"), c);
    c.gridx = 1;
    c.gridy = 8;
    pnlC.add(m_txtH = CL_AWT.createTextField200(), c);
    
    c.gridx = 0;
    c.gridy = 9;
    pnlC.add(CL_AWT.createLabel30B("I"), c);
    c.gridx = 1;
    c.gridy = 9;
    pnlC.add(m_txtI = CL_AWT.createTextField200(), c);
    
    c.gridx = 0;
    c.gridy = 10;
    pnlC.add(CL_AWT.createLabel30B("J"), c);
    c.gridx = 1;
    c.gridy = 10;
    pnlC.add(m_txtJ = CL_AWT.createTextField200(), c);
    
    c.gridx = 0;
    c.gridy = 11;
    pnlC.add(CL_AWT.createLabel30B("K"), c);
    c.gridx = 1;
    c.gridy = 11;
    pnlC.add(m_txtK = CL_AWT.createTextField200(), c);
    
    c.gridx = 0;
    c.gridy = 12;
    pnlC.add(CL_AWT.createLabel30B("L"), c);
    c.gridx = 1;
    c.gridy = 12;
    pnlC.add(m_txtL = CL_AWT.createTextField200(), c);
    
    c.gridx = 0;
    c.gridy = 13;
    pnlC.add(CL_AWT.createLabel30B("M"), c);
    c.gridx = 1;
    c.gridy = 13;
    pnlC.add(m_txtM = CL_AWT.createTextField200(), c);
    
    // The right block places N to Z in grid columns 2 and 3, on the same rows 1 to 13, so N sits
    // beside A and Z beside M.
    c.gridx = 2;
    c.gridy = 1;
    pnlC.add(CL_AWT.createLabel30B("N"), c);
    c.gridx = 3;
    c.gridy = 1;
    pnlC.add(m_txtN = CL_AWT.createTextField200(), c);
    
    c.gridx = 2;
    c.gridy = 2;
    pnlC.add(CL_AWT.createLabel30B("O"), c);
    c.gridx = 3;
    c.gridy = 2;
    pnlC.add(m_txtO = CL_AWT.createTextField200(), c);
    
    c.gridx = 2;
    c.gridy = 3;
    pnlC.add(CL_AWT.createLabel30B("P"), c);
    c.gridx = 3;
    c.gridy = 3;
    pnlC.add(m_txtP = CL_AWT.createTextField200(), c);
    
    c.gridx = 2;
    c.gridy = 4;
    pnlC.add(CL_AWT.createLabel30B("Q"), c);
    c.gridx = 3;
    c.gridy = 4;
    pnlC.add(m_txtQ = CL_AWT.createTextField200(), c);
    
    c.gridx = 2;
    c.gridy = 5;
    pnlC.add(CL_AWT.createLabel30B("R"), c);
    c.gridx = 3;
    c.gridy = 5;
    pnlC.add(m_txtR = CL_AWT.createTextField200(), c);
    
    c.gridx = 2;
    c.gridy = 6;
    pnlC.add(CL_AWT.createLabel30B("S"), c);
    c.gridx = 3;
    c.gridy = 6;
    pnlC.add(m_txtS = CL_AWT.createTextField200(), c);
    
    c.gridx = 2;
    c.gridy = 7;
    pnlC.add(CL_AWT.createLabel30B("T"), c);
    c.gridx = 3;
    c.gridy = 7;
    pnlC.add(m_txtT = CL_AWT.createTextField200(), c);
    
    c.gridx = 2;
    c.gridy = 8;
    pnlC.add(CL_AWT.createLabel30B("U"), c);
    c.gridx = 3;
    c.gridy = 8;
    pnlC.add(m_txtU = CL_AWT.createTextField200(), c);
    
    c.gridx = 2;
    c.gridy = 9;
    pnlC.add(CL_AWT.createLabel30B("V"), c);
    c.gridx = 3;
    c.gridy = 9;
    pnlC.add(m_txtV = CL_AWT.createTextField200(), c);
    
    c.gridx = 2;
    c.gridy = 10;
    pnlC.add(CL_AWT.createLabel30B("W"), c);
    c.gridx = 3;
    c.gridy = 10;
    pnlC.add(m_txtW = CL_AWT.createTextField200(), c);
    
    c.gridx = 2;
    c.gridy = 11;
    pnlC.add(CL_AWT.createLabel30B("X"), c);
    c.gridx = 3;
    c.gridy = 11;
    pnlC.add(m_txtX = CL_AWT.createTextField200(), c);
    
    c.gridx = 2;
    c.gridy = 12;
    pnlC.add(CL_AWT.createLabel30B("Y"), c);
    c.gridx = 3;
    c.gridy = 12;
    pnlC.add(m_txtY = CL_AWT.createTextField200(), c);
    
    c.gridx = 2;
    c.gridy = 13;
    pnlC.add(CL_AWT.createLabel30B("Z"), c);
    c.gridx = 3;
    c.gridy = 13;
    pnlC.add(m_txtZ = CL_AWT.createTextField200(), c);
    // The grid panel goes in the centre of the frame and the buttons go in the south.
    getContentPane().add(pnlC, BorderLayout.CENTER);
    
    JPanel pnlS = new JPanel();
    // The dialog itself is passed as the button's action target. The button labels come from
    // translation entries 45 (save) and 46 (cancel).
    pnlS.add(m_btnSave = CL_AWT.createButton120(
             this, CL_Translations.translateByID(45, CL_Application.m_sLang)));
    pnlS.add(m_btnCancel = CL_AWT.createButton120(
             this, CL_Translations.translateByID(46, CL_Application.m_sLang)));
    getContentPane().add(pnlS, BorderLayout.SOUTH);

    // Stored values are read only when the controller reports a connection. Otherwise the spinner
    // keeps its default of 10, and the fields keep whatever enabled state and text they were
    // created with, because the change listener has not fired yet.
    if(m_controller.isConnected())
      restoreParameters();

    // pack runs after every component is added, so the frame is sized to its contents. The frame
    // then stays that size because it is not resizable, and it starts hidden.
    pack();
    setIconifiable(true);
    setMaximizable(true);
    setResizable(false);
    setVisible(false);
  }
  
  /**
   * Sets parameters editor controls from database.
   */
  public void restoreParameters()
  {
    // The count from CL_Headers is autoboxed into the spinner. Setting a new value fires the
    // change listener. If the value equals the current one, no event fires, which is why the
    // explicit enable calls follow.
    m_spinColumns.setValue(CL_Headers.getColumns());
    // These lines repeat the listener's rule so that the enabled state is right even when setValue
    // did not change the value, for example when the stored count is already 10.
    m_txtA.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 1);
    m_txtB.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 2);
    m_txtC.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 3);
    m_txtD.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 4);
    m_txtE.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 5);
    m_txtF.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 6);
    m_txtG.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 7);
    m_txtH.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 8);
    m_txtI.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 9);
    m_txtJ.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 10);
    m_txtK.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 11);
    m_txtL.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 12);
    m_txtM.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 13);
    m_txtN.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 14);
    m_txtO.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 15);
    m_txtP.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 16);
    m_txtQ.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 17);
    m_txtR.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 18);
    m_txtS.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 19);
    m_txtT.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 20);
    m_txtU.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 21);
    m_txtV.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 22);
    m_txtW.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 23);
    m_txtX.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 24);
    m_txtY.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 25);
    m_txtZ.setEnabled(Integer.parseInt(m_spinColumns.getValue().toString()) >= 26);
    // Titles are loaded for all 26 records whatever the count, so a disabled field still shows its
    // stored title. This needs CL_Headers to return a record for every id from 1 to 26.
    m_txtA.setText(CL_Headers.selectRecordByID(1).getTitle());
    m_txtB.setText(CL_Headers.selectRecordByID(2).getTitle());
    m_txtC.setText(CL_Headers.selectRecordByID(3).getTitle());
    m_txtD.setText(CL_Headers.selectRecordByID(4).getTitle());
    m_txtE.setText(CL_Headers.selectRecordByID(5).getTitle());
    m_txtF.setText(CL_Headers.selectRecordByID(6).getTitle());
    m_txtG.setText(CL_Headers.selectRecordByID(7).getTitle());
    m_txtH.setText(CL_Headers.selectRecordByID(8).getTitle());
    m_txtI.setText(CL_Headers.selectRecordByID(9).getTitle());
    m_txtJ.setText(CL_Headers.selectRecordByID(10).getTitle());
    m_txtK.setText(CL_Headers.selectRecordByID(11).getTitle());
    m_txtL.setText(CL_Headers.selectRecordByID(12).getTitle());
    m_txtM.setText(CL_Headers.selectRecordByID(13).getTitle());
    m_txtN.setText(CL_Headers.selectRecordByID(14).getTitle());
    m_txtO.setText(CL_Headers.selectRecordByID(15).getTitle());
    m_txtP.setText(CL_Headers.selectRecordByID(16).getTitle());
    m_txtQ.setText(CL_Headers.selectRecordByID(17).getTitle());
    m_txtR.setText(CL_Headers.selectRecordByID(18).getTitle());
    m_txtS.setText(CL_Headers.selectRecordByID(19).getTitle());
    m_txtT.setText(CL_Headers.selectRecordByID(20).getTitle());
    m_txtU.setText(CL_Headers.selectRecordByID(21).getTitle());
    m_txtV.setText(CL_Headers.selectRecordByID(22).getTitle());
    m_txtW.setText(CL_Headers.selectRecordByID(23).getTitle());
    m_txtX.setText(CL_Headers.selectRecordByID(24).getTitle());
    m_txtY.setText(CL_Headers.selectRecordByID(25).getTitle());
    m_txtZ.setText(CL_Headers.selectRecordByID(26).getTitle());
  }

  /**
   * Saves new parameters to database.
   */
  private void saveParameters()
  {
    // The count is written first, then all 26 titles, including those of disabled fields. Titles
    // of columns beyond the count are therefore kept and show again when the count is raised.
    CL_Headers.setColumns(Integer.parseInt(m_spinColumns.getValue().toString()));
    CL_Headers.updateTitleByID(1, m_txtA.getText());
    CL_Headers.updateTitleByID(2, m_txtB.getText());
    CL_Headers.updateTitleByID(3, m_txtC.getText());
    CL_Headers.updateTitleByID(4, m_txtD.getText());
    CL_Headers.updateTitleByID(5, m_txtE.getText());
    CL_Headers.updateTitleByID(6, m_txtF.getText());
    CL_Headers.updateTitleByID(7, m_txtG.getText());
    CL_Headers.updateTitleByID(8, m_txtH.getText());
    CL_Headers.updateTitleByID(9, m_txtI.getText());
    CL_Headers.updateTitleByID(10, m_txtJ.getText());
    CL_Headers.updateTitleByID(11, m_txtK.getText());
    CL_Headers.updateTitleByID(12, m_txtL.getText());
    CL_Headers.updateTitleByID(13, m_txtM.getText());
    CL_Headers.updateTitleByID(14, m_txtN.getText());
    CL_Headers.updateTitleByID(15, m_txtO.getText());
    CL_Headers.updateTitleByID(16, m_txtP.getText());
    CL_Headers.updateTitleByID(17, m_txtQ.getText());
    CL_Headers.updateTitleByID(18, m_txtR.getText());
    CL_Headers.updateTitleByID(19, m_txtS.getText());
    CL_Headers.updateTitleByID(20, m_txtT.getText());
    CL_Headers.updateTitleByID(21, m_txtU.getText());
    CL_Headers.updateTitleByID(22, m_txtV.getText());
    CL_Headers.updateTitleByID(23, m_txtW.getText());
    CL_Headers.updateTitleByID(24, m_txtX.getText());
    CL_Headers.updateTitleByID(25, m_txtY.getText());
    CL_Headers.updateTitleByID(26, m_txtZ.getText());
  }
  
  /****************************************************************************
   * {@link java.awt.event.ActionEvent} management section.
   ***************************************************************************/

  /**
   * Implements {@link java.awt.event.ActionListener}, invoked when an action occurs.
   * @param e ActionEvent object.
   */  
  public void actionPerformed(ActionEvent e)
  {
    // The source is compared by reference against the two stored buttons. Any other source is
    // ignored.
    if(e.getSource() == m_btnSave)
    {
      // The order matters: values are saved before the frame hides and before the display is
      // redrawn, so displayAll(true) works from the new count and titles.
      saveParameters();
      setVisible(false);
      m_controller.getDataDisplayDlg().displayAll(true);
    }
    else if(e.getSource() == m_btnCancel)
      setVisible(false);
  }
  
  /**
   * Returns columns count.
   * @return Columns count.
   */
  public int getColumns()
  {
    // Adds one to the live spinner value, so a spinner at 10 gives 11 and at 26 gives 27. The
    // value is read from the control, not from CL_Headers, so unsaved changes are included.
    return Integer.parseInt(m_spinColumns.getValue().toString()) + 1;
  }
  
  /**
   * Returns field A name.
   * @return Field A name.
   */
  public String getLabelA()
  {
    // Like every label getter below, this returns the field's current text, even if the field is
    // disabled or the text has not been saved.
    return m_txtA.getText();
  }
  
  /**
   * Returns field B name.
   * @return Field B name.
   */
  public String getLabelB()
  {
    return m_txtB.getText();
  }
  
  /**
   * Returns field C name.
   * @return Field C name.
   */
  public String getLabelC()
  {
    return m_txtC.getText();
  }
  
  /**
   * Returns field D name.
   * @return Field D name.
   */
  public String getLabelD()
  {
    return m_txtD.getText();
  }
  
  /**
   * Returns field E name.
   * @return Field E name.
   */
  public String getLabelE()
  {
    return m_txtE.getText();
  }
  
  /**
   * Returns field F name.
   * @return Field F name.
   */
  public String getLabelF()
  {
    return m_txtF.getText();
  }
  
  /**
   * Returns field G name.
   * @return Field G name.
   */
  public String getLabelG()
  {
    return m_txtG.getText();
  }
  
  /**
   * Returns field H name.
   * @return Field H name.
   */
  public String getLabelH()
  {
    // Returns the current text of field H, the title edited for header record 8.
    return m_txtH.getText();
  }
  
  /**
   * Returns field I name.
   * @return Field I name.
   */
  public String getLabelI()
  {
    return m_txtI.getText();
  }
  
  /**
   * Returns field J name.
   * @return Field J name.
   */
  public String getLabelJ()
  {
    return m_txtJ.getText();
  }
  
  /**
   * Returns field K name.
   * @return Field K name.
   */
  public String getLabelK()
  {
    return m_txtK.getText();
  }
  
  /**
   * Returns field L name.
   * @return Field L name.
   */
  public String getLabelL()
  {
    return m_txtL.getText();
  }
  
  /**
   * Returns field M name.
   * @return Field M name.
   */
  public String getLabelM()
  {
    return m_txtM.getText();
  }
  
  /**
   * Returns field N name.
   * @return Field N name.
   */
  public String getLabelN()
  {
    // Returns the current text of field N, the first field of the right-hand block, matching
    // header record 14.
    return m_txtN.getText();
  }
  
  /**
   * Returns field O name.
   * @return Field O name.
   */
  public String getLabelO()
  {
    return m_txtO.getText();
  }
  
  /**
   * Returns field P name.
   * @return Field P name.
   */
  public String getLabelP()
  {
    return m_txtP.getText();
  }
  
  /**
   * Returns field Q name.
   * @return Field Q name.
   */
  public String getLabelQ()
  {
    return m_txtQ.getText();
  }
  
  /**
   * Returns field R name.
   * @return Field R name.
   */
  public String getLabelR()
  {
    return m_txtR.getText();
  }
  
  /**
   * Returns field S name.
   * @return Field S name.
   */
  public String getLabelS()
  {
    return m_txtS.getText();
  }
  
  /**
   * Returns field T name.
   * @return Field T name.
   */
  public String getLabelT()
  {
    // Returns the current text of field T, enabled only when the spinner is at 20 or more.
    return m_txtT.getText();
  }
  
  /**
   * Returns field U name.
   * @return Field U name.
   */
  public String getLabelU()
  {
    return m_txtU.getText();
  }
  
  /**
   * Returns field V name.
   * @return Field V name.
   */
  public String getLabelV()
  {
    return m_txtV.getText();
  }
  
  /**
   * Returns field W name.
   * @return Field W name.
   */
  public String getLabelW()
  {
    return m_txtW.getText();
  }
  
  /**
   * Returns field X name.
   * @return Field X name.
   */
  public String getLabelX()
  {
    return m_txtX.getText();
  }
  
  /**
   * Returns field Y name.
   * @return Field Y name.
   */
  public String getLabelY()
  {
    return m_txtY.getText();
  }
  
  /**
   * Returns field Z name.
   * @return Field Z name.
   */
  public String getLabelZ()
  {
    // Returns the current text of field Z, the last field, enabled only when the spinner is at its
    // maximum of 26.
    return m_txtZ.getText();
  }
}
