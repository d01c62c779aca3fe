/*
 * Builds the client frame and its route to the server. The constructor creates the
 * ConnectionControl and HighCanvas that every control reads, puts the canvas in the centre and its
 * status bar at the foot, and adds the window listener. Controls report through sendCtl, which
 * writes their id as one line, and register themselves with setHighCtrl on focus. main builds one
 * of each control type on the event thread from the command line arguments.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.io.PrintStream;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The main window of the client: the canvas with the controls in its centre and
 * the status bar at its foot. Each control value is sent to the server through
 * the ConnectionControl.
 * @see ConnectionControl
 * @see HighCanvas
 * @see pvxWindowListener
 */
public class MainWindow extends JFrame {
  public ConnectionControl conCon;
  public HighCanvas highCanvas;
  pvxTextCtrl highCtrl;

/**
 * Constructor for the main window
 * @param PrintStream os         The stream the server reads
 */
  public MainWindow(PrintStream os) {
    super("MainWindow");
    // Both must exist before any control is made, since the controls read them.
    conCon = new ConnectionControl(this, os);
    highCanvas = new HighCanvas();
    // BorderLayout is the default layout of a JFrame content pane, so the CENTER and SOUTH
    // constraints place canvas and bar without setting a layout.
    getContentPane().add(highCanvas, BorderLayout.CENTER);
    getContentPane().add(highCanvas.statusBar, BorderLayout.SOUTH);
    addWindowListener(new pvxWindowListener(this, conCon));
    // The listener reports the close to the server first.
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    // Tab skips the controls that are not focus traversable; a click or a request still focuses them.
    setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
      protected boolean accept(Component comp) {
        // A component is reached by Tab only if it passes both its own traversable flag and the
        // layout policy's usual checks.
        return comp.isFocusTraversable() && super.accept(comp);
      }
    });
  }

  /**
   * Sends the control value to the server
   * @param int ctl
   */
  public void sendCtl(int ctl) {
    conCon.send(String.valueOf(ctl));
  }

  /**
   * Keeps the control that has focus
   * @param pvxTextCtrl ctrl
   */
  public void setHighCtrl(pvxTextCtrl ctrl) {
    // Only the last caller is kept; in MainWindowTest a toggle, tri-state button or tree becomes
    // highCtrl as it gains focus.
    highCtrl = ctrl;
  }

  /**
   * Opens the main window with one of each control.
   * @param String[] args   The tree rows and the list items, each ending with its delimiter
   */
  public static void main(final String[] args) {
    // The plain Metal theme paints no gradient over the marks that pvxTriBtn draws.
    MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme());
    // The controls and the frame are built and shown on the event dispatch thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        MainWindow win = new MainWindow(System.out);
        Font font = new Font("Monospaced", Font.PLAIN, 14);
        win.highCanvas.add(new pvxToggle(1, "Toggle", new ImageIcon[2], 0, "Toggle button", font, 1,
                "Toggle button: a click sends 1", 'G', (byte)1, win));
        ImageIcon[] marks = {new ImageIcon(MainWindow.class.getResource("state1.gif")), null, null};
        win.highCanvas.add(new pvxTriBtn(2, "Tri-state", marks, 0, "Tri-state button", font,
                "Tri-state button: a click sends 2", 'R', (byte)2, win));
        pvxTree tree = new pvxTree(3, "Tree box: Enter or a double click sends 3", font, 0x40000, "Tree box",
                KeyStroke.getKeyStroke("alt T"), (byte)3, "", '/', win, new DefaultMutableTreeNode());
        // Index -1 loads the whole table; the first argument Fruit/Apple;Fruit/Pear;Veg/Leek;
        // gives Fruit over Apple and Pear, and Veg over Leek, while no argument leaves the tree
        // empty.
        tree.loadTxt(args.length > 0 ? args[0] : "", -1);
        win.highCanvas.add(tree);
        // Items are split at the last character, so Red;Green;Blue; gives three items.
        win.highCanvas.add(new pvxVarListBox(4, 4, "List box: Enter or a double click sends 4", font, 0,
                "Variable list box", args.length > 1 ? args[1] : "", KeyStroke.getKeyStroke("alt L"), (byte)4, win));
        win.setSize(640, 300);
        win.setVisible(true);
      }
    });
  }
}
