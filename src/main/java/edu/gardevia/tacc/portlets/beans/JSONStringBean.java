/*
 * Stores JSON text as a String with a long timestamp, so the bean can be serialized without
 * holding a JSONArray. Every constructor chains into the (String, long) one, filling in an empty
 * string or a zero time where omitted. Array arguments are turned into text with toString.
 */
package edu.gardevia.tacc.portlets.beans;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSONStringBean is a wrapper to house JSON 
 * as a string 
 * This JSONStringBean can contain a timestamp
 * representing the time at which the
 * string is created
 */

public class JSONStringBean implements Serializable {
	
	private String jsonstring;
	private long time;
	
	public JSONStringBean() {
		this("", 0);
	}
	
	public JSONStringBean(String tempjsonstring, long temptime) {
		
		setJSONString(tempjsonstring);
		setTimeStamp(temptime);
		
	}
	
	public JSONStringBean(String tempjsonstring) {
		this(tempjsonstring, 0);
	}
	
	public JSONStringBean(long temptime) {
		this("", temptime);
	}
	
	/**
	 * The array must be non-null, because toString is called on it directly.
	 */
	public JSONStringBean(JSONArray tempjsonarray) {
		this(tempjsonarray.toString());
	}
	
	public JSONStringBean(JSONArray tempjsonarray, long temptime) {
		this(tempjsonarray.toString(), temptime);
	}

	public String getJSONString() {
		
		return jsonstring;
		
	}
	
	/**
	 * Parses the stored text anew on each call and returns null, instead of throwing, when the
	 * text is null or is not a valid JSON array.
	 */
	public JSONArray getJSONStringAsArray() {
		
		JSONArray jsonarray;
		try {
			jsonarray = (jsonstring != null) ? new JSONArray(jsonstring) : null;
		} catch (JSONException je) {
			jsonarray = null; 
		}
		
		return jsonarray;
		
	}
	
	public void setJSONString(String tempjsonstring) {
		jsonstring = tempjsonstring;
	}
	
	public void setJSONString(JSONArray tempjsonarray) {
		setJSONString(tempjsonarray.toString());
	}

	public long getTimeStamp() {
		return time;
	}

	public void setTimeStamp(long temptime) {
		this.time = temptime;
	}

}
