import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/** 
 * The Text Mode TRI STATE Button.
 * It interacts with the MainWindow, HighCanvas and ConnectionControl classes and uses the 
 * FocusEventHandler and pvxKeyListener classes.
 * @see MainWindow
 * @see ConnectionControl
 * @see FocusEventHandler
 */

public class pvxTriBtn extends JButton implements pvxTextCtrl, ActionListener {
  int ctlValue;
  int options;
  int stateCtr;
  boolean hasFocus;
  boolean noImage;
  boolean swap;
  String message;
  String prevMess;
  ImageIcon icn1;
  ImageIcon icn2;
  ImageIcon icn3;
  byte major;
  Color bgCol;
  MainWindow mainWindow;

/**
 * Constructor for the Text Mode Tri State Button
 * @param int ctl             The Control ID
 * @param String title        The title to show up as the button text
 * @param ImageIcon[] icn     The icons for the three states
 * @param int opt             The sum of the control options
 * @param String tip          The tooltip message
 * @param Font font           The Java Font
 * @param String mess         The message to pop up in the message bar
 * @param char hotKey         the mnemonic associated with this control, '~' for none
 * @param byte maj            the major id of the control
 * @param MainWindow appl     the instance of the main application
 */
public pvxTriBtn(int ctl, String title, ImageIcon[] icn, int opt, String tip, Font font, String mess, char hotKey, byte maj, MainWindow appl) {
    super(title);
    mainWindow = appl;
    major = maj;
    icn1 = icn[0];
    icn2 = icn[1];
    icn3 = icn[2];
    noImage = false;
    swap = true;
    // With no icons given, the bundled state images are used, on a transparent button with no
    // border.
    if (icn1 == null && icn2 == null) {
        icn1 = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("state1.gif")));
        setOpaque(false);
        setBorderPainted(false);
        noImage = true;
    }
    setHorizontalAlignment(SwingConstants.LEFT);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    if (!"".equals(tip)) {
        setToolTipText(tip);
    }
    if (hotKey != '~') {
	    setMnemonic(hotKey);
    }
    // A first icon without a second one turns off swapping. The icon then stays, and
    // paintComponent draws the state.
    if (icn2 == null) {
        if (noImage)
            icn2 = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("state2.gif")));
        else {
            noImage = false;
            swap = false;
	    }
    }
    // The icon array needs at least three entries.
    if (icn3 == null) {
        icn3 = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("state3.gif")));
    }
    setFont(font);
    ctlValue = ctl;
    options = opt;
    message  = mess;
    // mainWindow must be set first, since setEnabled(false) reads mainWindow.highCanvas.
    scanOptions();
    if (icn1 != null) {
        setIcon(icn1); 
    }
    stateCtr = 0;
    addFocusListener(new FocusEventHandler(this));
    addActionListener(this);
    addKeyListener(new pvxKeyListener(mainWindow.conCon));
    // The background color is used when painting the state marks
    bgCol = getBackground();
}

/**
 * This method applies the option flags: disabled, hidden and no border.
 *
 */
public void scanOptions() {
  if ((options & 1) != 0)
      setEnabled(false);
  if ((options & 2) != 0)
      setVisible(false);
  if ((options & 4) != 0)
      setBorderPainted(false);
    }

/**
 * This method returns the current state as a string
 * @return String
 */
public String getTriState() {
    // This is always 0, 1 or 2 unless setState was given another number.
    return Integer.toString(stateCtr);
}

/**
 * The implementation of the ActionListener interface.  If the button has focus,
 * moves to the next of the three states and sends the control value.
 * @param ActionEvent ae
 */
public void actionPerformed(ActionEvent ae) {
    // An action that arrives without focus changes nothing and sends nothing.
    if (hasFocus) {
        // The states cycle 0→1→2→0.
        if (stateCtr==2)
	    stateCtr = -1;
        stateCtr++;
        invalidate();
        setState(stateCtr);
        validate();
        mainWindow.sendCtl(ctlValue);
	}
}

/**
 * This method sets the state of the button and its icon.
 * @param int state      The state of the button
 */
public void setState(int state) { setState(String.valueOf(state)); }

/**
 * This method sets the state of the button and its icon.
 * @param String state      The state of the button
 */
public void setState(String state) {
    // Non-numeric text throws NumberFormatException. A number outside 0..2 is stored but changes
    // no icon.
    stateCtr = Integer.parseInt(state);
    switch (stateCtr) {
        case 0:
		        // The icon changes only when swapping or using the bundled images.
		        if (!noImage) {
			           if (swap)
					             setIcon(icn1);
		        }
			       else
				         setIcon(icn1);
			       break;
        case 1:
		        if (!noImage) {
			           if (swap)
					             setIcon(icn2);
					         }
					     else
						       setIcon(icn2);
					     break;
        case 2:
					     if (!noImage) {
					         if (swap)
						           setIcon(icn3);
					     } 
					     else 
						       setIcon(icn3);
       break;
				default: 
					     break;
    }
    // Without swapping no icon changes, so the drawn mark is repainted here.
    repaint();
}
  
/**
 * This method is implemented to receive keyboard focus.
 * @return boolean
 */
public boolean isManagingFocus() {
    return true;
}

  /**
 * This method keeps the control out of the focus traversal.
 * @return boolean
 */
public boolean isFocusTraversable() {
    return false;
}

/**
 * This method lets a click or a request give the control focus, which the
 * override above would otherwise prevent.
 * @return boolean
 */
public boolean isFocusable() {
    return true;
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
 * This method clicks the button programmatically without sending the control value.
 *
 * @param int ms
 */
public void doClick(int ms) { 
    // Without the listener, a programmatic click neither advances the state nor sends anything.
    removeActionListener(this);
    super.doClick(ms);
    addActionListener(this);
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
 * Returns the control id as a string
 * @return String
 */
public String getCtlString() {
    return "Ctl" + ctlValue;
}

public void paintComponent(Graphics screen) {
  // This covers only the mode with a caller icon and no second icon. The button is made non-opaque
  // for the marks so super does not paint the background over them. State 0 makes it opaque again.
  if (!noImage && !swap) {
	     // Without state icons, state 1 draws an X over the background
	     // and state 2 fills the button dark gray.
	     if (stateCtr == 1) {
	         setOpaque(false);
	         screen.setColor(bgCol);
		        screen.fillRect(0, 0, getWidth(), getHeight());
		        screen.setColor(Color.darkGray);
		        screen.drawLine(0,getHeight(),getWidth(),0);
		        screen.drawLine(0,0,getWidth(),getHeight());		
		    } else if (stateCtr == 2) {
	         setOpaque(false);
	         screen.setColor(Color.darkGray);
	         screen.fillRect(0,0,getWidth(),getHeight()); 
		    } else if (!isOpaque()) {
			       setOpaque(true);
		    }
  }
  // This runs last, so the icon and text draw over the mark.
  super.paintComponent(screen);
}
                      
static class FocusEventHandler extends FocusAdapter {
  private final pvxTriBtn owner;
  FocusEventHandler(pvxTriBtn owner) { this.owner = owner; }
  public void focusGained(FocusEvent evt) {
      owner.hasFocus = true;
      owner.registerCtl();
      if (owner.mainWindow.highCanvas.statusBar != null && !owner.message.equals("")) {
          // The save and the restore use the same test, so prevMess is restored only when it was
          // saved.
          owner.prevMess = owner.mainWindow.highCanvas.statusBar.getMessage();
          owner.mainWindow.highCanvas.statusBar.setMessage(owner.message);
        }
    }
  public void focusLost(FocusEvent evt) {
      owner.hasFocus = false;
			if (owner.mainWindow.highCanvas.statusBar != null && !owner.message.equals("")) {
	         owner.mainWindow.highCanvas.statusBar.setMessage(owner.prevMess);
      }
      owner.registerCtlLostFocus();
    }
}
  
}
