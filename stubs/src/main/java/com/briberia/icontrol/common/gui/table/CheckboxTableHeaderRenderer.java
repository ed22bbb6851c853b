// Stand-in for the iControl host's CheckboxTableHeaderRenderer: only the members the card code calls.
package com.briberia.icontrol.common.gui.table;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** A table header drawn as a "select all" check box; a click toggles it and tells the owner. */
public class CheckboxTableHeaderRenderer extends JCheckBox implements TableCellRenderer {
    /** Told when the header box is toggled. */
    public interface CheckboxTableHeaderRendererInterface {
        void setSelectAll(CheckboxTableHeaderRenderer src, boolean isAll);
    }

    private CheckboxTableHeaderRendererInterface owner;

    public CheckboxTableHeaderRenderer(CheckboxTableHeaderRendererInterface owner, String text, Object icon) {
        super(text);
        this.owner = owner;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        return this;
    }

    /** A click on the header cell. */
    public void toggleSelectAllStatus(MouseEvent me, Rectangle headerRect) {
        setSelected(!isSelected());
        if (owner != null)
            owner.setSelectAll(this, isSelected());
    }

    public void cleanUp() { owner = null; }
}
