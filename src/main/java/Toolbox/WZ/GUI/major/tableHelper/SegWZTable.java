package Toolbox.WZ.GUI.major.tableHelper;

import Toolbox.WZ.GUI.major.WZManager;

import coreEngine.Seed;

import java.awt.Color;

import javax.swing.JTable;

/**
 * This class contains table objects for segment work zone data, and two data
 * models for each table respectively. First model will be row names. Second
 * model will be the work zone input. Both models extend "AbstractTableModel".
 * 
 *
 */
public class SegWZTable {

	private Seed seed;
	private int period = 0; // 0, 1, 2, ...
	private WZManager wzManager;

	/**
	 * The two tables are shown side by side, with one fixed name column next to the scrolling
	 * segment columns. They share the same 13 rows.
	 */
	private final JTable firstColumnTable;
	private final FREEVAL_WZ_TableModel firstColumnModel;
	private final FREEVAL_WZ_JTable restColumnTable;
	private final FREEVAL_WZ_TableModel restColumnModel;
	
	public SegWZTable(){		
		restColumnTable = new FREEVAL_WZ_JTable();
		restColumnModel = new FREEVAL_WZ_TableModel(FREEVAL_WZ_TableModel.TYPE_WZ_INPUT, restColumnTable);
		restColumnTable.setModel(restColumnModel);
		// Column order stays equal to segment order.
		restColumnTable.getTableHeader().setReorderingAllowed(false);
		// Stops an open cell edit when focus leaves the table, so a typed value goes through
		// setValueAt.
		restColumnTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		// Columns keep their 75-pixel width, and many segments scroll sideways instead of being
		// squeezed.
		restColumnTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for(int colIdx = 0; colIdx < restColumnModel.getColumnCount(); colIdx++){
			restColumnTable.getColumnModel().getColumn(colIdx).setPreferredWidth(75);
		}
		
		firstColumnTable = new FREEVAL_WZ_JTable();
		firstColumnModel = new FREEVAL_WZ_TableModel(FREEVAL_WZ_TableModel.TYPE_ROW_NAMES, firstColumnTable);
		firstColumnTable.setModel(firstColumnModel);
		firstColumnTable.getTableHeader().setReorderingAllowed(false);
	}

	public void activate(){
	}

	public JTable getFirstColumnTable() {
		return firstColumnTable;
	}

	public FREEVAL_WZ_JTable getRestColumnTable() {
		return restColumnTable;
	}

	public void update(){
		firstColumnModel.fireTableDataChanged();
		restColumnModel.fireTableDataChanged();
	}

	private void updatePeriod(){
		restColumnModel.setPeriod(period);
		update();
	}

	public void selectSeedScenPeriod(Seed s, int per){
		seed = s;
		period = per;
		activate();
		// The structure is refreshed first, because the new seed can have a different segment
		// count.
		restColumnModel.fireTableStructureChanged();
		updatePeriod();
	}

	public void setWZManager(WZManager wzManager){
		this.wzManager = wzManager;
		// Both models get the manager; each one rebuilds its columns and reapplies the font.
		firstColumnModel.setWZManager(wzManager);
		restColumnModel.setWZManager(wzManager);
	}
	
	/**
	 * Sets whether to lock the table from editing
	 * 
	 * @param isLocked whether to lock editing
	 */
	public void setEditLock(boolean isLocked){
		// Only the input table is locked, since the row-name table is never editable.
		restColumnTable.setEnabled(!isLocked);
	}
	
	public void setFontColor(Color fontColor){
		restColumnModel.setFontForeground(fontColor);
	}
	
	public void setCheckBoxesEnabled(boolean isEnabled){
		restColumnModel.setCheckBoxesEnabled(isEnabled);
	}
}
