package Datas;
import Application.Controller.CL_Controller;
import Application.Model.CL_Model;
import Application.View.CL_StatusDataDisplayBar;
import Bean.CL_BeanSelection;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CL_DataDisplayDialog extends    JInternalFrame
                                  implements CL_Constants {

    // Constant ============================================================================

    private static final long serialVersionUID = 6621652106517307127L;

    // Controller ==========================================================================

    private CL_Controller              m_controller        = null;
    private CL_StatusDataDisplayBar    m_status            = null;
    private JScrollPane                m_scrDatas          = null;
    private JTable                     m_tabDatas          = null;
    private DefaultTableModel          m_tabDatasModel     = null;
    private Vector<String>             m_vecColors         = null;
    private CL_BeanSelection           m_bs                = null;

    // PopupMenu ===========================================================================

    private JPopupMenu elementPopup = new JPopupMenu();
    public JMenuItem m_mnuItemWhite    = null;
    public JMenuItem m_mnuItemBlue     = null;
    public JMenuItem m_mnuItemRed      = null;
    public JMenuItem m_mnuItemGreen    = null;
    public JMenuItem m_mnuItemOrange   = null;
    public JMenuItem m_mnuItemMagenta  = null;
    public JMenuItem m_mnuItemWhite2   = null;
    public JMenuItem m_mnuItemBlue2    = null;
    public JMenuItem m_mnuItemRed2     = null;
    public JMenuItem m_mnuItemGreen2   = null;
    public JMenuItem m_mnuItemOrange2  = null;
    public JMenuItem m_mnuItemMagenta2 = null;
    public JMenuItem selectItem        = null;
    public JMenuItem unselectItem      = null;
    public JMenuItem selectAllItem     = null;
    public JMenuItem unselectAllItem   = null;
    public JMenuItem copyItem          = null;
    public JMenuItem pasteItem         = null;
    public JMenuItem m_undoItem        = null;
    public JMenuItem m_redoItem        = null;
    public static final ImageIcon COLOR20_1 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
    public static final ImageIcon COLOR20_2 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
    public static final ImageIcon COLOR20_3 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
    public static final ImageIcon COLOR20_4 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
    public static final ImageIcon COLOR20_5 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
    public static final ImageIcon COLOR20_6 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
    private Color customColor1 = new Color(255, 255, 255);
    private Color customColor2 = new Color(255, 102, 102);
    private Color customColor3 = new Color(102, 102, 255);
    private Color customColor4 = new Color(102, 255, 102);
    private Color customColor5 = new Color(255, 204, 51);
    private Color customColor6 = new Color(255, 153, 255);

    // Model ===============================================================================

    private CL_Model model = null;
    private boolean     m_isRunning         = false;

}
