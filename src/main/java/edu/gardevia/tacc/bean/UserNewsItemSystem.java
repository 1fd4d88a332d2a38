/*
 * Holds a system that news items can list, each field with a getter and setter that store and
 * return the value as is. The fields are an int id, a name, a virtual organization, incaName,
 * creator and updater ids with Joda timestamps, a category id and an active flag.
 */
package edu.gardevia.tacc.bean;

import org.joda.time.DateTime;

public class UserNewsItemSystem extends AbstractBean
{
	int id;
	String name;
	String virtualOrg;
	String incaName;
	String createUserId;
	DateTime createTimestamp;
	String updateUserId;
	DateTime updateTimestamp;
	/**
	 * categoryId is a bare int, 0 until set; this bean holds no reference to a
	 * UserNewsItemCategory object.
	 */
	int categoryId;
	/**
	 * active starts false, so a new bean reads as inactive until setActive(true).
	 */
	boolean active;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVirtualOrg() {
		return virtualOrg;
	}

	public void setVirtualOrg(String virtualOrg) {
		this.virtualOrg = virtualOrg;
	}

	public String getIncaName() {
		return incaName;
	}

	public void setIncaName(String incaName) {
		this.incaName = incaName;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public DateTime getCreateTimestamp() {
		return createTimestamp;
	}

	public void setCreateTimestamp(DateTime createTimestamp) {
		this.createTimestamp = createTimestamp;
	}

	public String getUpdateUserId() {
		return updateUserId;
	}

	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}

	public DateTime getUpdateTimestamp() {
		return updateTimestamp;
	}

	public void setUpdateTimestamp(DateTime updateTimestamp) {
		this.updateTimestamp = updateTimestamp;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
