/*
 * Holds a news category: an int id, a name, a display name, an int display rank, creator and
 * updater ids with Joda timestamps, and an active flag. Each field changes only through its setter
 * and is returned as stored.
 */
package edu.gardevia.tacc.bean;

import org.joda.time.DateTime;

public class UserNewsItemCategory extends AbstractBean
{
	int id;
	String name;
	String displayName;
	/**
	 * displayRank is 0 and active is false until set, so a fresh bean reads as rank 0 and
	 * inactive.
	 */
	int displayRank;
	String createUserId;
	/**
	 * Both timestamps stay null until set; the class does not fill them in.
	 */
	DateTime createTimestamp;
	String updateUserId;
	DateTime updateTimestamp;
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

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int getDisplayRank() {
		return displayRank;
	}

	public void setDisplayRank(int displayRank) {
		this.displayRank = displayRank;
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

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
