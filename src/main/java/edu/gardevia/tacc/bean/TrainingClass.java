/*
 * Describes one training offering: what it is, who runs it, the fee, where and when it takes
 * place, when and how people may register, and who owns the record. Every setter returns this, so
 * a caller can build an instance in one chained expression, for example new
 * TrainingClass().setId(3).setTrainingName(name).setFee(fee). The class dates and the registration
 * dates each have their own DateTimeZone field, kept apart from the DateTime values. Equality and
 * hashing use id only.
 */
package edu.gardevia.tacc.bean;

import java.math.BigDecimal;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TrainingClass extends AbstractBean
{
	/**
	 * How the training is delivered. The trainingType field starts null until setTrainingType is
	 * called.
	 */
	public enum TrainingType
	{
		IN_PERSON,
		ONLINE_TRAINING,
		WEBCAST
	}
	
	/**
	 * Sub-kind kept beside the noRegistration flag. Its field starts null.
	 */
	public enum NoRegistrationType
	{
		OPEN_EVENT,
		ANNOUNCEMENT
	}
	
	/**
	 * These fields have no access modifier, so any class in this package can read or write them
	 * directly and skip the chained setters.
	 */
	int id;
	String trainingName;
	String trainingUrl;
	String trainingSummary;
	String site;
	String siteUrl;
	String siteContactName;
	String siteContactPhone;
	String siteContactEmail;
	/**
	 * Starts at 0.00 with scale 2. BigDecimal.equals counts scale, so a fee set to new
	 * BigDecimal("0") is not equals to this default, though compareTo returns 0. setFee stores
	 * null if given null.
	 */
	BigDecimal fee = new BigDecimal("0.00");
	String feeDetails;
	String feePaymentUrl;
	TrainingType trainingType; //enum	
	String locationName;
	String locationAddress1;
	String locationAddress2;
	String locationCity;
	String locationState;
	String locationZip;
	String locationPhone;
	String locationUrl;
	DateTime startDate;
	DateTime endDate;
	/**
	 * The zone for startDate and endDate is held on its own; nothing in this class converts the
	 * DateTime values into it, so callers apply it themselves.
	 */
	DateTimeZone timezoneClass;
	DateTime registrationOpenDate;
	DateTime registrationCloseDate;
	/**
	 * Same arrangement for registrationOpenDate and registrationCloseDate, independent of
	 * timezoneClass.
	 */
	DateTimeZone timezoneRegistration;
	/**
	 * A freshly built instance has a limit of 0, is published, is not private and has registration
	 * switched on (noRegistration false).
	 */
	int     registrationLimit = 0;
	boolean published = true;
	boolean privateTraining = false;
	/**
	 * Holds whatever string setPassword receives, unchanged.
	 */
	String  password;
	String notificationEmail;
	String confirmationMessage;
	String confirmationReplyToEmail;
	int ownerPersonId;
	DateTime created;
	
	boolean noRegistration = false;
	/**
	 * Stays null unless set, even when noRegistration is true, because the two fields are set
	 * independently.
	 */
	NoRegistrationType noRegistrationType = null;

	
	public int getId()
	{
		return id;
	}

	/**
	 * Like every setter in this class, it stores the value without checks and returns this for
	 * chaining.
	 */
	public TrainingClass setId(int id)
	{
		this.id = id;
		return this;
	}

	public String getTrainingName()
	{
		return trainingName;
	}

	public TrainingClass setTrainingName(String className)
	{
		this.trainingName = className;
		return this; 
	}

	public String getTrainingUrl()
	{
		return trainingUrl;
	}

	public TrainingClass setTrainingUrl(String classUrl)
	{
		this.trainingUrl = classUrl;
		return this;
	}

	public String getTrainingSummary()
	{
		return trainingSummary;
	}

	public TrainingClass setTrainingSummary(String classSummary)
	{
		this.trainingSummary = classSummary;
		return this; 
	}

	public String getSite()
	{
		return site;
	}

	public TrainingClass setSite(String site)
	{
		this.site = site;
		return this;
	}

	public String getSiteUrl()
	{
		return siteUrl;
	}

	public TrainingClass setSiteUrl(String siteUrl)
	{
		this.siteUrl = siteUrl;
		return this;
	}

	public String getSiteContactName()
	{
		return siteContactName;
	}

	public TrainingClass setSiteContactName(String siteContactName)
	{
		this.siteContactName = siteContactName;
		return this;
	}

	public String getSiteContactPhone()
	{
		return siteContactPhone;
	}

	public TrainingClass setSiteContactPhone(String siteContactPhone)
	{
		this.siteContactPhone = siteContactPhone;
		return this;
	}

	public String getSiteContactEmail()
	{
		return siteContactEmail;
	}

	public TrainingClass setSiteContactEmail(String siteContactEmail)
	{
		this.siteContactEmail = siteContactEmail;
		return this;
	}

	public BigDecimal getFee()
	{
		return fee;
	}

	public TrainingClass setFee(BigDecimal fee)
	{
		this.fee = fee;
		return this;
	}

	public String getFeeDetails()
	{
		return feeDetails;
	}

	public TrainingClass setFeeDetails(String feeDetails)
	{
		this.feeDetails = feeDetails;
		return this;
	}

	public String getFeePaymentUrl()
	{
		return feePaymentUrl;
	}

	public TrainingClass setFeePaymentUrl(String feePaymentUrl)
	{
		this.feePaymentUrl = feePaymentUrl;
		return this;
	}

	public TrainingType getTrainingType()
	{
		return trainingType;
	}

	public TrainingClass setTrainingType(TrainingType trainingType)
	{
		this.trainingType = trainingType;
		return this;
	}

	public String getLocationName()
	{
		return locationName;
	}

	public TrainingClass setLocationName(String locationName)
	{
		this.locationName = locationName;
		return this;
	}

	public String getLocationAddress1()
	{
		return locationAddress1;
	}

	public TrainingClass setLocationAddress1(String locationAddress1)
	{
		this.locationAddress1 = locationAddress1;
		return this;
	}

	public String getLocationAddress2()
	{
		return locationAddress2;
	}

	public TrainingClass setLocationAddress2(String locationAddress2)
	{
		this.locationAddress2 = locationAddress2;
		return this;
	}

	public String getLocationCity()
	{
		return locationCity;
	}

	public TrainingClass setLocationCity(String locationCity)
	{
		this.locationCity = locationCity;
		return this;
	}

	public String getLocationState()
	{
		return locationState;
	}

	public TrainingClass setLocationState(String locationState)
	{
		this.locationState = locationState;
		return this;
	}

	public String getLocationZip()
	{
		return locationZip;
	}

	public TrainingClass setLocationZip(String locationZip)
	{
		this.locationZip = locationZip;
		return this;
	}

	public String getLocationPhone()
	{
		return locationPhone;
	}

	public TrainingClass setLocationPhone(String locationPhone)
	{
		this.locationPhone = locationPhone;
		return this;
	}

	public String getLocationUrl()
	{
		return locationUrl;
	}

	public TrainingClass setLocationUrl(String locationUrl)
	{
		this.locationUrl = locationUrl;
		return this;
	}

	public DateTime getStartDate()
	{
		return startDate;
	}

	public TrainingClass setStartDate(DateTime startDate)
	{
		this.startDate = startDate;
		return this;
	}

	public DateTime getEndDate()
	{
		return endDate;
	}

	public TrainingClass setEndDate(DateTime endDate)
	{
		this.endDate = endDate;
		return this;
	}

	public DateTimeZone getTimezoneClass() {
		return timezoneClass;
	}

	public TrainingClass setTimezoneClass(DateTimeZone tz) {
		this.timezoneClass = tz;
		return this;
	}
	
	public DateTime getRegistrationOpenDate() {
		return registrationOpenDate;
	}

	public TrainingClass setRegistrationOpenDate(DateTime registrationOpenDate) {
		this.registrationOpenDate = registrationOpenDate;
		return this;
	}

	public DateTime getRegistrationCloseDate() {
		return registrationCloseDate;
	}

	public TrainingClass setRegistrationCloseDate(DateTime registrationCloseDate) {
		this.registrationCloseDate = registrationCloseDate;
		return this;
	}

	public DateTimeZone getTimezoneRegistration() {
		return timezoneRegistration;
	}

	public TrainingClass setTimezoneRegistration(DateTimeZone tz) {
		this.timezoneRegistration = tz;
		return this;
	}
	
	public int getRegistrationLimit() {
		return registrationLimit;
	}

	/**
	 * Accepts any int, including negative values.
	 */
	public TrainingClass setRegistrationLimit(int registrationLimit) {
		this.registrationLimit = registrationLimit;
		return this;
	}

	public boolean isPublished() {
		return published;
	}

	public TrainingClass setPublished(boolean published) {
		this.published = published;
		return this;
	}

	public boolean isPrivateTraining() {
		return privateTraining;
	}

	public TrainingClass setPrivateTraining(boolean privateTraining) {
		this.privateTraining = privateTraining;
		return this;
	}

	public String getPassword() {
		return password;
	}

	public TrainingClass setPassword(String password) {
		this.password = password;
		return this;
	}

	public String getNotificationEmail() {
		return notificationEmail;
	}

	public TrainingClass setNotificationEmail(String notificationEmail) {
		this.notificationEmail = notificationEmail;
		return this;
	}

	public String getConfirmationMessage() {
		return confirmationMessage;
	}

	public TrainingClass setConfirmationMessage(String confirmationMessage) {
		this.confirmationMessage = confirmationMessage;
		return this;
	}

	public String getConfirmationReplyToEmail() {
		return confirmationReplyToEmail;
	}

	public TrainingClass setConfirmationReplyToEmail(
			String confirmationReplyToEmail) {
		this.confirmationReplyToEmail = confirmationReplyToEmail;
		return this;
	}

	public int getOwnerPersonId() {
		return ownerPersonId;
	}

	public TrainingClass setOwnerPersonId(int ownerPersonId) {
		this.ownerPersonId = ownerPersonId;
		return this;
	}

	public DateTime getCreated() {
		return created;
	}

	public TrainingClass setCreated(DateTime created) {
		this.created = created;
		return this;
	}

	public boolean isNoRegistration() {
		return noRegistration;
	}

	/**
	 * Leaves noRegistrationType alone, so switching this back to false keeps any type set earlier.
	 */
	public TrainingClass setNoRegistration(boolean noRegistration) {
		this.noRegistration = noRegistration;
		return this;
	}

	public NoRegistrationType getNoRegistrationType() {
		return noRegistrationType;
	}

	public TrainingClass setNoRegistrationType(
			NoRegistrationType noRegistrationType) {
		this.noRegistrationType = noRegistrationType;
		return this;
	}

	/**
	 * Compares ids only, so two instances both left at the default id 0 count as equal. A null or
	 * differently typed argument gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof TrainingClass) {
			return ((TrainingClass)o).getId() == getId();
		} else {
			return false;
		}
	}

	/**
	 * Uses the id itself as the hash, consistent with equals.
	 */
	@Override
	public int hashCode() {
		return getId();
	}
}
