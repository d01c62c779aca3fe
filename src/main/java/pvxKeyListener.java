/*
 * Turns function key presses into server lines: keyPressed maps F1 to F12 to their names and sends
 * them through the shared ConnectionControl.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The key listener of every text mode control. A function key pressed in a
 * control is written to the server as its name, F1 to F12. Other keys are left
 * to the control.
 * @see ConnectionControl
 */
public class pvxKeyListener extends KeyAdapter {
  ConnectionControl conCon;

  public pvxKeyListener(ConnectionControl con) {
    conCon = con;
  }

  public void keyPressed(KeyEvent evt) {
    int code = evt.getKeyCode();
    // VK_F1 to VK_F12 are consecutive codes, so VK_F5 gives 5 and the line F5; F13 and above fall
    // outside the range.
    if (code >= KeyEvent.VK_F1 && code <= KeyEvent.VK_F12)
      conCon.send("F".concat(String.valueOf(code - KeyEvent.VK_F1 + 1)));
  }
}
