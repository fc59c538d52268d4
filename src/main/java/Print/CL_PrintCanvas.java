/*
 * Draws one printed page of a template report, filling its body with rows from a JTable. print
 * moves the origin to the page's printable area and calls paint. paint draws the model's elements
 * in bands: the header (y below the header size), the footer (y at or below the print height minus
 * the footer size), and static body elements between them. It then repeats the row template band
 * once per table row on this page, shifting each copy down by the body interval. Placeholder texts
 * are written into the model's own Text elements before a clone is drawn, so the model keeps the
 * last values it was given between calls.
 */
package Print;

import Application.Sketcher.Element;
import Application.Sketcher.Sketcher;
import Application.Sketcher.SketcherModel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * The Class CL_PrintCanvas.
 *
 */
public class CL_PrintCanvas extends JPanel implements Printable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 3307290273117723833L;

	/** The height of print. */
	private int HEIGHT_of_PRINT = 0;

	/** The Page. */
	private int m_iPage = 0;

	/** The Sketch. */
	private SketcherModel m_model = null;

	/** The Table. */
	private JTable m_table = null;

	/**
	 * Instantiates a new cL print canvas.
	 *
	 * @param _iPage The Page
	 * @param _model The Sketch
	 * @param _table The Table
	 */
	public CL_PrintCanvas(int _iPage, SketcherModel _model, JTable _table) {
		// The page number counts from 1: it sets which table rows this page reads, and it is the
		// value shown for [PAGE].
		m_iPage = _iPage;
		m_table = _table;
		m_model = _model;
	}

	/**
	 * Paint process for printing.
	 *
	 * @param _g2D
	 *              the graph
	 */
	public void paint(Graphics2D _g2D) {
		// getIsPortrait() of 0 takes the larger page dimension as the print height, and any other
		// value takes the smaller one. For example, with a width of 595 and a height of 842, 0
		// gives 842 and other values give 595.
		if (m_model.getIsPortrait() == 0) {
			// Only the relation between the two dimensions matters, so the result is the same
			// whichever one Sketcher stores as the larger.
			if (Sketcher.WIDTH_of_PAGE > Sketcher.HEIGHT_of_PAGE)
				HEIGHT_of_PRINT = Sketcher.WIDTH_of_PAGE;
			else
				HEIGHT_of_PRINT = Sketcher.HEIGHT_of_PAGE;
		} else {
			if (Sketcher.WIDTH_of_PAGE > Sketcher.HEIGHT_of_PAGE)
				HEIGHT_of_PRINT = Sketcher.HEIGHT_of_PAGE;
			else
				HEIGHT_of_PRINT = Sketcher.WIDTH_of_PAGE;

		}

		// Header
		int POSITION_ENTETE = m_model.getHeaderSize();
		// Header pass: every top-level element whose y is above the header size is drawn at its
		// own position.
		for (Element element : m_model) {
			if (element.getPosition().getY() < POSITION_ENTETE) {
				if (element instanceof Element.Text) {
					// In the header, placeholders are replaced whether or not the text is marked
					// dynamic, unlike in the footer and body passes.
					if (((Element.Text) element).letter.equals("[PAGE]"))
						((Element.Text) element).text = m_iPage + "";
					// The current date fills this token day first; the next token puts the month
					// first.
					if (((Element.Text) element).letter.equals("[dd/MM/YYYY]"))
						((Element.Text) element).text = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
					if (((Element.Text) element).letter.equals("[MM/dd/YYYY]"))
						((Element.Text) element).text = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
				}
				// The model element itself already holds the substituted text, so the clone drawn
				// here shows it.
				Element clone = element.clone();
				clone.draw(_g2D);
			}
		}

		// Footer
		int POSITION_PIEDPAGE = HEIGHT_of_PRINT - m_model.getFooterSize();
		// Footer pass. For example, a print height of 842 and a footer size of 60 put the
		// threshold at 782, so elements at y 782 or more are drawn here.
		for (Element element : m_model) {
			if (element.getPosition().getY() >= POSITION_PIEDPAGE) {
				if (element instanceof Element.Text) {
					
					// Only dynamic footer text gets [PAGE] and date substitution; static text and
					// non-text elements are drawn unchanged.
					if (((Element.Text) element).m_isDynamic) {
						if (((Element.Text) element).letter.equals("[PAGE]"))
							((Element.Text) element).text = m_iPage + "";
						if (((Element.Text) element).letter.equals("[dd/MM/YYYY]"))
							((Element.Text) element).text = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
						if (((Element.Text) element).letter.equals("[MM/dd/YYYY]"))
							((Element.Text) element).text = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
						// Initialize the location of each element
						Element clone = element.clone();
						// The two POSITION_PIEDPAGE terms cancel, so the clone keeps the element's
						// own x and y.
						clone.setPosition(new Point((int) element.getPosition().getX(),
								POSITION_PIEDPAGE + (int) element.getPosition().getY() - POSITION_PIEDPAGE));
						clone.draw(_g2D);
					} // static text
					else {
						Element clone = element.clone();
						clone.setPosition(new Point((int) element.getPosition().getX(),
								POSITION_PIEDPAGE + (int) element.getPosition().getY() - POSITION_PIEDPAGE));
						clone.draw(_g2D);
					}
				} // not text
				else {
					Element clone = element.clone();
					clone.setPosition(new Point((int) element.getPosition().getX(),
							POSITION_PIEDPAGE + (int) element.getPosition().getY() - POSITION_PIEDPAGE));
					clone.draw(_g2D);
				}
			}
		}

		// Body (between the row template and the footer)
		int BODY_INTERVAL = m_model.getBodySize();
		// Static body pass: the bounds are strict, covering elements below the row template band
		// (header plus body interval) and above the footer threshold. The band itself is drawn by
		// the row loop further down.
		for (Element element : m_model) {
			if (element.getPosition().getY() < POSITION_PIEDPAGE
					&& element.getPosition().getY() > (POSITION_ENTETE + BODY_INTERVAL)) {
				if (element instanceof Element.Text) {
					// Dynamic body text gets only page and date substitution here, because column
					// placeholders are filled per row in bodyElementText.
					if (((Element.Text) element).m_isDynamic) {
						if (((Element.Text) element).letter.equals("[PAGE]"))
							((Element.Text) element).text = m_iPage + "";
						if (((Element.Text) element).letter.equals("[dd/MM/YYYY]"))
							((Element.Text) element).text = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
						if (((Element.Text) element).letter.equals("[MM/dd/YYYY]"))
							((Element.Text) element).text = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
						// Initialize the location of each element
						Element clone = element.clone();
						clone.setPosition(new Point((int) element.getPosition().getX(),
								POSITION_PIEDPAGE + (int) element.getPosition().getY() - POSITION_PIEDPAGE));
						clone.draw(_g2D);
					} // static text
					else {
						Element clone = element.clone();
						clone.setPosition(new Point((int) element.getPosition().getX(),
								POSITION_PIEDPAGE + (int) element.getPosition().getY() - POSITION_PIEDPAGE));
						clone.draw(_g2D);
					}
				} // not text
				else {
					Element clone = element.clone();
					clone.setPosition(new Point((int) element.getPosition().getX(),
							POSITION_PIEDPAGE + (int) element.getPosition().getY() - POSITION_PIEDPAGE));
					clone.draw(_g2D);
				}
			}
		}

		// Fill the list body
		int iNumberOfRowsInOnePage = (POSITION_PIEDPAGE - POSITION_ENTETE) / BODY_INTERVAL;
		// With 34 rows per page, page 1 starts at row 1 and page 2 at row 35.
		int iStartRowInPage = iNumberOfRowsInOnePage * (m_iPage - 1) + 1;
		// The end is exclusive in the loop below, so page 1 uses rows 1 to 34. If the table had 50
		// rows, page 2 would be clamped to end 50 and use rows 35 to 49.
		int iEndRowInPage = iNumberOfRowsInOnePage * m_iPage + 1;
		if (iEndRowInPage > m_table.getRowCount()) {
			iEndRowInPage = m_table.getRowCount();
		}
		// iIndex counts the rows already drawn on this page and sets each copy's vertical offset.
		// iY is always recomputed before use, and bodyElementText overwrites the value passed to
		// it.
		int iIndex = 0;
		int iY = 0;
		// For each table row, every element of the row template band is drawn once, shifted down
		// by BODY_INTERVAL times iIndex.
		for (int iRow = iStartRowInPage; iRow < iEndRowInPage; iRow++) {
			for (Element element : m_model) {
				// Each member of a group is tested against the row template band on its own, so a
				// group can add some members to the rows and leave others out.
				if (element instanceof Element.GroupElements) {
					for (int i = 0; i < ((Element.GroupElements) element).getElements().size(); i++) {
						// Text members go through bodyElementText so that their column
						// placeholders take this row's values.
						if (((Element.GroupElements) element).getElements().get(i) instanceof Element.Text) {
							if (((Element.Text) (((Element.GroupElements) element).getElements().get(i))).getPosition()
									.getY() < POSITION_ENTETE + BODY_INTERVAL
									&& ((Element.Text) (((Element.GroupElements) element).getElements().get(i)))
											.getPosition().getY() >= POSITION_ENTETE) {
								bodyElementText(_g2D,
										(Element.Text) ((Element.GroupElements) element).getElements().get(i), iRow, iY,
										iIndex, BODY_INTERVAL);
							}
						} // not text
						else {
							if (((Element.GroupElements) element).getElements().get(i).getPosition()
									.getY() < POSITION_ENTETE + BODY_INTERVAL
									&& ((Element.GroupElements) element).getElements().get(i)
											.getPosition().getY() >= POSITION_ENTETE) {
								// For example, a member at y 110 with interval 20 on the third row
								// of the page (iIndex 2) is drawn at 150.
								iY = (int) ((Element.GroupElements) element).getElements().get(i)
										.getPosition().getY() + BODY_INTERVAL * iIndex;
								Element clone = ((Element.GroupElements) element).getElements().get(i)
										.clone();
								// The clone's x is kept and only its y is replaced.
								clone.setPosition(new Point((int) clone.getPosition().getX(), iY));
								clone.draw(_g2D);
							}
						}
					}
				} // Body (non group element)
				else {
					// Top-level elements use the same band test: y at or below the header size and
					// above the header size plus the interval.
					if (element instanceof Element.Text) {
						if (element.getPosition().getY() < POSITION_ENTETE + BODY_INTERVAL
								&& element.getPosition().getY() >= POSITION_ENTETE) {
							bodyElementText(_g2D, element, iRow, iY, iIndex, BODY_INTERVAL);
						}
					} else {
						if (element.getPosition().getY() < POSITION_ENTETE + BODY_INTERVAL
								&& element.getPosition().getY() >= POSITION_ENTETE) {
							// The offset is added to the element's stored y, so each row is drawn
							// relative to the template position and not to the previous copy.
							iY = (int) element.getPosition().getY() + BODY_INTERVAL * iIndex;
							Element clone = element.clone();
							clone.setPosition(new Point((int) element.getPosition().getX(), iY));
							clone.draw(_g2D);
						}
					}
				}
			}
			// iIndex grows once per table row, after every template element has been drawn for
			// that row.
			iIndex++;
		}

		// Blank out the column placeholders [A]..[Z] that were never filled with a value
		for (Element element : m_model) {
			if (element instanceof Element.Text) {
				if (((Element.Text) element).m_isDynamic) {
					// Text that took a row value no longer equals its token, so it keeps the last
					// row's value and is not blanked.
					if (((Element.Text) element).letter.equals("[A]") && ((Element.Text) element).text.equals("[A]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[B]") && ((Element.Text) element).text.equals("[B]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[C]") && ((Element.Text) element).text.equals("[C]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[D]") && ((Element.Text) element).text.equals("[D]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[E]") && ((Element.Text) element).text.equals("[E]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[F]") && ((Element.Text) element).text.equals("[F]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[G]") && ((Element.Text) element).text.equals("[G]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[H]") && ((Element.Text) element).text.equals("[H]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[I]") && ((Element.Text) element).text.equals("[I]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[J]") && ((Element.Text) element).text.equals("[J]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[K]") && ((Element.Text) element).text.equals("[K]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[L]") && ((Element.Text) element).text.equals("[L]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[M]") && ((Element.Text) element).text.equals("[M]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[N]") && ((Element.Text) element).text.equals("[N]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[O]") && ((Element.Text) element).text.equals("[O]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[P]") && ((Element.Text) element).text.equals("[P]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[Q]") && ((Element.Text) element).text.equals("[Q]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[R]") && ((Element.Text) element).text.equals("[R]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[S]") && ((Element.Text) element).text.equals("[S]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[T]") && ((Element.Text) element).text.equals("[T]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[U]") && ((Element.Text) element).text.equals("[U]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[V]") && ((Element.Text) element).text.equals("[V]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[W]") && ((Element.Text) element).text.equals("[W]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[X]") && ((Element.Text) element).text.equals("[X]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[Y]") && ((Element.Text) element).text.equals("[Y]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
					if (((Element.Text) element).letter.equals("[Z]") && ((Element.Text) element).text.equals("[Z]")) {
						((Element.Text) element).text = "";
						Element clone = element.clone();
						clone.draw(_g2D);
					}
				}
			}
		}

		// This disposes the Graphics2D received from print, so it must stay the last step; nothing
		// can draw with it after this.
		_g2D.dispose();

	}

	/**
	 * Body Element Text.
	 *
	 * @param _g2D
	 *              the G 2 D
	 * @param element
	 *              the element
	 * @param iRow
	 *              the i row
	 * @param iY
	 *              the i Y
	 * @param iIndex
	 *              the index
	 * @param BODY_INTERVAL
	 *              the body interval height
	 */
	private void bodyElementText(Graphics2D _g2D, Element element, int iRow, int iY, int iIndex, int BODY_INTERVAL) {
		// Only dynamic text has its tokens replaced. Both branches draw a clone shifted by
		// BODY_INTERVAL times iIndex, so static text repeats unchanged on every row.
		if (((Element.Text) element).m_isDynamic) {
			// [LINE] shows the table row index iRow, which starts at iStartRowInPage and not at 1
			// on every page.
			if (((Element.Text) element).letter.equals("[LINE]"))
				((Element.Text) element).text = iRow + "";
			if (((Element.Text) element).letter.equals("[PAGE]"))
				((Element.Text) element).text = m_iPage + "";
			if (((Element.Text) element).letter.equals("[dd/MM/YYYY]"))
				((Element.Text) element).text = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
			if (((Element.Text) element).letter.equals("[MM/dd/YYYY]"))
				((Element.Text) element).text = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
			// Letters map to model columns: [A] to column 1, [B] to 2, and so on up to [Z] to 26,
			// and no letter reads column 0. convertColumnIndexToView turns the model index into
			// the column's current view position, because getValueAt takes a view index. A null
			// cell would make toString throw NullPointerException.
			if (m_table.getColumnCount() > 1 && ((Element.Text) element).letter.equals("[A]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(1))
						.toString();
			// Each guard compares against the view's column count. For example, with 3 columns
			// only [A] and [B] are filled, and [C] onward keep their token until the final
			// blanking pass.
			if (m_table.getColumnCount() > 2 && ((Element.Text) element).letter.equals("[B]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(2))
						.toString();
			if (m_table.getColumnCount() > 3 && ((Element.Text) element).letter.equals("[C]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(3))
						.toString();
			if (m_table.getColumnCount() > 4 && ((Element.Text) element).letter.equals("[D]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(4))
						.toString();
			if (m_table.getColumnCount() > 5 && ((Element.Text) element).letter.equals("[E]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(5))
						.toString();
			if (m_table.getColumnCount() > 6 && ((Element.Text) element).letter.equals("[F]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(6))
						.toString();
			if (m_table.getColumnCount() > 7 && ((Element.Text) element).letter.equals("[G]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(7))
						.toString();
			if (m_table.getColumnCount() > 8 && ((Element.Text) element).letter.equals("[H]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(8))
						.toString();
			if (m_table.getColumnCount() > 9 && ((Element.Text) element).letter.equals("[I]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(9))
						.toString();
			if (m_table.getColumnCount() > 10 && ((Element.Text) element).letter.equals("[J]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(10))
						.toString();
			if (m_table.getColumnCount() > 11 && ((Element.Text) element).letter.equals("[K]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(11))
						.toString();
			if (m_table.getColumnCount() > 12 && ((Element.Text) element).letter.equals("[L]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(12))
						.toString();
			if (m_table.getColumnCount() > 13 && ((Element.Text) element).letter.equals("[M]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(13))
						.toString();
			if (m_table.getColumnCount() > 14 && ((Element.Text) element).letter.equals("[N]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(14))
						.toString();
			if (m_table.getColumnCount() > 15 && ((Element.Text) element).letter.equals("[O]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(15))
						.toString();
			if (m_table.getColumnCount() > 16 && ((Element.Text) element).letter.equals("[P]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(16))
						.toString();
			if (m_table.getColumnCount() > 17 && ((Element.Text) element).letter.equals("[Q]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(17))
						.toString();
			if (m_table.getColumnCount() > 18 && ((Element.Text) element).letter.equals("[R]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(18))
						.toString();
			if (m_table.getColumnCount() > 19 && ((Element.Text) element).letter.equals("[S]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(19))
						.toString();
			if (m_table.getColumnCount() > 20 && ((Element.Text) element).letter.equals("[T]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(20))
						.toString();
			if (m_table.getColumnCount() > 21 && ((Element.Text) element).letter.equals("[U]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(21))
						.toString();
			if (m_table.getColumnCount() > 22 && ((Element.Text) element).letter.equals("[V]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(22))
						.toString();
			if (m_table.getColumnCount() > 23 && ((Element.Text) element).letter.equals("[W]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(23))
						.toString();
			if (m_table.getColumnCount() > 24 && ((Element.Text) element).letter.equals("[X]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(24))
						.toString();
			if (m_table.getColumnCount() > 25 && ((Element.Text) element).letter.equals("[Y]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(25))
						.toString();
			if (m_table.getColumnCount() > 26 && ((Element.Text) element).letter.equals("[Z]"))
				((Element.Text) element).text = m_table.getValueAt(iRow, m_table.convertColumnIndexToView(26))
						.toString();

			// For example, an element at y 105 on the fourth row of the page (iIndex 3) with
			// interval 20 is drawn at 165.
			iY = (int) element.getPosition().getY() + BODY_INTERVAL * iIndex;
			// The clone carries the text just written into the model element, so each row's copy
			// shows that row's values.
			Element clone = element.clone();
			clone.setPosition(new Point((int) element.getPosition().getX(), iY));
			clone.draw(_g2D);
		} // body static text
		else {
			// Static text keeps its stored text and is only shifted down for this row.
			iY = (int) element.getPosition().getY() + BODY_INTERVAL * iIndex;
			Element clone = element.clone();
			clone.setPosition(new Point((int) element.getPosition().getX(), iY));
			clone.draw(_g2D);
		}

	}

	/**
	 * Overrides the Printable interface in order to make the PrinterJob .
	 *
	 * @param g
	 *              the graphic
	 * @param pageFormat
	 *              the PageFormat
	 * @param pageIndex
	 *              the page index
	 * @return integer indicating if this page was rendered.
	 */
	@Override
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		// The translation makes element coordinates count from the top-left of the printable area
		// and not from the paper edge.
		Graphics2D g2D = (Graphics2D) g;
		g2D.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		paint(g2D);
		// PAGE_EXISTS is returned for every pageIndex. Which rows print depends on m_iPage from
		// the constructor, so the caller must build one canvas per page and stop requesting pages
		// itself.
		return (Printable.PAGE_EXISTS);
	}
}
