/*
 * Holds a principal investigator's id, name, phone number, email address and project names as a
 * serializable bean. Each setter returns the bean itself, so calls can be chained, as in new
 * PIBean().setId(5).setLastName(name).
 */
package edu.gardevia.tacc.portlets.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * A Java bean object containing a intuitive
 * subset of data for a principal
 * investigator, suitable for serialization
 * 
 */
public class PIBean implements Serializable{
	
	/**
	 * Declaring the version id keeps Java serialization from computing one from the class's shape.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	
	private String firstName;
	
	private String lastName;
	
	private String phoneNumber;
	
	private String emailAddress;
	
	private List<String> projects;
	
	public Integer getId() {
		return id;
	}

	public PIBean setId(Integer id) {
		this.id = id;
		return this;
	}

	public String getFirstName() {
		return firstName;
	}

	public PIBean setFirstName(String firstName) {
		this.firstName = firstName;
		return this;
	}

	public String getLastName() {
		return lastName;
	}

	public PIBean setLastName(String lastName) {
		this.lastName = lastName;
		return this;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public PIBean setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		return this;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public PIBean setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
		return this;
	}
	
	public List<String> getProjects() {
		return projects;
	}

	/**
	 * Stores the caller's list reference as given, so later changes made through that reference
	 * show up in the bean.
	 */
	public PIBean setProjects(List<String> projects) {
		this.projects = projects;
		return this;
	}
}
