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
 * Worker threads that concatenate two columns into a third, or split one column into two
 * at a separator, then save the changed records.
 */
public class CL_DataDisplayDialog extends JInternalFrame implements CL_Constants {
	private CL_Controller 			m_controller 			= null;
	private CL_StatusDataDisplayBar	m_status 				= null;
	private JTable 					m_tabDatas 				= null;
	private CL_Model				model 					= null;
	private boolean					m_isRunning 			= false;
	
	class threadConcatFrom2Columns extends Thread implements Runnable {
		private int m_iColumnA = 0;
		private int m_iColumnB = 0;
		private int m_iColumnC = 0;
		private String m_sSeparatorAB = "";
		public threadConcatFrom2Columns(int _iColumnA, String _sSeparatorAB, int _iColumnB , int _iColumnC) {
			super();
			m_iColumnA = _iColumnA;
			m_iColumnB = _iColumnB;
			m_iColumnC = _iColumnC;
			m_sSeparatorAB = _sSeparatorAB;
		}
		
		@Override
		public void run() {
			m_isRunning = true;
			m_controller.setMenusAll(false);
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();
			int[] selection = m_tabDatas.getSelectedRows();
			m_status.setProgressMax(selection.length);
			CL_BeanData bd;
			String sColumnA;
			String sColumnB;
			for(int i=0; i < selection.length; i++) {
				bd = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(selection[i], 0).toString()), arlAllDatas);
				sColumnA = "";
				sColumnB = "";
				switch (m_iColumnA) {
					case 1 :
						sColumnA = bd.getA();
						break;
					case 2 :
						sColumnA = bd.getB();
						break;
					case 3 :
						sColumnA = bd.getC();
						break;
					case 4 :
						sColumnA = bd.getD();
						break;
					case 5 :
						sColumnA = bd.getE();
						break;
					case 6 :
						sColumnA = bd.getF();
						break;
					case 7 :
						sColumnA = bd.getG();
						break;
					case 8 :
						sColumnA = bd.getH();
						break;
					case 9 :
						sColumnA = bd.getI();
						break;
					case 10 :
						sColumnA = bd.getJ();
						break;
					case 11 :
						sColumnA = bd.getK();
						break;
					case 12 :
						sColumnA = bd.getL();
						break;
					case 13 :
						sColumnA = bd.getM();
						break;
					case 14 :
						sColumnA = bd.getN();
						break;
					case 15 :
						sColumnA = bd.getO();
						break;
					case 16 :
						sColumnA = bd.getP();
						break;
					case 17 :
						sColumnA = bd.getQ();
						break;
					case 18 :
						sColumnA = bd.getR();
						break;
					case 19 :
						sColumnA = bd.getS();
						break;
					case 20 :
						sColumnA = bd.getT();
						break;
					case 21 :
						sColumnA = bd.getU();
						break;
					case 22 :
						sColumnA = bd.getV();
						break;
					case 23 :
						sColumnA = bd.getW();
						break;
					case 24 :
						sColumnA = bd.getX();
						break;
					case 25 :
						sColumnA = bd.getY();
						break;
					case 26 :
						sColumnA = bd.getZ();
						break;
				}
				switch (m_iColumnB) {
					case 1 :
						sColumnB = bd.getA();
						break;
					case 2 :
						sColumnB = bd.getB();
						break;
					case 3 :
						sColumnB = bd.getC();
						break;
					case 4 :
						sColumnB = bd.getD();
						break;
					case 5 :
						sColumnB = bd.getE();
						break;
					case 6 :
						sColumnB = bd.getF();
						break;
					case 7 :
						sColumnB = bd.getG();
						break;
					case 8 :
						sColumnB = bd.getH();
						break;
					case 9 :
						sColumnB = bd.getI();
						break;
					case 10 :
						sColumnB = bd.getJ();
						break;
					case 11 :
						sColumnB = bd.getK();
						break;
					case 12 :
						sColumnB = bd.getL();
						break;
					case 13 :
						sColumnB = bd.getM();
						break;
					case 14 :
						sColumnB = bd.getN();
						break;
					case 15 :
						sColumnB = bd.getO();
						break;
					case 16 :
						sColumnB = bd.getP();
						break;
					case 17 :
						sColumnB = bd.getQ();
						break;
					case 18 :
						sColumnB = bd.getR();
						break;
					case 19 :
						sColumnB = bd.getS();
						break;
					case 20 :
						sColumnB = bd.getT();
						break;
					case 21 :
						sColumnB = bd.getU();
						break;
					case 22 :
						sColumnB = bd.getV();
						break;
					case 23 :
						sColumnB = bd.getW();
						break;
					case 24 :
						sColumnB = bd.getX();
						break;
					case 25 :
						sColumnB = bd.getY();
						break;
					case 26 :
						sColumnB = bd.getZ();
						break;
				}
				switch(m_iColumnC) {
					case 1 :
						bd.setA(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 2 :
						bd.setB(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 3 :
						bd.setC(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 4 :
						bd.setD(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 5 :
						bd.setE(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 6 :
						bd.setF(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 7 :
						bd.setG(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 8 :
						bd.setH(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 9 :
						bd.setI(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 10 :
						bd.setJ(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 11 :
						bd.setK(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 12 :
						bd.setL(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 13 :
						bd.setM(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 14 :
						bd.setN(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 15 :
						bd.setO(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 16 :
						bd.setP(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 17 :
						bd.setQ(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 18 :
						bd.setR(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 19 :
						bd.setS(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 20 :
						bd.setT(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 21 :
						bd.setU(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 22 :
						bd.setV(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 23 :
						bd.setW(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 24 :
						bd.setX(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 25 :
						bd.setY(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 26 :
						bd.setZ(sColumnA+m_sSeparatorAB+sColumnB);
						break;
				}
				m_tabDatas.setValueAt(m_tabDatas.getValueAt(selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnA)).toString()+m_sSeparatorAB+
						m_tabDatas.getValueAt(selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnB)).toString(), selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnC));
				arlDatasSelected.add(bd);
				m_status.setProgressValue(i);
			}
			m_tabDatas.clearSelection();
			m_status.setProgressMax(arlDatasSelected.size());
			m_status.setProgressValue(0);
			CL_Datas.updateAllRecords(m_status, arlDatasSelected, true);
			m_controller.autoUpdate();
			model.inc();
			undoRedoMenuEnabled();
			m_isRunning = false;
			m_controller.setMenusAll(true);
		}
	}
	
	class threadSeparateIn2Columns extends Thread implements Runnable {
		private int m_iColumnA = 0;
		private int m_iColumnB = 0;
		private int m_iColumnC = 0;
		private String m_sSeparatorAB = "";
		public threadSeparateIn2Columns(int _iColumnA, String _sSeparatorAB, int _iColumnB , int _iColumnC) {
			super();
			m_iColumnA = _iColumnA;
			m_iColumnB = _iColumnB;
			m_iColumnC = _iColumnC;
			m_sSeparatorAB = _sSeparatorAB;
		}
		
		@Override
		public void run() {
			m_isRunning = true;
			m_controller.setMenusAll(false);
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();
			int[] selection = m_tabDatas.getSelectedRows();
			m_status.setProgressMax(selection.length);
			CL_BeanData bd;
			String sColumnA;
			String sColumnB;
			String sColumnC;
			for(int i=0; i < selection.length; i++) {
				bd = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(selection[i], 0).toString()), arlAllDatas);
				sColumnA = "";
				sColumnB = "";
				sColumnC = "";
				switch (m_iColumnA) {
					case 1 :
						sColumnA = bd.getA();
						break;
					case 2 :
						sColumnA = bd.getB();
						break;
					case 3 :
						sColumnA = bd.getC();
						break;
					case 4 :
						sColumnA = bd.getD();
						break;
					case 5 :
						sColumnA = bd.getE();
						break;
					case 6 :
						sColumnA = bd.getF();
						break;
					case 7 :
						sColumnA = bd.getG();
						break;
					case 8 :
						sColumnA = bd.getH();
						break;
					case 9 :
						sColumnA = bd.getI();
						break;
					case 10 :
						sColumnA = bd.getJ();
						break;
					case 11 :
						sColumnA = bd.getK();
						break;
					case 12 :
						sColumnA = bd.getL();
						break;
					case 13 :
						sColumnA = bd.getM();
						break;
					case 14 :
						sColumnA = bd.getN();
						break;
					case 15 :
						sColumnA = bd.getO();
						break;
					case 16 :
						sColumnA = bd.getP();
						break;
					case 17 :
						sColumnA = bd.getQ();
						break;
					case 18 :
						sColumnA = bd.getR();
						break;
					case 19 :
						sColumnA = bd.getS();
						break;
					case 20 :
						sColumnA = bd.getT();
						break;
					case 21 :
						sColumnA = bd.getU();
						break;
					case 22 :
						sColumnA = bd.getV();
						break;
					case 23 :
						sColumnA = bd.getW();
						break;
					case 24 :
						sColumnA = bd.getX();
						break;
					case 25 :
						sColumnA = bd.getY();
						break;
					case 26 :
						sColumnA = bd.getZ();
						break;
				}
				if (sColumnA.indexOf(m_sSeparatorAB) > 0) {
					sColumnB = sColumnA.substring(0, sColumnA.indexOf(m_sSeparatorAB));
					switch(m_iColumnB) {
						case 1 :
							bd.setA(sColumnB);
							break;
						case 2 :
							bd.setB(sColumnB);
							break;
						case 3 :
							bd.setC(sColumnB);
							break;
						case 4 :
							bd.setD(sColumnB);
							break;
						case 5 :
							bd.setE(sColumnB);
							break;
						case 6 :
							bd.setF(sColumnB);
							break;
						case 7 :
							bd.setG(sColumnB);
							break;
						case 8 :
							bd.setH(sColumnB);
							break;
						case 9 :
							bd.setI(sColumnB);
							break;
						case 10 :
							bd.setJ(sColumnB);
							break;
						case 11 :
							bd.setK(sColumnB);
							break;
						case 12 :
							bd.setL(sColumnB);
							break;
						case 13 :
							bd.setM(sColumnB);
							break;
						case 14 :
							bd.setN(sColumnB);
							break;
						case 15 :
							bd.setO(sColumnB);
							break;
						case 16 :
							bd.setP(sColumnB);
							break;
						case 17 :
							bd.setQ(sColumnB);
							break;
						case 18 :
							bd.setR(sColumnB);
							break;
						case 19 :
							bd.setS(sColumnB);
							break;
						case 20 :
							bd.setT(sColumnB);
							break;
						case 21 :
							bd.setU(sColumnB);
							break;
						case 22 :
							bd.setV(sColumnB);
							break;
						case 23 :
							bd.setW(sColumnB);
							break;
						case 24 :
							bd.setX(sColumnB);
							break;
						case 25 :
							bd.setY(sColumnB);
							break;
						case 26 :
							bd.setZ(sColumnB);
							break;
					}		
					if (sColumnA.indexOf(m_sSeparatorAB) + m_sSeparatorAB.length() < sColumnA.length()) {
						sColumnC = sColumnA.substring(sColumnA.indexOf(m_sSeparatorAB) + m_sSeparatorAB.length(), sColumnA.length());
						switch(m_iColumnC) {
							case 1 :
								bd.setA(sColumnC);
								break;
							case 2 :
								bd.setB(sColumnC);
								break;
							case 3 :
								bd.setC(sColumnC);
								break;
							case 4 :
								bd.setD(sColumnC);
								break;
							case 5 :
								bd.setE(sColumnC);
								break;
							case 6 :
								bd.setF(sColumnC);
								break;
							case 7 :
								bd.setG(sColumnC);
								break;
							case 8 :
								bd.setH(sColumnC);
								break;
							case 9 :
								bd.setI(sColumnC);
								break;
							case 10 :
								bd.setJ(sColumnC);
								break;
							case 11 :
								bd.setK(sColumnC);
								break;
							case 12 :
								bd.setL(sColumnC);
								break;
							case 13 :
								bd.setM(sColumnC);
								break;
							case 14 :
								bd.setN(sColumnC);
								break;
							case 15 :
								bd.setO(sColumnC);
								break;
							case 16 :
								bd.setP(sColumnC);
								break;
							case 17 :
								bd.setQ(sColumnC);
								break;
							case 18 :
								bd.setR(sColumnC);
								break;
							case 19 :
								bd.setS(sColumnC);
								break;
							case 20 :
								bd.setT(sColumnC);
								break;
							case 21 :
								bd.setU(sColumnC);
								break;
							case 22 :
								bd.setV(sColumnC);
								break;
							case 23 :
								bd.setW(sColumnC);
								break;
							case 24 :
								bd.setX(sColumnC);
								break;
							case 25 :
								bd.setY(sColumnC);
								break;
							case 26 :
								bd.setZ(sColumnC);
								break;
						}		
					}
					m_tabDatas.setValueAt(sColumnB, selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnB));
					m_tabDatas.setValueAt(sColumnC, selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnC));
					arlDatasSelected.add(bd);
					m_status.setProgressValue(i);
				}
			}
			m_tabDatas.clearSelection();
			m_status.setProgressMax(arlDatasSelected.size());
			m_status.setProgressValue(0);
			CL_Datas.updateAllRecords(m_status, arlDatasSelected, true);
			m_controller.autoUpdate();
			model.inc();
			undoRedoMenuEnabled();
			m_isRunning = false;
			m_controller.setMenusAll(true);
		}
	}
}
