/*
 * Pairs a text field with a single-selection list that shows only the entries of listValues
 * starting with the typed text. Each caret update in the field replaces the list model with a new
 * one filled by getList(), so the list is filtered as the user types. setValues only replaces the
 * source array, and the displayed list changes at the next caret update.
 */
package toolbox.swing;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Live Search List provides a JList that searches incrementally and updates
 * the contents as the search text is entered.
 */
public class LiveSearchList extends JPanel {
	/**
	 * Built-in entries shown until setValues supplies others.
	 */
	String[] listValues = new String[] {
		"Dytn", "Mdh1b", "4933402D24Rik", "Klf7", "2310038H17Rik", "Fzd5", "Plekhm3", "Rpl10a", "4921521F21Rik", "Cryge",
		"Crygd", "Crygc", "Crygb", "Cryga", "D630023F18Rik", "Idh1", "ENSMUSG00000073656", "1110028C15Rik", "Acadl", "Myl1",
		"LOC100043192 // LOC100046869", "Lancl1", "Erbb4", "LOC675609", "Ikzf2", "Bard1", "Abca12", "Acp1", "Fn1", "LOC383528",
		"Mreg", "Pecr", "4-Mar", "Ankar", "Igfbp5", "Tnp1", "Tns1"};
	
	public LiveSearchList() {
		initComponents();
	}
	
	public void setValues(String[] newValues) {
		listValues = newValues;
	}
	
	/**
	 * Builds the matches from scratch on each call, using the field's current text.
	 */
	public ArrayList getList() {
		ArrayList<String> matches = new ArrayList<String>();
		
		// return all matches
		for (int i = 0; i < listValues.length; i++) {
			// Both sides are upper-cased, so this is a case-insensitive prefix test. For example,
			// "kl" matches "Klf7", and empty text matches every entry.
			if (listValues[i].toUpperCase().startsWith(searchText.getText().toUpperCase())) {
				matches.add(listValues[i]);
			}
		}

		return matches;
	}
	
    
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        list = new JList<String>();
        searchText = new JTextField();

        list.setFont(new Font("Segoe UI", 0, 11));
        list.setModel(new AbstractListModel() {
            // The model copies the matches once, when it is created, and does not follow later
            // typing; that is why the caret listener installs a new model each time.
            ArrayList<String> strings = getList();

            public int getSize() { return strings.size(); }
            public Object getElementAt(int i) { return strings.get(i); }
        });
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(list);

        // Caret updates fire on typing, deleting and plain caret moves, so the filter also re-runs
        // when the text has not changed.
        searchText.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                searchTextCaretUpdate(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(searchText, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(searchText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE))
        );
    }

    private void searchTextCaretUpdate(CaretEvent evt) {
        // Replacing the whole model clears any current selection in the list.
        list.setModel(new AbstractListModel() {
            ArrayList<String> strings = getList();

            public int getSize() { return strings.size(); }
            public Object getElementAt(int i) { return strings.get(i); }
        });
    }
	
    
    public JList list;
    private JScrollPane jScrollPane1;
    private JTextField searchText;

}
