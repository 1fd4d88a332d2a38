/*
 * Holds one update entry: an int id, an int itemId, author and content, an update date, and
 * creator and updater ids with Joda timestamps. Like UserNewsItem, it implements
 * IUserNewsItemContent and carries author and content.
 */
package edu.gardevia.tacc.bean;

import org.joda.time.DateTime;

public class UserNewsItemUpdate extends AbstractBean implements IUserNewsItemContent
{
	int id;
	/**
	 * itemId is a plain int, 0 until set; no UserNewsItem object is held.
	 */
	int itemId;
	String author;
	String content;
	/**
	 * updateDateTimestamp is separate from updateTimestamp below; each has its own setter, so
	 * setting one leaves the other unchanged.
	 */
	DateTime updateDateTimestamp;
	String createUserId;
	DateTime createTimestamp;
	String updateUserId;
	DateTime updateTimestamp;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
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

	public DateTime getUpdateDateTimestamp() {
		return updateDateTimestamp;
	}

	public void setUpdateDateTimestamp(DateTime updateDateTimestamp) {
		this.updateDateTimestamp = updateDateTimestamp;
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
}
