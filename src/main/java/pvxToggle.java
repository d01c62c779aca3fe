import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/** 
 * The Text Mode TOGGLE Button.
 * It interacts with the MainWindow, ConnectionControl and HighCanvas classes and uses the 
 * FocusEventHandler, pvxTextCtrl and pvxKeyListener classes.
 * @see MainWindow
 * @see ConnectionControl
 * @see HighCanvas
 * @see FocusEventHandler
 * @see pvxTextCtrl
 * @see pvxKeyListener
 */

public class pvxToggle extends JToggleButton implements pvxTextCtrl, ActionListener {
  int ctlValue;
  int options;
  int subId;
  boolean hasFocus;
  String message;
  String prevMess;
  byte major;
  MainWindow mainWindow;
  
/**
 * Constructor for the Text Mode Toggle Button
 * @param int ctl                The Control ID
 * @param String title           The button text; a trailing ':' puts the text before the icon
 * @param ImageIcon[] icn        The icons of the button
 * @param int opt                The sum of the control options
 * @param String tip             The tooltip message
 * @param Font font              The Java Font
 * @param int subI               The sub id of the button
 * @param String mess            The message to pop up in the message bar
 * @param char hotKey            The mnemonic associated with this control, '~' for none
 * @param byte maj               The major id of the control
 * @param MainWindow appl        The instance of the main application
 */  
  public pvxToggle(int ctl, String title, ImageIcon[] icn, int opt, String tip, Font font, int subI, String mess, char hotKey, byte maj, MainWindow appl) {
    super(title);
    mainWindow = appl;
    options = opt;
    // mainWindow must already be set, because scanOptions may call setEnabled(false), which reads
    // mainWindow.highCanvas.mwh. A null title throws at endsWith.
    scanOptions();
    // The colon is removed from the shown text, so "Name:" shows "Name" to the left of the icon,
    // right aligned.
    if (title.endsWith(":")) {
      setHorizontalTextPosition(SwingConstants.LEADING);
      setHorizontalAlignment(SwingConstants.RIGHT);
      setText(title.substring(0, (title.length())-1));
    }
    major = maj;
    subId = subI;
    // Bitmap button: disabled, normal, rollover and selected icons
    if (((options & 0x80000) != 0)) {
    	setBorder(null);
      setDisabledIcon(icn[0]);
      setIcon(icn[1]);
      setRolloverIcon(icn[2]);
      setSelectedIcon(icn[3]);
      setHorizontalTextPosition(SwingConstants.CENTER);
    }  else {
      // Otherwise the array needs at least two entries. Null entries are skipped, so a button with
      // no icons shows text only.
      if (icn[0] != null)
        setIcon(icn[0]);
      if (icn[1] != null)
        setSelectedIcon(icn[1]);
    }
    // '~' means no mnemonic.
    if (hotKey != '~') {
    	setMnemonic(hotKey);
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    if (!"".equals(tip)) {
      setToolTipText(tip);
    }
    setFont(font);
    ctlValue = ctl;
    message = mess;
    // The message must not be null, since the focus handler calls equals on it.
    addFocusListener(new FocusEventHandler(this));
    // Each user click toggles the button and sends ctlValue to the main window.
    addActionListener(this);
    addKeyListener(new pvxKeyListener(mainWindow.conCon));
  }

  /**
   * This method applies the option flags: disabled and hidden.
   *
   */
  public void scanOptions() {
    if ((options & 1) != 0)
	     setEnabled(false);
	   if ((options & 2) != 0)
	     setVisible(false);
    }

  /**
   * This method is implemented to receive keyboard focus.
   *
   * @return boolean
   */
  public boolean isManagingFocus() {
    // Not traversable, so Tab never lands here. Focus comes from a click or a request.
    return true;
  }

  /**
   * This method keeps the control out of the focus traversal.
   *
   * @return boolean
   */
  public boolean isFocusTraversable() {
    return false;
  }

  /**
   * This method lets a click or a request give the control focus, which the
   * override above would otherwise prevent.
   *
   * @return boolean
   */
  public boolean isFocusable() {
    return true;
  }
  
  /**
   * The implementation of the ActionListener interface.  Sends the control
   * value to the main window.
   * @param ActionEvent ae
   */
  public void actionPerformed(ActionEvent ae) {
    mainWindow.sendCtl(ctlValue);
  }

  /**
   * Returns the sub id as a string
   * @return String
   */
  public String getChkState() {
    // For example, subId 3 gives "3".
    return String.valueOf(subId);
  }

  /** 
   * Returns the major id of the control
   * @return byte 
   */
  public byte getMajor() {
    return major;
  }

  /**
   * This method registers this control with the main window as the control
   * that has focus
   *
   */
  public void registerCtl() {
    mainWindow.setHighCtrl(this);
  }

  /**
   * This method reports to the canvas that this control lost focus
   *
   */
  public void registerCtlLostFocus() {
    mainWindow.highCanvas.mse.setLstCtrlToLoseFocus(ctlValue);
  }

  /**
   * Enables or disables the control; a disabled control gets the canvas mouse handler
   * @param boolean enabled
   */
  public void setEnabled(boolean enabled) {
    // A disabled control gets the canvas mouse handler so the canvas still sees clicks on it.
    // Only the first of repeated disables adds it, and enabling removes it again.
    if (enabled == true)
      removeMouseListener(mainWindow.highCanvas.mwh);
    else if (isEnabled())
      addMouseListener(mainWindow.highCanvas.mwh);
    super.setEnabled(enabled);
  }
  
  /**
   * Returns the control id
   *
   * @return int
   */
  public int getCtl() {
    return ctlValue;
  }
  
  /**
   * Not used by this control
   * @param aut  ignored
   */
  public void setAuto(boolean aut) { }
  
  /**
   * Not used by this control
   * @return boolean  always false
   */  
  public boolean getAuto() { 
      return false;
  }
  
  /**
   * This method clicks the button programmatically.
   *
   * @param int ms
   */
  public void doClick(int ms) {
  	removeActionListener(this);
    // The selected state still flips. Only the send to the main window is skipped.
    super.doClick(ms);
    addActionListener(this);
    // The action listener is detached so a programmatic click does not send the control value.
  }

  /**
   * Returns the control id and sub id as a string
   * @return String
   */  
  public String getCtlString() {
    // For example, ctlValue 12 and subId 3 give "Ctl12:3".
    return "Ctl" + ctlValue + ":" + subId;
  }

  /**
   * The FocusEventHandler registers the focus and shows the status bar message
   */
  
  static class FocusEventHandler extends FocusAdapter {
    private final pvxToggle owner;
    FocusEventHandler(pvxToggle owner) { this.owner = owner; }
    public void focusGained(FocusEvent evt) {
      owner.hasFocus = true;
      owner.registerCtl();
      if (owner.mainWindow.highCanvas.statusBar != null && !owner.message.equals("")) {
        // prevMess is saved only when a message is shown. focusLost restores it under the same
        // test, so the save and the restore always pair up.
        owner.prevMess = owner.mainWindow.highCanvas.statusBar.getMessage();
        owner.mainWindow.highCanvas.statusBar.setMessage(owner.message);
      }
    }

    public void focusLost(FocusEvent evt) {
      owner.hasFocus = false;
      if (owner.mainWindow.highCanvas.statusBar != null && !owner.message.equals("")) {
        owner.mainWindow.highCanvas.statusBar.setMessage(owner.prevMess);
      }
      // This runs after the status bar is restored.
      owner.registerCtlLostFocus();
    }
  }

}
