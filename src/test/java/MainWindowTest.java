/*
 * Checks the main window end to end. main builds one of each control from its arguments, and the
 * window listener reports a close and restores a size. Focus on each control swaps the status bar
 * message, registers the control and passes function keys to the server.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class MainWindowTest extends ClientTestBase {

  @Test
  public void mainOpensTheWindowWithEachControl() throws Exception {
    MainWindow.main(new String[] {"Fruit/Apple;Fruit/Pear;Veg/Leek;", "Red;Green;Blue;"});
    // main queues its work with invokeLater, so waiting for an empty task on the event thread
    // ensures the window exists.
    SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
    MainWindow main = null;
    // The base class window is never shown, so the visible MainWindow is the one main opened.
    for (Frame frame : Frame.getFrames())
      if (frame instanceof MainWindow && frame.isVisible())
        main = (MainWindow)frame;
    List<Class> kinds = new ArrayList<Class>();
    for (Component comp : main.highCanvas.getComponents())
      kinds.add(comp.getClass());
    pvxTriBtn tri = (pvxTriBtn)main.highCanvas.getComponent(1);
    // A real focus request, polled for up to five seconds, because a tri-state click acts only
    // while the button holds focus.
    tri.requestFocusInWindow();
    for (int wait = 0; wait < 50 && !tri.hasFocus; wait++)
      Thread.sleep(100);
    SwingUtilities.invokeAndWait(new Runnable() { public void run() { click(tri); } });
    main.dispose();
    assertEquals("1", tri.getTriState());
    assertEquals(List.of(pvxToggle.class, pvxTriBtn.class, pvxTree.class, pvxVarListBox.class), kinds);
    pvxTree tree = (pvxTree)main.highCanvas.getComponent(2);
    // Two rows, Fruit and Veg, mean the root row is hidden and both branches are collapsed.
    assertEquals(2, tree.getRowCount());
    assertEquals("Veg", tree.getPathForRow(1).getLastPathComponent().toString());
    assertEquals(3, ((pvxVarListBox)main.highCanvas.getComponent(3)).listBox.getModel().getSize());
    assertSame(main.highCanvas.statusBar.getParent(), main.getContentPane());
  }

  @Test
  public void windowListenerReportsCloseAndRestoresSize() {
    pvxWindowListener lst = null;
    for (WindowListener wl : win.getWindowListeners())
      if (wl instanceof pvxWindowListener)
        lst = (pvxWindowListener)wl;
    lst.windowClosing(new WindowEvent(win, WindowEvent.WINDOW_CLOSING));
    assertEquals("-1999\n", sent());
    win.setBounds(10, 20, 300, 200);
    lst.windowIconified(new WindowEvent(win, WindowEvent.WINDOW_ICONIFIED));
    // Iconifying a 300 by 200 window leaves it at 302 by 202, and deiconifying brings back both
    // that size and the location.
    assertEquals(new Dimension(302, 202), win.getSize());
    lst.windowDeiconified(new WindowEvent(win, WindowEvent.WINDOW_DEICONIFIED));
    assertEquals(new Dimension(300, 200), win.getSize());
    assertEquals(new Point(10, 20), win.getLocation());
  }

  @Test
  public void focusShowsAndRestoresTheMessageAndRegistersTheControl() {
    pvxToggle toggle = new pvxToggle(1, "T", new ImageIcon[2], 0, "", font, 0, "toggle", '~', (byte)1, win);
    pvxTriBtn tri = new pvxTriBtn(2, "S", new ImageIcon[3], 0, "", font, "tri", '~', (byte)1, win);
    pvxTree tree = new pvxTree(3, "tree", font, 0, "", KeyStroke.getKeyStroke("alt T"), (byte)1, "", '/', win, new DefaultMutableTreeNode());
    pvxVarListBox box = new pvxVarListBox(4, 4, "box", font, 0, "", "", KeyStroke.getKeyStroke("alt L"), (byte)1, win);
    // The two parts of the list box share the message box and are not checked as highCtrl, so only
    // the first three are tested for that and for lstCtrl.
    Component[] comps = {toggle, tri, tree, box.txtFld, box.listBox};
    String[] messes = {"toggle", "tri", "tree", "box", "box"};
    win.highCanvas.statusBar.setMessage("ready");
    for (int i = 0; i < comps.length; i++) {
      focus(comps[i], true);
      assertEquals(messes[i], win.highCanvas.statusBar.getMessage());
      if (i < 3)
        assertSame(comps[i], win.highCtrl);
      focus(comps[i], false);
      assertEquals("ready", win.highCanvas.statusBar.getMessage());
      if (i < 3)
        assertEquals(i + 1, win.highCanvas.mse.lstCtrl);
      press(comps[i], KeyEvent.VK_F5);
      assertEquals("F5\n", sent());
    }
  }
}
