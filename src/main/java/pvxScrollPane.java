/*
 * Wraps the given component in a JScrollPane; the constructor passes only the view on to
 * JScrollPane.
 */
import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * The scroll pane of a text mode control.
 */
public class pvxScrollPane extends JScrollPane {

/**
 * Constructor for the scroll pane
 * @param Component view      The component to scroll
 * @param byte maj            The major id of the control
 * @param int ctl             The Control ID
 */
  public pvxScrollPane(Component view, byte maj, int ctl) {
    super(view);
  }
}
