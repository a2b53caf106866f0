package Toolbox.WZ.GUI.major;

import GUI.major.MainWindow;

import Toolbox.WZ.WorkZone;

import coreEngine.Seed;

/**
 * Holds the active seed, its work zone and the window that shows them.
 *
 */
public class WZManager {

	private final Seed activeSeed;
	private final WorkZone activeWorkZone;
	private final MainWindowWZ mainWindowWZ;

	/**
	 * Constructor
	 * 
	 * @param activeSeed the facility
	 * @param activeWorkZone the facility's work zone
	 * @param mainWindowWZ the window
	 */
	public WZManager(Seed activeSeed, WorkZone activeWorkZone, MainWindowWZ mainWindowWZ){
		this.activeSeed = activeSeed;
		this.activeWorkZone = activeWorkZone;
		this.mainWindowWZ = mainWindowWZ;
	}

	/**
	 * @return the active seed
	 */
	public Seed getActiveSeed(){
		return activeSeed;
	}

	/**
	 * @return the work zone of the active seed
	 */
	public WorkZone getActiveWorkZone(){
		return activeWorkZone;
	}

	/**
	 * @return the window, as the parent of dialogs
	 */
	public MainWindow getMainWindow(){
		return mainWindowWZ;
	}

	/**
	 * @return the work zone window
	 */
	public MainWindowWZ getMainWindowWZ(){
		return mainWindowWZ;
	}
}
