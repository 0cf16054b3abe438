package obdezo;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Header renderer of a table's checkbox column (column 0). A click on it ticks, or unticks, that
 * column in every row, then is passed on to the table's own mouse listeners as a click on the
 * table, so they count the ticks as after a click on a row.
 */
public class CheckBoxHeader extends JCheckBox implements TableCellRenderer {

    private JTable table;

    public CheckBoxHeader(JTable table, String name) {
        super(name);
        this.table = table;
        setHorizontalAlignment(JCheckBox.CENTER);
        setBorderPainted(true);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                headerMouseClicked(evt);
            }
        });
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        return this;
    }

    private void headerMouseClicked(MouseEvent evt) {
        JTableHeader header = table.getTableHeader();
        if (table.convertColumnIndexToModel(header.columnAtPoint(evt.getPoint())) != 0) {
            return;
        }

        setSelected(!isSelected());
        TableModel model = table.getModel();
        for (int row = 0; row < model.getRowCount(); row++) {
            model.setValueAt(isSelected(), row, 0);
        }
        header.repaint();
        table.dispatchEvent(SwingUtilities.convertMouseEvent(header, evt, table));
    }
}
