/*
 * Describes the operations shared by the application's top-level windows and dialogs: creating
 * child internal frames, tracking their active controls, and resizing, moving, showing and
 * disposing the window. It lets other code work with any such window through one type, without
 * knowing its concrete class.
 */
import java.awt.Point;
import java.util.Hashtable;

import javax.swing.JDesktopPane;
import javax.swing.JRootPane;

public interface pvxWindows
{
	public JavXTextPlane getCanvas();
	/**
	 * Creates a child internal frame from text and display row and column sizes, a title, a
	 * position, layer and resize, close, maximise, iconify and modal flags, tied to the given
	 * connection.
	 */
	public JavXInternalFrame addChildWindow(int nTextRow, int nTextCol, int nDispRow,
                           int nDispCol, String wTitle, int aData[], int wPos,
                           boolean bResize, boolean bClose, boolean bMax,
                           boolean bIconify, boolean bModal, int wLayer,
                           boolean bWidth, boolean bHeight, boolean bAttr,
                           ConnectionControl conCon);
	/**
	 * Returns the table of controls currently active in this window.
	 */
	public Hashtable getActiveCtrls();
	public void dispose();
	public void toFront();
	public JRootPane getRootPane();
	public JDesktopPane getDeskTop();
	public void setVisible(boolean state);
	public void removeAllCtrl(boolean all);
	/**
	 * Removes controls within the region given by row, width, begin and window.
	 */
	public void scrlRemoveCtls(int row,int width,int begin,int window);
	public void addToWidth(int val);
	public void addToHeight(int val);  // Add to dialog height
	public void repaint();
	public void validate();
	public void invalidate();
	public String getTitle();
	public void setLocation(int x, int y);  // Set dialog location
	public void setSize(int width, int height);  // Set dialog size
	public Point getLocation(); // Get dialog location
	/**
	 * Tells whether the window scrolls horizontally; getScrllHeight tells the same for vertical
	 * scrolling.
	 */
	public boolean getScrllWidth();
	public boolean getScrllHeight();
	public void setScrllWidth(boolean scroll);
	public void setScrllHeight(boolean scroll);
	public boolean isDialogue();
	public boolean isDialWMnu(); // Is dialog with Menu
}
