/*
 * Builds a Swing find window in which the user edits search criteria and sort order in the two
 * halves of a split pane, and can also edit the generated SQL text in an expert area.
 * setSearchSortData stores the original search and sort vectors plus working deep copies, and
 * display loads the copies into the views. Each change callback rebuilds whereClause from the
 * working copies through buildSearchString and buildSortOrder, then writes it into the text area.
 * doSearch reads the text area, prefixes it with an SF_ID condition and hands it to the controller
 * on a new thread. Controls sit at absolute positions, and componentResized shifts them by the
 * size change measured against windowRect.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

public class
FindPanel
	    implements DragListener, SearchCriteriaCellListener, SortOrderCellListener, ComponentListener, ItemListener, ActionListener, SFEditingListener, Runnable {

    protected ConstrainedFrame	frame;
    /**
     * The content pane gets a null layout in the constructor, so every child is placed by explicit
     * coordinates and moved by hand in componentResized.
     */
    protected Container	contentPane;
    protected Groove	groove;
    protected JList	list;
    protected JSplitPane pane;
    protected TossingVector searchData;
    protected TossingVector sortData;
    /**
     * The views edit searchData and sortData, while the originals stay untouched so that choosing
     * a non-saved popup item can restore fresh deep copies of them.
     */
    protected TossingVector originalSearchData;
    protected TossingVector originalSortData;
    /**
     * Set whenever the SQL text area is edited and cleared whenever the text is regenerated. It is
     * stored with each saved criteria set.
     */
    protected	boolean	textChangedManually;
    /**
     * The inverse of the "Ignore case" checkbox. It starts from what DataBase reports as possible.
     */
    protected	boolean	caseSensitive;
    /**
     * Set just before the expert toggle resizes the frame, so that componentResized skips the one
     * resize event caused by it.
     */
    protected	boolean expertSwitchFired;

    // Used to hold results of search query outside of same, in case user
    // does a write operation while Find panel is open.
    protected String	searchString = "";
    protected String	orderString = "";
    protected String	whereClause = "";

    /**
     * These four values come from getDefaults. The fallbacks are 600, 500, 100 and 350 pixels, and
     * componentResized writes them back.
     */
    protected int windowWidth;
    protected int windowHeight;
    protected int expertViewHeight;
    protected int dividerLocation;

    protected JCheckBox caseSwitch;
    protected JCheckBox expertSwitch;
    protected JPanel buttonBox;

    protected PopUpMenuButton popUpList;
    protected JButton	deleteButton;
    protected JButton	saveButton;
    protected JButton	cancelButton;
    protected JButton	doButton;

    protected SQLTextArea textArea;
    protected JScrollPane textScrollView;

    /**
     * Last known frame bounds, which serve as the base for the size deltas in componentResized.
     */
    protected Rectangle windowRect;
    protected SearchCriteria searchCriteriaView;
    protected SortOrder sortOrderView;

    protected FindPanelListener controller;
    /**
     * SearchCriteriaSet entries whose option names are also items of popUpList, after the fixed
     * first item.
     */
    protected Vector savedSearchCriteria;
    protected SaveCriteriaPanel savePanel;
    protected UserDefaults defaults;


    /**
     * getDefaults must run before the sizes below are derived, because windowWidth and
     * windowHeight come from it.
     */
    public	FindPanel(FindPanelListener controller)
    {
	Font	labelFont;
	Dimension d;
	Insets	insets;
	int	width;
	int	height;

        searchString = "";
        orderString = "";
        whereClause = "";
	caseSensitive = DataBase.isCaseSensitiveSearchPossible();

	try {
            // Use the system L&F
            String className = UIManager.getSystemLookAndFeelClassName();
	    UIManager.setLookAndFeel(className);
	} catch (Exception e) {
	    // A look-and-feel failure is only printed, and construction continues with whatever look
	    // is active.
	    System.out.println("Error loading L&F: " + e);
	}
	this.controller = controller;
	getDefaults();
	// Every widget and frame listener below is registered through this one wrapper object built
	// around the panel, not through the panel itself.
	ListenerWeakReference listener = new ListenerWeakReference(this);
	expertSwitchFired = false;
	frame = new ConstrainedFrame();
	// addNotify creates the native peer so that getInsets returns the real decorations. For a 600
	// pixel window with 4 pixel side insets, width becomes 592.
	frame.addNotify();
	insets = frame.getInsets();
	width = windowWidth - (insets.left + insets.right);
	height = windowHeight - (insets.top + insets.bottom);
	contentPane = frame.getContentPane();
	contentPane.setLayout(null);
	ContextSensitiveHelpManager.addHelpFile(contentPane, "FindPanel.rtf");

	// Create a placeholder for a search box.
	searchCriteriaView = getSearchCriteria();
	searchCriteriaView.setChangeListener(this);
	searchCriteriaView.setBounds(0, 0, 200, height - 160);

	// Create a placeholder for a sort order box.
	sortOrderView = new SortOrder();
	sortOrderView.setChangeListener(this);
	sortOrderView.setBounds(0, 0, 200, height - 160);

	// PopUp Button
	labelFont = new Font("SansSerif", Font.PLAIN, 12);
	popUpList = new PopUpMenuButton();
	popUpList.addItem("New search criteria");
	popUpList.setSelectedIndex(0);
	popUpList.addItemListener(listener);
	popUpList.setFont(labelFont);
	popUpList.sizeToFit();
	// With a null layout the "Center" constraint has no effect, and the setLocation call places
	// the popup.
	contentPane.add(popUpList, "Center");
	popUpList.setLocation(0, 70);

	// Create an editable text scroller for expert mode
	textArea = new SQLTextArea();
	textArea.setFont(labelFont);
	textArea.setLineWrap(true);
	textArea.setWrapStyleWord(true);
	textArea.setTextDelegate(this);
	textScrollView = new JScrollPane(textArea);
	textScrollView.setOpaque(false);
	Border border = new BevelBorder(BevelBorder.LOWERED,
		Color.white, Color.lightGray, Color.gray, Color.darkGray);
	border = new TitledBorder(border, "SQL WHERE clause",
		TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
		labelFont, Color.black);
	textScrollView.setBorder(border);
	// The text view is built here but added to the content pane only while the expert switch is
	// on.
	textScrollView.setBounds(5, 0, width - 10 + 4, expertViewHeight);

	// Create a panel to separate search and sort views.
	pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, 
	    searchCriteriaView, sortOrderView);
	// The pane starts below the popup at y 70. The 160 pixels subtracted from the height leave
	// room for the header above and the checkboxes and buttons below.
	pane.setBounds(5, 100, width - 10, height - 160);
	contentPane.add(pane, "Center");
	frame.pack();
	frame.setSize(windowWidth, windowHeight);
	// The divider is positioned only after the frame has its stored size.
	pane.setDividerLocation(dividerLocation);

	// Create a groove to separate constant and modifiable zones.
	groove = new Groove();
	groove.setLocation(0, 58);
	groove.setSize(windowWidth, 2);
	contentPane.add(groove);

	// Create an icon label for the panel header.
	ImageIcon mimage = ResourceLocator.getImageIconForFile("main.gif");
	Component label = new JLabel(mimage);
	label.setLocation(5, 5);
	label.setSize(mimage.getIconWidth(), mimage.getIconHeight());
	contentPane.add(label);

	// Create a title label to introduce the find panel.
	String string = "Find records";
	labelFont = new Font("SansSerif", Font.PLAIN, 18);
	label = new JLabel(string);
	label.setFont(labelFont);
	d = label.getPreferredSize();
	label.setSize(d);
	label.setForeground(SystemColor.controlText);
	label.setLocation(mimage.getIconWidth() + 20, (mimage.getIconHeight() -
	    label.getHeight())/2 + 5);
	contentPane.add(label);

	// Create the checkboxes for SQL expert mode and case handling.
	labelFont = new Font("SansSerif", Font.PLAIN, 12);
	expertSwitch = new JCheckBox("SQL Expert");
	expertSwitch.setSize(expertSwitch.getPreferredSize());
	expertSwitch.setFont(labelFont);
	// Both checkboxes are stacked from the bottom of the inner area, with "Ignore case" 5 pixels
	// above it and "SQL Expert" 25 pixels above it.
	expertSwitch.setLocation(5, height - (expertSwitch.getHeight() + 25));
	expertSwitch.addActionListener(listener);
	expertSwitch.setRequestFocusEnabled(false);
	contentPane.add(expertSwitch);
	caseSwitch = new JCheckBox("Ignore case");
	caseSwitch.setSize(caseSwitch.getPreferredSize());
	caseSwitch.setFont(labelFont);
	caseSwitch.setLocation(5, height - (caseSwitch.getHeight() + 5));
	caseSwitch.addActionListener(listener);
	caseSwitch.setRequestFocusEnabled(false);
	contentPane.add(caseSwitch);

	Dimension	size;

	// The buttons are in a panel for simple alignment:

	size = new Dimension(51, 24);
	Insets bm = new Insets(0, 0, 0, 0);
	buttonBox = new JPanel();
	buttonBox.setOpaque(false);
	AdjustableBox left = new AdjustableBox(3,
	    "Criteria set", labelFont, 2, 1);

	// Create the first Button
	deleteButton = new JButton("Delete");
	deleteButton.setFont(labelFont);
	deleteButton.setPreferredSize(size);
	deleteButton.setSize(size);
	deleteButton.setLocation(0, 0);
	deleteButton.setMargin(bm);
	deleteButton.setEnabled(false);
	deleteButton.setMnemonic('D');
	deleteButton.addActionListener(listener);
	deleteButton.setRequestFocusEnabled(false);
	left.add(deleteButton);

	// Create the second button.
	saveButton = new JButton("Save");
	saveButton.setFont(labelFont);
	saveButton.setPreferredSize(size);
	saveButton.setSize(size);
	saveButton.setLocation(56, 0);
	saveButton.setMargin(bm);
	saveButton.setMnemonic('S');
	saveButton.addActionListener(listener);
	saveButton.setRequestFocusEnabled(false);
	left.add(saveButton);

	left.sizeToFit();
	left.setLocation(0, 0);
	buttonBox.add(left);

	AdjustableBox right = new AdjustableBox(3,
	    "Search", labelFont, 2, 1);

	// Create the first Button
	cancelButton = new JButton("Cancel");
	cancelButton.setFont(labelFont);
	cancelButton.setPreferredSize(size);
	cancelButton.setSize(size);
	cancelButton.setLocation(0, 0);
	cancelButton.setMargin(bm);
	cancelButton.setMnemonic('C');
	cancelButton.addActionListener(listener);
	cancelButton.setRequestFocusEnabled(false);
	right.add(cancelButton);

	// Create the second button.
	doButton = new JButton("Do");
	doButton.setFont(labelFont);
	doButton.setPreferredSize(size);
	doButton.setSize(size);
	doButton.setLocation(56, 0);
	doButton.setMargin(bm);
	doButton.setMnemonic('o');
	doButton.addActionListener(listener);
	right.add(doButton);

	right.sizeToFit();
	// The right box starts 5 pixels before the end of the left box.
	right.setLocation(left.getWidth() - 5, 0);
	buttonBox.add(right);

	d = buttonBox.getPreferredSize();
	d.height += 3;
	buttonBox.setSize(d);
	// The button box is anchored to the bottom right of the inner area.
	buttonBox.setLocation(width - buttonBox.getWidth() + 2,
				height - buttonBox.getHeight() + 3);
	contentPane.add(buttonBox);

	frame.centerOnScreen();
	// windowRect is captured after centering, so the first resize delta is measured from these
	// bounds. The popup is then centered within them.
	windowRect = frame.getBounds();
	centerCriteriaSetButton();
	frame.addComponentListener(listener);
	frame.setIconImage(ResourceLocator.getImage("main.gif"));
	searchCriteriaView.setConnectingView(doButton);
    }

    /**
     * Centers the popup horizontally and keeps its y. For a window 600 pixels wide and a popup 180
     * pixels wide, x becomes 210.
     */
    protected void
    centerCriteriaSetButton()
    {
	popUpList.setLocation((windowRect.width - popUpList.getWidth()) / 2,
	    popUpList.getY());
    }

    protected void
    getDefaults()
    {
	// Defaults are kept per database name. Each key falls back to the given number when it has no
	// stored value.
	defaults = UserDefaults.getHandle(ResourceLocator.getDatabaseName());
	windowWidth = defaults.getUserDefault("FindPanelWidth", 600);
	windowHeight = defaults.getUserDefault("FindPanelHeight", 500);
	expertViewHeight = defaults.getUserDefault("ExpertViewHeight", 100);
	dividerLocation = defaults.getUserDefault("SearchSortDividerLoc", 350);
    }


    /**
     * Element 0 of searchSort must hold the search vector and element 1 the sort vector. Both are
     * copied into TossingVectors kept as originals, and the views get deep copies. This must run
     * before display or a popup selection, because both read these fields.
     */
    public void
    setSearchSortData(Vector searchSort)
    {
	Vector	search, sort;
	int	i, size;

	search = (Vector)(searchSort.elementAt(0));
	originalSearchData = new TossingVector();
	size = search.size();
	for (i=0; i<size; i++) {
	    originalSearchData.addElement(search.elementAt(i));
	}

	sort = (Vector)(searchSort.elementAt(1));
	originalSortData = new TossingVector();
	size = sort.size();
	for (i=0; i<size; i++) {
	    originalSortData.addElement(sort.elementAt(i));
	}

	// Now load the working copies.
	searchData = originalSearchData.deepCopy();
	sortData = originalSortData.deepCopy();
    }

    public void
    setSearchCriteria(Vector searchCriteria)
    {
	int	i;
	int	size;
	SearchCriteriaSet criteria;

	// A null list is replaced by an empty Vector, so later loops over savedSearchCriteria need no
	// null check. Names are appended after "New search criteria" in the given order.
	if (searchCriteria != null) {
	    size = searchCriteria.size();
	    for (i=0; i<size; i++) {
		criteria = (SearchCriteriaSet)searchCriteria.elementAt(i);
		popUpList.addItem(criteria.getOptionName());
	    }
	    savedSearchCriteria = searchCriteria;
	} else {
	    savedSearchCriteria = new Vector();
	}
    }

    public void
    display()
    {
	searchCriteriaView.loadScroller(searchData);
	sortOrderView.loadScroller(sortData);
	frame.setVisible(true);
	frame.validate();
	frame.repaint();
    }

    // Every row drag is allowed.
    public boolean
    rowWillDrag(int oldRow, int newRow)
    {
	return true;
    }

    // Completed drags and cell selections are ignored.
    public void	rowDidDrag(CompositeCell draggedObject) {}
    public void didSelectCell(CompositeCell c, int row) {}

    /**
     * Every edit in either view is accepted.
     */
    public boolean
    cellContentsChanged(SearchCriteriaCell c)
    {
	return true;
    }

    public boolean
    cellContentsChanged(SortOrderCell c)
    {
	return true;
    }

    /**
     * Regenerates the clause from both views and overwrites the text area without asking, so any
     * manual SQL edit is lost and the manual flag is cleared.
     */
    public void
    selectionCriteriaChanged()
    {
	buildWhereClause();
	textArea.setText(whereClause);
	textChangedManually = false;
    }

    public void
    sortOrderChanged()
    {
	buildWhereClause();
	textArea.setText(whereClause);
	textChangedManually = false;
    }

    // Build a snapshot of the search string.
    public void
    buildSearchString()
    {
	int	i, size;
	int	c;
	boolean	empty;
	SearchFieldData element;
	SearchFieldData nextElement;
	String	s;
	int	type;
	int	cellType;

	empty = true;
	searchString = "";
	c = 0;
	size = searchData.size();

	for (i=0; i<size; i++) {
	    element = (SearchFieldData)searchData.elementAt(i);
	    cellType = element.cellType();
	    if ((cellType != 0)
				|| (element.isUserDefined() &&
		(element.dataType() != 9) &&
					(element.dataType() != 10))) {
	    	if (element.isSort()) {
		    /* we have found at least one sortable item */
		    empty = false;

		    /* now we skip over all empty number items */
		    type = element.dataType();
		    // Elements of data types 2, 3 and 4 with an empty value add nothing, and c stays
		    // unchanged, so no stray " and " is written.
		    if (((type == 2) ||
				    (type == 3) ||
				    (type == 4)) &&
			CommonFunction.isEmptyString(element.comparisonValue()))
		    {
		    	continue;
		    }

		    /* Also, look for "between" with empty elements */
		    if (element.comparisonType() == 6) {
		    	// A comparison of type 6 expects the following element to hold its second value.
		    	// When that value is empty the first element is skipped, and the next element is
		    	// then visited as an ordinary element on the next pass.
		    	nextElement = (SearchFieldData)searchData.elementAt(i+1);
			type = nextElement.dataType();
		    	if (((type == 2) ||
				    (type == 3) ||
				    (type == 4)) &&
    			    CommonFunction.isEmptyString(nextElement.comparisonValue()))
			{
		    	    continue;
			}
		    }

		    if (c != 0) {
			searchString += " and ";
		    }

		    s = element.systemName();
		    searchString += s;
		    searchString += CommonFunction.searchOperator(element.comparisonType());
		    addValueOfElement(element);
		    // The extra i++ consumes the second element of the pair, so it is not emitted again as
		    // a term of its own.
		    if (element.comparisonType() == 6) {
			/* "between" has two values - the second one is held by the next element */
			i++;
			element = (SearchFieldData)searchData.elementAt(i);
			searchString += " AND ";
			addValueOfElement(element);
		    }	
		    c ++;
	    	}
	    }
	}
	// empty only records whether any qualifying sortable element was seen. When every such element
	// was skipped, searchString is already empty.
	if (empty) {
	    /* There is no string at all! */
	    searchString = "";
	}
    }

    // Add the value of the current element.
    public void
    addValueOfElement(SearchFieldData element)
    {
	String	s;
	int	i;
	Vector	messages;
	Vector	codes;

	switch(element.dataType())
	{
	    case 0:
		s = element.comparisonValue();
		if (s == null) {
		    s = "";
		}
		searchString += "'";
		searchString += s;
		searchString += "'";
		break;
	    case 11:
		s = CommonFunction.asciiToTime(element.comparisonValue());
		searchString += "'";
		searchString += s;
		searchString += "'";
		break;
	    case 6:
		messages = StringTableManager.logicalList;
		codes = StringTableManager.logicalCodeList;
		for (i = 0; i < 2; i++) {
		    if (CommonFunction.stringsAreEqual(element.comparisonValue(), (String)messages.elementAt(i))) {
			searchString += (String)codes.elementAt(i);
			break;
		    }
		}
		break;
	    case 2:
	    case 3:
	    case 12:
	    case 13:
		searchString += element.comparisonValue();
	    	break;
	    case 4:
		searchString += DataBase.moneyPrefix;
		searchString += element.comparisonValue();
		break;
	    // Other types are quoted. SF_MatchStrategy and SF_Status values are mapped to codes
	    // through their tables, checking the first two entries only. Other text has single quotes
	    // doubled, so O'Neil becomes O''Neil, unless comparison type 8 or 9 asks for
	    // case-insensitive text.
	    default:
		searchString += "'";
		if (CommonFunction.stringsAreEqual(element.systemName(), "SF_MatchStrategy")) {
		    messages = StringTableManager.matchingMethodList;
		    codes = StringTableManager.matchingMethodCodeList;
		    for (i = 0; i < 2; i++) {
		      if (CommonFunction.stringsAreEqual(element.comparisonValue(), (String)messages.elementAt(i))) {
			searchString += (String)codes.elementAt(i);
			break;
		      }
		    }
		} else if (CommonFunction.stringsAreEqual(element.systemName(), "SF_Status")) {
		    messages = StringTableManager.masterStatusList;
		    codes = StringTableManager.masterStatusCodeList;
		    for (i = 0; i < 2; i++) {
		      if (CommonFunction.stringsAreEqual(element.comparisonValue(), (String)messages.elementAt(i))) {
			searchString += (String)codes.elementAt(i);
			break;
		      }
		    }
		} else {
		    if (DataBase.isCaseSensitiveSearchPossible) {
			if (!caseSensitive && 
			    ((element.comparisonType() == 8) ||
			     (element.comparisonType() == 9))) {
			     s = DataBase.caseInsensitiveStringFor(element.comparisonValue());
			     searchString += s;
			} else {
			    searchString += element.comparisonValue().replace("'", "''"); 
			}
		    } else {
			searchString += element.comparisonValue().replace("'", "''"); 
		    }
		}
		
		// For comparison types 8 and 9, a trailing "%" goes inside the closing quote when the
		// value is not empty. Value ab with type 8 and case sensitivity on gives 'ab%'.
		if ((element.comparisonType() == 8) ||
		    (element.comparisonType() == 9)) {
		    if (!CommonFunction.isEmptyString(element.comparisonValue())) {
			searchString += "%";
		    }
		}
		searchString += "'";
		break;
	}
    }

    // Build a snapshot of the sort order.
    public void
    buildSortOrder()
    {
	SortOrderData element;
	int	i, size;
	boolean	empty;
	String	s;
	empty = false;
	orderString = "";

	size = sortData.size();
	for (i=0; i<size; i++) {
	    element = (SortOrderData)sortData.elementAt(i);
	    if (element.isSort()) {
		if (!empty) {
		    // The string is empty.
		    orderString = " order by ";
		    empty = true;
		} else {
		    orderString += ",";
		}
		s = element.systemName();
		orderString += s;
		
		switch (element.sortOrder()) {
		case 1:
		    s = " DESC";
		    break;
		default:
		    s = " ASC";
		    break;
		}
		orderString += s;
	    }
	}
    }

    /**
     * The trim removes the leading space of a bare sort clause. An empty searchString with " order
     * by A ASC" becomes "order by A ASC", which is the form doSearch checks with startsWith.
     */
    public void
    buildWhereClause()
    {
	buildSearchString();
	buildSortOrder();
	
	whereClause = searchString + orderString;

	// Delete any leading or trailing white space.
	whereClause = whereClause.trim();
    }

    /**
     * Returns true without a dialog when the text was not edited by hand. Otherwise YES equals
     * OK_OPTION and counts as consent, while NO or closing the dialog returns false.
     */
    public boolean
    replacementOfTextOk()
    {
	boolean	retVal;
	int	result;
	String	message;

	if (textChangedManually) {
	    message = "Manually edited text in the SQL ";
	    message += "Expert field will be replaced with automatically generated code. Proceed?";
	    result = JOptionPane.showConfirmDialog(frame, message, "Text overwrite", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
	    if (result == JOptionPane.OK_OPTION) {
		retVal = true;
	    } else {
		retVal = false;
	    }
	} else {
	    retVal = true;
	}
	return retVal;
    }

    // Search criteria box has changed state - refresh table.
    public void
    itemStateChanged(ItemEvent event)
    {
	int	i;
	int	size;
	SearchCriteriaSet criteria;
	String	selection;

	if (event.getStateChange() == ItemEvent.SELECTED) {
	    selection = (String)event.getItem();
	    size = savedSearchCriteria.size();
	    for (i=0; i<size; i++) {
		criteria = (SearchCriteriaSet)savedSearchCriteria.elementAt(i);
		if (criteria.getOptionName().equals(selection)) {
		    // Override the search selection.
		    searchData = criteria.getSearchCriteriaStorage();
		    sortData = criteria.getSortOrder();
		    searchCriteriaView.loadScroller(searchData);
		    sortOrderView.loadScroller(sortData);
		    textChangedManually = criteria.getManualChangeFlag();
		    textArea.setText(criteria.getSQLExpertText());
		    buildWhereClause();
		    deleteButton.setEnabled(true);
		    frame.validate();
		    frame.repaint();
		    return;
		}
	    }

	    // Restore basic behavior.
	    searchData = originalSearchData.deepCopy();
	    sortData = originalSortData.deepCopy();
	    searchCriteriaView.loadScroller(searchData);
	    sortOrderView.loadScroller(sortData);
	    textChangedManually = false;
	    textArea.setText("");
	    deleteButton.setEnabled(false);
	    frame.validate();
	    frame.repaint();
	}
    }

    public void
    actionPerformed(ActionEvent e)
    {
	String	message;
	String	selection;
	int	size;
	int	i;
	int	result;
	// Labels for the delete dialog, whose default button is Cancel at index 1.
	String  list[] = { "OK", "Cancel" };

	if (e.getSource() == deleteButton) {
	    selection = popUpList.getSelectedItem();
	    message = "Search criteria set \"";
	    message = message + selection + "\" will be deleted";
	    result = JOptionPane.showOptionDialog(frame, message, "Delete criteria set", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, list, list[1]);

	    // The dialog returns the index of the chosen label, so OK gives 0, which equals OK_OPTION.
	    // Cancel or closing the dialog leaves everything as it was.
	    if (result != JOptionPane.OK_OPTION)
		return;

	    // Only the first set with the chosen name is deleted, in the controller, in the local list
	    // and in the popup, and the popup then returns to the default item.
	    size = savedSearchCriteria.size();
	    for (i=0; i<size; i++) {
		if (((SearchCriteriaSet)(savedSearchCriteria.elementAt(i))).getOptionName().equals(selection)) {
		    controller.deleteSearchCriteria(selection);
		    savedSearchCriteria.removeElementAt(i);
		    popUpList.removeItem(selection);
		    popUpList.setSelectedItem("New search criteria");
		    return;
		}
	    }
	} else if (e.getSource() == saveButton) {
	    // The save panel is created once and reused. Its result is not acted on here.
	    if (savePanel == null) {
		savePanel = new SaveCriteriaPanel(this);
	    }
	    savePanel.setSearchCriteria(savedSearchCriteria);
	    result = savePanel.display();
	    switch(result) {
	        case 0:
		    break;
	        default:
		   break;
	    }
	} else if (e.getSource() == cancelButton) {
	    frame.setVisible(false);
	} else if (e.getSource() == doButton) {

	    doSearch();

	} else if (e.getSource() == expertSwitch) {
	    // The flag is set before setSize so that the resize event caused by the toggle is skipped.
	    // The frame grows or shrinks by the text view height plus 5 pixels, and the text view is
	    // placed just below the button box.
	    if (expertSwitch.isSelected()) {
		// Make the frame size a bit larger.
		expertSwitchFired = true;
		frame.setSize(frame.getSize().width, frame.getSize().height + textScrollView.getHeight() + 5);
		textScrollView.setLocation(3, buttonBox.getY() + buttonBox.getHeight());
		contentPane.add(textScrollView);
	    } else {

		// Make the frame size a bit smaller.
		expertSwitchFired = true;
		frame.setSize(frame.getSize().width, frame.getSize().height - (textScrollView.getHeight() + 5));
		contentPane.remove(textScrollView);
	    }
	    // Refreshing windowRect keeps the toggle's size change out of the next resize delta.
	    windowRect = frame.getBounds();
	} else if (e.getSource() == caseSwitch) {
	    // Ticking "Ignore case" turns caseSensitive off, and the text is regenerated at once.
	    caseSensitive = !caseSwitch.isSelected();
	    selectionCriteriaChanged();
	}
    }

    /**
     * Uses the text area content rather than the last generated clause, so manual edits take
     * effect. An empty text gives "where SF_ID <> 0 ", "order by A ASC" gives "where SF_ID <> 0
     * order by A ASC", and A='x' gives "where SF_ID <> 0 and A='x'".
     */
    public void
    doSearch()
    {
	frame.setVisible(false);

	whereClause = textArea.getText();

	// SF_ID <> 0 keeps the clause valid when no criteria are given.
	if (whereClause.length() == 0 || whereClause.toLowerCase().startsWith("order by ")) {
	    whereClause = "where SF_ID <> 0 " + whereClause;
	} else {
	    whereClause = "where SF_ID <> 0 and " + whereClause;
	}

	// The search runs in run on a separate thread so the event thread returns at once. whereClause
	// is fully set before start is called.
	new Thread(this).start();
    }

    /**
     * Snapshots both views, the manual flag and the SQL text under the given name, and passes the
     * set to the controller.
     */
    public void
    saveSearchCriteria(String name)
    {
	SearchCriteriaSet criteria;
	int	i;

	criteria = new SearchCriteriaSet();
	criteria.setSearchCriteria(searchCriteriaView.getSearchCriteriaVector());
	criteria.setSortOrder(sortOrderView.getSortOrderVector());
	criteria.setManualChangeFlag(textChangedManually);
	criteria.setSQLExpertText(textArea.getText());
	criteria.setOptionName(name);
	controller.saveSearchCriteria(criteria);
	// a set saved under the name of another replaces it
	for (i=savedSearchCriteria.size()-1; i>=0; i--) {
	    if (((SearchCriteriaSet)(savedSearchCriteria.elementAt(i))).getOptionName().equals(name))
		savedSearchCriteria.removeElementAt(i);
	}
	savedSearchCriteria.addElement(criteria);
	popUpList.addItem(name);
	popUpList.setSelectedItem(name);
    }

    /**
     * Controls are shifted by the change from windowRect. Going from 600 by 500 to 650 by 540
     * gives a width delta of 50 and a height delta of 40.
     */
    public void
    componentResized(ComponentEvent event)
    {
	int	width;
	int	height;
	int	scrollHeight;

	if (expertSwitchFired) {
	    expertSwitchFired = false;
	    return;
	}
	Rectangle newRect = event.getComponent().getBounds();
	width = newRect.width - windowRect.width;
	height = newRect.height - windowRect.height;

	// While the expert view is shown it absorbs the whole height change, and height becomes 0, so
	// the pane and views below only widen. The new text height is stored as ExpertViewHeight.
	if (textScrollView.isShowing()) {
	    // Add the difference in heights to the text view.
	    scrollHeight = textArea.getHeight() + height;
	    defaults.setUserDefault("ExpertViewHeight", scrollHeight);
	    textScrollView.setSize(textScrollView.getWidth() + width, 
		textScrollView.getHeight() + height);
	    textArea.setSize(textArea.getWidth() + width, 
		scrollHeight);
	    height = 0;
	} else {
	    textScrollView.setSize(textScrollView.getWidth() + width,
		textScrollView.getHeight());
	    textArea.setSize(textArea.getWidth() + width,
		textArea.getHeight());
	}

	// Reset groove size.
	groove.setSize(groove.getWidth() + width, groove.getHeight());

	// Resize the split pane.
	pane.setSize(pane.getWidth() + width, pane.getHeight() + height);

	// Shift the checkboxes by that much.
	caseSwitch.setLocation(caseSwitch.getX(), caseSwitch.getY() + height);
	expertSwitch.setLocation(expertSwitch.getX(), expertSwitch.getY() +
								height);

	// Adjust the search criteria sroller bounds.
	searchCriteriaView.setSize(searchCriteriaView.getWidth(),
	     searchCriteriaView.getHeight() + height);

	// Adjust the sort order sroller bounds.
	sortOrderView.setSize(
	    sortOrderView.getWidth(), sortOrderView.getHeight() + height);

	// Shift the button box as well.
	buttonBox.setLocation(buttonBox.getX() + width,
	    buttonBox.getY() + height);

	// Note that a change in the size limits would render the old
	// window box rectangle invalid.
	windowRect = newRect;
	centerCriteriaSetButton();

	searchCriteriaView.doLayout();
	sortOrderView.doLayout();
	pane.doLayout();

	frame.repaint();
	// The new size and divider position are stored so that the next window opens with them.
	defaults.setUserDefault("FindPanelWidth", windowRect.width);
	defaults.setUserDefault("FindPanelHeight", windowRect.height);
	defaults.setUserDefault("SearchSortDividerLoc",
	    pane.getDividerLocation());
    }


    /**
     * Moves, shows and hides need no layout change.
     */
    public void componentMoved(ComponentEvent event) {}
    public void componentShown(ComponentEvent event) {}
    public void componentHidden(ComponentEvent event) {}

    /**
     * Both the start and the end of an edit mark the text as hand-edited.
     */
    public void
    textDidStartEditing(JTextComponent c)
    {
	textChangedManually = true;
    }

    public void
    textDidEndEditing(JTextComponent c)
    {
	textChangedManually = true;
    }

    // Called in new Thread
    public void run() {

	// Reads the whereClause that doSearch set before starting this thread, and passes null as the
	// second argument.
	controller.search(whereClause, null);

    }

    /**
     * Factory used by the constructor. Because it is protected, a subclass can override it to
     * supply its own criteria view.
     */
    protected SearchCriteria
    getSearchCriteria()
    {
        return(new SearchCriteria());
    }
}
