package Toolbox.WZ.GUI.major;

import GUI.major.MainWindow;

import Toolbox.WZ.GUI.major.tableHelper.SegWZTable;
import Toolbox.WZ.WorkZone;

import coreEngine.Seed;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * The work zone window: the segment table, with the row names as its fixed
 * first column. It is the program's start.
 *
 */
public class MainWindowWZ extends MainWindow {

	private static final String USAGE = "Usage: java -jar <jar> LANES:SPEED_LIMIT [LANES:SPEED_LIMIT ...], one per segment, e.g. 3:65 3:65 2:55";

	private final SegWZTable segWZTable;

	/**
	 * Constructor. Builds the seed's work zone and shows it in the table.
	 * 
	 * @param seed the facility
	 */
	public MainWindowWZ(Seed seed){
		setTitle("Work Zones");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		segWZTable = new SegWZTable();
		segWZTable.setWZManager(new WZManager(seed, new WorkZone(seed), this));
		segWZTable.selectSeedScenPeriod(seed, 0);

		JTable firstColumnTable = segWZTable.getFirstColumnTable();
		firstColumnTable.getColumnModel().getColumn(0).setPreferredWidth(200);
		firstColumnTable.setPreferredScrollableViewportSize(firstColumnTable.getPreferredSize());
		JScrollPane scrollPane = new JScrollPane(segWZTable.getRestColumnTable());
		scrollPane.setRowHeaderView(firstColumnTable);
		scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, firstColumnTable.getTableHeader());
		add(scrollPane);
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Repaints the window.
	 */
	public void updateGraphics(){
		repaint();
	}

	/**
	 * Refreshes the work zone table.
	 */
	public void updateWorkZoneDesignPanel(){
		segWZTable.update();
	}

	/**
	 * Starts the program.
	 * 
	 * @param args one LANES:SPEED_LIMIT per segment
	 */
	public static void main(String[] args){
		int[] lanes = new int[args.length];
		int[] speedLimits = new int[args.length];
		try{
			for(int seg = 0; seg < args.length; seg++){
				String[] parts = args[seg].split(":", -1);
				lanes[seg] = Integer.parseInt(parts[0]);
				speedLimits[seg] = Integer.parseInt(parts[1]);
				if(parts.length != 2 || lanes[seg] < 1 || speedLimits[seg] < 1){
					throw new IllegalArgumentException(args[seg]);
				}
			}
			if(args.length == 0){
				throw new IllegalArgumentException("no segment");
			}
		}catch(RuntimeException e){
			System.err.println(USAGE);
			System.exit(2);
		}
		Seed seed = new Seed(lanes, speedLimits);
		SwingUtilities.invokeLater(() -> new MainWindowWZ(seed).setVisible(true));
	}
}
