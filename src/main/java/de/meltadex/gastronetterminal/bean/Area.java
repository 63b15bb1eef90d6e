/*
 * Holds an area's id, mode and name behind getters and setters, with no checks. The fields start
 * at 0, 0 and the empty string, so an area that was never filled returns an empty name rather than
 * null.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;

/**
 * A sales area. The mode selects which categories are shown in this area.
 */
public class Area implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized Area objects readable after compatible
	 * changes to the class.
	 */
	private static final long serialVersionUID = 1623L;

	private int areaId = 0;
	private int areaMode = 0;
	private String areaName = "";

	public Area() {
		super();
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getAreaMode() {
		return areaMode;
	}

	public void setAreaMode(int areaMode) {
		this.areaMode = areaMode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

}
