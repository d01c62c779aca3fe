/*
 * Checks pvxTriBtn. With focus, each user click steps the state 0, 1, 2 and back to 0 and sends
 * the id; without focus, or through doClick, nothing changes. It also checks the icon setState
 * picks, the repaint of a drawn mark, and that enabling removes the canvas handler.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.RepaintManager;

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

  @Test
  public void setStateRepaintsTheDrawnMark() {
    pvxTriBtn marked = new pvxTriBtn(9, "Tri", new ImageIcon[] {tri.icn1, null, null}, 0, "", font, "", '~', (byte)1, win);
    final List<JComponent> dirty = new ArrayList<JComponent>();
    // A recording RepaintManager collects the components that setState marks dirty; the finally
    // block puts back the default so later tests repaint normally.
    RepaintManager.setCurrentManager(new RepaintManager() {
      public void addDirtyRegion(JComponent comp, int x, int y, int w, int h) {
        dirty.add(comp);
      }
    });
    try {
      marked.setState(1);
    } finally {
      RepaintManager.setCurrentManager(null);
    }
    assertTrue(dirty.contains(marked));
  }

  @Test
  public void enablingOnceAfterTwoDisablesDropsTheCanvasHandler() {
    tri.setEnabled(false);
    tri.setEnabled(false);
    tri.setEnabled(true);
    // One enable after two disables already drops the canvas handler, so disables are not counted.
    assertFalse(Arrays.asList(tri.getMouseListeners()).contains(win.highCanvas.mwh));
  }
}
