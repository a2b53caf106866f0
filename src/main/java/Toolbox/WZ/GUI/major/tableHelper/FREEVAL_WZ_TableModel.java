/*
 * Supplies the Swing table model for the work zone grid in one of two modes chosen at
 * construction: a single column listing the thirteen row labels, or one column per segment whose
 * cells read and write the active work zone held by a WZManager. For each cell, getValueAt,
 * isCellEditable, getRenderer and getEditor branch on the same row constants and on that segment's
 * active, lane-closure, crossover, shoulder-work and custom-capacity flags, so a cell that does
 * not apply is both locked and drawn blacked out. Edits go through setValueAt into the work zone,
 * which recomputes capacities, and then the model refreshes itself and the manager's work zone
 * window. setWZManager must come first, because the input table reports zero columns until a
 * manager with an active seed is set.
 */
package Toolbox.WZ.GUI.major.tableHelper;

import GUI.RLHelper.TableSelectionCellEditor;
import GUI.major.MainWindow;

import Toolbox.WZ.GUI.major.WZManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * This class builds the data model for the work zone JTables, either the
 * row name column or the per-segment work zone inputs.
 * 
 *
 */
public class FREEVAL_WZ_TableModel extends AbstractTableModel{

	/**
	 * Row labels indexed by the ROW_TYPE constants of the same value, for example index 8 is the
	 * custom capacity row and index 12 the computed free-flow speed row; its length fixes the row
	 * count for both table types.
	 */
	private final String[] rowNames = {"Work Zone Active", "Lane Closure", "Number of Closed Lanes", "Cross Over", "Number of Lanes", "Cross Over Speed Limit", 
										"Shoulder Work", "Use Custom Capacity", "Custom Capacity (veh/ln)", "Crossover CAF", "Final WZ Capacity (veh/ln)", "Work Zone Speed Limit (mph)","Computed WZ FFS (mph)"};
	
	/**
	 * Stays null until setWZManager is called; only getColumnCount guards against null, and the
	 * per-cell methods rely on the column count being zero until then so that no cell is ever
	 * queried.
	 */
	private WZManager wzManager;
	private int currPeriod; // 0, 1, 2, ...
	private boolean GP2MLDiversionEnabled;
	private final CheckBoxRenderer checkBoxRenderer;
	private final WorkZoneCheckBoxRenderer wzCheckBoxRenderer;
	private final EnableDisableCheckBoxRenderer enableDisableCheckBoxRenderer;
	private final DefaultTableCellRenderer centerRenderer, finalRowCenterRenderer;
	private final DefaultTableCellRenderer blackOutRenderer;
	private final DefaultTableCellRenderer rightRenderer;
	private final DefaultTableCellRenderer redRenderer;
	private final RowNameColorRenderer rowNameColorRenderer;
	private final TableSelectionCellEditor defaultCellEditor;
	private final DefaultCellEditor checkBoxEditor;
	private final DefaultCellEditor shoulderWorkCBEditor;
	private final DefaultCellEditor crossoverCBEditor;
	private final JTable parentTable;
	/**
	 * Either TYPE_ROW_NAMES or TYPE_WZ_INPUT; most switches below treat anything other than
	 * TYPE_WZ_INPUT like the row-name table.
	 */
	private final int tableType;
	/**
	 * Read by the check box renderers each time a cell is painted, so a change shows only on the
	 * next repaint.
	 */
	private boolean checkBoxesEnabled = true; // Enabled by default

	public static final int TYPE_ROW_NAMES = 0;
	public static final int TYPE_WZ_INPUT = 1;

	// Row types
	private static final int ROW_TYPE_WZ_ACTIVE  = 0;
	private static final int ROW_TYPE_LANE_CLOSURE_CHECK = 1;
	private static final int ROW_TYPE_NUM_LANES_CLOSED = 2;
	private static final int ROW_TYPE_CROSSOVER_CHECK = 3;
	private static final int ROW_TYPE_CROSSOVER_CB = 4;
	private static final int ROW_TYPE_CROSSOVER_SPEED = 5;
	private static final int ROW_TYPE_SHOULDER_WORK_CHECK = 6;
	private static final int ROW_TYPE_SHOULDER_WORK_CB = -1;
	private static final int ROW_TYPE_WZ_SPEED_LIMIT = 11;
	private static final int ROW_TYPE_CUSTOM_CAPACITY_CHECK = 7;
	private static final int ROW_TYPE_CUSTOM_CAPACITY = 8;
	private static final int ROW_TYPE_CROSSOVER_CAF = 9;
	private static final int ROW_TYPE_WZ_CAPACITY = 10;
	private static final int ROW_TYPE_WZ_COMPUTED_FFS = 12;

	/**
	 * Constructor
	 * 
	 * @param tableType type of table used
	 * @param parentTable parent table reference
	 */
	public FREEVAL_WZ_TableModel(int tableType, JTable parentTable){
		// The parent table is kept so that setupTable can restyle it after every structure change.
		this.parentTable = parentTable;
		this.tableType = tableType;
		this.currPeriod = 0;
		this.GP2MLDiversionEnabled = false;
		
		// Renderers and editors are built once and shared by every cell of their kind; each render
		// call resets the shared component's state from the cell value.
		checkBoxRenderer = new CheckBoxRenderer();
		checkBoxRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		wzCheckBoxRenderer = new WorkZoneCheckBoxRenderer();
		wzCheckBoxRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		enableDisableCheckBoxRenderer = new EnableDisableCheckBoxRenderer();
		enableDisableCheckBoxRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		finalRowCenterRenderer = new DefaultTableCellRenderer();
		finalRowCenterRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		// Matching foreground and background hide the cell's text, which marks cells that do not
		// apply to the segment's current settings.
		blackOutRenderer = new DefaultTableCellRenderer();
		blackOutRenderer.setForeground(Color.DARK_GRAY);
		blackOutRenderer.setBackground(Color.DARK_GRAY);
		
		rightRenderer = new DefaultTableCellRenderer();
		rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		redRenderer = new DefaultTableCellRenderer();
		redRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		redRenderer.setBackground(new Color(255, 102, 102));
		rowNameColorRenderer = new RowNameColorRenderer();
		// The text editor that handles every numeric row; setValueAt parses its String result.
		defaultCellEditor = new TableSelectionCellEditor(true);
		// Check box editor shared by all boolean rows, centered to line up with the check box
		// renderers.
		JCheckBox editorCB = new JCheckBox();
		editorCB.setHorizontalAlignment(SwingConstants.CENTER);
		editorCB.setBackground(Color.WHITE);
		editorCB.setForeground(Color.WHITE);
		checkBoxEditor = new DefaultCellEditor(editorCB);
		
		// Item order matters: the selected item's text is what reaches setValueAt.
		WideComboBox shoulderWorkComboBox = new WideComboBox();
		shoulderWorkComboBox.addItem("Left");
		shoulderWorkComboBox.addItem("Right");
		shoulderWorkComboBox.addItem("Both");
		shoulderWorkCBEditor = new DefaultCellEditor(shoulderWorkComboBox);
		
		// The labels begin with the lane count, which setValueAt splits off and turns into a
		// zero-based crossover type.
		WideComboBox crossoverComboBox = new WideComboBox();
		crossoverComboBox.addItem("1 Lane");
		crossoverComboBox.addItem("2 Lanes");
		crossoverCBEditor = new DefaultCellEditor(crossoverComboBox);
	}

    /**
     *  This method returns the number of columns in the model. A
     * <B>JTable</B> uses this method to determine how many columns it
     * should create and display by default.
     *
     * @return the number of columns in the model
     *
     */
    public int getColumnCount() {
        // Input table width follows the active seed's segment count, so a structure change
        // rebuilds the columns whenever the seed changes.
        switch(tableType){
        case TYPE_WZ_INPUT: 
        	// Zero columns when nothing is loaded keeps JTable from calling the per-cell methods,
        	// which dereference wzManager without a check.
        	if(wzManager == null || wzManager.getActiveSeed() == null){
        		return 0;
        	}else{
        		return wzManager.getActiveSeed().getValueInt("IDS_NUM_SEGMENT");
        	}
        default:            
        	return 1;
        }
    }

    /**
     *  This method returns the number of rows in the model. A
     * <B>JTable</B> uses this method to determine how many rows it
     * should display.  This method should be quick, as it
     * is called frequently during rendering.
     *
     * @return the number of rows in the model
     *
     */
    public int getRowCount() {
        // Both table types have the same row count, which keeps the label column aligned with the
        // input columns.
        return rowNames.length;
    }

    public String getColumnName(int col){
        switch(tableType){
        case TYPE_WZ_INPUT: 
        	// Headers are one-based, so column 0 is shown as "Seg. 1".
        	return "Seg. " + (col + 1);
        default:            
        	return "Work Zone Option";
        }
    }

    /**
     *  Returns the work zone value of the given cell, or the row name for
     * the row name table.
     *
     * @param row      the row whose value is to be queried
     * @param col      the column whose value is to be queried
     * @return         the value Object at the specified cell
     *
     */
    public Object getValueAt(int row, int col){
        // Input cells fetch live from the active work zone on each call instead of caching, so any
        // change made elsewhere shows on the next repaint.
        switch(tableType){
        case TYPE_WZ_INPUT:
			switch (row) {
			case ROW_TYPE_WZ_ACTIVE:
				return wzManager.getActiveWorkZone().getWorkZoneActive(col);
			case ROW_TYPE_LANE_CLOSURE_CHECK:
				return wzManager.getActiveWorkZone().getHasLaneClosure(col);
			case ROW_TYPE_NUM_LANES_CLOSED:
				return wzManager.getActiveWorkZone().getNumLanesClosed(col);
			case ROW_TYPE_CROSSOVER_CHECK:
				return wzManager.getActiveWorkZone().getHasCrossover(col);
			case ROW_TYPE_CROSSOVER_CB:
				return wzManager.getActiveWorkZone().getCrossoverTypeString(col);
			case ROW_TYPE_CROSSOVER_SPEED:
				return wzManager.getActiveWorkZone().getCrossoverSpeed(col);
			case ROW_TYPE_SHOULDER_WORK_CHECK:
				return wzManager.getActiveWorkZone().getHasShoulderWork(col);
			case ROW_TYPE_CUSTOM_CAPACITY_CHECK:
				return wzManager.getActiveWorkZone().isCustomCapacityUsed(col);
			case ROW_TYPE_CUSTOM_CAPACITY:
				return wzManager.getActiveWorkZone().getCustomCapacityValue(col);
			case ROW_TYPE_CROSSOVER_CAF:
				return wzManager.getActiveWorkZone().getCrossoverCAF(col);
			case ROW_TYPE_WZ_CAPACITY:
				return wzManager.getActiveWorkZone().getWorkZoneCapacity(col);
			case ROW_TYPE_WZ_SPEED_LIMIT:
				return wzManager.getActiveWorkZone().getWorkZoneSpeedLimit(col);
			case ROW_TYPE_WZ_COMPUTED_FFS:
				// Shown as text with one decimal; a computed 52.37 is displayed as "52.4".
				return String.format("%.1f",wzManager.getActiveWorkZone().calcFFSwz(col));
			default:            
					throw new RuntimeException("Invalid row");
			}
        default:            
        	// The row-name table ignores col and returns the label for the row.
        	return rowNames[row];
        }
    }

    /**
     *  Stores an edited value into the active work zone and refreshes the
     * table and the work zone views. Unparsable input is ignored.
     *
     * @param value    value to assign to cell
     * @param row      row of cell
     * @param col  column of cell
     */
    @SuppressWarnings("deprecation")
	public void setValueAt(Object value, int row, int col) {
    	// The row-name table is read-only, so its edits are dropped.
    	if(tableType != TYPE_WZ_INPUT){
    		return;
    	}
    	// A value that cannot be parsed or cast leaves the catch blocks below with no change and
    	// skips the recalculation and refresh steps.
    	try{
    		switch(row){
    		case ROW_TYPE_WZ_ACTIVE:
    			// Boolean rows arrive as Boolean values from the check box editor, so a cast here
    			// is enough.
    			wzManager.getActiveWorkZone().setWorkZoneActive(((Boolean)value).booleanValue(), col);
    			break;
    		case ROW_TYPE_LANE_CLOSURE_CHECK:
    			wzManager.getActiveWorkZone().setHasLaneClosure(((Boolean)value).booleanValue(), col);
    			break;
    		case ROW_TYPE_NUM_LANES_CLOSED:
    		default:
    			// The text editor hands over a String, so a non-numeric entry throws
    			// NumberFormatException before anything is stored.
    			int numLanesClosed = Integer.parseInt((String)value);
    			// At least one lane must stay open: with 3 lanes entering segment col, typing 3
    			// shows the warning and stores 2, while typing 2 is stored as is.
    			if(numLanesClosed >= wzManager.getActiveSeed().getValueInt("IDS_MAIN_NUM_LANES_IN", col)){
    				JOptionPane.showMessageDialog(wzManager.getMainWindow(), 
    						"The work zone lane closure must leave at least one lane open", 
    						"Warning: Allowable Lane Closure Exceeded", JOptionPane.WARNING_MESSAGE);
    				numLanesClosed = wzManager.getActiveSeed().getValueInt("IDS_MAIN_NUM_LANES_IN", col) - 1;
    			}
    			wzManager.getActiveWorkZone().setNumLanesClosed(numLanesClosed, col);
    			break;
    		case ROW_TYPE_CROSSOVER_CHECK:
    			wzManager.getActiveWorkZone().setHasCrossover(((Boolean)value).booleanValue(), col);
    			break;
    		case ROW_TYPE_CROSSOVER_CB:
    			// Takes the number before the first space and subtracts one, so "1 Lane" becomes 0
    			// and "2 Lanes" becomes 1.
    			int crossoverTypeInt = Integer.parseInt(value.toString().split(" ")[0]) - 1;
    			wzManager.getActiveWorkZone().setCrossoverType(crossoverTypeInt, col);
    			break;
    		case ROW_TYPE_CROSSOVER_SPEED:
    			wzManager.getActiveWorkZone().setCrossoverSpeed(Integer.parseInt((String)value), col);
    			break;
    		case ROW_TYPE_SHOULDER_WORK_CHECK:
    			wzManager.getActiveWorkZone().setHasShoulderWork(((Boolean)value).booleanValue(), col);
    			break;
    		case ROW_TYPE_CUSTOM_CAPACITY_CHECK:
    			wzManager.getActiveWorkZone().setHasCustomCapacity(((Boolean)value).booleanValue(), col);
    			break;
    		case ROW_TYPE_CUSTOM_CAPACITY:
    			wzManager.getActiveWorkZone().setWorkZoneCustomCapacity(Integer.parseInt((String)value), col);
    			break;
    		case ROW_TYPE_SHOULDER_WORK_CB:
    			wzManager.getActiveWorkZone().setShoulderWorkType(Integer.parseInt((String)value), col);
    			break;
    		case ROW_TYPE_WZ_SPEED_LIMIT:
    			wzManager.getActiveWorkZone().setWorkZoneSpeedLimit(Integer.parseInt((String)value), col);
    			break;
    		case ROW_TYPE_CROSSOVER_CAF:
    			break;
    		case ROW_TYPE_WZ_CAPACITY:
    			break;
    		}
    		// Recomputing capacities after every stored edit keeps the capacity and CAF rows
    		// consistent with the new inputs before the repaint.
    		wzManager.getActiveWorkZone().updateCapacitiesByCustomInputs();
    	
    		// A full data refresh is used because one edit can change the editability and
    		// rendering of other rows in the same column.
    		fireTableDataChanged();
    		
    		// The main work zone window is refreshed too, so its graphics and design panel show
    		// the edited values.
    		wzManager.getMainWindowWZ().updateGraphics();
    		wzManager.getMainWindowWZ().updateWorkZoneDesignPanel();
    	}catch(NumberFormatException nfe){
    		
    	}catch(ClassCastException cce){
    		
    	}
    }

    /**
     * The rules match getRenderer: a cell is editable only when it is drawn with a normal renderer
     * instead of the blackout one, and the calculated rows always return false.
     */
    public boolean isCellEditable(int row, int col){
    	if(tableType == TYPE_ROW_NAMES){
    		return false;
    	}
    	switch(row){
    	case ROW_TYPE_WZ_ACTIVE:
    		return true;
    	case ROW_TYPE_LANE_CLOSURE_CHECK:
    		// Every row other than Work Zone Active needs the segment's work zone switched on, and
    		// the detail rows also need their own check box ticked.
    		return wzManager.getActiveWorkZone().getWorkZoneActive(col);
    	case ROW_TYPE_NUM_LANES_CLOSED:
    		return wzManager.getActiveWorkZone().getWorkZoneActive(col) && wzManager.getActiveWorkZone().getHasLaneClosure(col);
    	case ROW_TYPE_CROSSOVER_CHECK:
    		return wzManager.getActiveWorkZone().getWorkZoneActive(col);
    	case ROW_TYPE_CROSSOVER_CB:
    		return wzManager.getActiveWorkZone().getWorkZoneActive(col) && wzManager.getActiveWorkZone().getHasCrossover(col);
    	case ROW_TYPE_CROSSOVER_SPEED:
    		return wzManager.getActiveWorkZone().getWorkZoneActive(col) && wzManager.getActiveWorkZone().getHasCrossover(col);
    	case ROW_TYPE_SHOULDER_WORK_CHECK:
    		return wzManager.getActiveWorkZone().getWorkZoneActive(col);
    	case ROW_TYPE_CUSTOM_CAPACITY_CHECK:
    		return wzManager.getActiveWorkZone().getWorkZoneActive(col);
    	case ROW_TYPE_CUSTOM_CAPACITY:
    		return wzManager.getActiveWorkZone().getWorkZoneActive(col) && wzManager.getActiveWorkZone().isCustomCapacityUsed(col);
    	case ROW_TYPE_SHOULDER_WORK_CB:
    		return wzManager.getActiveWorkZone().getWorkZoneActive(col) && wzManager.getActiveWorkZone().getHasShoulderWork(col);
    	case ROW_TYPE_WZ_SPEED_LIMIT:
    		return wzManager.getActiveWorkZone().getWorkZoneActive(col);
    	default:
    		return false;
    	}
    }
    
    public void fireTableDataChanged(){
    	super.fireTableDataChanged();
    	
	}
    
	/**
	 * After a structure change JTable rebuilds its columns, so the font and row height are applied
	 * again here.
	 */
	public void fireTableStructureChanged(){
    	super.fireTableStructureChanged();
    	setupTable();
    }
	
	/**
	 * Sets the font and row height of the parent table. This method is called
	 * from fireTableStructureChanged().
	 * 
	 */
    public void setupTable(){
		// Row height is the font size plus 2, so a 12-point table font gives 14-pixel rows.
		parentTable.setFont(MainWindow.getTableFont());
		parentTable.setRowHeight(MainWindow.getTableFont().getSize()+2);
    }
    
	/**
	 * Returns a TableCellRenderer based on the given row and column 
	 * for the given table model type.
	 * 
	 * @param row row number
	 * @param col column number
	 * @return TableCellRenderer object for table
	 */
	public TableCellRenderer getRenderer(int row, int col){

		// For each input row, the cell is drawn normally only when its controlling flags are on
		// and is blacked out otherwise.
		switch(tableType){
		case TYPE_WZ_INPUT: 
			switch(row){
			case ROW_TYPE_WZ_ACTIVE:
				return wzCheckBoxRenderer;
			case ROW_TYPE_LANE_CLOSURE_CHECK:
				// Check box rows use a renderer that follows checkBoxesEnabled, so they can be
				// drawn disabled when editing is locked.
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)?enableDisableCheckBoxRenderer:blackOutRenderer;
			case ROW_TYPE_NUM_LANES_CLOSED:
			default:
				// The default case shares the lane-count rule and returns, so control never falls
				// through to the outer row-name branch.
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)&&wzManager.getActiveWorkZone().getHasLaneClosure(col)?centerRenderer:blackOutRenderer;
			case ROW_TYPE_CROSSOVER_CHECK:
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)?enableDisableCheckBoxRenderer:blackOutRenderer;
			case ROW_TYPE_CROSSOVER_CB:
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)&&wzManager.getActiveWorkZone().getHasCrossover(col)?centerRenderer:blackOutRenderer;
			case ROW_TYPE_CROSSOVER_SPEED:
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)&&wzManager.getActiveWorkZone().getHasCrossover(col)?centerRenderer:blackOutRenderer;
			case ROW_TYPE_SHOULDER_WORK_CHECK:
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)?enableDisableCheckBoxRenderer:blackOutRenderer;
			case ROW_TYPE_CUSTOM_CAPACITY_CHECK:
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)?enableDisableCheckBoxRenderer:blackOutRenderer;
			case ROW_TYPE_CUSTOM_CAPACITY:
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)&&wzManager.getActiveWorkZone().isCustomCapacityUsed(col)?centerRenderer:blackOutRenderer;
			case ROW_TYPE_SHOULDER_WORK_CB:
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)&&wzManager.getActiveWorkZone().getHasShoulderWork(col)?centerRenderer:blackOutRenderer;
			case ROW_TYPE_WZ_SPEED_LIMIT:
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)?centerRenderer:blackOutRenderer;
			case ROW_TYPE_CROSSOVER_CAF:
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)?centerRenderer:blackOutRenderer;
			case ROW_TYPE_WZ_CAPACITY:
				// The final capacity row has its own renderer instance, so its look can be changed
				// apart from the other centered cells.
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)?finalRowCenterRenderer:blackOutRenderer;
			case ROW_TYPE_WZ_COMPUTED_FFS:
				return wzManager.getActiveWorkZone().getWorkZoneActive(col)?centerRenderer:blackOutRenderer;
			}
		// For the row-name table, the Work Zone Active row is plain and centered, and the other
		// rows are colored by group.
		default:			return (row == ROW_TYPE_WZ_ACTIVE?centerRenderer:rowNameColorRenderer);
		}
	}

	// Simply tells the table how to check a checkbox instead of using a string
	// to determine whether to check a checkbox or not
	private class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {
		/**
		 * Any value that is not a Boolean, null included, shows as unchecked instead of throwing
		 * during painting.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {		
			try{
				setSelected(((Boolean)value).booleanValue());
			}catch(Exception e){
				setSelected(false);
			}
			return this;
		}
	}
	
	/**
	 * Check box used only for the Work Zone Active row, where a ticked segment gets a colored
	 * background so active segments stand out across the row.
	 */
	private class WorkZoneCheckBoxRenderer extends JCheckBox implements TableCellRenderer {
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {		
			try{
				setSelected(((Boolean)value).booleanValue());
			}catch(Exception e){
				setSelected(false);
			}
			// Reads the state just set from the value, not the table's selection flag.
			if(isSelected()){
				setBackground(new Color(255, 128, 0));
			}else{
				setBackground(Color.white);
			}
			// Uses the model-wide flag, so every check box cell is enabled or disabled together.
			setEnabled(checkBoxesEnabled);
			return this;
		}
	}
	
	/**
	 * Check box for the per-segment option rows; it follows the model-wide enable flag and leaves
	 * the background alone.
	 */
	private class EnableDisableCheckBoxRenderer extends JCheckBox implements TableCellRenderer {
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			try{
				this.setSelected(((Boolean)value).booleanValue());
			}catch(Exception e){
				this.setSelected(false);
			}
			setEnabled(checkBoxesEnabled);
			return this;
		}
	}
	
	// Tells the table how to renderer comboboxes instead of using a string
	// to determine whether to use the combobox or not
	private class ComboBoxRenderer extends JComboBox implements TableCellRenderer {
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {		
			try{
				setSelectedIndex(((Integer)value).intValue());
			}catch(Exception e){
				setSelectedIndex(0);
			}
			return this;
		}
	}
	
	// Tells the row name JTable how to color the row name cells,
	// with the speed rows in a different color
	private class RowNameColorRenderer extends DefaultTableCellRenderer {
		/**
		 * Starts from the default label rendering and then sets the background by row, so the
		 * selection state does not change the row color.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {		
			Component rend = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			switch(row){
			// The input rows share one background color, and the two speed rows below share a
			// second.
			case ROW_TYPE_LANE_CLOSURE_CHECK:  rend.setBackground(new Color(255, 178, 102)); break;
			case ROW_TYPE_NUM_LANES_CLOSED:  rend.setBackground(new Color(255, 178, 102)); break;
			case ROW_TYPE_CROSSOVER_CHECK:  rend.setBackground(new Color(255, 178, 102)); break;
			case ROW_TYPE_CROSSOVER_CB:  rend.setBackground(new Color(255, 178, 102)); break;
			case ROW_TYPE_CROSSOVER_SPEED:  rend.setBackground(new Color(255, 178, 102)); break;
			case ROW_TYPE_SHOULDER_WORK_CHECK:  rend.setBackground(new Color(255, 178, 102)); break;
			case ROW_TYPE_SHOULDER_WORK_CB:  rend.setBackground(new Color(255, 178, 102)); break;
			case ROW_TYPE_CUSTOM_CAPACITY_CHECK:  rend.setBackground(new Color(255, 178, 102)); break;
			case ROW_TYPE_CUSTOM_CAPACITY:  rend.setBackground(new Color(255, 178, 102)); break;
			case ROW_TYPE_CROSSOVER_CAF:  rend.setBackground(new Color(255, 178, 102)); break;
			case ROW_TYPE_WZ_CAPACITY:  rend.setBackground(new Color(255, 178, 102)); break;
			case ROW_TYPE_WZ_SPEED_LIMIT:  rend.setBackground(new Color(102, 178, 255)); break;
			case ROW_TYPE_WZ_COMPUTED_FFS:  rend.setBackground(new Color(102, 178, 255)); break;
			// Any other row, such as Work Zone Active, gets a white background.
			default:  rend.setBackground(Color.WHITE);
			}
			return rend;	
		}
	}
	
	/**
	 * Combo box used as the cell editor for the crossover and shoulder work rows.
	 */
	public class WideComboBox extends JComboBox {

	    public WideComboBox() {
		super();
	    }

	    public WideComboBox(final Object items[]) {
		super(items);
	    }

	    public WideComboBox(Vector items) {
		super(items);
	    }

	    public WideComboBox(ComboBoxModel aModel) {
		super(aModel);
	    }
	    
	    /**
	     * True only while doLayout runs, so getSize reports the real size to its own layout.
	     */
	    private boolean layingOut = false; 

	    /**
	     * The finally block clears the flag even if layout throws, so getSize does not stay stuck
	     * on the narrow width.
	     */
	    public void doLayout(){ 
	        try{ 
	            layingOut = true; 
	            super.doLayout(); 
	        }finally{ 
	            layingOut = false; 
	        } 
	    } 

	    // Widens the popup to the preferred width outside of layout
	    public Dimension getSize(){ 
	         // For a 75-pixel cell whose items need 90 pixels, callers outside layout get a width
	         // of 90.
	         Dimension dim = super.getSize(); 
	         if(!layingOut) 
	              dim.width = Math.max(dim.width, this.getPreferredSize().width); 
	         return dim; 
	    } 
	}
	
    /**
     * Check box rows get the shared check box editor, the two option rows get combo box editors,
     * and numeric rows get the text editor; the row-name table gets the text editor too, but
     * isCellEditable never lets it open.
     */
    public TableCellEditor getEditor(int row, int col){
		switch(tableType){
		case TYPE_WZ_INPUT:
			switch(row){
			case ROW_TYPE_SHOULDER_WORK_CB:
				return shoulderWorkCBEditor;
			case ROW_TYPE_CROSSOVER_CB:
				return crossoverCBEditor;
			case ROW_TYPE_LANE_CLOSURE_CHECK:
				return checkBoxEditor;
			case ROW_TYPE_CROSSOVER_CHECK:
				return checkBoxEditor;
			case ROW_TYPE_SHOULDER_WORK_CHECK:
				return checkBoxEditor;
			case ROW_TYPE_CUSTOM_CAPACITY_CHECK:
				return checkBoxEditor;
			case ROW_TYPE_CUSTOM_CAPACITY:
				return defaultCellEditor;
			case ROW_TYPE_WZ_ACTIVE:
				return checkBoxEditor;
			case ROW_TYPE_NUM_LANES_CLOSED:
				return defaultCellEditor;
			case ROW_TYPE_CROSSOVER_SPEED:
				return defaultCellEditor;
			case ROW_TYPE_WZ_SPEED_LIMIT:
				return defaultCellEditor;
			case ROW_TYPE_CROSSOVER_CAF:
				return defaultCellEditor;
			case ROW_TYPE_WZ_CAPACITY:
				return defaultCellEditor;
			default:
				// Any row not listed above falls back to the check box editor.
				return checkBoxEditor;
			}
		default:
			return defaultCellEditor;
		}
	}
	
	public int getTableType(){
		return tableType;
	}

	/**
	 * Sets current period.
	 * 
	 * @param newPeriod new period
	 */
	public void setPeriod(int newPeriod){
		// Stores the period to show; nothing in this model reads it back.
		currPeriod = newPeriod;
	}

	/**
	 * Sets current WZManager.
	 * 
	 * @param wzManager
	 */
	public void setWZManager(WZManager wzManager){
		// A structure change follows because the column count depends on the new manager's active
		// seed.
		this.wzManager = wzManager;
		fireTableStructureChanged();
	}
	
	/**
	 * Sets font foreground color.
	 * 
	 * @param color new color
	 */
	public void setFontForeground(Color color){
		// Only the shared centered renderer is recolored, so text in other renderers keeps its
		// color.
		centerRenderer.setForeground(color);
	}

	/**
	 * Sets whether the check boxes are enabled.
	 * 
	 * @param isEnabled whether to enable the check boxes
	 */
	public void setCheckBoxesEnabled(boolean isEnabled){
		// Takes effect when the check box cells are next painted, since this method fires no table
		// event itself.
		checkBoxesEnabled  = isEnabled;
	}
}
