package de.meltadex.gastronetterminal.rest.bean;

/**
 * One sales area as sent by the server (getAreas).
 */
public class AreaWrapper {

	public int areaId;
	public int areaMode;
	public String areaName = "";

	public AreaWrapper() {
		super();
	}

	public int getAreaId() { return areaId; }

	public int getAreaMode() { return areaMode; }

	public String getAreaName() { return areaName; }

}
