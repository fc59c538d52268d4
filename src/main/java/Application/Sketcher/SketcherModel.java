/*
 * Holds the sketch's elements in a list that observers watch, plus page section sizes and a
 * ten-slot undo history. The add, addHighlighted, remove and updateChanged methods mark the model
 * changed and notify observers with the bounds of the element concerned. The history keeps clones
 * in slots elements0 to elements9: initialize stores the base state in slot 0, inc stores each new
 * state in the next slot and shifts the slots down once ten are full, and decUndo and incRedo
 * rebuild the live list from the slot before or after iCurrent. initialize must run before the
 * first inc so that slot 0 holds the starting state.
 */
package Application.Sketcher;

import java.awt.Rectangle;
import java.io.ObjectInputFilter;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Observable;

// To store the sketch
// To store and restore stages
public class SketcherModel extends Observable implements Serializable, Iterable<Element>  {

	  /**
	   * This value is written into every serialized model; changing it makes models saved earlier
	   * fail to load with an InvalidClassException.
	   */
	  private static final long serialVersionUID = 1001L;

	  // The classes that a model file (*.MIM) holds, with the fonts' attributes: no other class is read from such a file
	  public static final ObjectInputFilter FILTER = ObjectInputFilter.Config.createFilter(
			  "Application.Sketcher.SketcherModel;Application.Sketcher.Element*;java.awt.Color;java.awt.Font;java.awt.Point;java.awt.font.TextAttribute;java.text.AttributedCharacterIterator$Attribute;"
			  + "java.lang.Object;java.lang.Number;java.lang.Float;java.lang.Integer;java.util.LinkedList;java.util.ArrayList;java.util.Hashtable;java.util.Map$Entry;"
			  + "javax.swing.plaf.ColorUIResource;javax.swing.plaf.FontUIResource;!*");

	/**
	 * Observable only notifies after setChanged, so the order of these two calls matters.
	 * Observers get the element's bounds as the argument. Use this after changing an element that
	 * is already in the list.
	 */
	public void updateChanged(Element element) {
	    setChanged();
	    notifyObservers(element.getBounds()); 
	  }

	  /**
	   * Observers are notified only when the element was in the list. Removing an absent element
	   * returns false and notifies no one. LinkedList.remove matches with equals and drops only
	   * the first match.
	   */
	  public boolean remove(Element element) {
	    boolean removed = elements.remove(element);
	    if(removed) {
	      setChanged();
	      notifyObservers(element.getBounds());// Notify the observers
	    }
	    return removed;
	  }
	  
	  /**
	   * Appends to the end, so the element comes last in iteration order.
	   */
	  public void add(Element element) {
		    elements.add(element); 
		    setChanged();
		    notifyObservers(element.getBounds());
	  }
	  
	  /**
	   * Inserts at the front, so the iterator returns this element first, unlike add.
	   */
	  public void addHighlighted(Element element) {
		    elements.addFirst(element); 
		    setChanged();
		    notifyObservers(element.getBounds());
	  }
	  
	  // To allow iteration over the elements in the sketch
	  public Iterator<Element> iterator() { return elements.iterator(); }
	  
	  // Compute a bounding rectangle for the sketch
	  public Rectangle getModelExtent() {
	    // A new Rectangle sits at (0,0) with zero size, and add forms the union, so the extent
	    // always includes the origin. One element with bounds (10,10,5,5) gives (0,0,15,15), and
	    // an empty sketch gives (0,0,0,0).
	    Rectangle rect = new Rectangle();
	    for(Element element : elements)
	    	rect.add(element.getBounds());
	    
	    return rect;
	  }
	  
	  /**
	   * Starts a fresh history. Both counters go back to 0, all ten slots are emptied, and slot 0
	   * gets clones of the current elements, so the live objects can change later without altering
	   * this base state.
	   */
	  public void initialize() {
		  iCurrent = 0;
		  iMax     = 0;
			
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
			
		  for(int i = 0; i < elements.size(); i++)
              elements0.add(elements.get(i).clone());

	  }

	  /**
	   * Call after the live list has changed. iCurrent moves to the next slot, iMax drops any
	   * undone steps above it, and that slot is overwritten with clones of the current elements.
	   */
	  public void inc() {
		  iCurrent++;
		  iMax = iCurrent; // a new change: the steps that were undone are gone
			
		  // When this would be the eleventh state, the oldest one is dropped. Each slot takes a
		  // copy of the next, slot 9 takes the live list, and iCurrent and iMax stay at 9. Slots
		  // are copied from low to high so each one is read before it is overwritten.
		  if (iCurrent >= 10) {
			  iCurrent = iMax = 9;
		      elements0.clear();
		      for(int i = 0; i < elements1.size(); i++)
		            elements0.add(elements1.get(i).clone());
		            
		      elements1.clear();
		      for(int i = 0; i < elements2.size(); i++)
		            elements1.add(elements2.get(i).clone());
		            
		      elements2.clear();
              for(int i = 0; i < elements3.size(); i++)
		            elements2.add(elements3.get(i).clone());
		            
		      elements3.clear();
		      for(int i = 0; i < elements4.size(); i++)
		            elements3.add(elements4.get(i).clone());
				            
		      elements4.clear();
		      for(int i = 0; i < elements5.size(); i++)
		            elements4.add(elements5.get(i).clone());
		            
		      elements5.clear();
		      for(int i = 0; i < elements6.size(); i++)
		            elements5.add(elements6.get(i).clone());
		            
		      elements6.clear();
		      for(int i = 0; i < elements7.size(); i++)
		            elements6.add(elements7.get(i).clone());
		            
		      elements7.clear();
		      for(int i = 0; i < elements8.size(); i++)
		            elements7.add(elements8.get(i).clone());
		            
		      elements8.clear();
		      for(int i = 0; i < elements9.size(); i++)
		            elements8.add(elements9.get(i).clone());
		            
		    	elements9.clear();  
		        for(int i = 0; i < elements.size(); i++)
		             elements9.add(elements.get(i).clone());
			return;        
		  }
	           		  
		  // Below ten, the slot number equals iCurrent. For example, the first inc after
		  // initialize writes slot 1 and leaves slot 0 as the base.
		  switch (iCurrent) {
          case 0 : elements0.clear();
		           for(int i = 0; i < elements.size(); i++)
                        elements0.add(elements.get(i).clone());
                   break;
		  case 1 : elements1.clear();
	               for(int i = 0; i < elements.size(); i++)
		                elements1.add(elements.get(i).clone());
	               break;
          case 2 : elements2.clear();
                   for(int i = 0; i < elements.size(); i++)
	                    elements2.add(elements.get(i).clone());
                   break;
          case 3 : elements3.clear();
	               for(int i = 0; i < elements.size(); i++)
		                elements3.add(elements.get(i).clone());
	               break;
          case 4 : elements4.clear();
                   for(int i = 0; i < elements.size(); i++)
	                    elements4.add(elements.get(i).clone());
	               break;
          case 5 : elements5.clear();
	               for(int i = 0; i < elements.size(); i++)
	                    elements5.add(elements.get(i).clone());
                   break;
          case 6 : elements6.clear();
                   for(int i = 0; i < elements.size(); i++)
                        elements6.add(elements.get(i).clone());
                   break;
          case 7 : elements7.clear();
                   for(int i = 0; i < elements.size(); i++)
                        elements7.add(elements.get(i).clone());
                   break;
          case 8 : elements8.clear();
                   for(int i = 0; i < elements.size(); i++)
                        elements8.add(elements.get(i).clone());
                   break;
          case 9 : elements9.clear();
                   for(int i = 0; i < elements.size(); i++)
                        elements9.add(elements.get(i).clone());
                   break;
           }
	  }
	  
	  /**
	   * Steps back one slot and rebuilds the live list from it. At slot 0 nothing older exists, so
	   * the method returns and the list is untouched. Example: after initialize and two inc calls
	   * iCurrent is 2; decUndo sets it to 1 and refills elements from slot 1. No observer is
	   * notified here.
	   */
	  public void decUndo() {
		  if (iCurrent > 0)
              iCurrent--;
		  else
			  return;
		  
		  // The live list is emptied before refilling, so it holds exactly the restored slot's
		  // contents. Cloning leaves the slot unchanged for a later undo or redo.
		  elements.clear();
		   
		  switch (iCurrent) {
          case 0 : for(int i = 0; i < elements0.size(); i++)
                          elements.add(elements0.get(i).clone());
                   break;
          case 1 : for(int i = 0; i < elements1.size(); i++)
                          elements.add(elements1.get(i).clone());
                   break;
          case 2 : for(int i = 0; i < elements2.size(); i++)
                          elements.add(elements2.get(i).clone());
                   break;
          case 3 : for(int i = 0; i < elements3.size(); i++)
                          elements.add(elements3.get(i).clone());
                   break;
          case 4 : for(int i = 0; i < elements4.size(); i++)
                          elements.add(elements4.get(i).clone());
                   break;
          case 5 : for(int i = 0; i < elements5.size(); i++)
                          elements.add(elements5.get(i).clone());
                   break;
          case 6 : for(int i = 0; i < elements6.size(); i++)
                          elements.add(elements6.get(i).clone());
                   break;
          case 7 : for(int i = 0; i < elements7.size(); i++)
                          elements.add(elements7.get(i).clone());
                   break;
          case 8 : for(int i = 0; i < elements8.size(); i++)
                          elements.add(elements8.get(i).clone());
                   break;
          case 9 : for(int i = 0; i < elements9.size(); i++)
                          elements.add(elements9.get(i).clone());
                   break;
          }
	  }
	  /**
	   * The reverse of decUndo: moves iCurrent forward one slot and rebuilds the live list from
	   * clones of that slot.
	   */
	  public void incRedo() {
		  if (iCurrent < 10)
			  iCurrent++;
		  else
			  return;
		  
		  elements.clear();
		  
		  switch (iCurrent) {
		  case 0 : for(int i = 0; i < elements0.size(); i++) 
                          elements.add(elements0.get(i).clone());
                   break;   
          case 1 : for(int i = 0; i < elements1.size(); i++)
                          elements.add(elements1.get(i).clone());
                   break;
		  case 2 : for(int i = 0; i < elements2.size(); i++)
                          elements.add(elements2.get(i).clone());
                   break;
          case 3 : for(int i = 0; i < elements3.size(); i++)
                          elements.add(elements3.get(i).clone());
                   break;
		  case 4 : for(int i = 0; i < elements4.size(); i++)
                          elements.add(elements4.get(i).clone());
                   break;
		  case 5 : for(int i = 0; i < elements5.size(); i++)
                          elements.add(elements5.get(i).clone());
                   break;
		  case 6 : for(int i = 0; i < elements6.size(); i++)
                          elements.add(elements6.get(i).clone());
                   break;
		  case 7 : for(int i = 0; i < elements7.size(); i++)
                          elements.add(elements7.get(i).clone());
                   break;
		  case 8 : for(int i = 0; i < elements8.size(); i++)
                          elements.add(elements8.get(i).clone());
                   break;
		  case 9 : for(int i = 0; i < elements9.size(); i++)
                          elements.add(elements9.get(i).clone());
                   break;
		  }                 		      
	  }
	  
	  public int getSize() { return elements.size(); }
	  /**
	   * iMax is the last slot inc wrote, so while getCurrent() is below getMax() a later recorded
	   * state exists. The next inc resets iMax to iCurrent.
	   */
	  public int getMax() { return iMax; }
	  public int getCurrent() { return iCurrent; }
	  
	  /**
	   * Page section sizes saved with the model. The defaults 50, 100 and 50 match the status bar
	   * spinners' starting values.
	   */
	  public int getHeaderSize  () { return m_iHeader; }
	  public void setHeaderSize(int _i) { m_iHeader = _i; }
	  public int getBodySize    () { return m_iBody; }
	  public void setBodySize(int _i) { m_iBody = _i; }
	  public int getFooterSize  () { return m_iFooter; }
	  public void setFooterSize (int _i) { m_iFooter = _i; }

	  /**
	   * Orientation is kept as an int, 0 by default. The status bar's format list uses index 0 for
	   * portrait.
	   */
	  public int getIsPortrait() { return m_isPORTRAIT; }
	  public void setIsPortrait(int _i) { m_isPORTRAIT = _i; }
	  
	  private int m_iHeader = 50;	  
	  private int m_iBody = 100;
	  private int m_iFooter = 50;
	  
	  private int m_isPORTRAIT = 0;
	  
	  /**
	   * These counters and all ten slots are ordinary fields, so the model is serialized together
	   * with its undo history. Observable is not Serializable, so a loaded model starts with no
	   * observers.
	   */
	  private int iCurrent = 0;
	  private int iMax = 0;
		  
	  // Component for the sketch elements
	  protected LinkedList<Element> elements = new LinkedList<Element>();	
	  /**
	   * Undo slots 0 to 9; slot n holds the state recorded while iCurrent was n.
	   */
	  private LinkedList<Element> elements0 = new LinkedList<Element>();	
	  private LinkedList<Element> elements1 = new LinkedList<Element>();
	  private LinkedList<Element> elements2 = new LinkedList<Element>();
	  private LinkedList<Element> elements3 = new LinkedList<Element>();
	  private LinkedList<Element> elements4 = new LinkedList<Element>();
	  private LinkedList<Element> elements5 = new LinkedList<Element>();
	  private LinkedList<Element> elements6 = new LinkedList<Element>();
	  private LinkedList<Element> elements7 = new LinkedList<Element>();
	  private LinkedList<Element> elements8 = new LinkedList<Element>();
	  private LinkedList<Element> elements9 = new LinkedList<Element>();	
}
