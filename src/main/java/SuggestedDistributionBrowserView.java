/*
 * Browser view for suggested distributions. An inspector and a line browser sit side by side in a
 * horizontal split pane, each with a title above it. Documents are gathered in documentContainer.
 * selectDocumentAndLine fills the line browser from one document's lines, and picking a row loads
 * that line's template into the controller and the inspector's fields. Line columns are read from
 * the "ADELineBrowser" user default and written back when resized. componentResized keeps the
 * "Document lines" title aligned with the divider.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class SuggestedDistributionBrowserView extends BrowserView {
    protected SuggestedDistributionInspector inspector;

    public SuggestedDistributionBrowserView(AccountingDataEntryController controller,
                                            int width, int height, double lastSplit) {
        this.controller = controller;
        documentContainer = new Vector();

        setSize(width, height);

        this.textFont = new Font("SansSerif", Font.PLAIN, 12);
        this.boldFont = new Font("SansSerif", Font.BOLD, 12);
        
        // defaults must be set here, before createLineBrowserView reads the column specs from it.
        defaults = UserDefaults.getHandle(controller.getDatabaseName());

        this.docTitle = new JLabel("Inspector");
        docTitle.setFont(boldFont);
        docTitle.setSize(docTitle.getPreferredSize());
        add(docTitle, BorderLayout.NORTH);

        this.lineTitle = new JLabel("Document lines");
        lineTitle.setFont(boldFont);
        lineTitle.setSize(lineTitle.getPreferredSize());
        add(lineTitle);

        // The split pane is placed directly below the titles, using the inspector title's
        // preferred height.
        this.titleHeight = docTitle.getPreferredSize().height;
        
        // Both inspector and lineBrowser must exist before the split pane is built from them.
        createDocBrowserView(controller);
        createLineBrowserView(controller);
        pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true,
                              inspector, lineBrowser);
        pane.setBounds(0, titleHeight, width, height - titleHeight);
        // lastSplit is a fraction of the pane size, such as a value returned earlier by getSplit.
        pane.setDividerLocation(lastSplit);
        // One listener serves both the inspector and this view, and componentResized acts only on
        // inspector events.
        ListenerWeakReference listener = new ListenerWeakReference(this);
        inspector.addComponentListener(listener);
        
        // The first placement uses the divider location alone, while later resizes also add the
        // divider size.
        int dividerLocation = pane.getDividerLocation();
        this.lineTitle.setLocation(dividerLocation, 0);
        this.add(pane, BorderLayout.SOUTH);
        
        this.addComponentListener(listener);
    }

    protected void createDocBrowserView(AccountingDataEntryController controller) {
        this.inspector = new SuggestedDistributionInspector(
                (SuggestedDistributionController)controller);
    }

    protected void createLineBrowserView(AccountingDataEntryController controller) {
        String defaultName = "ADELineBrowser";
        Vector columnSpecs = defaults.getUserDefaultVector(defaultName, null);
        int size = columnSpecs.size();
        
        lineBrowser = new ListBrowser(size);
        lineBrowser.addResizingListener(this);
        lineBrowser.addSelectionListener(this);

        // One column per stored packet, taking its width, user name and data-type alignment. The
        // second setColumn call records the data type itself.
        for(int i=0; i<size; i++) {
            MasterQuestionPacket packet = (MasterQuestionPacket)columnSpecs.elementAt(i);
            packet.systemName();
            lineBrowser.setColumn(i, packet.getColumnWidth(),
                                  packet.userName(), textFont,
                                  CommonFunction.suggestedAlignmentForBrowser(packet.dataType()));
            lineBrowser.setColumn(i, packet.dataType());
        }

        lineBrowser.setRighmostEdgeResizeable(true);
        lineBrowser.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        lineBrowser.setMargin(5);
        ContextSensitiveHelpManager.addHelpFile(lineBrowser, "TXLineBrowser.rtf");
    }
    
    public void clearBrowser() {
        documentContainer.removeAllElements();
        lineBrowser.empty();
        // A value of -1 for both rows means nothing is selected.
        selectedDocRow = selectedLineRow = -1;
        controller.updateMenus();
    }
    
    public void setBundle(SuggestedDistributionBundle aBundle) {
        this.inspector.setBundle(aBundle);
    }
    
    public void addDocument(TransactionDocument aDocument) {
        this.documentContainer.addElement(aDocument);
    }
    
    public void updateDocument(TransactionDocument doc) {
    }
    
    /**
     * The column index is used directly into the stored specs, so browser columns and specs must
     * share one order. The whole vector is saved back with the new width.
     */
    public void columnDidResize(JComponent component, int column, int width) {
        String defaultName = "ADELineBrowser";
        Vector columnSpecs = defaults.getUserDefaultVector(defaultName, null);
        MasterQuestionPacket column1 = (MasterQuestionPacket)columnSpecs.elementAt(column);
        column1.setColumnWidth(width);
        defaults.setUserDefault(defaultName, columnSpecs);
    }
    
    public void componentResized(ComponentEvent e) {
        if(e.getComponent() == this.inspector) {
            this.lineTitle.setLocation(pane.getDividerLocation() + pane.getDividerSize(), 0);
        }
    }
    
    /**
     * Example: an inspector 300 wide, a divider of 10 and a pane 1000 wide give (300 + 10) / 1000
     * = 0.31.
     */
    public double getSplit() {
        double width = inspector.getWidth() + pane.getDividerSize();
        return width / pane.getWidth();
    }
    
    public int getMinimumHeight() {
        return this.inspector.getMinimumSize().height;
    }

////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////
////
////    Overrides
////
////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////

    public void scrollDocumentsToTop() {
    }
    
    public void scrollDocumentsToBottom() {
    }
    
    public void deselectDocuments() {
        lineBrowser.empty();
        // Only the lines are emptied, and the document container is kept.
        selectedDocRow = selectedLineRow = -1;
        controller.updateMenus();
    }

    public void didSelectRows(ListBrowser browser, Vector list, int columnNo) {
        // Only the first selected row is used. selectedDocRow must already point at a document,
        // otherwise elementAt(-1) throws.
        int row = ((Integer)list.elementAt(0)).intValue();
        selectedLineRow = row;

        TransactionLine line = (TransactionLine)((TransactionDocument)documentContainer.elementAt(selectedDocRow)).getLineList().elementAt(row);
        // The template must be set and loaded from the line before didSelectLine and before the
        // inspector reads getCurrentTemplate.
        controller.setTemplate(line.getTemplateName(), line.getCloneName(), null, false);
        controller.loadCurrentTemplate(line);
        controller.didSelectLine(true, columnNo);
        controller.updateMenus();
        this.inspector.setFieldTabEnabled(true);
        inspector.setFieldsFromLine(controller.getCurrentTemplate());
    }

    public void selectDocumentAndLine(int docIndex, int newLineIndex) {
        // A negative document index leaves the browser and the selection unchanged.
        if(docIndex < 0) {
            return;
        }

        selectedDocRow = docIndex;
        TransactionDocument doc = (TransactionDocument)documentContainer.elementAt(docIndex);
        Vector lines = doc.getLineList();
        // firstElement throws NoSuchElementException when the document has no lines.
        Vector commonPack = ((TransactionLine)lines.firstElement()).getCommonContainer();
        int size = commonPack.size();
        
        lineBrowser.empty();
        int lineCount = lines.size();
        for(int i=0; i<lineCount; i++) {
            lineBrowser.addRow();
            TransactionLine line = (TransactionLine)lines.elementAt(i);
            Vector fieldVec = line.getFieldMap();
            int fieldSize = fieldVec.size();
            // Field-map values fill columns from left to right in map order.
            for(int j=0; j<fieldSize; j++) {
                String value = (String)fieldVec.elementAt(j);
                lineBrowser.setValue(i, j, value);
            }
            
            // Rows whose line is not selectable are shown disabled.
            lineBrowser.setRowEnabled(i, line.isSelectable());
        }
        
        lineBrowser.doLayout();
        
        // A negative index fills the rows without selecting any, and selectedLineRow then holds
        // that negative value.
        if(newLineIndex >= 0) {
            lineBrowser.selectRowWithAction(newLineIndex);
        }
        this.selectedLineRow = newLineIndex;
    }
}
