package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Datas;
import Application.Model.CL_Model;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_StatusDataDisplayBar;

import Bean.CL_BeanData;

import Constants.CL_Constants;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class CL_DataDisplayDialog extends JInternalFrame implements CL_Constants
{
	class ComboCellRenderer extends JComboBox implements TableCellRenderer
	{
		private static final long serialVersionUID = -6021478807915090L;
		public ComboCellRenderer()
		{
		}
		
		public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
			setFont(FONT_ARIAL_PLAIN_13);
			if(value!=null)
				setSelectedItem(value.toString());
			return this;
		}

		
	}
	
	
	private CL_Controller m_controller = null;
	private CL_StatusDataDisplayBar m_status = null;
	private JScrollPane m_scrDatas = null;
	
	private JTable m_tabDatas = null;
	private DefaultTableModel m_tabDatasModel = null;
	private JPopupMenu elementPopup = new JPopupMenu();
	public JMenuItem m_mnuItemWhite = null;
	public JMenuItem m_mnuItemBlue = null;
	public JMenuItem m_mnuItemRed = null;
	public JMenuItem m_mnuItemGreen = null;
	public JMenuItem m_mnuItemOrange = null;
	public JMenuItem m_mnuItemMagenta = null;
	
	public JMenuItem m_mnuItemWhite2 = null;
	public JMenuItem m_mnuItemBlue2 = null;
	public JMenuItem m_mnuItemRed2 = null;
	public JMenuItem m_mnuItemGreen2 = null;
	public JMenuItem m_mnuItemOrange2 = null;
	public JMenuItem m_mnuItemMagenta2 = null;
	
	public JMenuItem selectItem = null;
	public JMenuItem unselectItem = null;
	public JMenuItem selectAllItem = null;
	public JMenuItem unselectAllItem = null;
	public JMenuItem copyItem = null;
	public JMenuItem pasteItem = null;
	
	public JMenuItem m_undoItem = null;
	public JMenuItem m_redoItem = null;
	
	public static final ImageIcon COLOR20_1 = new ImageIcon(new BufferedImage(20,20,BufferedImage.TYPE_INT_ARGB));
	public static final ImageIcon COLOR20_2 = new ImageIcon(new BufferedImage(20,20,BufferedImage.TYPE_INT_ARGB));
	public static final ImageIcon COLOR20_3 = new ImageIcon(new BufferedImage(20,20,BufferedImage.TYPE_INT_ARGB));
	public static final ImageIcon COLOR20_4 = new ImageIcon(new BufferedImage(20,20,BufferedImage.TYPE_INT_ARGB));
	public static final ImageIcon COLOR20_5 = new ImageIcon(new BufferedImage(20,20,BufferedImage.TYPE_INT_ARGB));
	public static final ImageIcon COLOR20_6 = new ImageIcon(new BufferedImage(20,20,BufferedImage.TYPE_INT_ARGB));
	
	private Color customColor1 = new Color(255, 255, 255);
	private Color customColor2 = new Color(255, 102, 102);
	private Color customColor3 = new Color(102, 102, 255);
	private Color customColor4 = new Color(102, 255, 102);
	private Color customColor5 = new Color(255, 204, 51);
	private Color customColor6 = new Color(255, 153, 255);
	
	private CL_Model model = null;

	private boolean m_isRunning = false;
	public CL_DataDisplayDialog(final CL_Controller _controller)
	{
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(9,CL_Application.m_sLang));
		setFrameIcon(new ImageIcon(CL_Path.getDefault() + "Images/databook_ico.gif"));
		
		m_controller = _controller;
		
		//set icon of menu
		m_mnuItemWhite2 = new JMenuItem("");
		m_mnuItemBlue2 = new JMenuItem("");
		m_mnuItemRed2 = new JMenuItem("");
		m_mnuItemGreen2 = new JMenuItem("");
		m_mnuItemOrange2 = new JMenuItem("");
		m_mnuItemMagenta2 = new JMenuItem("");
		m_mnuItemWhite2.setIcon(COLOR20_1);
		m_mnuItemRed2.setIcon(COLOR20_2);
		m_mnuItemBlue2.setIcon(COLOR20_3);
		m_mnuItemGreen2.setIcon(COLOR20_4);
		m_mnuItemOrange2.setIcon(COLOR20_5);
		m_mnuItemMagenta2.setIcon(COLOR20_6);

		
		
		//Item menu
		selectItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(4,CL_Application.m_sLang)));
		unselectItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(7,CL_Application.m_sLang)));
		elementPopup.addSeparator();
		JMenu selectColorItem = new JMenu(CL_Translations.translateByID(4,CL_Application.m_sLang));
		selectColorItem.add(m_mnuItemWhite2);
		selectColorItem.add(m_mnuItemRed2);
		selectColorItem.add(m_mnuItemBlue2);
		selectColorItem.add(m_mnuItemGreen2);
		selectColorItem.add(m_mnuItemOrange2);
		selectColorItem.add(m_mnuItemMagenta2);
		elementPopup.add(selectColorItem);
		selectAllItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(25,CL_Application.m_sLang)));
		unselectAllItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(12,CL_Application.m_sLang)));
		elementPopup.addSeparator();
		copyItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(81,CL_Application.m_sLang)));
		pasteItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(97,CL_Application.m_sLang)));
		elementPopup.addSeparator();
		m_undoItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(99,CL_Application.m_sLang)));
		m_redoItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(100,CL_Application.m_sLang)));
		elementPopup.addSeparator();
		m_mnuItemWhite = elementPopup.add(new JMenuItem(CL_Translations.translateByID(51,CL_Application.m_sLang)));
		m_mnuItemBlue = elementPopup.add(new JMenuItem(CL_Translations.translateByID(50,CL_Application.m_sLang)));
		m_mnuItemRed = elementPopup.add(new JMenuItem(CL_Translations.translateByID(50,CL_Application.m_sLang)));
		m_mnuItemGreen = elementPopup.add(new JMenuItem(CL_Translations.translateByID(50,CL_Application.m_sLang)));
		m_mnuItemOrange = elementPopup.add(new JMenuItem(CL_Translations.translateByID(50,CL_Application.m_sLang)));
		m_mnuItemMagenta = elementPopup.add(new JMenuItem(CL_Translations.translateByID(50,CL_Application.m_sLang)));
		
		//icon color for menu
		selectItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/select.png"));
		unselectItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/unselect.png"));
		
		selectColorItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/selectall.png"));
		
		unselectAllItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/unselectall.png"));
		selectAllItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/selectall.png"));
		copyItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/copy.png"));
		pasteItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/paste.png"));
		
		m_undoItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/undo.png"));
		m_redoItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/redo.png"));
		
		//Set accelerator
		selectAllItem.setAccelerator(KeyStroke.getKeyStroke("control A"));
		
		selectItem.setFont(FONT_ARIAL_PLAIN_13);
		selectColorItem.setFont(FONT_ARIAL_PLAIN_13);
		unselectItem.setFont(FONT_ARIAL_PLAIN_13);
		selectAllItem.setFont(FONT_ARIAL_PLAIN_13);
		unselectAllItem.setFont(FONT_ARIAL_PLAIN_13);
		copyItem.setFont(FONT_ARIAL_PLAIN_13);
		pasteItem.setFont(FONT_ARIAL_PLAIN_13);
		m_undoItem.setFont(FONT_ARIAL_PLAIN_13);
		m_redoItem.setFont(FONT_ARIAL_PLAIN_13);
		m_mnuItemWhite.setFont(FONT_ARIAL_PLAIN_13);
		m_mnuItemRed.setFont(FONT_ARIAL_PLAIN_13);
		m_mnuItemBlue.setFont(FONT_ARIAL_PLAIN_13);
		m_mnuItemGreen.setFont(FONT_ARIAL_PLAIN_13);
		m_mnuItemOrange.setFont(FONT_ARIAL_PLAIN_13);
		m_mnuItemMagenta.setFont(FONT_ARIAL_PLAIN_13);
		pasteItem.setEnabled(false);
		
		//Set icon color for popup menu
			m_mnuItemWhite.setIcon(COLOR20_1);
			m_mnuItemRed.setIcon(COLOR20_2);
			m_mnuItemBlue.setIcon(COLOR20_3);
			m_mnuItemGreen.setIcon(COLOR20_4);
			m_mnuItemOrange.setIcon(COLOR20_5);
			m_mnuItemMagenta.setIcon(COLOR20_6);
		
		setCustomIconColor(COLOR20_1, customColor1);
		setCustomIconColor(COLOR20_2, customColor2);
		setCustomIconColor(COLOR20_3, customColor3);
		setCustomIconColor(COLOR20_4, customColor4);
		setCustomIconColor(COLOR20_5, customColor5);
		setCustomIconColor(COLOR20_6, customColor6);
		
		//Action of JMenuItem
		selectItem.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						selectRows();
						m_controller.autoUpdate();
						m_status.setLines(m_tabDatas.getSelectedRowCount(), m_tabDatas.getRowCount()-1);
					}
				});
		unselectItem.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						unselectRows();
						m_controller.autoUpdate();
						m_status.setLines(m_tabDatas.getSelectedRowCount(), m_tabDatas.getRowCount()-1);
					}
				});
		selectAllItem.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						m_tabDatas.setRowSelectionInterval(0, m_tabDatas.getRowCount()-1);
					}
				});
		unselectAllItem.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						m_tabDatas.clearSelection();
					}
				});
		m_mnuItemWhite.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						paintRows(Color.WHITE);
					}
				});
		m_mnuItemRed.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						paintRows(customColor2);
					}
				});
		m_mnuItemBlue.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						paintRows(customColor3);
					}
				});
		m_mnuItemGreen.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						paintRows(customColor4);
					}
				});
		m_mnuItemOrange.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						paintRows(customColor5);
					}
				});
		m_mnuItemMagenta.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						paintRows(customColor6);
					}
				});
		
		//Action color for select
		m_mnuItemWhite2.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						selectRows(Color.WHITE);
					}
				});
		m_mnuItemRed2.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						selectRows(customColor2);
					}
				});
		m_mnuItemBlue2.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						selectRows(customColor3);
					}
				});
		m_mnuItemGreen2.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						selectRows(customColor4);
					}
				});
		m_mnuItemOrange2.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						selectRows(customColor5);
					}
				});
		m_mnuItemMagenta2.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						selectRows(customColor6);
					}
				});
		
		//undo item click
		m_undoItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				model.decUndo();
				undoRedoMenuEnabled();
				displayRestitute();
			}
		});
		//redo item click
		m_redoItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				model.incRedo();
				undoRedoMenuEnabled();
				displayRestitute();
			}
		});
		copyItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				int[] i = m_tabDatas.getSelectedRows();
				String s = "";
				for(int j=0;j<m_tabDatas.getSelectedRowCount();j++){
					for(int k=1;k<m_tabDatas.getColumnCount();k++){
						s += toSpace(m_tabDatas.getValueAt(i[j], k).toString()) + "\t";
					}
					s = s.substring(0, s.length() - 1);
					s += "\n";
				}
				s = s.substring(0, s.length() - 1);
				
				StringSelection ss = new StringSelection(s);
				Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
				cb.setContents(ss, null);
				pasteItem.setEnabled(true);
			}
		});
		pasteItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				if(m_isRunning==false){
					threadUpdatePaste th = new threadUpdatePaste();
					th.start();
				}
			}
		});
		
		m_tabDatasModel = new DefaultTableModel(){
			private static final long serialVersionUID = 1L;

			public boolean isCellEditable(int row, int column) {
				if(column>0)
					return true;
				else
					return false;
	        }
		};
		m_tabDatas = new JTable(m_tabDatasModel)
		{
			private static final long serialVersionUID = 1L;

			public TableCellRenderer getCellRenderer(int row, int column)
			{
				if (row==0 && column>0) {
					return new ComboCellRenderer();
			    }
				else{
					labelCellRenderer renderer =new labelCellRenderer();
					return renderer;
				}
			}
			public TableCellEditor getCellEditor(int row,int column)
			{
				if(row==0 && column>0){
					return new ComboCellEditor(column);
				}else{
					return super.getCellEditor(row, column);
				}
			}
		};
		m_tabDatas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_tabDatas.setRowHeight(18);
		m_tabDatas.setAutoCreateRowSorter(true);
		m_tabDatas.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		m_tabDatas.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			public void mousePressed(MouseEvent e) {}
			public void mouseReleased(MouseEvent e) 
			{
					if(m_isRunning==false && e.isPopupTrigger()){
						if(m_tabDatas.getSelectedRowCount()>0){
							if(m_tabDatas.getSelectedRowCount()==m_tabDatas.getRowCount()){
								selectAllItem.setEnabled(false);
								unselectAllItem.setEnabled(true);
								selectItem.setEnabled(false);
								unselectItem.setEnabled(false);
							}else{
								selectAllItem.setEnabled(true);
								unselectAllItem.setEnabled(true);
								selectItem.setEnabled(true);
								unselectItem.setEnabled(true);
							}
							copyItem.setEnabled(true);
							
							if(CL_Datas.isDataBasePrevious())
							{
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
							else
							{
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
						}else{
							selectItem.setEnabled(false);
							unselectItem.setEnabled(false);
							selectAllItem.setEnabled(true);
							unselectAllItem.setEnabled(false);
							copyItem.setEnabled(false);
							m_mnuItemWhite.setEnabled(false);
							m_mnuItemRed.setEnabled(false);
							m_mnuItemGreen.setEnabled(false);
							m_mnuItemBlue.setEnabled(false);
							m_mnuItemOrange.setEnabled(false);
							m_mnuItemMagenta.setEnabled(false);
							
							m_mnuItemWhite2.setEnabled(true);
							m_mnuItemRed2.setEnabled(true);
							m_mnuItemGreen2.setEnabled(true);
							m_mnuItemBlue2.setEnabled(true);
							m_mnuItemOrange2.setEnabled(true);
							m_mnuItemMagenta2.setEnabled(true);
						}
						elementPopup.show((Component) e.getSource(), e.getX(), e.getY());
					}
			}
		});
		
		m_tabDatas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			
			public void valueChanged(ListSelectionEvent e) {
				m_status.setLines(m_tabDatas.getSelectedRowCount(), m_tabDatas.getRowCount()-1);
			}
		});
		
		CellEditorListener ChangeNotification = new CellEditorListener()
		{
			@Override
			public void editingCanceled(ChangeEvent e) {
			}
			@Override
			public void editingStopped(ChangeEvent e) 
			{
				CL_BeanData bm = CL_Datas.selectByID(Integer.parseInt(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), 0).toString()));
				
				if(m_controller.getParametersDlg().getColumns()>1){
					bm.setA(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(1)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>2){
					bm.setB(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(2)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>3){
					bm.setC(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(3)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>4){
					bm.setD(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(4)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>5){
					bm.setE(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(5)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>6){
					bm.setF(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(6)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>7){
					bm.setG(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(7)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>8){
					bm.setH(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(8)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>9){
					bm.setI(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(9)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>10){
					bm.setJ(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(10)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>11){
					bm.setK(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(11)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>12){
					bm.setL(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(12)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>13){
					bm.setM(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(13)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>14){
					bm.setN(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(14)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>15){
					bm.setO(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(15)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>16){
					bm.setP(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(16)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>17){
					bm.setQ(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(17)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>18){
					bm.setR(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(18)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>19){
					bm.setS(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(19)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>20){
					bm.setT(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(20)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>21){
					bm.setU(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(21)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>22){
					bm.setV(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(22)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>23){
					bm.setW(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(23)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>24){
					bm.setX(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(24)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>25){
					bm.setY(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(25)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>26){
					bm.setZ(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(26)).toString());
				}
				
				CL_Datas.updateRecordByID(bm);
					m_controller.autoUpdate();
				model.inc();
				undoRedoMenuEnabled();
			}
		};
		m_tabDatas.getDefaultEditor(String.class).addCellEditorListener(ChangeNotification);
		
		m_tabDatas.getColumnModel().addColumnModelListener(new TableColumnModelListener()
		{
			public void columnAdded(TableColumnModelEvent e) 
			{
			}

			public void columnMarginChanged(ChangeEvent e) 
			{
			}

			// keep the ID column in first position
			public void columnMoved(TableColumnModelEvent e) 
			{
				if(m_tabDatas.convertColumnIndexToModel(0)!=0){
					m_tabDatas.getColumnModel().moveColumn(e.getToIndex(), e.getFromIndex());
				}
			}

			public void columnRemoved(TableColumnModelEvent e) 
			{
			}

			public void columnSelectionChanged(ListSelectionEvent e) 
			{
			}
		});
		
		m_scrDatas = new JScrollPane(m_tabDatas);
		m_scrDatas.setViewportView(m_tabDatas);
		getContentPane().add(m_scrDatas,BorderLayout.CENTER);
		
		m_status = new CL_StatusDataDisplayBar(0,0);
		getContentPane().add(m_status,BorderLayout.SOUTH);
		
		model = new CL_Model(this);
		
		setLocation(Integer.parseInt(CL_Parameters.get("DATAS_X")), Integer.parseInt(CL_Parameters.get("DATAS_Y")));
		setSize(new Dimension(Integer.parseInt(CL_Parameters.get("DATAS_WIDTH")), Integer.parseInt(CL_Parameters.get("DATAS_HEIGHT"))));
		
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setVisible(false);
		
		undoRedoMenuEnabled();
	}
}
