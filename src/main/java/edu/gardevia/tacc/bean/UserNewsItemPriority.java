/*
 * Two-level news priority, stored as a one-letter code: "N" or "U".
 */
package edu.gardevia.tacc.bean;

public enum UserNewsItemPriority
{
    NORMAL("N"),
    URGENT("U");
    
    private String priorityValue;
    
    UserNewsItemPriority(String val) 
    {
        priorityValue = val;
    }
    
    public String getPriorityValue() {
        return priorityValue;
    }
    
    /**
     * Matching is case-sensitive. Any other code returns null, and a null argument throws
     * NullPointerException.
     */
    public static UserNewsItemPriority getPriorityFromValue(String value) {
        UserNewsItemPriority priority = null;
        if (value.equals("N")) {
            priority = NORMAL;
        } else if (value.equals("U")) {
            priority = URGENT;
        }
        return priority;
    }
}
