import static org.junit.Assert.*;

import javax.swing.ImageIcon;

import org.junit.Test;

public class pvxTriBtnTest extends ClientTestBase {
  pvxTriBtn tri = new pvxTriBtn(9, "Tri", new ImageIcon[3], 0, "", font, "", '~', (byte)1, win);

  @Test
  public void clicksWithFocusCycleStatesAndSend() {
    focus(tri, true);
    click(tri);
    assertEquals("1", tri.getTriState());
    click(tri);
    assertEquals("2", tri.getTriState());
    click(tri);
    assertEquals("0", tri.getTriState());
    assertEquals("9\n9\n9\n", sent());
  }

  @Test
  public void actionWithoutFocusOrByDoClickChangesNothing() {
    click(tri);
    focus(tri, true);
    tri.doClick(0);
    assertEquals("0", tri.getTriState());
    assertEquals("", sent());
  }

  @Test
  public void setStateSetsStateAndBundledIcon() {
    tri.setState("1");
    assertEquals("1", tri.getTriState());
    assertSame(tri.icn2, tri.getIcon());
    assertEquals(java.awt.MediaTracker.COMPLETE, tri.icn2.getImageLoadStatus());
  }
}
