/*
 * Links a person id to an account username on one named resource, with an active flag. Two
 * accounts are equal when person id and resource name match, whatever their usernames.
 */
package edu.gardevia.tacc.bean;

/* Mapping a Portal user to a resource account */
public class ResourceAccount {
	private int personId;
	private String portalUsername;
	private String username;
	private boolean active;
	private String resourceName;
	
	public int getPersonId() {
		return personId;
	}
	
	public void setPersonId(int personId) {
		this.personId = personId;
	}
	
	public String getPortalUsername() {
		return portalUsername;
	}
	
	public void setPortalUsername(String portalUsername) {
		this.portalUsername = portalUsername;
	}
	
	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public String getResourceName() {
		return resourceName;
	}
	
	public void setResourceName(String resource) {
		this.resourceName = resource;
	}
	
	/**
	 * resourceName must be non-null on this object or the call throws NullPointerException. An
	 * argument that is not a ResourceAccount falls through to Object.equals and gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ResourceAccount) {
			ResourceAccount ra = (ResourceAccount) obj;
			
			return personId == ra.getPersonId() &&
				getResourceName().equals(ra.getResourceName());
		}
		
		return super.equals(obj);
	}
	
	/**
	 * Adds the id to the name's hash; for example personId 5 with resourceName "ab" gives 5 + 3105
	 * = 3110, and overflow wraps silently. A null resourceName throws here as well.
	 */
	@Override
	public int hashCode() {
		return personId + resourceName.hashCode();
	}
	
	@Override
	public String toString() {
		return username;
	}
}
