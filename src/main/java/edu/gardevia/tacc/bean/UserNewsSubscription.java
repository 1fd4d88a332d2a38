package edu.gardevia.tacc.bean;

import org.joda.time.DateTime;

/**
 * Subscriber entity bean.
 */
public class UserNewsSubscription extends AbstractBean
{
	/** Subscriber id. */
	private int subscriberId;
	/** The subscription email address. */
	private String emailAddress;
	/** The date the subscriber last subscribed. */
	private DateTime lastSubscribeDate;
	/** The date the subscriber last unsubscribed. */
	private DateTime lastUnsubscribeDate;
	
	/**
	 * Audit fields; nothing in this class sets them, so they stay null until a caller fills them
	 * in.
	 */
	private String createUserId;
	private DateTime createTimestamp;
	private String updateUserId;
	private DateTime updateTimestamp;
	
	/** Entity database state flag. */
	private boolean inactive = false;
	/** Entity database state flag. */
	private boolean deleted = false;
	/** Does the subscriber prefer text only news messages. */
	private boolean textOnly = true;
	/** The subscriber pending state. */
	private boolean pending = false;
	/** The subscriber mandatory flag. */
	private boolean mandatory = true;
	/** Was this subscriber manually created. */
	private boolean manual = false;
	
	/**
	 * @return the subscriberId
	 */
	public int getSubscriberId() {
		return subscriberId;
	}
	/**
	 * @param subscriberId the subscriberId to set
	 */
	public void setSubscriberId(int subscriberId) {
		this.subscriberId = subscriberId;
	}
	/**
	 * @return the emailAddress
	 */
	public String getEmailAddress() {
		return emailAddress;
	}
	/**
	 * @param emailAddress the emailAddress to set
	 */
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	
	/**
	 * Null until a subscribe date is set; no default is assigned.
	 */
	public DateTime getLastSubscribeDate() {
		return lastSubscribeDate;
	}
	public void setLastSubscribeDate(DateTime lastSubscribeDate) {
		this.lastSubscribeDate = lastSubscribeDate;
	}
	/**
	 * Null until an unsubscribe date is set; both dates can be set at once, and nothing here
	 * orders them.
	 */
	public DateTime getLastUnsubscribeDate() {
		return lastUnsubscribeDate;
	}
	public void setLastUnsubscribeDate(DateTime lastUnsubscribeDate) {
		this.lastUnsubscribeDate = lastUnsubscribeDate;
	}
	/**
	 * @param inactive the inactive to set
	 */
	public void setInactive(boolean inactive) {
		// Only stores the flag; nothing here ties it to deleted or pending.
		this.inactive = inactive;
	}
	/**
	 * @return the inactive
	 */
	public boolean isInactive() {
		return inactive;
	}
	/**
	 * @param textOnly the textOnly to set
	 */
	public void setTextOnly(boolean textOnly) {
		// Defaults to true, so a new subscriber gets text-only messages unless this is called with
		// false.
		this.textOnly = textOnly;
	}
	/**
	 * @return the textOnly
	 */
	public boolean isTextOnly() {
		return textOnly;
	}
	/**
	 * @return the createUserId
	 */
	public String getCreateUserId() {
		return createUserId;
	}
	/**
	 * @param createUserId the createUserId to set
	 */
	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}
	/**
	 * @return the createTimestamp
	 */
	public DateTime getCreateTimestamp() {
		return createTimestamp;
	}
	/**
	 * @param createTimestamp the createTimestamp to set
	 */
	public void setCreateTimestamp(DateTime createTimestamp) {
		this.createTimestamp = createTimestamp;
	}
	/**
	 * @return the updateUserId
	 */
	public String getUpdateUserId() {
		return updateUserId;
	}
	/**
	 * @param updateUserId the updateUserId to set
	 */
	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}
	/**
	 * @return the updateTimestamp
	 */
	public DateTime getUpdateTimestamp() {
		return updateTimestamp;
	}
	/**
	 * @param updateTimestamp the updateTimestamp to set
	 */
	public void setUpdateTimestamp(DateTime updateTimestamp) {
		this.updateTimestamp = updateTimestamp;
	}
	/**
	 * @param deleted the deleted to set
	 */
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
	/**
	 * @return the deleted
	 */
	public boolean isDeleted() {
		return deleted;
	}
	/**
	 * @param pending the pending to set
	 */
	public void setPending(boolean pending) {
		this.pending = pending;
	}
	/**
	 * @return the pending
	 */
	public boolean isPending() {
		return pending;
	}
	/**
	 * @param mandatory the mandatory to set
	 */
	public void setMandatory(boolean mandatory) {
		// Defaults to true, so a new subscriber counts as mandatory until this is called with
		// false.
		this.mandatory = mandatory;
	}
	/**
	 * @return the mandatory
	 */
	public boolean isMandatory() {
		return mandatory;
	}
	/**
	 * @param manual the manual to set
	 */
	public void setManual(boolean manual) {
		// Defaults to false; only a caller that sets it marks the subscriber as manual.
		this.manual = manual;
	}
	/**
	 * @return the manual
	 */
	public boolean isManual() {
		return manual;
	}

}
