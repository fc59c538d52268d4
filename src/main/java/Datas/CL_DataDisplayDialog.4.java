package Datas;
import Application.Controller.CL_Controller;
import Bean.CL_BeanSelection;

import Constants.CL_Constants;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

public class CL_DataDisplayDialog extends JInternalFrame implements CL_Constants
{
  private CL_Controller m_controller = null;
  private JTable m_tabDatas = null;
  private CL_BeanSelection m_bs = null;

  /**
   * Filters the table rows against the selection criteria and selects the rows that match all of them.
   */
  public void displayFiltered()
  {
    if(m_tabDatas.isEditing())
      m_tabDatas.getCellEditor().cancelCellEditing();

    for(int r = 1; r < m_tabDatas.getRowCount(); r++)
    {
      boolean bAddA = false, bAddB = false, bAddC = false, bAddD = false, bAddE = false;
      boolean bAddF = false, bAddG = false, bAddH = false, bAddI = false, bAddJ = false;
      boolean bAddK = false, bAddL = false, bAddM = false, bAddN = false, bAddO = false;
      boolean bAddP = false, bAddQ = false, bAddR = false, bAddS = false, bAddT = false;
      boolean bAddU = false, bAddV = false, bAddW = false, bAddX = false, bAddY = false;
      boolean bAddZ = false;

      if(m_controller.getParametersDlg().getColumns() > 1 && !m_bs.getA().equals(""))
      {
        if((m_bs.getA1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(1)).toString().toLowerCase().startsWith(
          m_bs.getA().toLowerCase())) || (m_bs.getA2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(1)).toString().toLowerCase().contains(
          m_bs.getA().toLowerCase())) || (m_bs.getA3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(1)).toString().toLowerCase().
          endsWith(m_bs.getA().toLowerCase())))
          bAddA = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 2 && !m_bs.getB().equals(""))
      {
        if((m_bs.getB1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(2)).toString().toLowerCase().startsWith(
          m_bs.getB().toLowerCase())) || (m_bs.getB2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(2)).toString().toLowerCase().contains(
          m_bs.getB().toLowerCase())) || (m_bs.getB3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(2)).toString().toLowerCase().
          endsWith(m_bs.getB().toLowerCase())))
          bAddB = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 3 && !m_bs.getC().equals(""))
      {
        if((m_bs.getC1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(3)).toString().toLowerCase().startsWith(
          m_bs.getC().toLowerCase())) || (m_bs.getC2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(3)).toString().toLowerCase().contains(
          m_bs.getC().toLowerCase())) || (m_bs.getC3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(3)).toString().toLowerCase().
          endsWith(m_bs.getC().toLowerCase())))
          bAddC = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 4 && !m_bs.getD().equals(""))
      {
        if((m_bs.getD1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(4)).toString().toLowerCase().startsWith(
          m_bs.getD().toLowerCase())) || (m_bs.getD2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(4)).toString().toLowerCase().contains(
          m_bs.getD().toLowerCase())) || (m_bs.getD3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(4)).toString().toLowerCase().
          endsWith(m_bs.getD().toLowerCase())))
          bAddD = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 5 && !m_bs.getE().equals(""))
      {
        if((m_bs.getE1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(5)).toString().toLowerCase().startsWith(
          m_bs.getE().toLowerCase())) || (m_bs.getE2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(5)).toString().toLowerCase().contains(
          m_bs.getE().toLowerCase())) || (m_bs.getE3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(5)).toString().toLowerCase().
          endsWith(m_bs.getE().toLowerCase())))
          bAddE = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 6 && !m_bs.getF().equals(""))
      {
        if((m_bs.getF1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(6)).toString().toLowerCase().startsWith(
          m_bs.getF().toLowerCase())) || (m_bs.getF2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(6)).toString().toLowerCase().contains(
          m_bs.getF().toLowerCase())) || (m_bs.getF3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(6)).toString().toLowerCase().
          endsWith(m_bs.getF().toLowerCase())))
          bAddF = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 7 && !m_bs.getG().equals(""))
      {
        if((m_bs.getG1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(7)).toString().toLowerCase().startsWith(
          m_bs.getG().toLowerCase())) || (m_bs.getG2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(7)).toString().toLowerCase().contains(
          m_bs.getG().toLowerCase())) || (m_bs.getG3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(7)).toString().toLowerCase().
          endsWith(m_bs.getG().toLowerCase())))
          bAddG = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 8 && !m_bs.getH().equals(""))
      {
        if((m_bs.getH1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(8)).toString().toLowerCase().startsWith(
          m_bs.getH().toLowerCase())) || (m_bs.getH2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(8)).toString().toLowerCase().contains(
          m_bs.getH().toLowerCase())) || (m_bs.getH3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(8)).toString().toLowerCase().
          endsWith(m_bs.getH().toLowerCase())))
          bAddH = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 9 && !m_bs.getI().equals(""))
      {
        if((m_bs.getI1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(9)).toString().toLowerCase().startsWith(
          m_bs.getI().toLowerCase())) || (m_bs.getI2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(9)).toString().toLowerCase().contains(
          m_bs.getI().toLowerCase())) || (m_bs.getI3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(9)).toString().toLowerCase().
          endsWith(m_bs.getI().toLowerCase())))
          bAddI = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 10 && !m_bs.getJ().equals(""))
      {
        if((m_bs.getJ1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(10)).toString().toLowerCase().startsWith(
          m_bs.getJ().toLowerCase())) || (m_bs.getJ2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(10)).toString().toLowerCase().
          contains(m_bs.getJ().toLowerCase())) || (m_bs.getJ3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(10)).toString().toLowerCase().
          endsWith(m_bs.getJ().toLowerCase())))
          bAddJ = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 11 && !m_bs.getK().equals(""))
      {
        if((m_bs.getK1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(11)).toString().toLowerCase().startsWith(
          m_bs.getK().toLowerCase())) || (m_bs.getK2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(11)).toString().toLowerCase().
          contains(m_bs.getK().toLowerCase())) || (m_bs.getK3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(11)).toString().toLowerCase().
          endsWith(m_bs.getK().toLowerCase())))
          bAddK = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 12 && !m_bs.getL().equals(""))
      {
        if((m_bs.getL1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(12)).toString().toLowerCase().startsWith(
          m_bs.getL().toLowerCase())) || (m_bs.getL2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(12)).toString().toLowerCase().
          contains(m_bs.getL().toLowerCase())) || (m_bs.getL3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(12)).toString().toLowerCase().
          endsWith(m_bs.getL().toLowerCase())))
          bAddL = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 13 && !m_bs.getM().equals(""))
      {
        if((m_bs.getM1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(13)).toString().toLowerCase().startsWith(
          m_bs.getM().toLowerCase())) || (m_bs.getM2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(13)).toString().toLowerCase().
          contains(m_bs.getM().toLowerCase())) || (m_bs.getM3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(13)).toString().toLowerCase().
          endsWith(m_bs.getM().toLowerCase())))
          bAddM = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 14 && !m_bs.getN().equals(""))
      {
        if((m_bs.getN1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(14)).toString().toLowerCase().startsWith(
          m_bs.getN().toLowerCase())) || (m_bs.getN2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(14)).toString().toLowerCase().
          contains(m_bs.getN().toLowerCase())) || (m_bs.getN3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(14)).toString().toLowerCase().
          endsWith(m_bs.getN().toLowerCase())))
          bAddN = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 15 && !m_bs.getO().equals(""))
      {
        if((m_bs.getO1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(15)).toString().toLowerCase().startsWith(
          m_bs.getO().toLowerCase())) || (m_bs.getO2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(15)).toString().toLowerCase().
          contains(m_bs.getO().toLowerCase())) || (m_bs.getO3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(15)).toString().toLowerCase().
          endsWith(m_bs.getO().toLowerCase())))
          bAddO = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 16 && !m_bs.getP().equals(""))
      {
        if((m_bs.getP1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(16)).toString().toLowerCase().startsWith(
          m_bs.getP().toLowerCase())) || (m_bs.getP2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(16)).toString().toLowerCase().
          contains(m_bs.getP().toLowerCase())) || (m_bs.getP3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(16)).toString().toLowerCase().
          endsWith(m_bs.getP().toLowerCase())))
          bAddP = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 17 && !m_bs.getQ().equals(""))
      {
        if((m_bs.getQ1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(17)).toString().toLowerCase().startsWith(
          m_bs.getQ().toLowerCase())) || (m_bs.getQ2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(17)).toString().toLowerCase().
          contains(m_bs.getQ().toLowerCase())) || (m_bs.getQ3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(17)).toString().toLowerCase().
          endsWith(m_bs.getQ().toLowerCase())))
          bAddQ = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 18 && !m_bs.getR().equals(""))
      {
        if((m_bs.getR1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(18)).toString().toLowerCase().startsWith(
          m_bs.getR().toLowerCase())) || (m_bs.getR2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(18)).toString().toLowerCase().
          contains(m_bs.getR().toLowerCase())) || (m_bs.getR3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(18)).toString().toLowerCase().
          endsWith(m_bs.getR().toLowerCase())))
          bAddR = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 19 && !m_bs.getS().equals(""))
      {
        if((m_bs.getS1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(19)).toString().toLowerCase().startsWith(
          m_bs.getS().toLowerCase())) || (m_bs.getS2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(19)).toString().toLowerCase().
          contains(m_bs.getS().toLowerCase())) || (m_bs.getS3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(19)).toString().toLowerCase().
          endsWith(m_bs.getS().toLowerCase())))
          bAddS = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 20 && !m_bs.getT().equals(""))
      {
        if((m_bs.getT1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(20)).toString().toLowerCase().startsWith(
          m_bs.getT().toLowerCase())) || (m_bs.getT2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(20)).toString().toLowerCase().
          contains(m_bs.getT().toLowerCase())) || (m_bs.getT3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(20)).toString().toLowerCase().
          endsWith(m_bs.getT().toLowerCase())))
          bAddT = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 21 && !m_bs.getU().equals(""))
      {
        if((m_bs.getU1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(21)).toString().toLowerCase().startsWith(
          m_bs.getU().toLowerCase())) || (m_bs.getU2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(21)).toString().toLowerCase().
          contains(m_bs.getU().toLowerCase())) || (m_bs.getU3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(21)).toString().toLowerCase().
          endsWith(m_bs.getU().toLowerCase())))
          bAddU = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 22 && !m_bs.getV().equals(""))
      {
        if((m_bs.getV1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(22)).toString().toLowerCase().startsWith(
          m_bs.getV().toLowerCase())) || (m_bs.getV2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(22)).toString().toLowerCase().
          contains(m_bs.getV().toLowerCase())) || (m_bs.getV3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(22)).toString().toLowerCase().
          endsWith(m_bs.getV().toLowerCase())))
          bAddV = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 23 && !m_bs.getW().equals(""))
      {
        if((m_bs.getW1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(23)).toString().toLowerCase().startsWith(
          m_bs.getW().toLowerCase())) || (m_bs.getW2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(23)).toString().toLowerCase().
          contains(m_bs.getW().toLowerCase())) || (m_bs.getW3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(23)).toString().toLowerCase().
          endsWith(m_bs.getW().toLowerCase())))
          bAddW = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 24 && !m_bs.getX().equals(""))
      {
        if((m_bs.getX1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(24)).toString().toLowerCase().startsWith(
          m_bs.getX().toLowerCase())) || (m_bs.getX2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(24)).toString().toLowerCase().
          contains(m_bs.getX().toLowerCase())) || (m_bs.getX3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(24)).toString().toLowerCase().
          endsWith(m_bs.getX().toLowerCase())))
          bAddX = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 25 && !m_bs.getY().equals(""))
      {
        if((m_bs.getY1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(25)).toString().toLowerCase().startsWith(
          m_bs.getY().toLowerCase())) || (m_bs.getY2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(25)).toString().toLowerCase().
          contains(m_bs.getY().toLowerCase())) || (m_bs.getY3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(25)).toString().toLowerCase().endsWith(
          m_bs.getY().toLowerCase())))
          bAddY = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 26 && !m_bs.getZ().equals(""))
      {
        if((m_bs.getZ1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(26)).toString().toLowerCase().startsWith(
          m_bs.getZ().toLowerCase())) || (m_bs.getZ2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(26)).toString().toLowerCase().
          contains(m_bs.getZ().toLowerCase())) || (m_bs.getZ3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(26)).toString().toLowerCase().
          endsWith(m_bs.getZ().toLowerCase())))
          bAddZ = true;
      }

      if(((bAddA && !m_bs.getA().equals("")) || m_bs.getA().equals("")) && ((bAddB && !m_bs.getB().equals("")) || m_bs.getB().equals("")) && ((bAddC && !m_bs.getC().equals("")) || m_bs.getC().equals("")) &&
        ((bAddD && !m_bs.getD().equals("")) || m_bs.getD().equals("")) && ((bAddE && !m_bs.getE().equals("")) || m_bs.getE().equals("")) && ((bAddF && !m_bs.getF().equals("")) || m_bs.getF().equals("")) &&
        ((bAddG && !m_bs.getG().equals("")) || m_bs.getG().equals("")) && ((bAddH && !m_bs.getH().equals("")) || m_bs.getH().equals("")) && ((bAddI && !m_bs.getI().equals("")) || m_bs.getI().equals("")) &&
        ((bAddJ && !m_bs.getJ().equals("")) || m_bs.getJ().equals("")) && ((bAddK && !m_bs.getK().equals("")) || m_bs.getK().equals("")) && ((bAddL && !m_bs.getL().equals("")) || m_bs.getL().equals("")) &&
        ((bAddM && !m_bs.getM().equals("")) || m_bs.getM().equals("")) && ((bAddN && !m_bs.getN().equals("")) || m_bs.getN().equals("")) && ((bAddO && !m_bs.getO().equals("")) || m_bs.getO().equals("")) &&
        ((bAddP && !m_bs.getP().equals("")) || m_bs.getP().equals("")) && ((bAddQ && !m_bs.getQ().equals("")) || m_bs.getQ().equals("")) && ((bAddR && !m_bs.getR().equals("")) || m_bs.getR().equals("")) &&
        ((bAddS && !m_bs.getS().equals("")) || m_bs.getS().equals("")) && ((bAddT && !m_bs.getT().equals("")) || m_bs.getT().equals("")) && ((bAddU && !m_bs.getU().equals("")) || m_bs.getU().equals("")) &&
        ((bAddV && !m_bs.getV().equals("")) || m_bs.getV().equals("")) && ((bAddW && !m_bs.getW().equals("")) || m_bs.getW().equals("")) && ((bAddX && !m_bs.getX().equals("")) || m_bs.getX().equals("")) &&
        ((bAddY && !m_bs.getY().equals("")) || m_bs.getY().equals("")) && ((bAddZ && !m_bs.getZ().equals("")) || m_bs.getZ().equals("")))
        m_tabDatas.addRowSelectionInterval(r, r);
    }
    m_controller.autoUpdate();
  }
}
