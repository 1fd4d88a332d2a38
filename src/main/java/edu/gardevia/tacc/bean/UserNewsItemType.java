/*
 * Kinds of news item, each with a one-letter code and a readable description.
 */
package edu.gardevia.tacc.bean;

public enum UserNewsItemType
{
    OUTAGE("S", "System outage"),
    EVENT("U", "Event"),
    ANNOUNCEMENT("N", "Announcement");
    
    private String typeValue;
    private String description;
    
    UserNewsItemType(String value, String description) 
    {
        this.typeValue = value;
        this.description = description;
    }
    
    public String getTypeValue() {
        return typeValue;
    }

    public String getDescription() {
        return description;
    }
    
    /**
     * Maps "S", "U" and "N" back to their constants; anything else returns null, and null input
     * throws. Here "U" means EVENT, while in UserNewsItemPriority it means URGENT, so the letter
     * alone does not tell which enum it belongs to.
     */
    public static UserNewsItemType getTypeFromValue(String value) {
       UserNewsItemType type = null;
       if (value.equals("S")) {
           type = OUTAGE;
       } else if (value.equals("U")) {
    	   type = EVENT;
       } else if (value.equals("N")) {
    	   type = ANNOUNCEMENT;
       }
       return type;
    }
}
