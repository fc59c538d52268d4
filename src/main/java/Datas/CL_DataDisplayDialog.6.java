package Datas;
import Application.Controller.CL_Controller;
import Application.Model.CL_Datas;
import Application.Model.CL_Model;
import Application.View.CL_StatusDataDisplayBar;

import Bean.CL_BeanData;

import Constants.CL_Constants;
import java.util.ArrayList;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

/**
 * The {@linkplain CL_DataDisplayDialog} extends the {@linkplain JInternalFrame} base class and shows datas in a table
 */
public class CL_DataDisplayDialog extends JInternalFrame implements CL_Constants {

	// Variables & objects declaration
	private CL_Controller m_controller = null;
	private CL_StatusDataDisplayBar m_status = null;
	private JTable m_tabDatas = null;
	private CL_Model model = null;
	private boolean m_isRunning = false;

	// Allow modify column with specific content to concerned datas
	class threadModifyOneColumn extends Thread implements Runnable {

		private int m_iColumn = 0;
		private String m_sContent = null;

		// Constructor
		public threadModifyOneColumn(int _iColumn, String _sContent) {
			m_iColumn = _iColumn;
			m_sContent = _sContent;
		}

		// Thread execution
		@Override
		public void run() {

			// Turn 'running' state and lock all menus
			m_isRunning = true;
			m_controller.setMenusAll(false);

			// Define ArrayList of selected datas
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();

			// Get all datas
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();

			// Get selected rows
			int[] selection = m_tabDatas.getSelectedRows();
			m_status.setProgressMax(selection.length);

			// For each selected row
			for (int i = 0; i < selection.length; i++) {

				// Get data of current row by id
				CL_BeanData bd = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(selection[i], 0).toString()), arlAllDatas);

				// Update respective column
				switch (m_iColumn) {
					case 1:
						bd.setA(m_sContent);
						break;
					case 2:
						bd.setB(m_sContent);
						break;
					case 3:
						bd.setC(m_sContent);
						break;
					case 4:
						bd.setD(m_sContent);
						break;
					case 5:
						bd.setE(m_sContent);
						break;
					case 6:
						bd.setF(m_sContent);
						break;
					case 7:
						bd.setG(m_sContent);
						break;
					case 8:
						bd.setH(m_sContent);
						break;
					case 9:
						bd.setI(m_sContent);
						break;
					case 10:
						bd.setJ(m_sContent);
						break;
					case 11:
						bd.setK(m_sContent);
						break;
					case 12:
						bd.setL(m_sContent);
						break;
					case 13:
						bd.setM(m_sContent);
						break;
					case 14:
						bd.setN(m_sContent);
						break;
					case 15:
						bd.setO(m_sContent);
						break;
					case 16:
						bd.setP(m_sContent);
						break;
					case 17:
						bd.setQ(m_sContent);
						break;
					case 18:
						bd.setR(m_sContent);
						break;
					case 19:
						bd.setS(m_sContent);
						break;
					case 20:
						bd.setT(m_sContent);
						break;
					case 21:
						bd.setU(m_sContent);
						break;
					case 22:
						bd.setV(m_sContent);
						break;
					case 23:
						bd.setW(m_sContent);
						break;
					case 24:
						bd.setX(m_sContent);
						break;
					case 25:
						bd.setY(m_sContent);
						break;
					case 26:
						bd.setZ(m_sContent);
						break;
				}

				// Update JTable
				m_tabDatas.setValueAt(m_sContent, selection[i], m_tabDatas.convertColumnIndexToView(m_iColumn));

				// Add in arraylist of datas selected
				arlDatasSelected.add(bd);

				// Update progression bar
				m_status.setProgressValue(i);
			}

			// Clear current selection
			m_tabDatas.clearSelection();

			// Update datas into database and progress bar displaying
			m_status.setProgressMax(arlDatasSelected.size());
			m_status.setProgressValue(0);
			CL_Datas.updateAllRecords(m_status, arlDatasSelected, true);

			// Auto update through controller
			m_controller.autoUpdate();

			// Register change
			model.inc();

			// Activation/desactivation Undo - Redo
			undoRedoMenuEnabled();

			// Turn off 'running' state and unlock all menus
			m_isRunning = false;
			m_controller.setMenusAll(true);
		}
	}

	// Allow to clean something on column [left] to concerned datas
	class threadMinusLeftColumn extends Thread implements Runnable {

		private int m_iColumnA = 0;
		private int m_iN = 0;

		// Constructor
		public threadMinusLeftColumn(int _iColumn, int _iN) {
			m_iColumnA = _iColumn;
			m_iN = _iN;
		}

		// Thread execution
		@Override
		public void run() {

			// Turn 'running' state and lock all menus
			m_isRunning = true;
			m_controller.setMenusAll(false);

			// Define ArrayList of selected datas
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();

			// Get all datas
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();

			// Get selected rows
			int[] selection = m_tabDatas.getSelectedRows();
			m_status.setProgressMax(selection.length);

			// For each selected row
			for (int i = 0; i < selection.length; i++) {

				// Get data of current row by id
				CL_BeanData bd = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(selection[i], 0).toString()), arlAllDatas);
				String sColumnA = "";

				// Get content of columnA info current datas row
				switch (m_iColumnA) {
					case 1:
						sColumnA = bd.getA();
						break;
					case 2:
						sColumnA = bd.getB();
						break;
					case 3:
						sColumnA = bd.getC();
						break;
					case 4:
						sColumnA = bd.getD();
						break;
					case 5:
						sColumnA = bd.getE();
						break;
					case 6:
						sColumnA = bd.getF();
						break;
					case 7:
						sColumnA = bd.getG();
						break;
					case 8:
						sColumnA = bd.getH();
						break;
					case 9:
						sColumnA = bd.getI();
						break;
					case 10:
						sColumnA = bd.getJ();
						break;
					case 11:
						sColumnA = bd.getK();
						break;
					case 12:
						sColumnA = bd.getL();
						break;
					case 13:
						sColumnA = bd.getM();
						break;
					case 14:
						sColumnA = bd.getN();
						break;
					case 15:
						sColumnA = bd.getO();
						break;
					case 16:
						sColumnA = bd.getP();
						break;
					case 17:
						sColumnA = bd.getQ();
						break;
					case 18:
						sColumnA = bd.getR();
						break;
					case 19:
						sColumnA = bd.getS();
						break;
					case 20:
						sColumnA = bd.getT();
						break;
					case 21:
						sColumnA = bd.getU();
						break;
					case 22:
						sColumnA = bd.getV();
						break;
					case 23:
						sColumnA = bd.getW();
						break;
					case 24:
						sColumnA = bd.getX();
						break;
					case 25:
						sColumnA = bd.getY();
						break;
					case 26:
						sColumnA = bd.getZ();
						break;
				}

				// Only if possible (length of content sColumnA > m_iN, content have enough character to clean something)
				if (m_iN < sColumnA.length()) {

					// Update respective column with sColumnA content without left 'N' Char
					switch (m_iColumnA) {
						case 1:
							bd.setA(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 2:
							bd.setB(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 3:
							bd.setC(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 4:
							bd.setD(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 5:
							bd.setE(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 6:
							bd.setF(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 7:
							bd.setG(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 8:
							bd.setH(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 9:
							bd.setI(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 10:
							bd.setJ(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 11:
							bd.setK(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 12:
							bd.setL(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 13:
							bd.setM(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 14:
							bd.setN(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 15:
							bd.setO(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 16:
							bd.setP(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 17:
							bd.setQ(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 18:
							bd.setR(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 19:
							bd.setS(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 20:
							bd.setT(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 21:
							bd.setU(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 22:
							bd.setV(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 23:
							bd.setW(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 24:
							bd.setX(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 25:
							bd.setY(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 26:
							bd.setZ(sColumnA.substring(m_iN, sColumnA.length()));
							break;
					}

					// Update JTable
					m_tabDatas.setValueAt(sColumnA.substring(m_iN, sColumnA.length()), selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnA));

					// Add in arraylist of datas selected
					arlDatasSelected.add(bd);

					// Update progression bar
					m_status.setProgressValue(i);
				}
			}

			// Clear current selection
			m_tabDatas.clearSelection();

			// Update datas into database and progress bar displaying
			m_status.setProgressMax(arlDatasSelected.size());
			m_status.setProgressValue(0);
			CL_Datas.updateAllRecords(m_status, arlDatasSelected, true);

			// Auto update through controller
			m_controller.autoUpdate();

			// Register change
			model.inc();

			// Activation/desactivation Undo - Redo
			undoRedoMenuEnabled();

			// Turn off 'running' state and unlock all menus
			m_isRunning = false;
			m_controller.setMenusAll(true);
		}
	}

	// Allow to clean something on column [right] to concerned datas
	class threadMinusRightColumn extends Thread implements Runnable {

		private int m_iColumnA = 0;
		private int m_iN = 0;

		// Constructor
		public threadMinusRightColumn(int _iColumn, int _iN) {
			m_iColumnA = _iColumn;
			m_iN = _iN;
		}

		// Thread execution
		@Override
		public void run() {

			// Turn 'running' state and lock all menus
			m_isRunning = true;
			m_controller.setMenusAll(false);

			// Define ArrayList of selected datas
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();

			// Get all datas
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();

			// Get selected rows
			int[] selection = m_tabDatas.getSelectedRows();
			m_status.setProgressMax(selection.length);

			// For each selected row
			for (int i = 0; i < selection.length; i++) {

				// Get data of current row by id
				CL_BeanData bd = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(selection[i], 0).toString()), arlAllDatas);
				String sColumnA = "";

				// Get content of columnA info current datas row
				switch (m_iColumnA) {
					case 1:
						sColumnA = bd.getA();
						break;
					case 2:
						sColumnA = bd.getB();
						break;
					case 3:
						sColumnA = bd.getC();
						break;
					case 4:
						sColumnA = bd.getD();
						break;
					case 5:
						sColumnA = bd.getE();
						break;
					case 6:
						sColumnA = bd.getF();
						break;
					case 7:
						sColumnA = bd.getG();
						break;
					case 8:
						sColumnA = bd.getH();
						break;
					case 9:
						sColumnA = bd.getI();
						break;
					case 10:
						sColumnA = bd.getJ();
						break;
					case 11:
						sColumnA = bd.getK();
						break;
					case 12:
						sColumnA = bd.getL();
						break;
					case 13:
						sColumnA = bd.getM();
						break;
					case 14:
						sColumnA = bd.getN();
						break;
					case 15:
						sColumnA = bd.getO();
						break;
					case 16:
						sColumnA = bd.getP();
						break;
					case 17:
						sColumnA = bd.getQ();
						break;
					case 18:
						sColumnA = bd.getR();
						break;
					case 19:
						sColumnA = bd.getS();
						break;
					case 20:
						sColumnA = bd.getT();
						break;
					case 21:
						sColumnA = bd.getU();
						break;
					case 22:
						sColumnA = bd.getV();
						break;
					case 23:
						sColumnA = bd.getW();
						break;
					case 24:
						sColumnA = bd.getX();
						break;
					case 25:
						sColumnA = bd.getY();
						break;
					case 26:
						sColumnA = bd.getZ();
						break;
				}

				// Only if possible (length of content sColumnA > m_iN, content have enough character to clean something)
				if (m_iN < sColumnA.length()) {

					// Update respective column with sColumnA content without right 'N' Char
					switch (m_iColumnA) {
						case 1:
							bd.setA(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 2:
							bd.setB(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 3:
							bd.setC(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 4:
							bd.setD(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 5:
							bd.setE(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 6:
							bd.setF(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 7:
							bd.setG(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 8:
							bd.setH(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 9:
							bd.setI(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 10:
							bd.setJ(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 11:
							bd.setK(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 12:
							bd.setL(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 13:
							bd.setM(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 14:
							bd.setN(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 15:
							bd.setO(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 16:
							bd.setP(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 17:
							bd.setQ(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 18:
							bd.setR(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 19:
							bd.setS(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 20:
							bd.setT(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 21:
							bd.setU(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 22:
							bd.setV(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 23:
							bd.setW(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 24:
							bd.setX(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 25:
							bd.setY(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 26:
							bd.setZ(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
					}

					// Update JTable
					m_tabDatas.setValueAt(sColumnA.substring(0, sColumnA.length() - m_iN), selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnA));

					// Add in arraylist of datas selected
					arlDatasSelected.add(bd);

					// Update progression bar
					m_status.setProgressValue(i);
				}
			}

			// Clear current selection
			m_tabDatas.clearSelection();

			// Update datas into database and progress bar displaying
			m_status.setProgressMax(arlDatasSelected.size());
			m_status.setProgressValue(0);
			CL_Datas.updateAllRecords(m_status, arlDatasSelected, true);

			// Auto update through controller
			m_controller.autoUpdate();

			// Register change
			model.inc();

			// Activation/desactivation Undo - Redo
			undoRedoMenuEnabled();

			// Turn off 'running' state and unlock all menus
			m_isRunning = false;
			m_controller.setMenusAll(true);
		}
	}
}
