package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Datas;
import Application.Model.CL_Model;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanData;
import Bean.CL_BeanSelection;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_OptionPane;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CL_DataDisplayDialog extends JInternalFrame implements CL_Constants {
    
    private CL_Controller           m_controller    = null;
    
    // Table of datas
    private JTable                  m_tabDatas      = null;
    private DefaultTableModel       m_tabDatasModel = null;
    
    // Selection
    private CL_BeanSelection        m_bs            = null;
    
    // Menu items for the custom colors
    public JMenuItem                m_mnuItemWhite  = null;
    public JMenuItem                m_mnuItemBlue   = null;
    public JMenuItem                m_mnuItemRed    = null;
    public JMenuItem                m_mnuItemGreen  = null;
    public JMenuItem                m_mnuItemOrange = null;
    public JMenuItem                m_mnuItemMagenta= null;
    
    // Second set of menu items for the custom colors
    public JMenuItem                m_mnuItemWhite2 = null;
    public JMenuItem                m_mnuItemBlue2  = null;
    public JMenuItem                m_mnuItemRed2   = null;
    public JMenuItem                m_mnuItemGreen2 = null;
    public JMenuItem                m_mnuItemOrange2= null;
    public JMenuItem                m_mnuItemMagenta2= null;
    
    // Undo and Redo menu items
    public JMenuItem                m_undoItem      = null;
    public JMenuItem                m_redoItem      = null;
    
    private CL_Model                model = null;
    
    private boolean                 m_isRunning     = false;
    
    
    // Translate ""
    private String toSpace(String _s) { 
        if (_s.equals("")) return "[EMPTY]";
        return _s;
    }
    
    
    // Translate [EMPTY]
    private String fromSpace(String _s) { 
        if (_s.equals("[EMPTY]")) return "";
        return _s;
    }
    
    
    // Set Undo and Redo enabled/disabled
    public void undoRedoMenuEnabled() {
        
        m_undoItem.setEnabled(false);
        m_redoItem.setEnabled(false);
        
        // Undo is enabled when there is a previous edit
        if (model.getCurrent() > 0) 
            m_undoItem.setEnabled(true);
        else m_undoItem.setEnabled(false);
        // Redo is enabled when there is a next edit
        if (model.getCurrent() < model.getSize()) 
            m_redoItem.setEnabled(true);
        else m_redoItem.setEnabled(false);
        
    } // undoRedoMenuEnabled
    
    
    public void saveParameters() {
        CL_Parameters.set("DATAS_X", Integer.toString(getX()));
        CL_Parameters.set("DATAS_Y", Integer.toString(getY()));
        CL_Parameters.set("DATAS_WIDTH", Integer.toString(getWidth()));
        CL_Parameters.set("DATAS_HEIGHT", Integer.toString(getHeight()));
    }
    
    
    public JTable getTable() { return m_tabDatas; }
    
    
    // Set Icon color for the custom menu entry
    private void setCustomIconColor(ImageIcon _image, Color _c) {
        
        BufferedImage bimg = (BufferedImage)_image.getImage();
        int size = (int)((double)bimg.getWidth());
        int margin = 2;
        if (size == 16) margin = 3;
        int RECT = size - 2 * margin;
        Graphics2D g2D = bimg.createGraphics();
        g2D.setPaint(_c);
        g2D.fillRect(margin, margin, RECT, RECT);
        // Create text
        TextLayout tl = new TextLayout(" ", g2D.getFont(), g2D.getFontRenderContext());
        //  Bounds of the specified String in this TextLayout in user coordinates
        Rectangle2D.Float rect = (Rectangle2D.Float) tl.getBounds();
        // Write text
        g2D.setPaint(new Color(255-_c.getRed(), 255-_c.getGreen(), 255-_c.getBlue()));
        g2D.setColor(Color.BLACK);
        g2D.drawString(" ", (float)((size-rect.width)/2.0), 
                       (float)((size+rect.height)/2.0));
        g2D.dispose();
        
    } // setCustomIconColor
    
    
    // Add an empty row in the data table
    public void addEmptyRow() {
        
        // Registry is valid
        if (CL_RegistryUser.isLicenceOK) {
            
            int iID = CL_Datas.addRecord(new CL_BeanData());
            Object sContents[] = new Object[m_controller.getParametersDlg().getColumns()];
            for (int i=0; i<sContents.length; i++) sContents[i] = "";
            sContents[0] = Integer.toString(iID);
            m_tabDatas.clearSelection();
            m_tabDatasModel.addRow(sContents);
            
        }
        // Registry is not valid
        else {
            
            // Restricted version
            if (m_tabDatas.getRowCount()<=20) {
                
                int iID = CL_Datas.addRecord(new CL_BeanData());
                Object sContents[] = new Object[m_controller.getParametersDlg().getColumns()];
                for (int i=0; i<sContents.length; i++) sContents[i] = "";
                sContents[0] = Integer.toString(iID);
                m_tabDatas.clearSelection();
                m_tabDatasModel.addRow(sContents);
                
            } 
            else CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(
                        CL_Translations.translateByID(53, CL_Application.m_sLang)), 
                        "DataBook", JOptionPane.INFORMATION_MESSAGE);
        }
        
    } // addEmptyRow
    
    
    public void setSelection(CL_BeanSelection _bs) {
        m_bs = _bs;
        displayFiltered();
    }
    
    
    // Display all datas from the database
    public void displayAll(boolean _isSaveColumns) {
                
        if (CL_Datas.isDataBasePrevious()) {
            m_mnuItemWhite.setEnabled(false);
            m_mnuItemRed.setEnabled(false);
            m_mnuItemGreen.setEnabled(false);
            m_mnuItemBlue.setEnabled(false);
            m_mnuItemOrange.setEnabled(false);
            m_mnuItemMagenta.setEnabled(false);
            m_mnuItemWhite2.setEnabled(false);
            m_mnuItemRed2.setEnabled(false);
            m_mnuItemGreen2.setEnabled(false);
            m_mnuItemBlue2.setEnabled(false);
            m_mnuItemOrange2.setEnabled(false);
            m_mnuItemMagenta2.setEnabled(false);
        }
        else {
            m_mnuItemWhite.setEnabled(true);
            m_mnuItemRed.setEnabled(true);
            m_mnuItemGreen.setEnabled(true);
            m_mnuItemBlue.setEnabled(true);
            m_mnuItemOrange.setEnabled(true);
            m_mnuItemMagenta.setEnabled(true);
            m_mnuItemWhite2.setEnabled(true);
            m_mnuItemRed2.setEnabled(true);
            m_mnuItemGreen2.setEnabled(true);
            m_mnuItemBlue2.setEnabled(true);
            m_mnuItemOrange2.setEnabled(true);
            m_mnuItemMagenta2.setEnabled(true);            
        }
        
        if (! m_isRunning) new threadDisplayAll(_isSaveColumns).start();
        
    } // displayAll
    
    
    // Update the color menus and start the restitution display
    public void displayRestitute() {
                
        if (CL_Datas.isDataBasePrevious()) {
            m_mnuItemWhite.setEnabled(false);
            m_mnuItemRed.setEnabled(false);
            m_mnuItemGreen.setEnabled(false);
            m_mnuItemBlue.setEnabled(false);
            m_mnuItemOrange.setEnabled(false);
            m_mnuItemMagenta.setEnabled(false);
            m_mnuItemWhite2.setEnabled(false);
            m_mnuItemRed2.setEnabled(false);
            m_mnuItemGreen2.setEnabled(false);
            m_mnuItemBlue2.setEnabled(false);
            m_mnuItemOrange2.setEnabled(false);
            m_mnuItemMagenta2.setEnabled(false);
        }
        else {
            m_mnuItemWhite.setEnabled(true);
            m_mnuItemRed.setEnabled(true);
            m_mnuItemGreen.setEnabled(true);
            m_mnuItemBlue.setEnabled(true);
            m_mnuItemOrange.setEnabled(true);
            m_mnuItemMagenta.setEnabled(true);
            m_mnuItemWhite2.setEnabled(true);
            m_mnuItemRed2.setEnabled(true);
            m_mnuItemGreen2.setEnabled(true);
            m_mnuItemBlue2.setEnabled(true);
            m_mnuItemOrange2.setEnabled(true);
            m_mnuItemMagenta2.setEnabled(true);            
        }
        
        if (! m_isRunning) new threadDisplayRestitute().start();
        
    } // displayRestitute
    
   
} // class CL_DataDisplayDialog
