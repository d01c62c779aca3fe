import javax.swing.JPanel;

/**
 * The plane of a text mode window, on which the controls sit.
 * @see HighCanvas
 */
public class JavXTextPlane extends JPanel {
}
