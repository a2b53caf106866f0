package coreEngine;

/**
 * The freeway facility: per segment, its mainline lanes and its speed limit.
 * Values are read by id, as the tables and the work zone ask for them.
 *
 */
public class Seed {

	private final int[] mainlineLanes;
	private final int[] speedLimits;

	/**
	 * Constructor
	 * 
	 * @param mainlineLanes mainline lanes of each segment
	 * @param speedLimits speed limit (mph) of each segment
	 */
	public Seed(int[] mainlineLanes, int[] speedLimits){
		this.mainlineLanes = mainlineLanes.clone();
		this.speedLimits = speedLimits.clone();
	}

	/**
	 * Returns a facility-wide value.
	 * 
	 * @param id "IDS_NUM_SEGMENT"
	 * @return the value
	 */
	public int getValueInt(String id){
		if("IDS_NUM_SEGMENT".equals(id)){
			return mainlineLanes.length;
		}
		throw new IllegalArgumentException("Unknown id: " + id);
	}

	/**
	 * Returns a value of one segment.
	 * 
	 * @param id "IDS_MAIN_NUM_LANES_IN" or "IDS_SPEED_LIMIT"
	 * @param seg segment index
	 * @return the value
	 */
	public int getValueInt(String id, int seg){
		switch(id){
		case "IDS_MAIN_NUM_LANES_IN":
			return mainlineLanes[seg];
		case "IDS_SPEED_LIMIT":
			return speedLimits[seg];
		default:
			throw new IllegalArgumentException("Unknown id: " + id);
		}
	}
}
