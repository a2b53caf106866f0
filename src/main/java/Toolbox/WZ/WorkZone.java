package Toolbox.WZ;

import coreEngine.Seed;

/**
 * The work zone inputs of each segment of a seed, and the capacity and free-flow
 * speed that follow from them.
 *
 */
public class WorkZone {

	private final Seed seed;
	private final boolean[] workZoneActive;
	private final boolean[] hasLaneClosure;
	private final int[] numLanesClosed;
	private final boolean[] hasCrossover;
	private final int[] crossoverType; // 0: 1 lane, 1: 2 lanes
	private final int[] crossoverSpeed;
	private final boolean[] hasShoulderWork;
	private final int[] shoulderWorkType;
	private final boolean[] customCapacityUsed;
	private final int[] customCapacity;
	private final int[] workZoneCapacity;
	private final int[] workZoneSpeedLimit;

	/**
	 * Constructor. Every segment starts with no active work zone, and with its
	 * speed limits and custom capacity at the segment's own values.
	 * 
	 * @param seed the facility
	 */
	public WorkZone(Seed seed){
		this.seed = seed;
		int numSegments = seed.getValueInt("IDS_NUM_SEGMENT");
		workZoneActive = new boolean[numSegments];
		hasLaneClosure = new boolean[numSegments];
		numLanesClosed = new int[numSegments];
		hasCrossover = new boolean[numSegments];
		crossoverType = new int[numSegments];
		crossoverSpeed = new int[numSegments];
		hasShoulderWork = new boolean[numSegments];
		shoulderWorkType = new int[numSegments];
		customCapacityUsed = new boolean[numSegments];
		customCapacity = new int[numSegments];
		workZoneCapacity = new int[numSegments];
		workZoneSpeedLimit = new int[numSegments];
		for(int seg = 0; seg < numSegments; seg++){
			crossoverSpeed[seg] = seed.getValueInt("IDS_SPEED_LIMIT", seg);
			workZoneSpeedLimit[seg] = seed.getValueInt("IDS_SPEED_LIMIT", seg);
			customCapacity[seg] = calcComputedCapacity(seg);
		}
		updateCapacitiesByCustomInputs();
	}

	/**
	 * Sets the final work zone capacity of every segment: its custom capacity
	 * where that is used, else its computed capacity.
	 */
	public void updateCapacitiesByCustomInputs(){
		for(int seg = 0; seg < workZoneCapacity.length; seg++){
			workZoneCapacity[seg] = customCapacityUsed[seg] ? customCapacity[seg] : calcComputedCapacity(seg);
		}
	}

	/**
	 * Computed capacity (veh/ln): the HCM 6th edition queue discharge rate of a
	 * work zone, with its other terms at base, raised by the 13.4 % capacity drop
	 * and scaled by the crossover CAF.
	 */
	private int calcComputedCapacity(int seg){
		return (int) Math.round((2093 - 154 * calcLCSI(seg)) / (1 - 0.134) * getCrossoverCAF(seg));
	}

	/**
	 * Open lanes: the segment's lanes, less the closed lanes when a lane closure is set.
	 */
	private int getNumOpenLanes(int seg){
		int numLanes = seed.getValueInt("IDS_MAIN_NUM_LANES_IN", seg);
		return hasLaneClosure[seg] ? numLanes - numLanesClosed[seg] : numLanes;
	}

	/**
	 * Lane closure severity index: 1 / (OR x open lanes), OR being the open ratio.
	 */
	private double calcLCSI(int seg){
		double openLanes = getNumOpenLanes(seg);
		double openRatio = openLanes / seed.getValueInt("IDS_MAIN_NUM_LANES_IN", seg);
		return 1 / (openRatio * openLanes);
	}

	/**
	 * Returns the work zone free-flow speed (mph), with its barrier, daylight and
	 * ramp terms at base.
	 * 
	 * @param seg segment index
	 * @return work zone free-flow speed
	 */
	public double calcFFSwz(int seg){
		double speedLimitRatio = (double) workZoneSpeedLimit[seg] / seed.getValueInt("IDS_SPEED_LIMIT", seg);
		return 9.95 + 33.49 * speedLimitRatio + 0.53 * workZoneSpeedLimit[seg] - 5.60 * calcLCSI(seg);
	}

	/**
	 * Returns the crossover capacity adjustment factor: 1 without a crossover, else
	 * the crossover lanes over the open lanes, at most 1.
	 * 
	 * @param seg segment index
	 * @return crossover CAF
	 */
	public double getCrossoverCAF(int seg){
		if(!hasCrossover[seg]){
			return 1.0;
		}
		return Math.min(1.0, (crossoverType[seg] + 1.0) / getNumOpenLanes(seg));
	}

	/**
	 * Returns the final work zone capacity (veh/ln) set by the last
	 * updateCapacitiesByCustomInputs().
	 * 
	 * @param seg segment index
	 * @return final work zone capacity
	 */
	public int getWorkZoneCapacity(int seg){
		return workZoneCapacity[seg];
	}

	/**
	 * Returns the crossover type as the crossover combo box shows it.
	 * 
	 * @param seg segment index
	 * @return "1 Lane" or "2 Lanes"
	 */
	public String getCrossoverTypeString(int seg){
		return crossoverType[seg] == 0 ? "1 Lane" : (crossoverType[seg] + 1) + " Lanes";
	}

	/**
	 * Sets the crossover type.
	 * 
	 * @param crossoverType 0 for a 1-lane crossover, 1 for 2 lanes
	 * @param seg segment index
	 */
	public void setCrossoverType(int crossoverType, int seg){
		this.crossoverType[seg] = crossoverType;
	}

	/**
	 * @param seg segment index
	 * @return whether the segment has an active work zone
	 */
	public boolean getWorkZoneActive(int seg){
		return workZoneActive[seg];
	}

	/**
	 * @param isActive whether the segment has an active work zone
	 * @param seg segment index
	 */
	public void setWorkZoneActive(boolean isActive, int seg){
		workZoneActive[seg] = isActive;
	}

	/**
	 * @param seg segment index
	 * @return whether lanes are closed
	 */
	public boolean getHasLaneClosure(int seg){
		return hasLaneClosure[seg];
	}

	/**
	 * @param hasLaneClosure whether lanes are closed
	 * @param seg segment index
	 */
	public void setHasLaneClosure(boolean hasLaneClosure, int seg){
		this.hasLaneClosure[seg] = hasLaneClosure;
	}

	/**
	 * @param seg segment index
	 * @return number of closed lanes
	 */
	public int getNumLanesClosed(int seg){
		return numLanesClosed[seg];
	}

	/**
	 * @param numLanesClosed number of closed lanes
	 * @param seg segment index
	 */
	public void setNumLanesClosed(int numLanesClosed, int seg){
		this.numLanesClosed[seg] = numLanesClosed;
	}

	/**
	 * @param seg segment index
	 * @return whether the segment has a crossover
	 */
	public boolean getHasCrossover(int seg){
		return hasCrossover[seg];
	}

	/**
	 * @param hasCrossover whether the segment has a crossover
	 * @param seg segment index
	 */
	public void setHasCrossover(boolean hasCrossover, int seg){
		this.hasCrossover[seg] = hasCrossover;
	}

	/**
	 * @param seg segment index
	 * @return crossover speed limit (mph)
	 */
	public int getCrossoverSpeed(int seg){
		return crossoverSpeed[seg];
	}

	/**
	 * @param crossoverSpeed crossover speed limit (mph)
	 * @param seg segment index
	 */
	public void setCrossoverSpeed(int crossoverSpeed, int seg){
		this.crossoverSpeed[seg] = crossoverSpeed;
	}

	/**
	 * @param seg segment index
	 * @return whether there is shoulder work
	 */
	public boolean getHasShoulderWork(int seg){
		return hasShoulderWork[seg];
	}

	/**
	 * @param hasShoulderWork whether there is shoulder work
	 * @param seg segment index
	 */
	public void setHasShoulderWork(boolean hasShoulderWork, int seg){
		this.hasShoulderWork[seg] = hasShoulderWork;
	}

	/**
	 * @param shoulderWorkType shoulder work type
	 * @param seg segment index
	 */
	public void setShoulderWorkType(int shoulderWorkType, int seg){
		this.shoulderWorkType[seg] = shoulderWorkType;
	}

	/**
	 * @param seg segment index
	 * @return whether the custom capacity replaces the computed one
	 */
	public boolean isCustomCapacityUsed(int seg){
		return customCapacityUsed[seg];
	}

	/**
	 * @param useCustomCapacity whether the custom capacity replaces the computed one
	 * @param seg segment index
	 */
	public void setHasCustomCapacity(boolean useCustomCapacity, int seg){
		customCapacityUsed[seg] = useCustomCapacity;
	}

	/**
	 * @param seg segment index
	 * @return custom capacity (veh/ln)
	 */
	public int getCustomCapacityValue(int seg){
		return customCapacity[seg];
	}

	/**
	 * @param customCapacity custom capacity (veh/ln)
	 * @param seg segment index
	 */
	public void setWorkZoneCustomCapacity(int customCapacity, int seg){
		this.customCapacity[seg] = customCapacity;
	}

	/**
	 * @param seg segment index
	 * @return work zone speed limit (mph)
	 */
	public int getWorkZoneSpeedLimit(int seg){
		return workZoneSpeedLimit[seg];
	}

	/**
	 * @param workZoneSpeedLimit work zone speed limit (mph)
	 * @param seg segment index
	 */
	public void setWorkZoneSpeedLimit(int workZoneSpeedLimit, int seg){
		this.workZoneSpeedLimit[seg] = workZoneSpeedLimit;
	}
}
