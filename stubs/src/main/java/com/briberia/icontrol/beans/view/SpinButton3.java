// Stand-in for the iControl host class SpinButton3: only the members the card code calls.
// A titled spinner of decimal values on a grid of rows x cols cells (its inside panel, where the card
// puts more controls); it shows the values set on it and reports a user's choice to its listener.
package com.briberia.icontrol.beans.view;

import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;

import javax.swing.BorderFactory;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class SpinButton3 extends javax.swing.JPanel implements DoubleRangeControlledObject {
    private static final long serialVersionUID = 1L;
    private final JSpinner spinner = new JSpinner(new SpinnerNumberModel(0.0, null, null, 1.0));
    private DoubleRangeControlledListener listener;
    private boolean updating;

    /** title over a grid of rows x cols cells whose first spinRows x spinCols hold the spinner; the flags and insets are presentation options. */
    public SpinButton3(boolean a0, boolean a1, String title, boolean a3, boolean a4, int rows, int cols, int a7, int a8, int spinRows, int spinCols) {
        super(new MTGridLayout(rows, cols));
        setTitle(title);
        add(spinner, new MTGridLayoutConstraint(0, 0, spinRows, spinCols));
        spinner.addChangeListener(e -> {
            if (!updating && listener != null)
                listener.valueSelected(this, ((Number) spinner.getValue()).doubleValue());
        });
    }

    /** The one listener told of a user's choice (null: none). */
    public void addDoubleRangeControlledListener(Object l) {
        listener = (DoubleRangeControlledListener) l;
    }

    public void killIt() {
        listener = null;
    }

    public javax.swing.JPanel getInsidePanel() {
        return this;
    }

    public void setTitle(String title) {
        setBorder(title == null ? null : BorderFactory.createTitledBorder(title));
    }

    /** Shows value without telling the listener. */
    public void updateValue(double value) {
        updating = true;
        spinner.setValue(value);
        updating = false;
    }

    public void updateValue(int value) {
        updateValue((double) value);
    }
}
