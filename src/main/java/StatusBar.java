/*
 * Shows one line of text under the canvas. Focus handlers save the current text with getMessage,
 * show their own with setMessage, and put the saved text back when focus is lost.
 */
import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The message bar at the foot of the main window.
 * @see HighCanvas
 */
public class StatusBar extends JLabel {

  public StatusBar() {
    // A blank message keeps the bar its height.
    super(" ");
    setBorder(BorderFactory.createLoweredBevelBorder());
  }

  /**
   * Returns the message shown
   * @return String
   */
  public String getMessage() {
    return getText();
  }

  /**
   * Shows the message
   * @param String mess
   */
  public void setMessage(String mess) {
    setText(mess);
  }
}
