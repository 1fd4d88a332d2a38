/*
 * Holds one person's registration as a mutable bean: an int id, an account name, name parts,
 * affiliation, degree and position, contact and postal address, citizenship, a registration key, a
 * verification code, an IP address and two flags. Every setter stores its argument unchecked, null
 * included, and every getter returns the field as stored, so no field is derived from or checked
 * against another. The fields have no access modifier, so classes in edu.gardevia.tacc.bean can
 * also read and write them without the accessors.
 */
package edu.gardevia.tacc.bean;

public class PortalPersonRegistration extends AbstractBean
{
	/**
	 * Stays 0 until setId is called; the class never assigns it on its own.
	 */
	int id;
	String username;
	String firstName;
	String middleName;
	String lastName;
	String organization;
	String department;
	String degree;
	String degreeField;
	String position;
	String email;
	String address1;
	String address2;
	String city;
	String region;
	/**
	 * region and postal are strings, so a postal code keeps its exact form; for example, 02139
	 * stays 02139 instead of losing its leading zero as a number would.
	 */
	String postal;
	String country;
	String citizenship;
	String phone;
	/**
	 * registrationKey and verificationCode are kept exactly as given; this class neither generates
	 * nor compares them.
	 */
	String registrationKey;
	String verificationCode;
	/**
	 * Any text is accepted and the address is not parsed, so IPv4 and IPv6 forms both fit.
	 */
	String ipAddress;
	/**
	 * Both flags start false and change only through their setters; they are independent, so a
	 * registration can be both complete and purged.
	 */
	boolean complete;
	boolean purged;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getDegreeField() {
		return degreeField;
	}

	public void setDegreeField(String degreeField) {
		this.degreeField = degreeField;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getPostal() {
		return postal;
	}

	public void setPostal(String postal) {
		this.postal = postal;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCitizenship() {
		return citizenship;
	}

	public void setCitizenship(String citizenship) {
		this.citizenship = citizenship;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRegistrationKey() {
		return registrationKey;
	}

	public void setRegistrationKey(String registrationKey) {
		this.registrationKey = registrationKey;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public boolean isPurged() {
		return purged;
	}

	public void setPurged(boolean purged) {
		this.purged = purged;
	}
}
