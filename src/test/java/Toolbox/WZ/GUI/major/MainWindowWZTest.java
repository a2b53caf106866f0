/*
 * Each test opens the work zone window on the event thread for segments 3:65, 3:65 and 2:55, then
 * drives the segment table through its real editors and renderers. The expected figures follow
 * from WorkZone's formulas through the table's rows: for example, segment 1 with no closure has
 * LCSI 1/3, so its capacity is (2093 - 154/3) / 0.866 = 2357.6, shown as 2358. The last test
 * instead runs the program in a separate JVM to check how it handles bad arguments.
 */
package Toolbox.WZ.GUI.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Toolbox.WZ.GUI.major.tableHelper.SegWZTable;
import Toolbox.WZ.WorkZone;

import coreEngine.Seed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the work zone table, done in the window as the program opens it
 * for 3:65 3:65 2:55.
 */
public class MainWindowWZTest {

	private static final Color DARK = Color.DARK_GRAY;

	private Seed seed;
	private MainWindowWZ window;
	private JScrollPane scrollPane;
	private JTable table;
	private JTable names;

	@Before
	public void openWindow() throws Exception {
		seed = new Seed(new int[]{3, 3, 2}, new int[]{65, 65, 55});
		// The window is built on the event thread, as main does, and invokeAndWait makes sure it
		// exists before the fields below read it.
		SwingUtilities.invokeAndWait(() -> window = new MainWindowWZ(seed));
		// The constructor adds only the scroll pane; its viewport holds the segment columns and
		// its row header holds the row-name table.
		scrollPane = (JScrollPane) window.getContentPane().getComponent(0);
		table = (JTable) scrollPane.getViewport().getView();
		names = (JTable) scrollPane.getRowHeader().getView();
	}

	@After
	public void closeWindow(){
		window.dispose();
	}

	/** Edits a cell through its editor, as a click or typing does; a text editor starts with its text selected. */
	private void edit(int row, int col, Object value) throws Exception {
		// Editing runs on the event thread so the editor, the model update and any warning dialog
		// happen in the same order as with a real click.
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(table.editCellAt(row, col));
			Component editor = table.getEditorComponent();
			if(editor instanceof JCheckBox){
				((JCheckBox) editor).setSelected((Boolean) value);
			}else if(editor instanceof JComboBox){
				((JComboBox<?>) editor).setSelectedItem(value);
			}else{
				// The whole current text must already be selected, so typed text replaces the old
				// value instead of being added to it.
				assertEquals(cell(row, col), ((JTextField) editor).getSelectedText());
				((JTextField) editor).setText((String) value);
			}
			// An editor may already have ended editing when its value changed, and stopping it a
			// second time is skipped.
			if(table.isEditing()){
				table.getCellEditor().stopCellEditing();
			}
		});
	}

	private String cell(int row, int col){
		return String.valueOf(table.getValueAt(row, col));
	}

	/**
	 * prepareRenderer applies the same row and state settings as painting does, so the colours
	 * checked match what is drawn.
	 */
	private static Component render(JTable t, int row, int col){
		return t.prepareRenderer(t.getCellRenderer(row, col), row, col);
	}

	@Test
	public void startShowsOneColumnPerSegmentWithDetailsBlackedOut(){
		assertEquals(3, table.getColumnCount());
		assertEquals("Seg. 1", table.getColumnName(0));
		assertEquals("Seg. 3", table.getColumnName(2));
		assertEquals(13, names.getRowCount());
		assertEquals("Work Zone Active", names.getValueAt(0, 0));
		assertEquals("Computed WZ FFS (mph)", names.getValueAt(12, 0));
		assertSame(names.getTableHeader(), scrollPane.getCorner(JScrollPane.UPPER_LEFT_CORNER));
		assertEquals("Work Zone Option", names.getColumnName(0));
		assertTrue(render(table, 0, 0) instanceof JCheckBox);
		assertEquals(DARK, render(table, 1, 0).getBackground());
		assertEquals(DARK, render(table, 12, 2).getBackground());
	}

	@Test
	public void workZoneActiveOpensOnlyItsSegment() throws Exception {
		edit(0, 1, true);
		assertEquals(new Color(255, 128, 0), render(table, 0, 1).getBackground());
		assertEquals(Color.WHITE, render(table, 0, 0).getBackground());
		assertTrue(table.isCellEditable(1, 1));
		assertFalse(table.isCellEditable(1, 0));
		assertFalse(table.isCellEditable(2, 1));
		assertEquals(DARK, render(table, 2, 1).getBackground());
		assertEquals(Color.WHITE, render(table, 10, 1).getBackground());
		assertEquals(DARK, render(table, 10, 0).getBackground());
	}

	@Test
	public void laneClosureLowersCapacityAndFfs() throws Exception {
		edit(0, 0, true);
		// Closing 1 of 3 lanes makes the open ratio 2/3 and LCSI 1/(2/3 x 2) = 0.75. Capacity
		// becomes (2093 - 115.5) / 0.866 = 2283.5, rounded down to 2283, and FFS drops by 5.60 x
		// (0.75 - 1/3) to 73.7.
		assertEquals("2358", cell(10, 0));
		assertEquals("76.0", cell(12, 0));
		edit(1, 0, true);
		edit(2, 0, "1");
		assertEquals("2283", cell(10, 0));
		assertEquals("73.7", cell(12, 0));
	}

	@Test
	public void closingEveryLaneWarnsAndKeepsOneOpen() throws Exception {
		AtomicReference<String> title = new AtomicReference<>();
		// The warning dialog is modal and blocks edit. This thread polls for a showing dialog,
		// records its title and disposes of it on the event thread so the edit can finish. It is a
		// daemon so it cannot keep the test JVM alive.
		Thread closer = new Thread(() -> {
			while(title.get() == null){
				for(Window w : Window.getWindows()){
					if(w instanceof JDialog && w.isShowing()){
						title.set(((JDialog) w).getTitle());
						SwingUtilities.invokeLater(w::dispose);
					}
				}
				try{
					Thread.sleep(50);
				}catch(InterruptedException e){
					return;
				}
			}
		});
		closer.setDaemon(true);
		closer.start();
		edit(0, 0, true);
		edit(1, 0, true);
		edit(2, 0, "3");
		assertEquals("Warning: Allowable Lane Closure Exceeded", title.get());
		assertEquals("2", cell(2, 0));
		// With 2 of 3 lanes closed, 1 lane stays open and LCSI is 1/(1/3 x 1) = 3, giving (2093 -
		// 462) / 0.866 = 1883.
		assertEquals("1883", cell(10, 0));
	}

	@Test
	public void crossoverCafDividesItsLanesByTheOpenLanes() throws Exception {
		edit(0, 0, true);
		edit(1, 0, true);
		edit(2, 0, "1");
		edit(3, 0, true);
		assertEquals("1 Lane", cell(4, 0));
		assertEquals("0.5", cell(9, 0));
		// A 1-lane crossover over 2 open lanes gives a CAF of 0.5, so 2283.49 x 0.5 rounds to
		// 1142. A 2-lane crossover gives a CAF of 2/2 = 1.0.
		assertEquals("1142", cell(10, 0));
		edit(4, 0, "2 Lanes");
		assertEquals("1.0", cell(9, 0));
		assertEquals("2283", cell(10, 0));
	}

	@Test
	public void customCapacityReplacesComputedWhileTicked() throws Exception {
		edit(0, 0, true);
		edit(7, 0, true);
		assertEquals("2358", cell(8, 0));
		edit(8, 0, "1500");
		assertEquals("1500", cell(10, 0));
		edit(7, 0, false);
		assertEquals("2358", cell(10, 0));
	}

	@Test
	public void workZoneSpeedLimitChangesFfs() throws Exception {
		edit(0, 0, true);
		edit(11, 0, "55");
		// The ratio is 55/65 = 0.846, so FFS = 9.95 + 28.34 + 29.15 - 1.87 = 65.6.
		assertEquals("65.6", cell(12, 0));
	}

	@Test
	public void unparsableNumberChangesNothing() throws Exception {
		edit(0, 0, true);
		edit(1, 0, true);
		edit(2, 0, "abc");
		assertEquals("0", cell(2, 0));
		assertEquals("2358", cell(10, 0));
	}

	@Test
	public void callerLocksRecoloursAndGreysOutTheTable() throws Exception {
		// A second table, not shown in any window, is driven through the same calls the window
		// makes, so the lock, enable and colour setters can be checked on their own.
		SegWZTable segWZTable = new SegWZTable();
		WZManager wzManager = new WZManager(seed, new WorkZone(seed), window);
		segWZTable.setWZManager(wzManager);
		segWZTable.selectSeedScenPeriod(seed, 0);
		JTable t = segWZTable.getRestColumnTable();
		segWZTable.setEditLock(true);
		assertFalse(t.isEnabled());
		segWZTable.setCheckBoxesEnabled(false);
		assertFalse(render(t, 0, 0).isEnabled());
		// Segment 1's zone is switched on directly in the work zone, not through an edit, before
		// the colour is checked.
		wzManager.getActiveWorkZone().setWorkZoneActive(true, 0);
		segWZTable.setFontColor(Color.RED);
		assertEquals(Color.RED, render(t, 11, 0).getForeground());
	}

	@Test
	public void missingOrBadSegmentPrintsUsageAndExitsWithTwo() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// With no arguments, the loop in main is skipped and the empty check throws. With "3-65",
		// the split gives one part, so reading parts[1] throws. Either way the exception is
		// caught, the usage line is printed and the program exits with 2 before any window opens.
		for(String[] args : new String[][]{{}, {"3:65", "3-65"}}){
			ProcessBuilder pb = new ProcessBuilder(java, "-Djava.awt.headless=true", "-cp", "target/classes", MainWindowWZ.class.getName());
			for(String arg : args){
				pb.command().add(arg);
			}
			Process process = pb.start();
			String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
			assertEquals(2, process.waitFor());
			assertTrue(err, err.startsWith("Usage:"));
		}
	}
}
