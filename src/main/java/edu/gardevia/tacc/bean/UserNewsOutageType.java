/*
 * Outage severities, each with a numeric id and a description.
 */
package edu.gardevia.tacc.bean;

public enum UserNewsOutageType {
	PARTIAL(1, "Partial outage (do not show in Inca)"),
	FULL(2, "Show all affected systems as unavailable");
	
	private int id;
	private String desc;
	
	private UserNewsOutageType(int id, String description) {
		this.id = id;
		this.desc = description;
	}
	
	/**
	 * Reverses getOutageTypeId: 1 gives PARTIAL and 2 gives FULL. Any other id returns null.
	 */
	public static UserNewsOutageType fromOutageTypeId(int id) {
		switch(id) {
			case 1:
				return PARTIAL;
			case 2:
				return FULL;
		}
		return null;
	}
	
	public int getOutageTypeId() {
		return id;
	}
	
	public String getDescription() {
		return desc;
	}
}
