package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Datas;
import Application.Model.CL_Model;
import Application.Model.CL_Translations;
import Application.View.CL_StatusDataDisplayBar;

import Bean.CL_BeanData;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class CL_DataDisplayDialog extends JInternalFrame implements CL_Constants 
{
  private CL_Controller           m_controller      = null;
  private CL_StatusDataDisplayBar m_status          = null;
  private JTable              m_tabDatas        = null;
  public JMenuItem            pasteItem         = null;
  private CL_Model            model             = null;        
  private boolean             m_isRunning       = false;
 
  // METHODES

  // Update all datas.
  public void updateAll(ArrayList<CL_BeanData> _elements)
  {
    if (!m_isRunning)
    { CL_DataDisplayDialog.threadUpdateAll updateThd = new CL_DataDisplayDialog.threadUpdateAll(_elements);
      updateThd.start();
    }
  }
  
  class threadUpdateAll extends Thread implements Runnable
  {
    private ArrayList<CL_BeanData> elements = null;
    
    public threadUpdateAll(ArrayList<CL_BeanData> _elements)
    { elements = _elements;
    }
    
    @Override
    public void run()
    {
      m_isRunning = true;
      m_controller.setMenusAll(false);
      
      if (m_controller.isConnected())
        saveColumns();
      
      m_status.setProgressMax(elements.size());
      m_status.setProgressValue(elements.size());
      
      CL_Datas.updateAllRecords(m_status, elements, false);
      
      m_isRunning = false;
      m_controller.setMenusAll(true);
      displayRestitute();
      m_controller.autoUpdate();
      
      // Set lines
      m_status.setLines(m_tabDatas.getSelectedRowCount(), m_tabDatas.getRowCount() - 1);
    }
  }

  // Update Paste.
  class threadUpdatePaste extends Thread implements Runnable
  {
    public threadUpdatePaste()
    {
    }

    public void run() 
    {
      m_isRunning = true;
      m_controller.setMenusAll(false);
      
      if (m_controller.isConnected())
        saveColumns();
      
      // Selections
      int[] iaSel = m_tabDatas.getSelectedRows();
      
      // Get clipboard
      Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();

      if (cb.isDataFlavorAvailable(DataFlavor.stringFlavor)) 
      {
        // Cells in selection
        ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<>();
        // All datas.
        ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();
        
        // Get datas clipboard.
        try
        {
          // Convert to String.
          String[] sLine = cb.getData(DataFlavor.stringFlavor).toString().split("\n");

          // Check compatibilties datas.
          if (sLine[0].split("\t").length != m_controller.getParametersDlg().getColumns() - 1)
          {
            CL_OptionPane.showMessageDialog(m_controller, 
                                            CL_AWT.createLabel(CL_Translations.translateByID(98, CL_Application.m_sLang)),
                                            "DataBook", 
                                            JOptionPane.ERROR_MESSAGE);
            m_isRunning = false;
            m_controller.setMenusAll(true);
            return;
          }
          
          // Check selection size compatible with paste.
          if (m_tabDatas.getSelectedRowCount() != sLine.length)
          {
            m_tabDatas.clearSelection();
            
            for (int ind = 0; ind < sLine.length; ind++)
            {
              m_tabDatas.addRowSelectionInterval(iaSel[0] + ind, 
                                                 iaSel[0] + ind);
            }
          }
          
          // Update.
          iaSel = m_tabDatas.getSelectedRows();
          for (int row = 0; row < m_tabDatas.getSelectedRowCount(); row++) 
          {
            // Split
          	String[] sCell = sLine[row].split("\t");
            for (int col = 1; col < m_tabDatas.getColumnCount(); col++) 
            { 
            	m_tabDatas.setValueAt(fromSpace(sCell[col - 1]), iaSel[row], col); 
            }
            
            // By all datas.
            CL_BeanData bm = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(iaSel[row], 0).toString()), arlAllDatas);
            
            if (m_controller.getParametersDlg().getColumns() > 1 ) bm.setA(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(1)).toString());
            if (m_controller.getParametersDlg().getColumns() > 2 ) bm.setB(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(2)).toString());
            if (m_controller.getParametersDlg().getColumns() > 3 ) bm.setC(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(3)).toString());
            if (m_controller.getParametersDlg().getColumns() > 4 ) bm.setD(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(4)).toString());
            if (m_controller.getParametersDlg().getColumns() > 5 ) bm.setE(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(5)).toString());
            if (m_controller.getParametersDlg().getColumns() > 6 ) bm.setF(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(6)).toString());
            if (m_controller.getParametersDlg().getColumns() > 7 ) bm.setG(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(7)).toString());
            if (m_controller.getParametersDlg().getColumns() > 8 ) bm.setH(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(8)).toString());
            if (m_controller.getParametersDlg().getColumns() > 9 ) bm.setI(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(9)).toString());
            if (m_controller.getParametersDlg().getColumns() > 10) bm.setJ(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(10)).toString());
            if (m_controller.getParametersDlg().getColumns() > 11) bm.setK(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(11)).toString());
            if (m_controller.getParametersDlg().getColumns() > 12) bm.setL(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(12)).toString());
            if (m_controller.getParametersDlg().getColumns() > 13) bm.setM(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(13)).toString());
            if (m_controller.getParametersDlg().getColumns() > 14) bm.setN(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(14)).toString());
            if (m_controller.getParametersDlg().getColumns() > 15) bm.setO(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(15)).toString());
            if (m_controller.getParametersDlg().getColumns() > 16) bm.setP(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(16)).toString());
            if (m_controller.getParametersDlg().getColumns() > 17) bm.setQ(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(17)).toString());
            if (m_controller.getParametersDlg().getColumns() > 18) bm.setR(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(18)).toString());
            if (m_controller.getParametersDlg().getColumns() > 19) bm.setS(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(19)).toString());
            if (m_controller.getParametersDlg().getColumns() > 20) bm.setT(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(20)).toString());
            if (m_controller.getParametersDlg().getColumns() > 21) bm.setU(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(21)).toString());
            if (m_controller.getParametersDlg().getColumns() > 22) bm.setV(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(22)).toString());
            if (m_controller.getParametersDlg().getColumns() > 23) bm.setW(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(23)).toString());
            if (m_controller.getParametersDlg().getColumns() > 24) bm.setX(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(24)).toString());
            if (m_controller.getParametersDlg().getColumns() > 25) bm.setY(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(25)).toString());
            if (m_controller.getParametersDlg().getColumns() > 26) bm.setZ(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(26)).toString());
            
            // Add
            arlDatasSelected.add(bm);
          }  
          
          // Reset tab selection.
          m_tabDatas.clearSelection();
          // Update datas.
          m_status.setProgressMax(arlDatasSelected.size());
          m_status.setProgressValue(arlDatasSelected.size());
          CL_Datas.updateAllRecords(m_status, arlDatasSelected, true);
          
          // Backward/forward opérations.
          model.inc();
          undoRedoMenuEnabled();
        }
        catch (Exception e1)
        {
          pasteItem.setEnabled(false);
          CL_OptionPane.showMessageDialog(m_controller, 
                                          CL_AWT.createLabel(CL_Translations.translateByID(98, CL_Application.m_sLang)),
                                          "DataBook", 
                                          JOptionPane.ERROR_MESSAGE);         // Format missing datas.
        }
        m_isRunning = false;
        m_controller.setMenusAll(true);
        m_controller.autoUpdate();
        
        // Set lines
        m_status.setLines(m_tabDatas.getSelectedRowCount(), m_tabDatas.getRowCount() - 1);
      }
      else
      {
        m_isRunning = false;
        m_controller.setMenusAll(true);
      }
    }
  }
  
  // Get data by ID list.
  private CL_BeanData getDataByID(int _iID, ArrayList<CL_BeanData> _allDatas)
  {
    for (int r = 0; r < _allDatas.size(); r++)
    {
      if (_iID == _allDatas.get(r).getID())
        return _allDatas.get(r);
    }
    return null;
  }

  // GETTERS.
  public JTable getTabDatas() { return m_tabDatas; }
  public CL_Model getModel()  { return model; }
}
