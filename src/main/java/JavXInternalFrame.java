import javax.swing.JInternalFrame;

/**
 * A child window of a text mode window.
 * @see pvxWindows
 */
public class JavXInternalFrame extends JInternalFrame {
}
