/**
 * The interface of the text mode controls, through which the main window
 * keeps the control that has focus.
 * @see MainWindow
 */
public interface pvxTextCtrl {
  public int getCtl();
  /**
   * pvxToggleTest expects the toggle built with id 7 to return Ctl7:3 here.
   */
  public String getCtlString();
  public void doClick(int ms);
  public void setAuto(boolean aut);
  public boolean getAuto();
  public byte getMajor();
}
