/*
 * Watches a frame's window events, nudging its size on minimise and restore and reporting a close
 * request over the connection.
 */
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class pvxWindowListener extends WindowAdapter {
     JFrame window;
     ConnectionControl conCon;

     public pvxWindowListener(JFrame win, ConnectionControl con) {
          window = win;
          conCon = con;
     }

     public void windowDeiconified(WindowEvent e) {
          Point loc = window.getLocation();
          // Shrinks by 2 pixels each way, undoing the 2-pixel growth added when the window was
          // iconified.
          window.setSize(window.getSize().width - 2, window.getSize().height - 2);
          window.setLocation(loc.x, loc.y);
          window.setVisible(true);
     }

     public void windowClosing(WindowEvent wevt) {
          // The close request is reported to the main window as control code -1999.
          conCon.getMainWindow().sendCtl(-1999);
     }

     public void windowIconified(WindowEvent wevt) {
          window.setSize(window.getSize().width + 2, window.getSize().height + 2);
     }
}
