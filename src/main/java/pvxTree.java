import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.MouseInputAdapter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/** 
 * The Text Mode TREE Box.
 * It interacts with the MainWindow, ConnectionControl and HighCanvas classes and uses the 
 * MouseEventHandler, KeyEventHandler, FocusEventHandler, pvxTextCtrl and pvxKeyListener classes.
 * @see MainWindow
 * @see ConnectionControl
 * @see HighCanvas
 * @see MouseEventHandler
 * @see KeyEventHandler
 * @see FocusEventHandler
 * @see pvxTextCtrl
 * @see pvxKeyListener
 */

public class pvxTree extends JTree implements ActionListener, pvxTextCtrl {
  int ctlValue;
  int options;
  int[] colSize;
  char[] colProp;
  char sep;
  byte major;
  private byte eom = 0;
  boolean hasFocus;
  boolean auto;
  String message;
  String prevMess;
  KeyStroke key;
  private MainWindow mainWindow;
  protected ConnectionControl conCon;
  protected Vector nodeBMPs; 
  DefaultMutableTreeNode pvxNodes;

/**
 * Constructor for the Text Mode Tree Box
 * @param int ctl                The Control ID
 * @param String mess            the message to pop up in the message bar
 * @param Font font              The Java Font
 * @param int opt                The sum of the control options
 * @param String tip             The tooltip message
 * @param KeyStroke key          the keystroke associated to this box
 * @param byte maj               the major id of the control
 * @param String form            the format string, with the node images in {leaf|closed|open}
 * @param int sp                 the character to use as a separator
 * @param MainWindow appl        the instance of the main application
 * @param DefaultMutableTreeNode root  the root node of the tree
 */

public pvxTree(int ctl, String mess, Font font, int opt, String tip, KeyStroke key, 
               byte maj, String form, int sp, MainWindow appl, DefaultMutableTreeNode root) {
    // The root is hidden, so its children appear as the top level.
    super(new DefaultTreeModel(root));
    setRootVisible(false);
    // The same node object is the model root. loadTxt edits it directly and then reloads the
    // model.
    pvxNodes = root;
    mainWindow = appl;
    conCon = mainWindow.conCon;
    ctlValue = ctl;
    setFont(font);
    options = opt;
    message  = mess;
    // This needs mainWindow and options set first, since setEnabled(false) reads
    // mainWindow.highCanvas.mwh.
    scanOptions();
    sep = (char) sp;
    // This needs conCon set first, because the images load through conCon.uniGetImage.
    scanFormat(form);
    major = maj;
    // With single selection, getMaxSelectionRow is the one selected row.
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    // The keystroke works anywhere in the window. It only moves focus here and sends nothing.
    registerKeyboardAction(this, key, WHEN_IN_FOCUSED_WINDOW);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    setVisible(true);  
    if (!"".equals(tip)) {
      setToolTipText(tip);
    } 
    addFocusListener(new FocusEventHandler(this));
    addMouseListener(new MouseEventHandler(this));
    addKeyListener(new KeyEventHandler(this));
    addKeyListener(new pvxKeyListener(mainWindow.conCon));
  }

/**
 * This method selects the node given by a separated path.
 * @param String txt      The path of the node to select.
 */
public void setSelectedVal(String txt) {
     // StringTokenizer drops empty tokens, so with sep '/' the path "A//B" is read as "A/B".
     StringTokenizer toke =  new StringTokenizer(txt, String.valueOf(sep)); 
				String[] txtNodes = new String[toke.countTokens()];
     int tokeCt = toke.countTokens();
     for (int x = 0; x < tokeCt; x++) 
          txtNodes[x] = toke.nextToken();
     int len = txtNodes.length;
     DefaultMutableTreeNode node = pvxNodes;
     DefaultMutableTreeNode childNode = node;
     // The walk stops at the first name that has no child, or at a leaf, and selects the deepest
     // node reached. With tree A/B, the path "A/B/X" selects B. An empty path selects the hidden
     // root.
     for (int strCtr = 0; strCtr < len; strCtr++) {
         childNode = getChildWithString(node, txtNodes[strCtr]);
         if (childNode == null) {
             strCtr = len;
         } else {
             if (childNode.getChildCount() == 0) {
                 strCtr = len;
			 				node = childNode;
			 			} else {
			      node = childNode;
			 			}
         }
     }
     TreePath tp = new TreePath(node.getPath());
     setSelectionPath(tp);
}

/**
 * This method gets the path of the currently selected tree element.
 * @param int indx      The selected row, -1 for the current selection
 * @return byte[]
 */
public byte[] getSelectTxt(int indx) {
    // indx is a 1-based row; -1 means the current selection. A row must be selected, or
    // getPathForRow returns null.
    if (indx == -1)
			  indx = getMaxSelectionRow();
    else 
        indx--;
				Object[] path = getPathForRow(indx).getPath();
    byte[] retTxt = null;
    int size = path.length;
    StringBuffer text = new StringBuffer();
    // i starts at 1 to skip the hidden root. Each name gets a trailing sep, and the last one is
    // removed below.
    for (int i = 1; i < size; i++) {
        text.append(path[i].toString() +
                           sep);
    }
    text.deleteCharAt((text.length())-1);
    int biLen = text.length();
    // The layout is the EOM byte, two bytes of -1, then the path. For example, EOM 13 and path
    // "A/B" give {13,-1,-1,'A','/','B'}. Each char keeps only its low 8 bits.
    retTxt = new byte[biLen+3];
    // Reading the EOM clears it to 0.
    retTxt[0] = getEOM();
    retTxt[1] = -1;
    retTxt[2] = -1;
    for (int bi = 0; bi < biLen; bi++) {
        retTxt[bi+3] = (byte)text.charAt(bi);
    }
    return retTxt;
}

/**
 * This method gets the value of a selected row.
 *
 * @return int
 */
public int getSelectedRow() {
    return getMaxSelectionRow();
}

/**
 * This method reads the leaf, closed and open node images from the {..|..|..} part
 * of the format and sets the root handles option.
 * @param String format   The format sent to the box
 */
public void scanFormat(String format) { 
    // Only the text between the first '{' and the last '}' is used, so a '{' needs a later '}'.
    // Empty tokens are dropped, so "{|x|y}" makes x the leaf icon. Tokens past the third are
    // loaded but not used.
    if (format.indexOf('{') != -1) {
        int start = format.indexOf('{') + 1;
        int end = format.lastIndexOf('}');
        format = format.substring(start, end);
        StringTokenizer toke = new StringTokenizer(format, "|");
        nodeBMPs = new Vector();
		     DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
        while (toke.hasMoreTokens()) 
			       nodeBMPs.addElement(conCon.uniGetImage(toke.nextToken(), true));
        for (int i = 0; i < nodeBMPs.size(); i++) {
            switch (i) {  
				           case 0: renderer.setLeafIcon(new ImageIcon((Image)nodeBMPs.elementAt(0)));
					                 break;
				           case 1: renderer.setClosedIcon(new ImageIcon((Image)nodeBMPs.elementAt(1)));
					                 break;
				           case 2: renderer.setOpenIcon(new ImageIcon((Image)nodeBMPs.elementAt(2)));
					                 break;
      				     default:  break;
            }
        }
        // Without braces the default renderer icons stay.
        setCellRenderer(renderer);
    }
    // The root is hidden, so these handles are the only way to expand top-level nodes.
    if ((0x40000 & options) != 0)
        setShowsRootHandles(true);
    else 
        setShowsRootHandles(false);
    setEditable(false);
}

/**
 * This method applies the option flags: no border, disabled and auto.
 *
 */
public void scanOptions() {
    if ((options & 0x80000) != 0)
        setBorder(null);
    if ((options & 1) != 0)
        setEnabled(false);
    // With auto, every key press and every click sends ctlValue.
    if ((options & 0x1000) != 0)
        auto = true;
}

/**
 * Does nothing for this control.
 *
 * @param int ms
 */
public void doClick(int ms) { 
}

/**
 * Sets whether every click or key press sends the control value
 * @param aut  true to send on every click or key press
 */
public void setAuto(boolean aut) { auto = aut; }
  
/**
 * Returns whether every click or key press sends the control value
 * @return boolean
 */  
public boolean getAuto() { return auto; }

/**
 * The implementation of the ActionListener interface.  If the keystroke
 * assigned to this control is pressed, the tree requests focus.
 * @param ActionEvent ae
 */
public void actionPerformed(ActionEvent ae) {
    // Nothing is sent here.
    if (!hasFocus)
        requestFocus();
}

/** 
 * Returns the major id of the control
 * @return byte 
 */
public byte getMajor() {
    return major;
}

/**
 * This method registers this control with the main window as the control
 * that has focus
 *
 */
public void registerCtl() {
    mainWindow.setHighCtrl(this);
}

/**
 * This method reports to the canvas that this control lost focus
 *
 */
public void registerCtlLostFocus() {
    mainWindow.highCanvas.mse.setLstCtrlToLoseFocus(ctlValue);
}

/**
 * Enables or disables the control; a disabled control gets the canvas mouse handler
 * @param boolean enabled
 */
public void setEnabled(boolean enabled) {
    if (enabled == true)
        removeMouseListener(mainWindow.highCanvas.mwh);
    else if (isEnabled())
        addMouseListener(mainWindow.highCanvas.mwh);
    super.setEnabled(enabled);
}

/**
 * Returns the control id
 *
 * @return int
 */
public int getCtl() {
    return ctlValue;
}
  
/**
 * Returns the control id as a string
 * @return String
 */
public String getCtlString() {
    return "Ctl" + ctlValue;
}

/**
 * This method returns the end of message byte followed by the 1-based
 * selected row as two bytes
 * @return byte[]
 */
public byte[] getSelectedPvxRow() {
    byte[] returnTxt = new byte[3];
    int row = getSelectedRow();
				// The row is sent 1-based, so no selection (-1) sends 0. For example, row 299
				// becomes 300, which is the bytes 0x01 and 0x2C. Rows above 65535 lose their upper
				// bits.
				row++;
    returnTxt[0] = getEOM();            // First byte, the end of message byte
    returnTxt[1] = (byte)((row >> 8	) & 0xff);
    returnTxt[2] = (byte)row;
    return returnTxt;
}

/**
 * This returns the field end of message termination character and resets it.
 *
 * @return byte
 */
public byte getEOM() {
    // Read-and-clear, so each EOM is reported once.
    byte retByte = eom;
    eom = 0;
    return retByte;
}
  
/**
 * This sets the field end of message termination character.
 * @param byte eo        The byte to set the end of message to.
 */
public void setEOM(byte eo) { eom = eo; }

/**
 * This method adds or inserts the string to the given position.
 * <p>
 * <pre>   pos == -1      - Reset - delete old and then add each row, the last character being the row delimiter
 *     pos == 0       - Add - append the path below the deepest matching node
 *     pos &gt; 0        - Insert - insert the path at this position under the root
 * </pre>
 * @param String txt      The separated path to add
 * @param int pos         The position to add this value
 */
public void loadTxt(String txt, int pos) {
    String rowDelim = "";
    // This if handles the resetting function
    if (pos == -1) {
        // An empty text with pos -1 just clears the tree.
        if (txt.equals("")) {
            pvxNodes.removeAllChildren();
								((DefaultTreeModel)getModel()).reload(pvxNodes);		
            return;
        }
        // The last character is the row delimiter and must differ from sep. For example,
        // "A/B;A/C;" gives the rows "A/B" and "A/C".
        rowDelim =  String.valueOf(txt.charAt((txt.length())-1));
        pvxNodes.removeAllChildren();
        StringTokenizer tokeRowDelim =  new StringTokenizer(txt, rowDelim); 
        String[] txtNodesRowDelim = new String[tokeRowDelim.countTokens()];
        int tokeRowDelimCt = tokeRowDelim.countTokens();
        for (int x = 0; x < tokeRowDelimCt; x++) 
             txtNodesRowDelim[x] = tokeRowDelim.nextToken();
        // Each row is appended, so rows that share a prefix grow under the same nodes.
        for (int i = 0; i < txtNodesRowDelim.length; i++) 
             loadTxt(txtNodesRowDelim[i], 0);
    }
    // rowDelim is set only by a reset, so after a reset the rows were already added above and this
    // block is skipped.
    if (rowDelim.equals("")) {
        StringTokenizer toke =  new StringTokenizer(txt, String.valueOf(sep)); 				
        String[] txtNodes = new String[toke.countTokens()];
        int tokeCt = toke.countTokens();
        for (int x = 0; x < tokeCt; x++) 
             txtNodes[x] = toke.nextToken();
            												
        // This if handles the append function
        if (pos == 0) {
            // On an empty tree the whole path goes under the root.
            if (pvxNodes.getChildCount() == 0) {
                addToNodes(txtNodes, pvxNodes, pos);
            } else {
                int strIndx = txtNodes.length;
                    int len = txtNodes.length;
                    DefaultMutableTreeNode node = pvxNodes;
                    DefaultMutableTreeNode childNode = node;
                    // This finds the deepest existing match. With tree A/B, "A/X" stops at X with
                    // strIndx 1, so only X is added under A. With "A/B/C", the leaf B gives
                    // strIndx 2, so C is added under B. A path whose names all match adds nothing.
                    for (int strCtr = 0; strCtr < len; strCtr++) {
                        childNode = getChildWithString(node, txtNodes[strCtr]);
                if (childNode == null) {
                    strIndx = strCtr;
                    strCtr = len;
                } else {
                    if (childNode.getChildCount() == 0) {
                        strIndx = strCtr+1;
		        strCtr = len;
			node = childNode;
	            } else {
	                node = childNode;
	            }
                }
            }
            int newLen = txtNodes.length - strIndx;
            String[] newTxtNodes = new String[newLen];
            for (int i = 0; i < newLen; i++) 
                newTxtNodes[i] = txtNodes[i+strIndx];
            if (newLen > 0)
                addToNodes(newTxtNodes, node, pos);
            }
        } else {
            // Insert does not merge with existing names: the whole chain goes under the root. A pos
            // past the last child becomes 0, which appends.
            if (pvxNodes.getChildCount() < pos)
                pos = 0;
            addToNodes(txtNodes, pvxNodes, pos);
        }
    }
}

/**
 * This method builds a chain of nodes from the path elements and adds it to the given node.
 * @param String[] txtNodes  The array containing all the elements extracted from the original string
 * @param DefaultMutableTreeNode thisRoot  The node to add the text to
 * @param int pos  0 to append, otherwise the 1-based position to insert at
 */
public void addToNodes(String[] txtNodes, DefaultMutableTreeNode thisRoot, int pos) {
      DefaultMutableTreeNode parent;
			int len = txtNodes.length-1;
    DefaultMutableTreeNode node  = null;
			// The chain is built from the last name upward. Each node gets its index in the array,
			// so ["A","B","C"] becomes A→B→C with A on top.
			node = new DefaultMutableTreeNode(new PvxNode(len, txtNodes[len]));
			DefaultMutableTreeNode topParent = null;
			if (len == 0) { // in event there is only one item in the list -- the deepest level
				  topParent = node;
			} else {
			    parent = new DefaultMutableTreeNode(new PvxNode(len-1, txtNodes[len-1]));
      parent.add(node); 
        topParent = parent;					
      for (int x = (len-2); x > -1; x--) {
          node = parent;
          parent = new DefaultMutableTreeNode(new PvxNode(x, txtNodes[x]));
          parent.add(node); 
          topParent = parent;
      }
		}
		if (pos == 0) {
    				thisRoot.add(topParent);
	  } else {
   			// pos is 1-based here, so pos 1 inserts as the first child.
   			pos--;
   			thisRoot.insert(topParent, pos);
   	}
		 ((DefaultTreeModel)getModel()).reload(thisRoot);
}

/**
 * Returns the child of the node whose text equals the string, or null
 * @param DefaultMutableTreeNode node
 * @param String str
 * @return DefaultMutableTreeNode
 */
public DefaultMutableTreeNode getChildWithString(DefaultMutableTreeNode node, String str) {
  			// Only the first child with an equal name is returned.
  			int childCt = node.getChildCount();
  			for (int childCtr = 0; childCtr < childCt; childCtr++) {
 		        DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(childCtr);
 	     	  if (str.equals(child.toString()))
 				        return child;
 		    }
 		    return null;
}

/**
 * This method is implemented to receive keyboard focus.
 *
 * @return boolean
 */
public boolean isManagingFocus() {
    return true;
}

/**
 * This method keeps the control out of the focus traversal.
 *
 * @return boolean
 */
public boolean isFocusTraversable() {
    return false;
}

/**
 * This method lets a click or a request give the control focus, which the
 * override above would otherwise prevent.
 *
 * @return boolean
 */
public boolean isFocusable() {
    return true;
}

static class FocusEventHandler extends FocusAdapter {
    private final pvxTree owner;
    FocusEventHandler(pvxTree owner) { this.owner = owner; }
    public void focusGained(FocusEvent evt) {
        // hasFocus stops actionPerformed from requesting focus again.
        owner.hasFocus = true;
        owner.registerCtl();
        if (owner.mainWindow.highCanvas.statusBar != null && !owner.message.equals("")) {
            owner.prevMess = owner.mainWindow.highCanvas.statusBar.getMessage();
            owner.mainWindow.highCanvas.statusBar.setMessage(owner.message);
        }
    }
    public void focusLost(FocusEvent evt) {
        owner.hasFocus = false;
        if (owner.mainWindow.highCanvas.statusBar != null && !owner.message.equals("")) {
            owner.mainWindow.highCanvas.statusBar.setMessage(owner.prevMess);
        }
        // Send the control value on lost focus if that option is set
        if ((owner.options & 0x200) != 0)
            owner.mainWindow.sendCtl(owner.ctlValue);
        owner.registerCtlLostFocus();
    }
}

static class KeyEventHandler extends KeyAdapter {
    private final pvxTree owner;
    KeyEventHandler(pvxTree owner) { this.owner = owner; }
    public void keyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        				// Consuming the Enter press keeps it from further handling.
        				owner.setEOM((byte)13);
            evt.consume();
        } else if (evt.getKeyCode() == KeyEvent.VK_TAB)
            owner.setEOM((byte)9);
        // With auto, every key press sends, arrows included. Otherwise only Enter sends. Keys
        // other than Enter and Tab leave the EOM as it was.
        if (owner.auto)
            owner.mainWindow.sendCtl(owner.ctlValue);
       else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            owner.mainWindow.sendCtl(owner.ctlValue);
       }
    }
}

static class MouseEventHandler extends MouseInputAdapter {
  private final pvxTree owner;
  MouseEventHandler(pvxTree owner) { this.owner = owner; }
  public void mousePressed(MouseEvent e) { }
  public void mouseEntered(MouseEvent e) { }
  public void mouseExited(MouseEvent e) { }
  public void mouseClicked(MouseEvent e) { 
              // A double click fires this twice, with counts 1 and 2. With auto set, it therefore
              // sends twice.
              if (e.getClickCount() > 1)
                  owner.setEOM((byte)2);
              else
                  owner.setEOM((byte)1);
      if (owner.auto)
          owner.mainWindow.sendCtl(owner.ctlValue);
      else if (e.getClickCount() > 1)
          owner.mainWindow.sendCtl(owner.ctlValue);
  }
}
  
}
