/*
 * Holds the item list of a variable list box and keeps its text field in step. The constructor
 * splits the item table, applies the option bits and hooks selection, focus, mouse and key
 * listeners. A settled selection change copies the item into the field set by addTextBox and, when
 * auto is set, sends the control id; without auto, a double click sends instead.
 */
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The Text Mode LIST Box, the list of a pvxVarListBox.
 * It interacts with the MainWindow and pvxSingleLine classes and uses the pvxKeyListener class.
 * @see MainWindow
 * @see pvxSingleLine
 * @see pvxVarListBox
 */
public class pvxListBox extends JList implements ListSelectionListener {
  int ctlValue;
  boolean auto;
  pvxSingleLine txtFld;
  MainWindow mainWindow;

/**
 * Constructor for the Text Mode List Box
 * @param int ctl                The Control ID
 * @param int hite               The number of visible rows
 * @param String mess            The message to pop up in the message bar
 * @param Font font              The Java Font
 * @param int opt                The sum of the control options
 * @param String tip             The tooltip message
 * @param String tbl             The items, the last character being the item delimiter
 * @param KeyStroke key          The keystroke associated with the control
 * @param byte maj               The major id of the control
 * @param MainWindow appl        The instance of the main application
 */
  public pvxListBox(int ctl, int hite, String mess, Font font, int opt, String tip, String tbl, KeyStroke key, byte maj, MainWindow appl) {
    mainWindow = appl;
    ctlValue = ctl;
    // The items are split at the last character, as a tree box reset splits its rows.
    Vector items = new Vector();
    // An empty table leaves the list empty and keeps charAt from being called on an empty string.
    if (!tbl.equals("")) {
      // StringTokenizer drops empty tokens, so Red;Green;Blue; gives Red, Green and Blue, and a
      // doubled delimiter adds no blank item.
      StringTokenizer toke = new StringTokenizer(tbl, String.valueOf(tbl.charAt((tbl.length())-1)));
      while (toke.hasMoreTokens())
        items.addElement(toke.nextToken());
    }
    setListData(items);
    // With single selection, getSelectedValue is the one chosen item that valueChanged copies.
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setVisibleRowCount(hite);
    setFont(font);
    if (!"".equals(tip)) {
      setToolTipText(tip);
    }
    // Bit 1 disables the list and bit 2 hides it, as with the other controls.
    if ((opt & 1) != 0)
      setEnabled(false);
    if ((opt & 2) != 0)
      setVisible(false);
    addListSelectionListener(this);
    // The field of the same box gets its own handler with the same message, so both show it while
    // focused.
    addFocusListener(new pvxSingleLine.FocusEventHandler(mainWindow.highCanvas.statusBar, mess));
    addMouseListener(new MouseEventHandler(this));
    addKeyListener(new pvxKeyListener(mainWindow.conCon));
  }

  /**
   * Keeps the text field that shows the chosen item
   * @param pvxSingleLine fld
   */
  public void addTextBox(pvxSingleLine fld) {
    // Must be called before the first selection change, since valueChanged writes to this field
    // without a check.
    txtFld = fld;
  }

  /**
   * Sets whether every change of selection sends the control value
   * @param aut  true to send on every change of selection
   */
  public void setAuto(boolean aut) { auto = aut; }

  /**
   * Returns whether every change of selection sends the control value
   * @return boolean
   */
  public boolean getAuto() { return auto; }

  /**
   * The implementation of the ListSelectionListener interface. Puts the chosen
   * item into the text field and, with auto, sends the control value.
   * @param ListSelectionEvent evt
   */
  public void valueChanged(ListSelectionEvent evt) {
    // Skips events while the selection is still being dragged, and those that clear it, so only a
    // settled choice is copied or sent.
    if (evt.getValueIsAdjusting() || getSelectedValue() == null)
      return;
    // Selecting index 1 of Red;Green;Blue; puts Green in the field.
    txtFld.setText(getSelectedValue().toString());
    if (auto)
      mainWindow.sendCtl(ctlValue);
  }

  static class MouseEventHandler extends MouseAdapter {
    private final pvxListBox owner;
    MouseEventHandler(pvxListBox owner) { this.owner = owner; }
    /**
     * Any click count above 1, triple clicks included, sends; with auto the selection change has
     * already sent, so clicks send nothing.
     */
    public void mouseClicked(MouseEvent e) {
      // Without auto, a double click sends.
      if (!owner.auto && e.getClickCount() > 1)
        owner.mainWindow.sendCtl(owner.ctlValue);
    }
  }
}
