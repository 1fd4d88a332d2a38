/*
 * Holds a region as its abbreviation, full name and country name: three strings with getters and
 * setters. The country is named by string, not linked to a Country bean.
 */
package edu.gardevia.tacc.bean;

public class Region extends AbstractBean
{
	String abbreviation;
	String name;
	String countryName;

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
}
