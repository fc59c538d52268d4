/*
 * A print lookup that also serves as the only printer it reports, so every printer search and the
 * print dialog find this one service. A job it gets treats the document's data as a Pageable,
 * draws each page into a 600 by 800 image and records the image with the Printable that drew it in
 * static lists. print() drives the Swing "Print" dialog onto this printer, waits for the job
 * counter to rise and returns the pages added since the call began. The lists and the counter are
 * shared between the printing thread and the test thread.
 */
package Support;

import java.awt.image.BufferedImage;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

// The printer of the tests, in place of the system's: the print dialog offers it (META-INF/services),
// and each job it is given is drawn page after page into images, kept with the page's Printable
public class CL_TestPrinter extends PrintServiceLookup implements PrintService {

	/**
	 * Filled in step with m_pages, so the same index gives a page's Printable and its image;
	 * neither list is ever cleared, so callers take sublists.
	 */
	public static final List<Printable> m_printables = new ArrayList<Printable>();
	public static final List<BufferedImage> m_pages = new ArrayList<BufferedImage>();
	/**
	 * Volatile because the job thread increments it while waitFor reads it from the test thread;
	 * it counts finished jobs.
	 */
	private static volatile int m_iJobs = 0;
	/**
	 * One instance is returned by every lookup, so the service a job reports is the one the dialog
	 * listed.
	 */
	private static final CL_TestPrinter PRINTER = new CL_TestPrinter();

	/**
	 * Ignores the flavor and attributes asked for: every search yields this printer.
	 */
	public PrintService[] getPrintServices(DocFlavor _flavor, AttributeSet _set) { return new PrintService[] { PRINTER }; }
	public PrintService[] getPrintServices() { return new PrintService[] { PRINTER }; }
	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] _flavors, AttributeSet _set) { return new MultiDocPrintService[0]; }
	public PrintService getDefaultPrintService() { return PRINTER; }

	public String getName() { return "Test printer"; }
	public void addPrintServiceAttributeListener(PrintServiceAttributeListener _l) { }
	public void removePrintServiceAttributeListener(PrintServiceAttributeListener _l) { }
	public PrintServiceAttributeSet getAttributes() { return new HashPrintServiceAttributeSet(); }
	public <T extends PrintServiceAttribute> T getAttribute(Class<T> _category) { return null; }
	/**
	 * Only service-formatted flavors are offered, so Java printing passes the Pageable or
	 * Printable object itself rather than a byte stream.
	 */
	public DocFlavor[] getSupportedDocFlavors() { return new DocFlavor[] { DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE }; }
	public boolean isDocFlavorSupported(DocFlavor _flavor) { return _flavor.equals(DocFlavor.SERVICE_FORMATTED.PAGEABLE) || _flavor.equals(DocFlavor.SERVICE_FORMATTED.PRINTABLE); }
	public Class<?>[] getSupportedAttributeCategories() { return new Class<?>[0]; }
	public boolean isAttributeCategorySupported(Class<? extends Attribute> _category) { return false; }
	public Object getDefaultAttributeValue(Class<? extends Attribute> _category) { return null; }
	public Object getSupportedAttributeValues(Class<? extends Attribute> _category, DocFlavor _flavor, AttributeSet _set) { return null; }
	public boolean isAttributeValueSupported(Attribute _attr, DocFlavor _flavor, AttributeSet _set) { return false; }
	public AttributeSet getUnsupportedAttributes(DocFlavor _flavor, AttributeSet _set) { return null; }
	public ServiceUIFactory getServiceUIFactory() { return null; }

	public DocPrintJob createPrintJob() {
		return new DocPrintJob() {
			public PrintService getPrintService() { return PRINTER; }
			public PrintJobAttributeSet getAttributes() { return new HashPrintJobAttributeSet(); }
			public void addPrintJobListener(PrintJobListener _l) { }
			public void removePrintJobListener(PrintJobListener _l) { }
			public void addPrintJobAttributeListener(PrintJobAttributeListener _l, PrintJobAttributeSet _set) { }
			public void removePrintJobAttributeListener(PrintJobAttributeListener _l) { }
			public void print(Doc _doc, PrintRequestAttributeSet _set) throws PrintException {
				try {
					Pageable pageable = (Pageable) _doc.getPrintData();
					// With a known count, 2 pages gives i = 0 and 1; with an unknown count the
					// loop runs until a page answers NO_SUCH_PAGE.
					for (int i = 0; pageable.getNumberOfPages() == Pageable.UNKNOWN_NUMBER_OF_PAGES || i < pageable.getNumberOfPages(); i++) {
						BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
						java.awt.Graphics2D g2D = page.createGraphics();
						// Paints the whole page first, so the background is not left as the
						// image's initial zero pixels.
						g2D.fillRect(0, 0, 600, 800);
						Printable printable = pageable.getPrintable(i);
						// The page that answers NO_SUCH_PAGE is dropped before being recorded, so
						// the lists hold only drawn pages.
						if (printable.print(g2D, pageable.getPageFormat(i), i) == Printable.NO_SUCH_PAGE) break;
						m_printables.add(printable);
						m_pages.add(page);
					}
					// Counted only after every page is stored, so a caller waiting on the counter
					// sees complete pages.
					m_iJobs++;
				} catch (Exception e) {
					throw new PrintException(e);
				}
			}
		};
	}

	// Prints in the print dialog that is open or opens next, and gives back the pages printed then
	public static List<BufferedImage> print() {
		// Snapshots taken before the dialog acts, to find the pages and the job this call adds.
		int iBefore = m_pages.size(), iJobs = m_iJobs;
		javax.swing.JDialog dialog = CL_TestSupport.window(javax.swing.JDialog.class, d -> "Print".equals(d.getTitle()));
		// the dialog opens on the system's default printer where there is one: this one is chosen in its list, the only one holding its name
		for (javax.swing.JComboBox<?> names : CL_TestSupport.find(dialog, javax.swing.JComboBox.class)) CL_TestSupport.edt(() -> names.setSelectedItem(PRINTER.getName()));
		// The click is queued on the event thread; the job itself runs later.
		CL_TestSupport.click(CL_TestSupport.button(dialog, "Print"));
		// Waits for any job to finish after the snapshot.
		CL_TestSupport.waitFor(() -> m_iJobs > iJobs);
		// A copy, so later jobs do not change the list returned.
		return new ArrayList<BufferedImage>(m_pages.subList(iBefore, m_pages.size()));
	}
}
