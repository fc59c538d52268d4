package Util;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CL_Table {

	// A copy of the table's values and titles, in the order that the table shows them
	public static JTable clone(JTable _table) {
		DefaultTableModel model = new DefaultTableModel(_table.getRowCount(), _table.getColumnCount());
		Object[] titles = new Object[_table.getColumnCount()];
		for (int iColumn = 0; iColumn < _table.getColumnCount(); iColumn++) {
			titles[iColumn] = _table.getColumnName(iColumn);
			for (int iRow = 0; iRow < _table.getRowCount(); iRow++) {
				model.setValueAt(_table.getValueAt(iRow, iColumn), iRow, iColumn);
			}
		}
		model.setColumnIdentifiers(titles);
		return new JTable(model);
	}
}
