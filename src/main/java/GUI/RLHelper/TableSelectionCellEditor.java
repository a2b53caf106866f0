package GUI.RLHelper;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * A text field cell editor whose value is the typed String. It can select the
 * cell's text when editing starts, so a typed value replaces the old one.
 *
 */
public class TableSelectionCellEditor extends DefaultCellEditor {

	private final boolean selectOnEdit;

	/**
	 * Constructor
	 * 
	 * @param selectOnEdit whether the cell's text is selected when editing starts
	 */
	public TableSelectionCellEditor(boolean selectOnEdit){
		super(new JTextField());
		this.selectOnEdit = selectOnEdit;
	}

	/**
	 * Returns the text field holding the cell's value, its text selected when
	 * so constructed.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col){
		JTextField textField = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, col);
		if(selectOnEdit){
			textField.selectAll();
		}
		return textField;
	}
}
