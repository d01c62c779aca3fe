/*
 * Gives each test a fresh main window whose ConnectionControl writes into a byte buffer, plus
 * helpers that act like the user by calling the button model and the listeners directly. JUnit
 * builds a new instance for each test method, so buffer and window never carry over, and
 * disposeWindow frees the frame afterwards.
 */
import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;

import org.junit.After;

/**
 * A main window whose connection writes to a buffer the tests read, and the user's
 * actions the tests drive its controls with.
 */
public abstract class ClientTestBase {
  ByteArrayOutputStream buf = new ByteArrayOutputStream();
  /**
   * Building a JFrame needs a display; in a headless environment it throws HeadlessException.
   */
  MainWindow win = new MainWindow(new PrintStream(buf));
  Font font = new Font("Monospaced", Font.PLAIN, 12);

  @After
  public void disposeWindow() {
    win.dispose();
  }

  /** The lines written to the server, read once. */
  String sent() {
    // Turning the platform separator into \n keeps expected strings the same on every system, and
    // reset makes each call return only the lines sent since the last call.
    String txt = buf.toString().replace(System.lineSeparator(), "\n");
    buf.reset();
    return txt;
  }

  /** A mouse press and release on the button. */
  static void click(AbstractButton btn) {
    // Arming the model, then pressing and releasing it, fires the button's action as a real click
    // would, with no mouse event and no change of focus.
    btn.getModel().setArmed(true);
    btn.getModel().setPressed(true);
    btn.getModel().setPressed(false);
  }

  static void focus(Component comp, boolean gained) {
    // Listeners get the event directly, so no real focus moves.
    FocusEvent evt = new FocusEvent(comp, gained ? FocusEvent.FOCUS_GAINED : FocusEvent.FOCUS_LOST);
    for (FocusListener lst : comp.getFocusListeners()) {
      if (gained)
        lst.focusGained(evt);
      else
        lst.focusLost(evt);
    }
  }

  /** A key pressed in the component, given to its key listeners. */
  static void press(Component comp, int code) {
    // Only the KEY_PRESSED listeners run; input map bindings such as registered keystrokes are not
    // reached.
    KeyEvent evt = new KeyEvent(comp, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
    for (KeyListener lst : comp.getKeyListeners())
      lst.keyPressed(evt);
  }
}
