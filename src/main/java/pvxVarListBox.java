/*
 * Combines a one-line text field and a list box into one panel control whose two parts are linked
 * to each other. The text field sits on the top grid row and the scrolled list fills the rows
 * below it, with vertical space shared by weights taken from the height. Control number, major
 * code and the auto flag are passed through to the two parts.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public class pvxVarListBox extends JPanel implements pvxTextCtrl {
     public pvxListBox listBox;
     public pvxSingleLine txtFld;
     public pvxScrollPane areaScrl1;
     /**
      * height is the number of rows the control spans; it decides whether the list is shown and
      * how vertical weight is split.
      */
     int ctlValue, options, height;
     byte major;

     public pvxVarListBox(int ctl, int hite, String mess, Font font, int opt,
               String tip, String tbl, KeyStroke key, byte maj, MainWindow mainWindow) {
          major=maj;
          ctlValue = ctl;
          height = hite;
          txtFld=new pvxSingleLine(ctl, mess, font, opt, tip, 10000, "", "", key, major, mainWindow);
          listBox = new pvxListBox(ctl, height, mess,  font, opt, tip, tbl, key, maj, mainWindow);
          // Each part holds a reference to the other, so the text field and list can act on each
          // other.
          txtFld.addListBox(listBox);
          listBox.addTextBox(txtFld);
          areaScrl1 = new pvxScrollPane(listBox, (byte)108, ctl);
                    areaScrl1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                    areaScrl1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          GridBagLayout gridbagSoft = new GridBagLayout();
          GridBagConstraints constraintsSoft = new GridBagConstraints();
          setLayout(gridbagSoft);
          constraintsSoft.fill = GridBagConstraints.BOTH;
          // Weights split vertical space as one row to the text field and the rest to the list;
          // with height 4 the field gets 100/4 = 25 and the list 3*100/4 = 75, and with height 3
          // integer division gives 33 and 66.
          if (height > 1) {
               buildConstraints(constraintsSoft, 0, 0, 1, 1, 100, 100 / height);
               gridbagSoft.setConstraints(txtFld, constraintsSoft);
               buildConstraints(constraintsSoft, 0, 1, 1, height - 1, 100,
                         (height - 1) * 100 / height);
               gridbagSoft.setConstraints(areaScrl1, constraintsSoft);
          } else {
               buildConstraints(constraintsSoft, 0, 0, 1, 1, 100, 100);
               gridbagSoft.setConstraints(txtFld, constraintsSoft);
               // A grid height of 0 is GridBagConstraints.REMAINDER, and the zero weight keeps all
               // vertical space with the text field.
               buildConstraints(constraintsSoft, 0, 1, 1, 0, 100, 0);
               gridbagSoft.setConstraints(areaScrl1, constraintsSoft);
          }
          add(txtFld);
          // A height of exactly 1 leaves the list out, so the control is just the text field.
          if (height != 1)
               add(areaScrl1);
          listBox.setVisible(true);
          setVisible(true);
     }
     public int getCtl()
     {
          return ctlValue;
     }
     public String getCtlString()
     {
          return "Ctl" + ctlValue;
     }
     /**
      * Does nothing; a click on this control has no effect.
      */
     public void doClick(int time)
     {
     }
     /**
      * Both parts are set so they keep the same auto state.
      */
     public void setAuto(boolean aut)
     {
        listBox.setAuto(aut);
        txtFld.setAuto(aut);
     }
     public boolean getAuto()
     {
          // Reads the list's flag alone, which matches the text field only when setAuto was used.
          return listBox.getAuto();
     }
     public byte getMajor()
     {
          return major;
     }
     void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw,
               int gh, int wx, int wy) {
          gbc.gridx = gx;
          gbc.gridy = gy;
          gbc.gridwidth = gw;
          gbc.gridheight = gh;
          gbc.weightx = wx;
          gbc.weighty = wy;
     }

}
