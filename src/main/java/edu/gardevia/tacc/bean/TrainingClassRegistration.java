/*
 * Records one registration: which training class id, which username, when, and a PortalPerson.
 * Setters chain by returning this, and equality goes by registration id.
 */
package edu.gardevia.tacc.bean;

import org.joda.time.DateTime;

public class TrainingClassRegistration extends AbstractBean
{
	
	int id;
	/**
	 * Refers to a TrainingClass by its id value rather than holding the object.
	 */
	int trainingClassId;
	String username;
	DateTime registrationTimestamp;
	PortalPerson personInfoCopy;

	public int getId() {
		return id;
	}

	public TrainingClassRegistration setId(int registrationId) {
		this.id = registrationId;
		return this;
	}

	public int getTrainingClassId() {
		return trainingClassId;
	}

	public TrainingClassRegistration setTrainingClassId(int trainingClassId) {
		this.trainingClassId = trainingClassId;
		return this;
	}

	public String getUsername() {
		return username;
	}

	public TrainingClassRegistration setUsername(String username) {
		this.username = username;
		return this;
	}

	public DateTime getRegistrationTimestamp() {
		return registrationTimestamp;
	}

	public TrainingClassRegistration setRegistrationTimestamp(DateTime registrationTimestamp) {
		this.registrationTimestamp = registrationTimestamp;
		return this;
	}	
	
	public PortalPerson getPersonInfoCopy() {
		return personInfoCopy;
	}

	/**
	 * Stores the reference passed in, so later changes to that PortalPerson object show through
	 * this field.
	 */
	public TrainingClassRegistration setPersonInfoCopy(PortalPerson personInfoCopy) {
		this.personInfoCopy = personInfoCopy;
		return this;
	}

	/**
	 * Compares ids only, so registrations left at the default id 0 are all equal to one another. A
	 * null or differently typed argument gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof TrainingClassRegistration) {
			return ((TrainingClassRegistration)o).getId() == getId();
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return getId();
	}
}
