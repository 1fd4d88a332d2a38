/*
 * Carries the scheduling details of one news item. These are start and end times with their zone
 * names, a reminder time and whether it was sent, a location, an outage kind and an event kind.
 * Audit fields record who created the item and who last updated it, and when. The class holds a
 * direct reference to a UserNewsItem as well as separate itemId and updateId numbers. Unlike the
 * training beans, the fields are private and the setters return void.
 */
package edu.gardevia.tacc.bean;

import org.joda.time.DateTime;

public class UserNewsEvent extends AbstractBean
{
    /**
     * Each constant carries a lowercase string code, and fromEventTypeString maps that code back
     * to the constant.
     */
    public enum UserNewsEventType
    {
        SYSTEM_EVENT("system_event"),
        USER_EVENT("user_event");
        
        private final String eventType;
        
        private UserNewsEventType(String eventType) {
            this.eventType = eventType;
        }
        
        public String getEventType() {
            return this.eventType;
        }
        
        /**
         * Matches with equals, so case must match exactly: "System_Event" gives null, as does any
         * unknown string. A null argument throws NullPointerException.
         */
        public static UserNewsEventType fromEventTypeString(String eventType) {
        	if (eventType.equals(SYSTEM_EVENT.getEventType())) {
        		return SYSTEM_EVENT;
        	} else if (eventType.equals(USER_EVENT.getEventType())) {
        		return USER_EVENT;
        	}
        	return null;
        }
    }
    
    private int itemId;
    private int updateId;
    private DateTime startDate;
    private DateTime endDate;
    private String createUserId;
    private DateTime createTimestamp;
    private String updateUserId;
    private DateTime updateTimestamp;
    /**
     * Zone names are plain strings, one for startDate and one for endDate, rather than
     * DateTimeZone objects as in TrainingClass. Nothing here checks that they are valid zone ids.
     */
    private String timeZone;
    private String timeZoneEnd;
    private DateTime reminderDate;
    private boolean reminderDateSent;
    private String location;
    private UserNewsOutageType outageType;
    private UserNewsEventType eventType;
    /**
     * setItem does not update itemId, so the two can disagree if they are set separately.
     */
    private UserNewsItem item;
    
    public int getItemId() {
		return itemId;
	}

	public void setItemId(int id) {
		this.itemId = id;
	}

	public int getUpdateId() {
		return updateId;
	}

	public void setUpdateId(int id) {
		this.updateId = id;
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

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getTimeZoneEnd() {
		return timeZoneEnd;
	}

	public void setTimeZoneEnd(String timeZoneEnd) {
		this.timeZoneEnd = timeZoneEnd;
	}

	public DateTime getReminderDate() {
		return reminderDate;
	}

	public void setReminderDate(DateTime reminderDate) {
		this.reminderDate = reminderDate;
	}

	/**
	 * This boolean getter uses the get prefix rather than is. JavaBeans introspection accepts
	 * either for a primitive boolean.
	 */
	public boolean getReminderDateSent() {
		return reminderDateSent;
	}

	public void setReminderDateSent(boolean reminderDateSent) {
		this.reminderDateSent = reminderDateSent;
	}

	public void setLocation(String location) {
		this.location = location;
	}
	
	public String getLocation() {
		return location;
	}
	
	public UserNewsOutageType getOutageType() {
		return outageType;
	}

	public void setOutageType(UserNewsOutageType outageType) {
		this.outageType = outageType;
	}

	public UserNewsEventType getEventType() {
        return eventType;
    }

    public void setEventType(UserNewsEventType eventType) {
        this.eventType = eventType;
    }

    public UserNewsItem getItem() {
        return item;
    }

    public void setItem(UserNewsItem item) {
        this.item = item;
    }

}
