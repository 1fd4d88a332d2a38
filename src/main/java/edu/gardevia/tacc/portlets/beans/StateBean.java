/*
 * Holds a state's name, abbreviation and country as strings. All three are given to the only
 * constructor and can be changed later through setters.
 */
package edu.gardevia.tacc.portlets.beans;

import java.io.Serializable;

public class StateBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across compatible changes to
	 * the class.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String abbreviation;
	private String country;

	public StateBean(String name, String abbreviation, String country) {
		this.name = name;
		this.abbreviation = abbreviation;
		this.country = country;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
