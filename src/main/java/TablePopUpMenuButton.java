import java.awt.Insets;
import java.util.Vector;

public class TablePopUpMenuButton extends PopUpMenuButton {
    /**
     * Constructor without title text. See PopUpMenuButton.
     */
    public TablePopUpMenuButton() {
    }

    /**
     * Constructor with title text. See PopUpMenuButton.
     *
     * @param title the button title.
     */
    public TablePopUpMenuButton(String title) {
        super(title);
    }

    /**
     * Constructor with title and vector list. See PopUpMenuButton.
     *
     * @param items a list of vector.
     */
    public TablePopUpMenuButton(Vector items) {
        super(items);
    }

    /**
     * Overrides showOnScreen().
     * Call popup menu so that the menu just matchs the button.
     */
    public void showOnScreen() {
        int offset;

        if (selectedItem != null) {
            if (selectedItem.getHeight() == 0) {
                selectedItem.setSize(selectedItem.getPreferredSize());
                Insets insets = popUp.getInsets();
                int index = popUp.getComponentIndex(selectedItem);

                offset = insets.top + (selectedItem.getHeight() * index);
            } else
                offset = selectedItem.getLocation().y;
        } else
            offset = 0;

        setVisible(true);
        showPopupMenu(this, 0, -offset);
    }

    /**
     * Overrides doLayout().
     * Sizes the text and icon labels to the button.
     */
    public void doLayout() {
        if (textLabel.getWidth() != getWidth()) {
            textLabel.setSize(getSize());
            iconLabel.setSize(iconLabel.getPreferredSize().width, textLabel.getPreferredSize().height);
            iconLabel.setLocation(getWidth() - iconLabel.getWidth() - 5, 0);
        }

        super.doLayout();
    }
}
