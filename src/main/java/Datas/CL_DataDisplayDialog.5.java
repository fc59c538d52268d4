package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Datas;
import Application.Model.CL_Headers;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_StatusDataDisplayBar;

import Bean.CL_BeanData;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;

import java.awt.Color;
import java.awt.Component;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CL_DataDisplayDialog extends JInternalFrame implements CL_Constants {
	private CL_Controller m_controller = null;
	private CL_StatusDataDisplayBar m_status = null;
	private JTable m_tabDatas = null;
	private DefaultTableModel m_tabDatasModel = null;

	private Vector<String> m_vecColors = null;

	private Color customColor1 = new Color(255, 255, 255);// WHITE
	private Color customColor2 = new Color(255, 102, 102);// RED
	private Color customColor3 = new Color(102, 102, 255);// BLUE
	private Color customColor4 = new Color(102, 255, 102);// GREEN
	private Color customColor5 = new Color(255, 204, 51);// ORANGE
	private Color customColor6 = new Color(255, 153, 255);// MAGENTA

	private boolean m_isRunning = false;

	public void saveColumns() {
		if (!m_controller.isConnected()) return;
		for (int i = 0; i < m_tabDatas.getColumnModel().getColumnCount(); i++) {
			CL_Headers.updatePreferredSizeByID(m_tabDatas.getColumnModel().getColumn(i).getModelIndex(), m_tabDatas.getColumnModel().getColumn(i).getPreferredWidth());
			CL_Headers.updatePositionByID(i, m_tabDatas.getColumnModel().getColumn(i).getModelIndex());
		}
	}

	public void restoreColumns() {
		for (int iColumn = 0; iColumn < m_tabDatas.getColumnModel().getColumnCount(); iColumn++) {
			m_tabDatas.getColumnModel().getColumn(iColumn).setModelIndex(iColumn);
		}
		final TableColumn column[] = new TableColumn[m_tabDatas.getColumnModel().getColumnCount()];

		for (int iColumn = 0; iColumn < m_tabDatas.getColumnModel().getColumnCount(); iColumn++) {
			column[iColumn] = m_tabDatas.getColumnModel().getColumn(CL_Headers.selectRecordByID(iColumn).getPosition());
		}

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				for (int iColumn = m_tabDatas.getColumnModel().getColumnCount() - 1; iColumn >= 0; iColumn--) {
					m_tabDatas.getColumnModel().removeColumn(column[iColumn]);
					m_tabDatasModel.fireTableDataChanged();
				}
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				for (int iColumn = 0; iColumn < m_controller.getParametersDlg().getColumns(); iColumn++) {

					m_tabDatas.getColumnModel().addColumn(column[iColumn]);
					m_tabDatasModel.fireTableDataChanged();
				}
			}
		});

		for (int i = 0; i < m_tabDatas.getColumnModel().getColumnCount(); i++) {
			m_tabDatas.getColumnModel().getColumn(i).setPreferredWidth(CL_Headers.selectRecordByID(i).getPreferredSize());
		}

		m_tabDatasModel.fireTableDataChanged();
	}

	public void export() {
		ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
		alFilters.add(new CL_Filter("csv", "CSV - " + CL_Translations.translateByID(58, CL_Application.m_sLang)));
		alFilters.add(new CL_Filter("tab", "TAB - " + CL_Translations.translateByID(59, CL_Application.m_sLang)));
		// export
		File file = CL_OptionSavePane.showSaveDialogFileWithFilters(m_controller, new JFileChooser(), alFilters, CL_Translations.translateByID(32, CL_Application.m_sLang) + " (*.TAB, *.CSV)", CL_Translations.translateByID(33, CL_Application.m_sLang), new File(CL_Parameters.get("EXPORTDIRECTORY")));
		if (file == null) return;

		if (file.exists()) {
			int ret = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(47, CL_Application.m_sLang) + " (" + file.getName() + ")"), "DataBook", JOptionPane.YES_NO_OPTION);
			if (ret == JOptionPane.NO_OPTION) return;
		}
		CL_Parameters.set("EXPORTDIRECTORY", file.getPath());

		int iLinesExported = 0;

		OutputStreamWriter osw = null;
		FileOutputStream fos = null;
		try {
			file.createNewFile();
			fos = new FileOutputStream(file);
			osw = new OutputStreamWriter(fos, "UTF-8");
			int[] selection = m_tabDatas.getSelectedRows();
			for (int i = 0; i < selection.length; i++) {
				if (CL_File.getExtension(file).toLowerCase().equals("csv")) {
					String sExport = "";
					for (int iColumn = 0; iColumn < m_tabDatas.getColumnCount(); iColumn++) {
						if (m_tabDatas.convertColumnIndexToModel(iColumn) != 0) sExport += m_tabDatas.getValueAt(selection[i], iColumn).toString() + ";";
					}
					osw.write(sExport + "\n");
					iLinesExported++;
				} else if (CL_File.getExtension(file).toLowerCase().equals("tab")) {
					String sExport = "";
					for (int iColumn = 0; iColumn < m_tabDatas.getColumnCount(); iColumn++) {
						if (m_tabDatas.convertColumnIndexToModel(iColumn) != 0) sExport += m_tabDatas.getValueAt(selection[i], iColumn).toString() + "\t";
					}
					osw.write(sExport + "\n");
					iLinesExported++;
				} else {
					throw new IOException(CL_Translations.translateByID(75, CL_Application.m_sLang));
				}
			}

		} catch (IOException e) {
			JOptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(e.getMessage()), "DataBook", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (osw != null) try {
				osw.close();
			} catch (Exception e) {
			}
			osw = null;
			if (fos != null) try {
				fos.close();
			} catch (Exception e) {
			}
			fos = null;
		}

		CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_Translations.translateByID(65, CL_Application.m_sLang) + " " + iLinesExported + "/" + CL_Datas.selectAll().size(), "DataBook", JOptionPane.INFORMATION_MESSAGE);
	}

	class threadDeleteOne extends Thread implements Runnable {
		public threadDeleteOne() {
		}

		@Override
		public void run() {
			m_isRunning = true;
			m_controller.setMenusAll(false);
			// get all the records from the records references
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();
			int[] selection = m_tabDatas.getSelectedRows();
			for (int i = selection.length - 1; i >= 0; i--) {
				final CL_BeanData bd = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(selection[i], 0).toString()), arlAllDatas);
				arlDatasSelected.add(bd);
				m_tabDatasModel.removeRow(selection[i]);
			}
			m_tabDatas.clearSelection();
			// deletes all the records from the databook
			m_status.setProgressMax(arlDatasSelected.size());
			m_status.setProgressValue(0);
			CL_Datas.deleteAllRecords(m_status, arlDatasSelected, true);
			m_controller.autoUpdate();
			m_isRunning = false;
			m_controller.setMenusAll(true);
		}
	}

	public void deleteOne() {
		try {
			if (!m_isRunning) new threadDeleteOne().start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void copyColumn(int _iColumnA, int _iColumnB) {
		try {
			if (!m_isRunning) new threadCopyColumn(_iColumnA, _iColumnB).start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void modifyOneColumn(int _iColumn, String _sContent) {
		try {
			if (!m_isRunning) new threadModifyOneColumn(_iColumn, _sContent).start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void minusLeftColumn(int _iColumn, int _iN) {
		try {
			if (!m_isRunning) new threadMinusLeftColumn(_iColumn, _iN).start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void minusRightColumn(int _iColumn, int _iN) {
		try {
			if (!m_isRunning) new threadMinusRightColumn(_iColumn, _iN).start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void concatFrom2Columns(int _iColumnA, String _sSeparatorAB, int _iColumnB, int _iColumnC) {
		try {
			if (!m_isRunning) new threadConcatFrom2Columns(_iColumnA, _sSeparatorAB, _iColumnB, _iColumnC).start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void separateIn2Columns(int _iColumnA, String _sSeparatorAB, int _iColumnB, int _iColumnC) {
		try {
			if (!m_isRunning) new threadSeparateIn2Columns(_iColumnA, _sSeparatorAB, _iColumnB, _iColumnC).start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void selectRows() {
		for (int i = m_tabDatas.getRowCount() - 1; i >= 1; i--) {
			if (!inSelection(i)) {
				m_tabDatasModel.removeRow(i);
				if (i < m_vecColors.size()) m_vecColors.remove(i);
			}
		}
		m_tabDatas.clearSelection();
	}

	public void selectRows(Color _c) {
		m_tabDatas.clearSelection();
		for (int i = m_tabDatas.getRowCount() - 1; i >= 1; i--) {
			TableCellRenderer cellRenderer = m_tabDatas.getCellRenderer(i, 0);
			Component rendererComponent = cellRenderer.getTableCellRendererComponent(m_tabDatas, null, false, true, i, 0);
			Color c = rendererComponent.getBackground();

			if (_c.equals(Color.WHITE)) {
				if (230 == c.getRed() && 230 == c.getGreen() && 230 == c.getBlue()) m_tabDatas.addRowSelectionInterval(i, i);
				if (c.getRed() == _c.getRed() && c.getGreen() == _c.getGreen() && c.getBlue() == _c.getBlue()) m_tabDatas.addRowSelectionInterval(i, i);
			} else {
				if (c.getRed() == _c.getRed() && c.getGreen() == _c.getGreen() && c.getBlue() == _c.getBlue()) m_tabDatas.addRowSelectionInterval(i, i);
			}

		}
	}

	public void unselectAllRows() {
		m_tabDatas.clearSelection();
	}

	private boolean inSelection(int _i) {
		int[] selection = m_tabDatas.getSelectedRows();
		for (int i = 0; i < selection.length; i++) {
			selection[i] = m_tabDatas.convertRowIndexToModel(selection[i]);
			if (_i == selection[i]) return true;
		}
		return false;
	}

	public void unselectRows() {
		for (int i = m_tabDatas.getRowCount() - 1; i >= 0; i--) {
			if (inSelection(i))
				// remove the row
				m_tabDatasModel.removeRow(i);
		}
		m_tabDatas.clearSelection();
	}

	// paint lines
	public void paintRows(Color _c) {
		if (!m_isRunning) new threadPaintRows(_c).start();
	}

	// returns the name of the color given as argument
	private String colorToString(Color _c) {
		if (_c.equals(customColor2)) return "RED"; // RED
		if (_c.equals(customColor3)) return "BLUE"; // BLUE
		if (_c.equals(customColor4)) return "GREEN"; // GREEN
		if (_c.equals(customColor5)) return "ORANGE"; // ORANGE
		if (_c.equals(customColor6)) return "MAGENTA"; // MAGENTA
		return "WHITE"; // WHITE
	}

	// returns a color depending on the argument
	private Color stringToColor(String _s) {
		if (_s.equals("RED")) return customColor2; // RED
		if (_s.equals("BLUE")) return customColor3; // BLUE
		if (_s.equals("GREEN")) return customColor4; // GREEN
		if (_s.equals("ORANGE")) return customColor5; // ORANGE
		if (_s.equals("MAGENTA")) return customColor6; // MAGENTA
		return customColor1; // WHITE
	}

	// renderers and editors
	class labelCellRenderer extends JLabel implements TableCellRenderer {
		private static final long serialVersionUID = -6021478807915090L;

		public labelCellRenderer() {
			setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column) {
			setFont(FONT_ARIAL_PLAIN_13);

			if (value != null) {
				setText((value).toString());
			}
			// colors according to the rows
			if (row % 2 == 0) setBackground(new Color(230, 230, 230));
			else setBackground(Color.WHITE);

			// colors according to the cell clic
			if (row != 0) // if it is not the first row (number of records)
			{
				if (isSelected) setBackground(Color.CYAN);
				else {
					if (row < m_vecColors.size()) {
						String c = colorOfRow(row);
						if (!c.equals("WHITE")) setBackground(stringToColor(c));
					}
				}
			} else isSelected = false;
			return this;
		}
	}

	class ComboCellRenderer extends JComboBox implements TableCellRenderer {
		private static final long serialVersionUID = -6021478807915090L;

		public ComboCellRenderer() {
			super();
		}

		@Override
		public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column) {
			setFont(FONT_ARIAL_PLAIN_13);
			if (value != null) {
				setSelectedItem((value).toString());
			}
			return this;
		}
	}

	class ComboCellEditor extends JComboBox implements TableCellEditor {
		private static final long serialVersionUID = 1L;

		private JComboBox cbo = null;

		public ComboCellEditor(final int _column) {
			super();
			cbo = new JComboBox();
			cbo.addPopupMenuListener(new PopupMenuListener() {
				@Override
				public void popupMenuCanceled(PopupMenuEvent e) {}

				@Override
				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					// selects the rows holding the chosen value
					if (cbo.getSelectedIndex() > 0) {
						for (int iRow = 1; iRow < m_tabDatas.getRowCount(); iRow++) {
							if (m_tabDatas.getValueAt(iRow, _column).toString().equals(cbo.getSelectedItem().toString())) m_tabDatas.addRowSelectionInterval(iRow, iRow);
						}
						cbo.setSelectedIndex(0);
					}
				}

				@Override
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
					ArrayList<String> values = new ArrayList<String>();
					// search the cells of the column
					for (int iRow = 1; iRow < m_tabDatas.getRowCount(); iRow++) {
						if (!m_tabDatas.getValueAt(iRow, _column).toString().equals("")) if (!isContaining(values, m_tabDatas.getValueAt(iRow, _column).toString())) values.add(m_tabDatas.getValueAt(iRow, _column).toString());
					}
					Collections.sort(values);
					cbo.removeAllItems();

					cbo.addItem("");
					for (int i = 0; i < values.size(); i++)
						cbo.addItem(values.get(i));

				}
			});
		}

		public void addCellEditorListener(CellEditorListener e) {}

		public void cancelCellEditing() {}

		public Object getCellEditorValue() {
			return cbo.getSelectedItem().toString();
		}

		public boolean isCellEditable(EventObject e) {
			return true;
		}

		public void removeCellEditorListener(CellEditorListener e) {}

		public boolean shouldSelectCell(EventObject e) {
			return true;
		}

		public boolean stopCellEditing() {
			return true;
		}

		private boolean isContaining(ArrayList<String> _al, String _s) {
			for (int i = 0; i < _al.size(); i++) {
				if (_al.get(i).equals(_s)) return true;
			}
			return false;
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			return cbo;
		}
	}

	// returns the color of the specified line
	private String colorOfRow(int _iRow) {
		return (m_vecColors.get(m_tabDatas.convertRowIndexToModel(_iRow)));
	}

	public void print() {
		m_tabDatas.clearSelection();

		try {
			m_tabDatas.print();
		} catch (PrinterException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_Translations.translateByID(95, CL_Application.m_sLang), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	public int getSelectedRowCount() {
		return m_tabDatas.getSelectedRowCount();
	}

	public int getRowCount() {
		return m_tabDatas.getRowCount();
	}
}
