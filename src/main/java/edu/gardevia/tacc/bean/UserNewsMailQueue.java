/*
 * Mutable bean for one mail-queue entry tied to a news item and update through itemId and
 * updateId. It holds a tries count, an ip string, a send timestamp, and created and updated audit
 * fields. Fields are package-private and setters return void. This class defines no equals or
 * hashCode of its own.
 */
package edu.gardevia.tacc.bean;

import org.joda.time.DateTime;

public class UserNewsMailQueue extends AbstractBean 
{
    int itemId;
    int updateId;
    /**
     * Starts at 0. setTries stores any int, including negative values, and nothing here increments
     * it.
     */
    int tries;
    /**
     * Kept as a free-form string; nothing here checks its format.
     */
    String ip;
    /**
     * Null until set.
     */
    DateTime sendTimestamp;
    String createUserId;
    DateTime createTimestamp;
    String updateUserId;
    DateTime updateTimestamp;
    
    public int getItemId() {
        return itemId;
    }
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
    public int getUpdateId() {
        return updateId;
    }
    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }
    public int getTries() {
        return tries;
    }
    public void setTries(int tries) {
        this.tries = tries;
    }
    public String getIp() {
        return ip;
    }
    public void setIp(String ip) {
        this.ip = ip;
    }
    public DateTime getSendTimestamp() {
        return sendTimestamp;
    }
    public void setSendTimestamp(DateTime sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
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
