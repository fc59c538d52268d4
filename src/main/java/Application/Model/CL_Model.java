/*
 * Keeps a bounded undo/redo history of the data shown in a CL_DataDisplayDialog as ten numbered
 * snapshot slots. initialize puts the starting state in slot 0, and inc stores a new snapshot
 * taken from CL_Datas.selectAll at the moment it is called. decUndo and incRedo move iCurrent back
 * or forward and pass a copy of that slot's list to the dialog through updateAll. When an eleventh
 * snapshot arrives, every slot shifts down by one and the oldest is dropped.
 */
package Application.Model;

import Bean.CL_BeanData;

import Datas.CL_DataDisplayDialog;

import java.util.ArrayList;

public class CL_Model
{
	private CL_DataDisplayDialog m_dlgDataDisplay;

	/**
	 * iCurrent is the slot whose state is current; iSize is the highest slot that redo may reach.
	 * inc keeps both between 0 and 9, but incRedo can raise iCurrent to 10.
	 */
	private int iCurrent, iSize;

	/**
	 * Slot n holds the state after n recorded changes until the history fills; the methods pick a
	 * slot with a switch on iCurrent.
	 */
	private ArrayList<CL_BeanData> elements0;
	private ArrayList<CL_BeanData> elements1;
	private ArrayList<CL_BeanData> elements2;
	private ArrayList<CL_BeanData> elements3;
	private ArrayList<CL_BeanData> elements4;
	private ArrayList<CL_BeanData> elements5;
	private ArrayList<CL_BeanData> elements6;
	private ArrayList<CL_BeanData> elements7;
	private ArrayList<CL_BeanData> elements8;
	private ArrayList<CL_BeanData> elements9;

	/**
	 * Both counters start at 0 and every slot starts empty, so slot 0 has no base state until
	 * initialize runs.
	 */
	public CL_Model(CL_DataDisplayDialog _dataDisplayDlg)
	{
		iCurrent = 0;
		iSize = 0;

		elements0 = new ArrayList<CL_BeanData>();
		elements1 = new ArrayList<CL_BeanData>();
		elements2 = new ArrayList<CL_BeanData>();
		elements3 = new ArrayList<CL_BeanData>();
		elements4 = new ArrayList<CL_BeanData>();
		elements5 = new ArrayList<CL_BeanData>();
		elements6 = new ArrayList<CL_BeanData>();
		elements7 = new ArrayList<CL_BeanData>();
		elements8 = new ArrayList<CL_BeanData>();
		elements9 = new ArrayList<CL_BeanData>();

		m_dlgDataDisplay = _dataDisplayDlg;
	}

	public void initialize()
	{
		iCurrent = 0;
		iSize = 0;

		elements0.clear();
		elements1.clear();
		elements2.clear();
		elements3.clear();
		elements4.clear();
		elements5.clear();
		elements6.clear();
		elements7.clear();
		elements8.clear();
		elements9.clear();

		// Slot 0 keeps the list that selectAll returns as it is, without the per-element clone
		// used in the other methods.
		elements0 = CL_Datas.selectAll();
	}

	/**
	 * Stores the current data in the slot after iCurrent and makes it the newest state, so
	 * snapshots beyond it can no longer be redone.
	 */
	public void inc()
	{
		ArrayList<CL_BeanData> elements = CL_Datas.selectAll();

		iCurrent++;

		iSize = iCurrent; // a new change: the steps that were undone are gone

		// History full: for example, with iCurrent at 9 the increment gives 10. Both counters then
		// go back to 9, each slot takes cloned copies of the next slot's elements so the old slot
		// 0 is lost, and slot 9 takes the new snapshot.
		if(iCurrent>=10)
		{
			iCurrent = iSize = 9;

			elements0.clear();
			for(int i=0;i<elements1.size();i++) elements0.add(elements1.get(i).clone());

			elements1.clear();
			for(int i=0;i<elements2.size();i++) elements1.add(elements2.get(i).clone());

			elements2.clear();
			for(int i=0;i<elements3.size();i++) elements2.add(elements3.get(i).clone());

			elements3.clear();
			for(int i=0;i<elements4.size();i++) elements3.add(elements4.get(i).clone());

			elements4.clear();
			for(int i=0;i<elements5.size();i++) elements4.add(elements5.get(i).clone());

			elements5.clear();
			for(int i=0;i<elements6.size();i++) elements5.add(elements6.get(i).clone());

			elements6.clear();
			for(int i=0;i<elements7.size();i++) elements6.add(elements7.get(i).clone());

			elements7.clear();
			for(int i=0;i<elements8.size();i++) elements7.add(elements8.get(i).clone());

			elements8.clear();
			for(int i=0;i<elements9.size();i++) elements8.add(elements9.get(i).clone());

			elements9.clear();
			for(int i=0;i<elements.size();i++) elements9.add(elements.get(i).clone());
		}
		else
		{
			switch(iCurrent)
			{
				case 0:
					elements0.clear();
					for(int i=0;i<elements.size();i++) elements0.add(elements.get(i).clone());
					break;
				case 1:
					elements1.clear();
					for(int i=0;i<elements.size();i++) elements1.add(elements.get(i).clone());
					break;
				case 2:
					elements2.clear();
					for(int i=0;i<elements.size();i++) elements2.add(elements.get(i).clone());
					break;
				case 3:
					elements3.clear();
					for(int i=0;i<elements.size();i++) elements3.add(elements.get(i).clone());
					break;
				case 4:
					elements4.clear();
					for(int i=0;i<elements.size();i++) elements4.add(elements.get(i).clone());
					break;
				case 5:
					elements5.clear();
					for(int i=0;i<elements.size();i++) elements5.add(elements.get(i).clone());
					break;
				case 6:
					elements6.clear();
					for(int i=0;i<elements.size();i++) elements6.add(elements.get(i).clone());
					break;
				case 7:
					elements7.clear();
					for(int i=0;i<elements.size();i++) elements7.add(elements.get(i).clone());
					break;
				case 8:
					elements8.clear();
					for(int i=0;i<elements.size();i++) elements8.add(elements.get(i).clone());
					break;
				case 9:
					elements9.clear();
					for(int i=0;i<elements.size();i++) elements9.add(elements.get(i).clone());
					break;
			}
		}
	}

	/**
	 * Steps back one snapshot and shows it; at iCurrent 0 nothing changes and the dialog is not
	 * updated. The slot's elements are cloned into a new list, so the dialog does not get the
	 * stored list itself.
	 */
	public void decUndo()
	{
		ArrayList<CL_BeanData> elements = new ArrayList<CL_BeanData>();

		if(iCurrent>0)
		{
			iCurrent--;
			switch(iCurrent)
			{
				case 0:
					for(int i=0;i<elements0.size();i++) elements.add(elements0.get(i).clone());
					break;
				case 1:
					for(int i=0;i<elements1.size();i++) elements.add(elements1.get(i).clone());
					break;
				case 2:
					for(int i=0;i<elements2.size();i++) elements.add(elements2.get(i).clone());
					break;
				case 3:
					for(int i=0;i<elements3.size();i++) elements.add(elements3.get(i).clone());
					break;
				case 4:
					for(int i=0;i<elements4.size();i++) elements.add(elements4.get(i).clone());
					break;
				case 5:
					for(int i=0;i<elements5.size();i++) elements.add(elements5.get(i).clone());
					break;
				case 6:
					for(int i=0;i<elements6.size();i++) elements.add(elements6.get(i).clone());
					break;
				case 7:
					for(int i=0;i<elements7.size();i++) elements.add(elements7.get(i).clone());
					break;
				case 8:
					for(int i=0;i<elements8.size();i++) elements.add(elements8.get(i).clone());
					break;
				case 9:
					for(int i=0;i<elements9.size();i++) elements.add(elements9.get(i).clone());
					break;
			}

			m_dlgDataDisplay.updateAll(elements);
		}
	}

	/**
	 * Steps forward one snapshot and shows it. iSize is not checked here; when iCurrent reaches 10
	 * there is no slot for it, nothing is shown, and iCurrent stays at 10.
	 */
	public void incRedo()
	{
		ArrayList<CL_BeanData> elements = new ArrayList<CL_BeanData>();

		iCurrent++;

		if(iCurrent<10)
		{
			switch(iCurrent)
			{
				case 0:
					for(int i=0;i<elements0.size();i++) elements.add(elements0.get(i).clone());
					break;
				case 1:
					for(int i=0;i<elements1.size();i++) elements.add(elements1.get(i).clone());
					break;
				case 2:
					for(int i=0;i<elements2.size();i++) elements.add(elements2.get(i).clone());
					break;
				case 3:
					for(int i=0;i<elements3.size();i++) elements.add(elements3.get(i).clone());
					break;
				case 4:
					for(int i=0;i<elements4.size();i++) elements.add(elements4.get(i).clone());
					break;
				case 5:
					for(int i=0;i<elements5.size();i++) elements.add(elements5.get(i).clone());
					break;
				case 6:
					for(int i=0;i<elements6.size();i++) elements.add(elements6.get(i).clone());
					break;
				case 7:
					for(int i=0;i<elements7.size();i++) elements.add(elements7.get(i).clone());
					break;
				case 8:
					for(int i=0;i<elements8.size();i++) elements.add(elements8.get(i).clone());
					break;
				case 9:
					for(int i=0;i<elements9.size();i++) elements.add(elements9.get(i).clone());
					break;
			}

			m_dlgDataDisplay.updateAll(elements);
		}
	}

	/**
	 * Highest slot that redo may step to; inc sets it equal to iCurrent.
	 */
	public int getSize()
	{
		return iSize;
	}

	public int getCurrent()
	{
		return iCurrent;
	}
}
