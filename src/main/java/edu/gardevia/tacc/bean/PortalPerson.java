/*
 * Holds a person's account, contact and demographic details as a fluent bean whose setters return
 * the same object, so calls can be chained. The id doubles as state: it starts at -1, isVetted
 * treats only positive ids as vetted, and equals and hashCode compare that id alone. Fields are
 * package-private, so AbstractBean.toJsonString writes all of them under their Java names.
 */
package edu.gardevia.tacc.bean;

import org.joda.time.DateTime;

public class PortalPerson extends AbstractBean {
	
	/**
	 * -1 marks a person with no assigned id; isVetted, equals and hashCode all read this value.
	 */
	int id = -1;
	int popsId;
	
	String username;
	String email;
	String firstName;
	String middleName;
	String lastName;
	
	String organization;
	String department;
	String position;
	String degree;
	String degreeField;
	String street1;
	String street2;
	String city;
	String state;
	String zipcode;
	String country;
	String homePhone;
	String homePhoneExt;
	String businessPhone;
	String businessPhoneExt;
	String faxNumber;
	
	String gender;
	DateTime birthday;
	String race;

	public int getId() {
		return id;
	}

	/**
	 * Returns this for chaining, as every setter here does, so one expression such as new
	 * PortalPerson().setId(5).setUsername(name) builds the object.
	 */
	public PortalPerson setId(int id) {
		this.id = id;
		return this;
	}

	public int getPopsId() {
		return popsId;
	}

	public PortalPerson setPopsId(int popsId) {
		this.popsId = popsId;
		return this;
	}

	public String getUsername() {
		return username;
	}

	public PortalPerson setUsername(String username) {
		this.username = username;
		return this;
	}

	public String getEmail() {
		return email;
	}

	public PortalPerson setEmail(String email) {
		this.email = email;
		return this;
	}

	public String getFirstName() {
		return firstName;
	}

	public PortalPerson setFirstName(String firstName) {
		this.firstName = firstName;
		return this;
	}

	public String getMiddleName() {
		return middleName;
	}

	public PortalPerson setMiddleName(String middleName) {
		this.middleName = middleName;
		return this;
	}

	public String getLastName() {
		return lastName;
	}

	public PortalPerson setLastName(String lastName) {
		this.lastName = lastName;
		return this;
	}

	public String getOrganization() {
		return organization;
	}

	public PortalPerson setOrganization(String organization) {
		this.organization = organization;
		return this;
	}

	public String getDepartment() {
		return department;
	}

	public PortalPerson setDepartment(String department) {
		this.department = department;
		return this;
	}

	public String getPosition() {
		return position;
	}

	public PortalPerson setPosition(String position) {
		this.position = position;
		return this;
	}

	public String getDegree() {
		return degree;
	}

	public PortalPerson setDegree(String degree) {
		this.degree = degree;
		return this;
	}

	public String getDegreeField() {
		return degreeField;
	}

	public PortalPerson setDegreeField(String degreeField) {
		this.degreeField = degreeField;
		return this;
	}
	
	public String getStreet1()
	{
		return street1;
	}

	public PortalPerson setStreet1(String street1)
	{
		this.street1 = street1;
		return this;
	}

	public String getStreet2()
	{
		return street2;
	}

	public PortalPerson setStreet2(String street2)
	{
		this.street2 = street2;
		return this;
	}

	/**
	 * Adds a newline and street2 only when street2 is non-null; an empty street2 still adds a
	 * trailing newline, and a null street1 shows as the text null.
	 */
	public String getAddress() {
		if(street2 != null) {
			return street1 + "\n" + street2;
		}
		else
			return street1;
	}

	public String getCity() {
		return city;
	}

	public PortalPerson setCity(String city) {
		this.city = city;
		return this;
	}

	public String getState() {
		return state;
	}

	public PortalPerson setState(String state) {
		this.state = state;
		return this;
	}

	public String getZipcode() {
		return zipcode;
	}

	public PortalPerson setZipcode(String zipcode) {
		this.zipcode = zipcode;
		return this;
	}

	public String getCountry() {
		return country;
	}

	public PortalPerson setCountry(String country) {
		this.country = country;
		return this;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public PortalPerson setHomePhone(String homePhone) {
		this.homePhone = homePhone;
		return this;
	}

	public String getHomePhoneExt() {
		return homePhoneExt;
	}

	public PortalPerson setHomePhoneExt(String homePhoneExt) {
		this.homePhoneExt = homePhoneExt;
		return this;
	}

	public String getBusinessPhone() {
		return businessPhone;
	}

	public PortalPerson setBusinessPhone(String businessPhone) {
		this.businessPhone = businessPhone;
		return this;
	}

	public String getBusinessPhoneExt() {
		return businessPhoneExt;
	}

	public PortalPerson setBusinessPhoneExt(String businessPhoneExt) {
		this.businessPhoneExt = businessPhoneExt;
		return this;
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public PortalPerson setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
		return this;
	}

	public String getGender() {
		return gender;
	}

	public PortalPerson setGender(String gender) {
		this.gender = gender;
		return this;
	}

	public DateTime getBirthday() {
		return birthday;
	}

	public PortalPerson setBirthday(DateTime birthday) {
		this.birthday = birthday;
		return this;
	}

	public String getRace() {
		return race;
	}

	public PortalPerson setRace(String race) {
		this.race = race;
		return this;
	}
	
	public boolean isVetted()
	{
		// Both the default -1 and 0 count as not vetted; an id of 7 counts as vetted.
		return id > 0;
	}

	@Override
	public String toString() {
		// Prints only the id, username, email and name fields, not the address or demographic
		// ones.
		return "PortalPerson [id=" + id + ", username=" + username + ", email="
				+ email + ", firstName=" + firstName + ", middleName="
				+ middleName + ", lastName=" + lastName + "]";
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof PortalPerson){
			// Only ids are compared, so two different people who both still hold the default -1
			// are equal.
			return ((PortalPerson) o).getId() == getId();
		}
		
		return false;
	}

	@Override
	public int hashCode() {
		// Returning the id keeps hashCode consistent with equals, which also uses only the id.
		return getId();
	}
}
