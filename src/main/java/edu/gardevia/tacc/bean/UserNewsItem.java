/*
 * Holds one news item: its type, subject, author, content, priority, virtual organization and
 * original file name, who created and last updated it and when, two flags, and the categories and
 * systems it is filed under. It shares IUserNewsItemContent with UserNewsItemUpdate, which also
 * carries an author and content. Timestamps are Joda DateTime values, which are immutable, so only
 * the setters change them.
 */
package edu.gardevia.tacc.bean;

import java.util.LinkedHashSet;
import java.util.Set;

import org.joda.time.DateTime;

public class UserNewsItem extends AbstractBean implements IUserNewsItemContent
{
	int id;
	UserNewsItemType type;
	String subject;
	String author;
	String content;
	UserNewsItemPriority priority;
	/**
	 * deleted and updated start false; only their setters change them.
	 */
	boolean deleted;
	String virtualOrg;
	String origFilename;
	String createUserId;
	DateTime createTimestamp;
	String updateUserId;
	DateTime updateTimestamp;
	boolean updated;
	/**
	 * Both sets start empty rather than null. As LinkedHashSets, they keep insertion order and
	 * drop any element equal to one already present.
	 */
	Set<UserNewsItemCategory> categories = new LinkedHashSet<UserNewsItemCategory>();
	Set<UserNewsItemSystem> systems = new LinkedHashSet<UserNewsItemSystem>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public UserNewsItemType getType() {
		return type;
	}

	public void setType(UserNewsItemType type) {
		this.type = type;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public UserNewsItemPriority getPriority() {
		return priority;
	}

	public void setPriority(UserNewsItemPriority priority) {
		this.priority = priority;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getVirtualOrg() {
		return virtualOrg;
	}

	public void setVirtualOrg(String virtualOrg) {
		this.virtualOrg = virtualOrg;
	}

	public String getOrigFilename() {
		return origFilename;
	}

	public void setOrigFilename(String origFilename) {
		this.origFilename = origFilename;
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

	public boolean isUpdated() {
		return updated;
	}

	public void setUpdated(boolean updated) {
		this.updated = updated;
	}

	/**
	 * Returns the live set, not a copy, so adding to it changes this item.
	 */
	public Set<UserNewsItemCategory> getCategories() {
		return categories;
	}

	/**
	 * Stores the caller's set itself, so later changes to it show here; a null argument makes
	 * getCategories return null.
	 */
	public void setCategories(Set<UserNewsItemCategory> categories) {
		this.categories = categories;
	}

	public Set<UserNewsItemSystem> getSystems() {
		return systems;
	}

	public void setSystems(Set<UserNewsItemSystem> systems) {
		this.systems = systems;
	}
}
