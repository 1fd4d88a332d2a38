/*
 * Serializable bean holding a resource, its original value, a charge number and user names. The
 * no-arg constructor starts strings empty and the list as an empty LinkedList.
 */
package edu.gardevia.tacc.portlets;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class AddRemoveBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	String resource;
	/**
	 * Neither constructor sets this, so it is null until setOrigResource is called.
	 */
	String origResource;
	String chargeNumber;
	List<String> userList;
	
	public AddRemoveBean()
	{
		super();
		this.resource = "";
		this.chargeNumber = "";
		this.userList = new LinkedList<String>();
	}
	
	public AddRemoveBean(String resource, String chargeNum, List<String> userList)
	{
		super();
		this.resource = resource;
		this.chargeNumber = chargeNum;
		// Stores the caller's list itself, not a copy, so later changes show on both sides; null
		// is kept as is.
		this.userList = userList;
	}
	
	public void setUserList(List<String>userList)
	{
		this.userList = userList;
	}
	
	public List<String> getUserList()
	{
		return this.userList;
	}
	
	public void setResource(String r)
	{
		this.resource = r;
	}
	
	public String getResource()
	{
		return resource;
	}

	public void setOrigResource(String originResource)
	{
		this.origResource = originResource;
	}
	
	public String getOrigResource()
	{
		return origResource;
	}
	
	
	public void setChargeNumber(String chargeNumber)
	{
		this.chargeNumber = chargeNumber;
	}
	
	public String getChargeNumber()
	{
		return chargeNumber;
	}

}
