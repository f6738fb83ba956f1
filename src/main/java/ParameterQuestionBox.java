/*
 * Stacks ParameterQuestion rows vertically in a BoxLayout panel inside an AdjustableBox and aligns
 * every title to the widest one. Callers add packets with addParameter and then call
 * finalizeSettings, which restores stored operators and runs the layout. doLayout shows the rows
 * directly when there are at most three and none is a search key; otherwise it wraps them in a
 * JScrollPane whose vertical bar is always visible. Each row notifies this box when its Between
 * slot appears or disappears, and update then lays out again. Values are read back by row index.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ParameterQuestionBox extends AdjustableBox 
                                    implements java.util.Observer {
    
    private Vector parameterList;
    private JPanel contentView;
    private JScrollPane scrollPane;
    
    /**
     * Fixed pixel height of one row slot.
     */
    private static final int HEIGHT = 21;
    
    
    public ParameterQuestionBox() {
        super();
        setInsets(new Insets(0, 5, 0, 5));
        contentView = new JPanel();
        contentView.setLayout(new BoxLayout(contentView, BoxLayout.Y_AXIS));
        contentView.setOpaque(false);
        parameterList = new Vector();
        // Stays null until doLayout decides that the rows need scrolling.
        scrollPane = null;
    }
    
    public void addParameter(ParameterPacket packet) {
        if (parameterList.size() > 0) {
            ParameterQuestion lastQuestion = (ParameterQuestion)parameterList.lastElement();
        }
        
        // The label is the packet name without its brackets, followed by a colon. The box is
        // registered as an observer first, so later slot changes reach update.
        MutableString s = new MutableString(packet.getName());
        String label = s.stringWithoutBrackets() + ":";
        ParameterQuestion newQuestion = new ParameterQuestion(packet);
        newQuestion.addObserver(this);
        newQuestion.setTitle(label);
        newQuestion.setText(packet.getValue());
        contentView.add(newQuestion);
        parameterList.addElement(newQuestion);
    }
    
    public void finalizeSettings() {
        Enumeration enumeration = parameterList.elements();
        while (enumeration.hasMoreElements()) {
            ParameterQuestion question = (ParameterQuestion)enumeration.nextElement();
            // Runs after every row has been added, so that a restored "Between" can create its
            // second slot before the final layout.
            question.setAdditionalParameters();
        }
        doLayout();
    }
    
    public void doLayout() {
        super.doLayout();
        int titleWidth = 0;
        boolean searchKey = false;
        Dimension contentPane = getContentSize();
        
        int count = parameterList.size();
        
        // Rows fill the content width, or, once scrolling, the box width minus the scroll bar and
        // 10 px: a 400 px box with a 16 px bar gives 374 px rows.
        int questionWidth = contentPane.width;
        if (scrollPane != null) {
            scrollPane.getVerticalScrollBar();
            scrollPane.setSize(getSize());
            int scrollWidth = scrollPane.getVerticalScrollBar().getWidth();
            questionWidth = getWidth() - scrollWidth - 10;
        }
        
        // The first pass sizes each row and finds the widest title; the second pass applies that
        // width and stacks the rows.
        for (int i = 0; i < count; i++) {
            ParameterQuestion question = (ParameterQuestion)parameterList.elementAt(i);
            question.setSize(questionWidth, HEIGHT); 
            question.doLayout();
            titleWidth = Math.max(titleWidth, question.getTitleWidth());
        }
        
        int yPos = 0;
        for (int i = 0; i < count; i++) {
            ParameterQuestion question = (ParameterQuestion)parameterList.elementAt(i);
            question.setTitleWidth(titleWidth); 
            if (question.isSearchKey()) {
                searchKey = true;
            }
            question.setLocation(0, yPos);
            // Actual row heights are summed, so a row showing its Between slot pushes the rows
            // below further down.
            yPos += question.getHeight();
        }

        Dimension quesMax = new Dimension(contentPane.width, yPos);
        if (scrollPane != null) {
            quesMax = new Dimension(questionWidth, yPos);
        }
        contentView.setPreferredSize(quesMax);
        contentView.setSize(quesMax);
        
        // few plain questions are shown directly, otherwise they go into a scroll pane
        if (((count <= 3) && !searchKey)|| (scrollPane != null)) {
            if (contentView.getParent() == null) {
                setInsets(5);
                add(contentView);  
                setBorderType(2);
                Dimension max = getSize();
                sizeToFit();
                Insets insets = getBorder().getBorderInsets(this);
                // sizeToFit fixes the height, the original width is restored, and the border
                // insets are added to the height.
                setSize(max.width, getHeight() + insets.top + insets.bottom);
                scrollPane = null;
            }
        } else {
            scrollPane = new JScrollPane(contentView);
            scrollPane.setOpaque(false);
            scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
            scrollPane.setViewportBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
            scrollPane.setHorizontalScrollBarPolicy(JScrollPane. 
                            HORIZONTAL_SCROLLBAR_NEVER);            
            scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            scrollPane.doLayout();
            scrollPane.setSize(getSize());
            add(scrollPane);
        }
        
    }
    
    /**
     * The widest minimum of any row; each row is laid out first so that its editor position is
     * current.
     */
    public int getMinWidth() {
        int minWidth = 0;
        int count = parameterList.size();
        for (int i = 0; i < count; i++) {
            ParameterQuestion question = (ParameterQuestion)parameterList.elementAt(i);
            question.doLayout();
            minWidth = Math.max(minWidth, question.getMinWidth());
        }
        return minWidth;
    }
    
    /**
     * When scrolling, 4 slots with scroll-pane insets of 2 and 2 give 4 × 21 + 4 = 88 px; when
     * direct, at least the current row count is used, so 2 slots with 3 rows give 63 px plus the
     * border insets.
     */
    public void setSizeForSlots(int slotCount) {
        if (scrollPane != null) {
            Insets insets = scrollPane.getInsets();
            int height = slotCount * HEIGHT + insets.top + insets.bottom;
            scrollPane.setSize(scrollPane.getWidth(), height);
            setSize(getWidth(), height);
        } else {
            int height = Math.max(slotCount, parameterList.size()) * HEIGHT;
            contentView.setSize(contentView.getWidth(), height);
            Insets insets = getBorder().getBorderInsets(this);
            setSize(getWidth(), height + insets.top + insets.bottom);
        }
    }
    
    /**
     * A search key counts as two slots because "Between" can add a second field: two plain rows
     * and one search key give 4.
     */
    public int maxNumberOfSlots() {
        int result = 0;
        Enumeration enumeration = parameterList.elements();
        while (enumeration.hasMoreElements()) {
            ParameterQuestion question = (ParameterQuestion)enumeration.nextElement();
            if (question.isSearchKey()) {
                result += 2;
            } else {
                result++;
            }
        }
        return result;
    }
    
    public JTextField getLastField() {
        int count = parameterList.size();
        // Walks back from the last row and skips rows whose editor is a pop-up.
        for (int i = (count - 1); i >= 0; i--) {
            ParameterQuestion question = (ParameterQuestion)parameterList.elementAt(i);
            JTextField field = question.lastField();
            if (field != null) {
                return field;
            }
        }
        return null;
    }
    
    public boolean isScrollable() {
        return (scrollPane != null);
    }
    
    public int getCount() {
        return parameterList.size();
    }
    
    public String getParameterValue(int i) {
        // The index must lie within getCount(), or Vector.elementAt throws
        // ArrayIndexOutOfBoundsException.
        ParameterQuestion question = (ParameterQuestion)parameterList.elementAt(i);
        return question.getText();
    }
    
    public String getParameterValue1(int i) {
        ParameterQuestion question = (ParameterQuestion)parameterList.elementAt(i);
        return question.getText1();
    }
    
    public String getParameterValue2(int i) {
        ParameterQuestion question = (ParameterQuestion)parameterList.elementAt(i);
        return question.getText2();
    }
    
    public String getOperator(int i) {
        ParameterQuestion question = (ParameterQuestion)parameterList.elementAt(i);
        return question.getOperator();
    }
    
    public void update(Observable o, Object arg) {
        // Any notification from a row reruns the whole layout, because that row's height may have
        // changed.
        doLayout();
    }
}
