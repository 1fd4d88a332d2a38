/*
 * Serializes a bean to JSON from its fields rather than its getters.
 */
package edu.gardevia.tacc.bean;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class AbstractBean
{
	public String toJsonString() throws JsonGenerationException, JsonMappingException, IOException
	{
		Map<String,Object> json = new LinkedHashMap<String,Object>();
		Field[] fields = this.getClass().getDeclaredFields();
		for ( Field f : fields ) {
		    // only non-private fields are serialized
		    if ( !Modifier.isPrivate(f.getModifiers()) ) {
		    	Object val = null;

				f.setAccessible(true);
		    	try
		    	{
					val = f.get(this);
				} catch (IllegalAccessException e)
				{
					// A field that cannot be read is logged and written as null.
					Logger.getLogger(this.getClass()).error(e);
				}
				
		    	json.put(f.getName(), val);
		    }
		}
		
		return new ObjectMapper().writeValueAsString(json);
	}
}
