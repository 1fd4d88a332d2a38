/*
 * Holds the request body for creating a tenant, with twelve properties that Gson reads and writes
 * under the snake_case JSON keys held in the SERIALIZED_NAME constants. Each property can be
 * filled either by a chaining method that returns this, so calls can be strung together, or by a
 * plain void setter. Both forms store the value as given, with no checks, no copying and no
 * defaults except the empty token list. The equals and hashCode methods cover the same twelve
 * fields, and toString prints them one per line in declaration order.
 */
package edu.gardevia.tacc.tapis.tenants.client.gen.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Input fields to create a new tenant.
 */
public class NewTenant {
  public static final String SERIALIZED_NAME_TENANT_ID = "tenant_id";
  /**
   * Gson maps the tenant_id key to this field through the annotation, not through the Java field
   * name, and every other field follows the same pattern.
   */
  @SerializedName(SERIALIZED_NAME_TENANT_ID)
  private String tenantId;

  public static final String SERIALIZED_NAME_BASE_URL = "base_url";
  @SerializedName(SERIALIZED_NAME_BASE_URL)
  private String baseUrl;

  public static final String SERIALIZED_NAME_SITE_ID = "site_id";
  @SerializedName(SERIALIZED_NAME_SITE_ID)
  private String siteId;

  public static final String SERIALIZED_NAME_TOKEN_SERVICE = "token_service";
  @SerializedName(SERIALIZED_NAME_TOKEN_SERVICE)
  private String tokenService;

  public static final String SERIALIZED_NAME_SECURITY_KERNEL = "security_kernel";
  @SerializedName(SERIALIZED_NAME_SECURITY_KERNEL)
  private String securityKernel;

  public static final String SERIALIZED_NAME_AUTHENTICATOR = "authenticator";
  @SerializedName(SERIALIZED_NAME_AUTHENTICATOR)
  private String authenticator;

  public static final String SERIALIZED_NAME_OWNER = "owner";
  @SerializedName(SERIALIZED_NAME_OWNER)
  private String owner;

  public static final String SERIALIZED_NAME_ADMIN_USER = "admin_user";
  @SerializedName(SERIALIZED_NAME_ADMIN_USER)
  private String adminUser;

  public static final String SERIALIZED_NAME_TOKEN_GEN_SERVICES = "token_gen_services";
  /**
   * The list below starts as an empty ArrayList, so addTokenGenServicesItem works on a fresh
   * object without a setter being called first.
   */
  @SerializedName(SERIALIZED_NAME_TOKEN_GEN_SERVICES)
  private List<String> tokenGenServices = new ArrayList<>();

  public static final String SERIALIZED_NAME_SERVICE_LDAP_CONNECTION_ID = "service_ldap_connection_id";
  @SerializedName(SERIALIZED_NAME_SERVICE_LDAP_CONNECTION_ID)
  private String serviceLdapConnectionId;

  public static final String SERIALIZED_NAME_USER_LDAP_CONNECTION_ID = "user_ldap_connection_id";
  @SerializedName(SERIALIZED_NAME_USER_LDAP_CONNECTION_ID)
  private String userLdapConnectionId;

  public static final String SERIALIZED_NAME_DESCRIPTION = "description";
  @SerializedName(SERIALIZED_NAME_DESCRIPTION)
  private String description;

  /**
   * This is the chaining form of setTenantId. It stores the argument unchanged, null included, and
   * returns this same object, so new NewTenant().tenantId("t1").siteId("s1") sets both fields on
   * one instance.
   */
  public NewTenant tenantId(String tenantId) {
    this.tenantId = tenantId;
    return this;
  }

   /**
   * The unique identifier for the tenant.
   * @return tenantId
  **/
  @ApiModelProperty(required = true, value = "The unique identifier for the tenant.")

  public String getTenantId() {
    return tenantId;
  }

  /**
   * This writes the same field as tenantId(String) but returns nothing, and whichever of the two
   * is called last wins.
   */
  public void setTenantId(String tenantId) {
    this.tenantId = tenantId;
  }


  public NewTenant baseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
    return this;
  }

   /**
   * The base URL for the tenant.
   * @return baseUrl
  **/
  @ApiModelProperty(required = true, value = "The base URL for the tenant.")

  public String getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }


  public NewTenant siteId(String siteId) {
    this.siteId = siteId;
    return this;
  }

   /**
   * The site for which the tenant belongs.
   * @return siteId
  **/
  @ApiModelProperty(required = true, value = "The site for which the tenant belongs.")

  public String getSiteId() {
    return siteId;
  }

  public void setSiteId(String siteId) {
    this.siteId = siteId;
  }


  public NewTenant tokenService(String tokenService) {
    this.tokenService = tokenService;
    return this;
  }

   /**
   * The resolvable location of the token service for the tenant.
   * @return tokenService
  **/
  @ApiModelProperty(required = true, value = "The resolvable location of the token service for the tenant.")

  public String getTokenService() {
    return tokenService;
  }

  public void setTokenService(String tokenService) {
    this.tokenService = tokenService;
  }


  public NewTenant securityKernel(String securityKernel) {
    this.securityKernel = securityKernel;
    return this;
  }

   /**
   * The resolvable location of the security kernel for the tenant.
   * @return securityKernel
  **/
  @ApiModelProperty(required = true, value = "The resolvable location of the security kernel for the tenant.")

  public String getSecurityKernel() {
    return securityKernel;
  }

  public void setSecurityKernel(String securityKernel) {
    this.securityKernel = securityKernel;
  }


  public NewTenant authenticator(String authenticator) {
    this.authenticator = authenticator;
    return this;
  }

   /**
   * The resolvable location of the authenticator for the tenant.
   * @return authenticator
  **/
  @ApiModelProperty(required = true, value = "The resolvable location of the authenticator for the tenant.")

  public String getAuthenticator() {
    return authenticator;
  }

  public void setAuthenticator(String authenticator) {
    this.authenticator = authenticator;
  }


  public NewTenant owner(String owner) {
    this.owner = owner;
    return this;
  }

   /**
   * The email address of the primary owner and contact for the tenant.
   * @return owner
  **/
  @ApiModelProperty(required = true, value = "The email address of the primary owner and contact for the tenant.")

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }


  public NewTenant adminUser(String adminUser) {
    this.adminUser = adminUser;
    return this;
  }

   /**
   * The username of the user that is automatically assigned the tenant_admin role by the Security Kernel.
   * @return adminUser
  **/
  @ApiModelProperty(required = true, value = "The username of the user that is automatically assigned the tenant_admin role by the Security Kernel.")

  public String getAdminUser() {
    return adminUser;
  }

  public void setAdminUser(String adminUser) {
    this.adminUser = adminUser;
  }


  /**
   * The caller's list is stored by reference, so later changes the caller makes to it show up in
   * this object, in equals and in hashCode.
   */
  public NewTenant tokenGenServices(List<String> tokenGenServices) {
    this.tokenGenServices = tokenGenServices;
    return this;
  }

  /**
   * The add needs a non-null, modifiable list. After tokenGenServices(null), or after passing a
   * fixed-size list such as one from Arrays.asList, this call throws instead of adding.
   */
  public NewTenant addTokenGenServicesItem(String tokenGenServicesItem) {
    this.tokenGenServices.add(tokenGenServicesItem);
    return this;
  }

   /**
   * The list of services that are automatically granted the token_generator role for this tenant by the Security Kernel.
   * @return tokenGenServices
  **/
  @ApiModelProperty(required = true, value = "The list of services that are automatically granted the token_generator role for this tenant by the Security Kernel.")

  public List<String> getTokenGenServices() {
    // This returns the held list itself rather than a copy, so a caller adding to or clearing it
    // changes this object.
    return tokenGenServices;
  }

  /**
   * This behaves the same as tokenGenServices(List), including keeping the reference, but does not
   * allow chaining.
   */
  public void setTokenGenServices(List<String> tokenGenServices) {
    this.tokenGenServices = tokenGenServices;
  }


  public NewTenant serviceLdapConnectionId(String serviceLdapConnectionId) {
    this.serviceLdapConnectionId = serviceLdapConnectionId;
    return this;
  }

   /**
   * The unique identifier for the LDAP object for service accounts in the tenant.
   * @return serviceLdapConnectionId
  **/
  @Nullable
  @ApiModelProperty(value = "The unique identifier for the LDAP object for service accounts in the tenant.")

  public String getServiceLdapConnectionId() {
    return serviceLdapConnectionId;
  }

  public void setServiceLdapConnectionId(String serviceLdapConnectionId) {
    this.serviceLdapConnectionId = serviceLdapConnectionId;
  }


  public NewTenant userLdapConnectionId(String userLdapConnectionId) {
    this.userLdapConnectionId = userLdapConnectionId;
    return this;
  }

   /**
   * The unique identifier for the LDAP object for user accounts in the tenant.
   * @return userLdapConnectionId
  **/
  @Nullable
  @ApiModelProperty(value = "The unique identifier for the LDAP object for user accounts in the tenant.")

  public String getUserLdapConnectionId() {
    return userLdapConnectionId;
  }

  public void setUserLdapConnectionId(String userLdapConnectionId) {
    this.userLdapConnectionId = userLdapConnectionId;
  }


  public NewTenant description(String description) {
    this.description = description;
    return this;
  }

   /**
   * A description of the tenant.
   * @return description
  **/
  @Nullable
  @ApiModelProperty(value = "A description of the tenant.")

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }


  /**
   * Two objects are equal only when both are exactly NewTenant, because the getClass check rejects
   * subclasses, and all twelve fields match by Objects.equals, which counts two nulls as equal.
   * The token lists compare element by element in order, so [a, b] and [b, a] differ.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NewTenant newTenant = (NewTenant) o;
    return Objects.equals(this.tenantId, newTenant.tenantId) &&
        Objects.equals(this.baseUrl, newTenant.baseUrl) &&
        Objects.equals(this.siteId, newTenant.siteId) &&
        Objects.equals(this.tokenService, newTenant.tokenService) &&
        Objects.equals(this.securityKernel, newTenant.securityKernel) &&
        Objects.equals(this.authenticator, newTenant.authenticator) &&
        Objects.equals(this.owner, newTenant.owner) &&
        Objects.equals(this.adminUser, newTenant.adminUser) &&
        Objects.equals(this.tokenGenServices, newTenant.tokenGenServices) &&
        Objects.equals(this.serviceLdapConnectionId, newTenant.serviceLdapConnectionId) &&
        Objects.equals(this.userLdapConnectionId, newTenant.userLdapConnectionId) &&
        Objects.equals(this.description, newTenant.description);
  }

  /**
   * This hashes the same twelve fields that equals compares, so equal objects get equal hashes.
   * Because the token list is mutable, changing it after the object is stored in a HashSet or used
   * as a HashMap key changes its hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(tenantId, baseUrl, siteId, tokenService, securityKernel, authenticator, owner, adminUser, tokenGenServices, serviceLdapConnectionId, userLdapConnectionId, description);
  }

  /**
   * Each field goes on its own line after a four-space label and passes through toIndentedString,
   * so an unset field prints as null and a multi-line value stays under its label.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class NewTenant {\n");
    sb.append("    tenantId: ").append(toIndentedString(tenantId)).append("\n");
    sb.append("    baseUrl: ").append(toIndentedString(baseUrl)).append("\n");
    sb.append("    siteId: ").append(toIndentedString(siteId)).append("\n");
    sb.append("    tokenService: ").append(toIndentedString(tokenService)).append("\n");
    sb.append("    securityKernel: ").append(toIndentedString(securityKernel)).append("\n");
    sb.append("    authenticator: ").append(toIndentedString(authenticator)).append("\n");
    sb.append("    owner: ").append(toIndentedString(owner)).append("\n");
    sb.append("    adminUser: ").append(toIndentedString(adminUser)).append("\n");
    sb.append("    tokenGenServices: ").append(toIndentedString(tokenGenServices)).append("\n");
    sb.append("    serviceLdapConnectionId: ").append(toIndentedString(serviceLdapConnectionId)).append("\n");
    sb.append("    userLdapConnectionId: ").append(toIndentedString(userLdapConnectionId)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returning early keeps o.toString() below from being called on null, and the word null is
    // printed instead.
    if (o == null) {
      return "null";
    }
    // Every newline gains four spaces after it. A value of "a", newline, "b" prints as "a",
    // newline, four spaces, "b", which lines the later lines up with the field labels.
    return o.toString().replace("\n", "\n    ");
  }

}
