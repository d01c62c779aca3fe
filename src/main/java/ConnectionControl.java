/*
 * Carries the main window's output to the server and loads images. send writes each value as one
 * flushed line on the stream given at construction. uniGetImage loads an image and can block until
 * it finishes, with the main window as the MediaTracker's component.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.PrintStream;

/**
 * The link of the main window to the application server. Each value is written
 * as a line to the stream it is given; the start gives it standard output,
 * which stands in for the server.
 * @see MainWindow
 */
public class ConnectionControl {
  MainWindow mainWindow;
  PrintStream out;

/**
 * Constructor for the connection
 * @param MainWindow appl       The instance of the main application
 * @param PrintStream os        The stream the server reads
 */
  public ConnectionControl(MainWindow appl, PrintStream os) {
    mainWindow = appl;
    out = os;
  }

  /**
   * Returns the main window
   * @return MainWindow
   */
  public MainWindow getMainWindow() {
    return mainWindow;
  }

  /**
   * Writes the value to the server as one line
   * @param String txt
   */
  public void send(String txt) {
    // println ends the line with the platform separator, which ClientTestBase.sent turns into \n.
    out.println(txt);
    // Flushing pushes each value out at once, so the reader never waits on a buffered line.
    out.flush();
  }

  /**
   * Returns the image in the named file
   * @param String name       The file name of the image
   * @param boolean wait      true to wait until the image is loaded
   * @return Image
   */
  public Image uniGetImage(String name, boolean wait) {
    Image img = Toolkit.getDefaultToolkit().getImage(name);
    if (wait) {
      MediaTracker tracker = new MediaTracker(mainWindow);
      tracker.addImage(img, 0);
      try {
        tracker.waitForID(0);
      } catch (InterruptedException e) {
        // On interrupt the flag is restored and the image is returned, possibly not yet fully
        // loaded.
        Thread.currentThread().interrupt();
      }
    }
    return img;
  }
}
