package obdezo.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * JTable with striped rows that reports each change of its row selection to its property-change
 * listeners as a "selectedRows" event.
 */
public class DecoratedTable extends JTable {

    // colour of every other row, or null for no stripes
    private Color colorStripe;

    public void setColorStripe(Color stripe) {
        colorStripe = stripe;
        repaint();
    }

    /**
     * Removes every row of the table's DefaultTableModel.
     */
    public void clearTable() {
        ((DefaultTableModel) getModel()).setRowCount(0);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        // Selected rows keep the selection colour; the odd rows of the rest take the stripe.
        if (colorStripe != null && !isRowSelected(row))
            c.setBackground(row % 2 == 1 ? colorStripe : getBackground());
        return c;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        firePropertyChange("selectedRows", null, getSelectedRows());
    }
}
