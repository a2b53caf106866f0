package Toolbox.WZ.GUI.major.tableHelper;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A JTable whose renderer and editor are chosen per cell by its
 * FREEVAL_WZ_TableModel.
 *
 */
public class FREEVAL_WZ_JTable extends JTable {

	/**
	 * Constructor; the model is set afterwards.
	 */
	public FREEVAL_WZ_JTable(){
		super();
	}

	/**
	 * Returns the model's renderer for the cell.
	 */
	@Override
	public TableCellRenderer getCellRenderer(int row, int col){
		return ((FREEVAL_WZ_TableModel) getModel()).getRenderer(row, convertColumnIndexToModel(col));
	}

	/**
	 * Returns the model's editor for the cell.
	 */
	@Override
	public TableCellEditor getCellEditor(int row, int col){
		return ((FREEVAL_WZ_TableModel) getModel()).getEditor(row, convertColumnIndexToModel(col));
	}
}
