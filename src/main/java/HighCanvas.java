/*
 * Serves as the main window's control canvas. The constructor makes the status bar that MainWindow
 * places at the foot, and installs one mouse handler that pulls focus to the canvas on a press.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The canvas of the main window, on which the controls sit. It holds the status
 * bar and the mouse handler, which disabled controls carry too.
 * @see MainWindow
 * @see StatusBar
 */
public class HighCanvas extends JavXTextPlane {
  public StatusBar statusBar;
  public MouseEventHandler mse;
  public MouseEventHandler mwh;

  public HighCanvas() {
    statusBar = new StatusBar();
    // One handler moves focus to the canvas and keeps the last control to lose focus.
    mse = new MouseEventHandler(this);
    // mse and mwh are one object; MainWindowTest and pvxToggleTest find mwh among a disabled
    // toggle's mouse listeners.
    mwh = mse;
    addMouseListener(mwh);
  }

  static class MouseEventHandler extends MouseAdapter {
    private final HighCanvas owner;
    /**
     * Stays 0 until setLstCtrlToLoseFocus stores an id; MainWindowTest expects the id of a toggle,
     * tri-state button or tree after it loses focus.
     */
    int lstCtrl;
    MouseEventHandler(HighCanvas owner) { this.owner = owner; }

    /**
     * A press on the canvas, or on a disabled control, moves focus to the canvas.
     * @param MouseEvent e
     */
    public void mousePressed(MouseEvent e) {
      owner.requestFocusInWindow();
    }

    /**
     * Keeps the control id of the last control to lose focus
     * @param int ctl
     */
    public void setLstCtrlToLoseFocus(int ctl) {
      lstCtrl = ctl;
    }
  }
}
