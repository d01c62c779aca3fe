/*
 * Holds the typed text of a variable list box. The constructor applies the option bits, binds the
 * control's keystroke across the window to pull focus here, and adds focus and key handlers. Enter
 * looks the text up in the list box set by addListBox and selects an equal item. The field sends
 * its control id on Enter, or on every key with auto.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * The Text Mode SINGLE LINE field, the text field of a pvxVarListBox.
 * It interacts with the MainWindow and pvxListBox classes and uses the pvxKeyListener class.
 * @see MainWindow
 * @see pvxListBox
 * @see pvxVarListBox
 */
public class pvxSingleLine extends JTextField implements ActionListener {
  int ctlValue;
  boolean auto;
  pvxListBox listBox;
  MainWindow mainWindow;

/**
 * Constructor for the Text Mode Single Line field
 * @param int ctl                The Control ID
 * @param String mess            The message to pop up in the message bar
 * @param Font font              The Java Font
 * @param int opt                The sum of the control options
 * @param String tip             The tooltip message
 * @param int len                The maximum length of the text
 * @param String form            The format of the text
 * @param String dflt            The default text
 * @param KeyStroke key          The keystroke associated with the field
 * @param byte maj               The major id of the control
 * @param MainWindow appl        The instance of the main application
 */
  public pvxSingleLine(int ctl, String mess, Font font, int opt, String tip, int len, String form, String dflt, KeyStroke key, byte maj, MainWindow appl) {
    mainWindow = appl;
    ctlValue = ctl;
    setFont(font);
    if (!"".equals(tip)) {
      setToolTipText(tip);
    }
    if ((opt & 1) != 0)
      setEnabled(false);
    if ((opt & 2) != 0)
      setVisible(false);
    // The keystroke works anywhere in the window and moves focus here.
    registerKeyboardAction(this, key, WHEN_IN_FOCUSED_WINDOW);
    addFocusListener(new FocusEventHandler(mainWindow.highCanvas.statusBar, mess));
    // With auto, a function key sends both the control id from this handler and the key name from
    // pvxKeyListener.
    addKeyListener(new KeyEventHandler(this));
    addKeyListener(new pvxKeyListener(mainWindow.conCon));
  }

  /**
   * Keeps the list box whose items the field chooses
   * @param pvxListBox lst
   */
  public void addListBox(pvxListBox lst) {
    // Must be set before Enter is pressed, since the key handler reads the list box's model
    // without a check.
    listBox = lst;
  }

  /**
   * Sets whether every key press sends the control value
   * @param aut  true to send on every key press
   */
  public void setAuto(boolean aut) { auto = aut; }

  /**
   * The keystroke of the field requests focus.
   * @param ActionEvent ae
   */
  public void actionPerformed(ActionEvent ae) {
    requestFocus();
  }

  /**
   * Shows the message in the status bar while the field, or the list box of the
   * same pvxVarListBox, has focus.
   */
  static class FocusEventHandler extends FocusAdapter {
    private final StatusBar statusBar;
    private final String message;
    /**
     * Holds the text shown before focus came, put back on loss. AWT delivers the old owner's focus
     * loss before the new owner's gain, so moving between controls restores messages in order.
     */
    private String prevMess;
    FocusEventHandler(StatusBar bar, String mess) { statusBar = bar; message = mess; }
    public void focusGained(FocusEvent evt) {
      // An empty message leaves the bar alone on both gain and loss.
      if (!message.equals("")) {
        prevMess = statusBar.getMessage();
        statusBar.setMessage(message);
      }
    }
    public void focusLost(FocusEvent evt) {
      if (!message.equals("")) {
        statusBar.setMessage(prevMess);
      }
    }
  }

  static class KeyEventHandler extends KeyAdapter {
    private final pvxSingleLine owner;
    KeyEventHandler(pvxSingleLine owner) { this.owner = owner; }
    public void keyPressed(KeyEvent evt) {
      // Enter selects the list item equal to the text, if there is one.
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        // With text Pink and no equal item the selection stays as it was, yet Enter still sends
        // below.
        String txt = owner.getText();
        // Uses equals on each item's toString, so the match is exact and case sensitive, and the
        // first equal item wins.
        for (int i = 0; i < owner.listBox.getModel().getSize(); i++) {
          if (txt.equals(owner.listBox.getModel().getElementAt(i).toString())) {
            // This runs the list box's valueChanged, which copies the item back and sends on its
            // own when that list box has auto set.
            owner.listBox.setSelectedIndex(i);
            break;
          }
        }
      }
      // With auto, every key press sends. Otherwise only Enter sends.
      if (owner.auto)
        owner.mainWindow.sendCtl(owner.ctlValue);
      else if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        owner.mainWindow.sendCtl(owner.ctlValue);
    }
  }
}
