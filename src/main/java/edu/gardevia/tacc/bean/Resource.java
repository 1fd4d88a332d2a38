/*
 * Holds one resource's identity, login and display names, owning organization, active window and
 * type as a mutable bean filled through its setters. Equality and hashing go by the numeric
 * resourceId alone, while natural ordering and toString go by commonName. So the same object is
 * matched by id but sorted and shown by name.
 */
package edu.gardevia.tacc.bean;

import org.joda.time.DateTime;

public class Resource implements Comparable<Resource> {
	private int resourceId;
	private String tgcdbName;
	private String loginName;
	private String commonName;
	private String popsName;
	
	private int organizationId;
	private String organization;
	private String organizationAbbrev;
	
	private DateTime startDate;
	private DateTime endDate;
	private boolean isActive;
	private String type;
	private String typeDesc;
	
	public int getResourceId() {
		return resourceId;
	}
	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}
	
	public int getOrganizationId() {
		return organizationId;
	}
	
	public void setOrganizationId(int institutionId) {
		this.organizationId = institutionId;
	}
	
	public String getOrganizationAbbrev() {
		return organizationAbbrev;
	}
	
	public void setOrganizationAbbrev(String inst) {
		this.organizationAbbrev = inst;
	}
	
	/**
	 * Reads the same popsName field as getPopsName further down, so both spellings return one
	 * value.
	 */
	public String getPopsname() {
		return popsName;
	}
	
	public void setPopsName(String name) {
		this.popsName = name;
	}
	
	public String getTgcdbName() {
		return tgcdbName;
	}
	
	public void setTgcdbName(String name) {
		this.tgcdbName = name;
	}
	
	public String getLoginName() {
		return loginName;
	}
	
	public void setLoginName(String name) {
		this.loginName = name;
	}
	
	public String getOrganization() {
		return organization;
	}
	public void setOrganization(String institution) {
		this.organization = institution;
	}
	
	public String getCommonName() {
		return commonName;
	}
	public void setCommonName(String shortName) {
		this.commonName = shortName;
	}
	
	public DateTime getStartDate() {
		return startDate;
	}
	public void setStartDate(DateTime startDate) {
		this.startDate = startDate;
	}
	
	public DateTime getEndDate() {
		return endDate;
	}
	public void setEndDate(DateTime endDate) {
		this.endDate = endDate;
	}
	
	public boolean isActive() {
		return isActive;
	}
	
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	
	public String getPopsName() {
		return popsName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String getTypeDesc() {
		return typeDesc;
	}
	
	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}
	
	/**
	 * Sorts by commonName alone, and both sides need a non-null commonName or String.compareTo
	 * throws NullPointerException. Two resources with equal names but different ids compare as 0,
	 * so a TreeSet or TreeMap would keep only one of them even though equals calls them different.
	 */
	@Override
	public int compareTo(Resource o) {
		return this.commonName.compareTo(o.commonName);
	}
	
	/**
	 * An argument that is not a Resource falls through to Object.equals. That returns false here,
	 * since obj cannot be this.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Resource) 
		{
			return this.getResourceId() == ((Resource) obj).getResourceId();
		}
		return super.equals(obj);
	};
	
	/**
	 * Agrees with equals: resources with the same resourceId get the same hash.
	 */
	@Override
	public int hashCode() {
		return resourceId;
	};
	
	@Override
	public String toString() {
		return commonName;
	}
	
}
