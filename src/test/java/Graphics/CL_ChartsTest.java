package Graphics;

import static org.junit.Assert.*;

import Application.Model.CL_Parameters;

import Bean.CL_BeanParameter;

import Support.CL_TestSupport;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;

import org.junit.Test;

// The twelve charts, drawn from the table's rows
public class CL_ChartsTest extends CL_TestSupport {

	@Test
	public void twelveChartsDrawTheTable() throws Exception {
		// each chart shows column B along column A
		for (CL_BeanParameter p : CL_Parameters.selectAll()) {
			// Matches GRAPHn_XX and GRAPHn_XX1, not GRAPHn_XX2, which is set apart.
			if (p.getName().matches("GRAPH\\d+_XX1?")) CL_Parameters.set(p.getName(), "A");
			if (p.getName().matches("GRAPH\\d+_YY1?")) CL_Parameters.set(p.getName(), "B");
		}
		// the first curves: B along B, and C, all negative, along B
		CL_Parameters.set("GRAPH3_XX1", "B");
		CL_Parameters.set("GRAPH3_XX2", "B");
		CL_Parameters.set("GRAPH3_YY2", "C");
		List<Throwable> errors = new ArrayList<Throwable>();
		// only what the charts throw: the program sets the table's rows off the event thread, which can race with its layout
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> { if (java.util.Arrays.stream(e.getStackTrace()).anyMatch(f -> f.getClassName().startsWith("Graphics."))) errors.add(e); });

		startDemo();
		newDatabase();
		// B is 10, 20, 30; C is -1, -2, -3.
		importRows("a;10;-1\nb;20;-2\nc;30;-3\n");

		for (String chart : new String[] { "Curves", "Pie", "Horizontal bars", "Vertical bars" }) {
			for (int n = 1; n <= 3; n++) {
				String title = chart + " (" + n + ")";
				menu(title);
				JInternalFrame frame = frame(f -> f.getTitle().startsWith(title));
				// A BufferedImage can't be 0 pixels wide or high; a frame not laid out yet would
				// be.
				BufferedImage image = new BufferedImage(Math.max(1, frame.getWidth()), Math.max(1, frame.getHeight()), BufferedImage.TYPE_INT_RGB);
				edt(() -> {
					Graphics2D g2D = image.createGraphics();
					frame.paint(g2D);
					g2D.dispose();
				});
				// More than 3 colours: a chart is drawn, not a blank frame.
				assertTrue(title, colours(image) > 3);

				// a right-click on the chart opens its menu
				if (n == 1) {
					JComponent canvas = find(frame, JComponent.class).stream().filter(c -> c.getClass().getSimpleName().startsWith("CL_Canvas")).findFirst().get();
					rightClick(canvas, canvas.getWidth() / 2, canvas.getHeight() / 2);
					// Once shown, the popup is the first element of the menu selection path.
					JPopupMenu popup = waitFor(() -> MenuSelectionManager.defaultManager().getSelectedPath().length > 0 ? (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0] : null);
					clickPopupItem(find(popup, JMenuItem.class).stream().filter(i -> "Refresh".equals(i.getText())).findFirst().get());
					waitFor(() -> !popup.isShowing());

					// refreshed, each curve goes from its lowest to its highest values: the top right point for B = 30, the top left one for C = -1
					if (chart.equals("Curves")) {
						BufferedImage curves = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
						edt(() -> canvas.paint(curves.createGraphics()));
						// The first curve is painted red, the second blue.
						assertEquals(new java.awt.Color(255, 102, 102).getRGB(), curves.getRGB(canvas.getWidth() - 27, 27));
						assertEquals(new java.awt.Color(102, 102, 255).getRGB(), curves.getRGB(33, 27));
					}
				}
				edt(() -> frame.setVisible(false));
			}
		}
		// Errors thrown on other threads are checked once all the charts are drawn.
		assertTrue(errors.toString(), errors.isEmpty());
	}

	// How many colours an image holds
	private static int colours(BufferedImage _image) {
		java.util.Set<Integer> set = new java.util.HashSet<Integer>();
		// Every second pixel each way: a quarter of the image.
		for (int x = 0; x < _image.getWidth(); x += 2) for (int y = 0; y < _image.getHeight(); y += 2) set.add(_image.getRGB(x, y));
		return set.size();
	}
}
