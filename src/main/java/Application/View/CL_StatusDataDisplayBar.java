/*
 * Panel with a counter label reading " - lines / total - " and a borderless 100 by 10 progress bar
 * that starts with range 0 to 100 and value 0; the label and the bar are updated through separate
 * setters.
 */
package Application.View;

import Util.CL_AWT;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class CL_StatusDataDisplayBar extends JPanel {

	private static final long serialVersionUID = -855652165993472150L;
	private JLabel m_lbl = null;
	private JProgressBar m_pb = null;

	public CL_StatusDataDisplayBar( final int _iLines, final int _iTotal ) {
		add( m_lbl = CL_AWT.createLabel120B( " - "+_iLines+" / "+_iTotal+" - " ) );
		add( m_pb = new JProgressBar( 0, 100 ) );
		this.m_pb.setPreferredSize( new Dimension( 100, 10 ) );
		this.m_pb.setBorderPainted( false );
	}

	public void setLines( final int _iLines, final int _iTotal) {
		this.m_lbl.setText(" - "+_iLines+" / "+_iTotal+" - ");
	}

	/**
	 * Resetting the value to 0 after setting a new maximum makes each run start empty; e.g.
	 * setProgressMax(50) then setProgressValue(25) shows the bar half full.
	 */
	public void setProgressMax( final int _iMax) {
		this.m_pb.setMaximum( _iMax );
		this.m_pb.setValue( 0 );
	}

	public void setProgressValue( final int _iValue) {
		this.m_pb.setValue( _iValue );
	}

}
