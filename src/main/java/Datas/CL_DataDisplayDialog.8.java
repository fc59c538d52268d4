package Datas;
import Application.Controller.CL_Controller;
import Application.Model.CL_Datas;
import Application.Model.CL_Headers;
import Application.Model.CL_Model;
import Application.View.CL_StatusDataDisplayBar;

import Bean.CL_BeanData;

import Constants.CL_Constants;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CL_DataDisplayDialog extends JInternalFrame implements CL_Constants {
	
	private CL_Controller m_controller = null;
	private CL_StatusDataDisplayBar m_status = null;
	
	private JTable m_tabDatas = null;
	private DefaultTableModel m_tabDatasModel = null; 
	private Vector<String> m_vecColors = null;

	private CL_Model model = null;

	private boolean m_isRunning = false;

	class threadCopyColumn extends Thread implements Runnable {
		private int m_iColumnA = 0;
		private int m_iColumnB = 0;

		public threadCopyColumn(int _iColumnA, int _iColumnB) {
			this.m_iColumnA = _iColumnA;
			this.m_iColumnB = _iColumnB;
		}

		public void run() {
			
			CL_DataDisplayDialog.this.m_isRunning = true;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(false);

			// ArrayList with the datas selected
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();

			// all the datas
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();

			// rows selected
			int[] selection = CL_DataDisplayDialog.this.m_tabDatas.getSelectedRows();
			
			CL_DataDisplayDialog.this.m_status.setProgressMax(selection.length);

			for (int i = 0; i < selection.length; i++) {

				CL_BeanData bd = CL_DataDisplayDialog.this.getDataByID(
						Integer.parseInt(CL_DataDisplayDialog.this.m_tabDatas.getValueAt(selection[i], 0).toString()),
						arlAllDatas);

				// columns 1..26 map to the fields A..Z
				String sColumnA = "";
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

				switch (this.m_iColumnB) {
				case 1:
					bd.setA(sColumnA);
					break;
				case 2:
					bd.setB(sColumnA);
					break;
				case 3:
					bd.setC(sColumnA);
					break;
				case 4:
					bd.setD(sColumnA);
					break;
				case 5:
					bd.setE(sColumnA);
					break;
				case 6:
					bd.setF(sColumnA);
					break;
				case 7:
					bd.setG(sColumnA);
					break;
				case 8:
					bd.setH(sColumnA);
					break;
				case 9:
					bd.setI(sColumnA);
					break;
				case 10:
					bd.setJ(sColumnA);
					break;
				case 11:
					bd.setK(sColumnA);
					break;
				case 12:
					bd.setL(sColumnA);
					break;
				case 13:
					bd.setM(sColumnA);
					break;
				case 14:
					bd.setN(sColumnA);
					break;
				case 15:
					bd.setO(sColumnA);
					break;
				case 16:
					bd.setP(sColumnA);
					break;
				case 17:
					bd.setQ(sColumnA);
					break;
				case 18:
					bd.setR(sColumnA);
					break;
				case 19:
					bd.setS(sColumnA);
					break;
				case 20:
					bd.setT(sColumnA);
					break;
				case 21:
					bd.setU(sColumnA);
					break;

				case 22:
					bd.setV(sColumnA);
					break;
				case 23:
					bd.setW(sColumnA);
					break;
				case 24:
					bd.setX(sColumnA);
					break;
				case 25:
					bd.setY(sColumnA);
					break;

				case 26:
					bd.setZ(sColumnA);
					break;

				}

				CL_DataDisplayDialog.this.m_tabDatas.setValueAt(sColumnA, selection[i],
						CL_DataDisplayDialog.this.m_tabDatas.convertColumnIndexToView(this.m_iColumnB));

				arlDatasSelected.add(bd);
				CL_DataDisplayDialog.this.m_status.setProgressValue(i);
			}

			CL_DataDisplayDialog.this.m_tabDatas.clearSelection();
			
			CL_DataDisplayDialog.this.m_status.setProgressMax(arlDatasSelected.size());
			CL_DataDisplayDialog.this.m_status.setProgressValue(0);
			
			CL_Datas.updateAllRecords(CL_DataDisplayDialog.this.m_status, arlDatasSelected, true);
			CL_DataDisplayDialog.this.m_controller.autoUpdate();

			CL_DataDisplayDialog.this.model.inc();
			CL_DataDisplayDialog.this.undoRedoMenuEnabled();
			
			CL_DataDisplayDialog.this.m_isRunning = false;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(true);
		}
	}

	class threadPaintRows extends Thread implements Runnable {
		private Color color = null;

		public threadPaintRows(Color _color) {
			this.color = _color;
		}

		public void run() {

			CL_DataDisplayDialog.this.m_isRunning = true;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(false);

			if (CL_DataDisplayDialog.this.m_controller.isConnected()) {
				CL_DataDisplayDialog.this.saveColumns();
			}

			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();

			CL_DataDisplayDialog.this.m_status
					.setProgressMax(CL_DataDisplayDialog.this.m_tabDatas.getSelectedRowCount());

			int[] selection = CL_DataDisplayDialog.this.m_tabDatas.getSelectedRows();
			for (int i = 0; i < selection.length; i++) {
				// row 0 is the empty row
				if (selection[i] > 0) {

					arlDatasSelected
							.add(CL_DataDisplayDialog.this
									.getDataByID(
											Integer.parseInt(CL_DataDisplayDialog.this.m_tabDatas
													.getValueAt(selection[i], 0).toString()),
											arlAllDatas));
					CL_DataDisplayDialog.this.m_status.setProgressValue(i);
				}
			}

			if (arlDatasSelected.size() > 0) {

				CL_DataDisplayDialog.this.model.inc();
				CL_DataDisplayDialog.this.undoRedoMenuEnabled();

				CL_DataDisplayDialog.this.m_status.setProgressMax(arlDatasSelected.size());
				CL_DataDisplayDialog.this.m_status.setProgressValue(arlDatasSelected.size());
				CL_Datas.updateAllColors(CL_DataDisplayDialog.this.m_status, arlDatasSelected,
						CL_DataDisplayDialog.this.colorToString(this.color), false);
				
			}
			
			CL_DataDisplayDialog.this.m_isRunning = false;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(true);
			
			CL_DataDisplayDialog.this.displayRestitute();
			CL_DataDisplayDialog.this.m_controller.autoUpdate();
			CL_DataDisplayDialog.this.m_status.setLines(CL_DataDisplayDialog.this.m_tabDatas.getSelectedRowCount(),
					CL_DataDisplayDialog.this.m_tabDatas.getRowCount() - 1);

		}

	}

	
	class threadDisplayAll extends Thread implements Runnable {
		
		boolean m_isSaveColumns = false;
		
		public threadDisplayAll(boolean _isSaveColumns){
			this.m_isSaveColumns = _isSaveColumns;
		}
		
		public void run() {

			CL_DataDisplayDialog.this.m_isRunning = true;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(false);

			if (CL_DataDisplayDialog.this.m_controller.isConnected() && this.m_isSaveColumns) {
				CL_DataDisplayDialog.this.saveColumns();
			}

			ArrayList<CL_BeanData> al = CL_Datas.selectAll();
			CL_DataDisplayDialog.this.m_status.setProgressMax(al.size());
			CL_DataDisplayDialog.this.m_vecColors = new Vector<String>();

			Vector<Object> vecDatas = new Vector<Object>(27);
			Vector<Object> aDataEmpty = new Vector<Object>(27);
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			vecDatas.add(aDataEmpty);
			CL_DataDisplayDialog.this.m_vecColors.add("");

			for (int i = 0; i < al.size(); i++) {
				Vector<Object> aData = new Vector<Object>(27);
				aData.add(al.get(i).getID() + "");
				aData.add(al.get(i).getA());
				aData.add(al.get(i).getB());
				aData.add(al.get(i).getC());
				aData.add(al.get(i).getD());
				aData.add(al.get(i).getE());
				aData.add(al.get(i).getF());
				aData.add(al.get(i).getG());
				aData.add(al.get(i).getH());
				aData.add(al.get(i).getI());
				aData.add(al.get(i).getJ());
				aData.add(al.get(i).getK());
				aData.add(al.get(i).getL());
				aData.add(al.get(i).getM());
				aData.add(al.get(i).getN());
				aData.add(al.get(i).getO());
				aData.add(al.get(i).getP());
				aData.add(al.get(i).getQ());
				aData.add(al.get(i).getR());
				aData.add(al.get(i).getS());
				aData.add(al.get(i).getT());
				aData.add(al.get(i).getU());
				aData.add(al.get(i).getV());
				aData.add(al.get(i).getW());
				aData.add(al.get(i).getX());
				aData.add(al.get(i).getY());
				aData.add(al.get(i).getZ());
				vecDatas.add(aData);

				CL_DataDisplayDialog.this.m_vecColors.add(al.get(i).getColor());
				CL_DataDisplayDialog.this.m_status.setProgressValue(i);

			}

			Vector<Object> vecColumns = new Vector<Object>(27);
			vecColumns.add("");
			vecColumns.add(CL_Headers.selectRecordByID(1).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(2).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(3).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(4).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(5).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(6).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(7).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(8).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(9).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(10).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(11).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(12).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(13).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(14).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(15).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(16).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(17).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(18).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(19).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(20).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(21).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(22).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(23).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(24).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(25).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(26).getTitle());
			CL_DataDisplayDialog.this.m_tabDatasModel.setDataVector(vecDatas, vecColumns);
			CL_DataDisplayDialog.this.m_tabDatasModel.fireTableDataChanged();

			CL_DataDisplayDialog.this.restoreColumns();
			CL_DataDisplayDialog.this.m_controller.autoUpdate();
			
			CL_DataDisplayDialog.this.m_status.setLines(CL_DataDisplayDialog.this.m_tabDatas.getSelectedRowCount(),
					CL_DataDisplayDialog.this.m_tabDatas.getRowCount() - 1);

			CL_DataDisplayDialog.this.m_isRunning = false;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(true);

		}
	}

	class threadDisplayRestitute extends Thread implements Runnable {

		public threadDisplayRestitute() {
		}

		public void run() {
			
			CL_DataDisplayDialog.this.m_isRunning = true;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(false);

			if (CL_DataDisplayDialog.this.m_controller.isConnected()) {
				CL_DataDisplayDialog.this.saveColumns();
			}

			ArrayList<CL_BeanData> al = CL_Datas.selectAll();
			CL_DataDisplayDialog.this.m_vecColors = new Vector<String>();

			CL_DataDisplayDialog.this.m_status.setProgressMax(CL_DataDisplayDialog.this.m_tabDatas.getRowCount());

			Vector<Object> vecDatas = new Vector<Object>(27);

			Vector<Object> aDataEmpty = new Vector<Object>(27);
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			vecDatas.add(aDataEmpty);
			CL_DataDisplayDialog.this.m_vecColors.add("");

			// keep only the records still shown in the table
			for (int i = 0; i < al.size(); i++) {
				for (int row = 1; row < CL_DataDisplayDialog.this.m_tabDatas.getRowCount(); row++) {

					if (Integer.parseInt(CL_DataDisplayDialog.this.m_tabDatas.getValueAt(row, 0).toString()) == al
							.get(i).getID()) {
						Vector<Object> aData = new Vector<Object>();

						aData.add(al.get(i).getID() + "");
						aData.add(al.get(i).getA());
						aData.add(al.get(i).getB());
						aData.add(al.get(i).getC());
						aData.add(al.get(i).getD());
						aData.add(al.get(i).getE());
						aData.add(al.get(i).getF());
						aData.add(al.get(i).getG());
						aData.add(al.get(i).getH());
						aData.add(al.get(i).getI());
						aData.add(al.get(i).getJ());
						aData.add(al.get(i).getK());
						aData.add(al.get(i).getL());
						aData.add(al.get(i).getM());
						aData.add(al.get(i).getN());
						aData.add(al.get(i).getO());
						aData.add(al.get(i).getP());
						aData.add(al.get(i).getQ());
						aData.add(al.get(i).getR());
						aData.add(al.get(i).getS());
						aData.add(al.get(i).getT());
						aData.add(al.get(i).getU());
						aData.add(al.get(i).getV());
						aData.add(al.get(i).getW());
						aData.add(al.get(i).getX());
						aData.add(al.get(i).getY());
						aData.add(al.get(i).getZ());

						vecDatas.add(aData);

						CL_DataDisplayDialog.this.m_vecColors.add(al.get(i).getColor());
						CL_DataDisplayDialog.this.m_status.setProgressValue(row);

					}
				}

			}

			Vector<Object> vecColumns = new Vector<Object>();
			vecColumns.add("");
			vecColumns.add(CL_Headers.selectRecordByID(1).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(2).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(3).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(4).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(5).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(6).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(7).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(8).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(9).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(10).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(11).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(12).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(13).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(14).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(15).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(16).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(17).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(18).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(19).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(20).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(21).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(22).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(23).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(24).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(25).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(26).getTitle());
			CL_DataDisplayDialog.this.m_tabDatasModel.setDataVector(vecDatas, vecColumns);
			CL_DataDisplayDialog.this.m_tabDatasModel.fireTableDataChanged();

			CL_DataDisplayDialog.this.restoreColumns();
			CL_DataDisplayDialog.this.m_controller.autoUpdate();

			CL_DataDisplayDialog.this.m_status.setLines(CL_DataDisplayDialog.this.m_tabDatas.getSelectedRowCount(),
					CL_DataDisplayDialog.this.m_tabDatas.getRowCount() - 1);

			CL_DataDisplayDialog.this.m_isRunning = false;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(true);

		}

	}
}
