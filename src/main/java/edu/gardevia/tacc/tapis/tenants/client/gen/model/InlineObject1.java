/*
 * Holds the fields of a tenant record as a mutable bean that Gson maps to and from JSON, each
 * private field bound to the snake_case key in the constant just above it. Every one of the twelve
 * fields has a fluent setter returning this, a getter and a void setter. equals, hashCode and
 * toString each walk the same twelve fields in declaration order. No method validates input:
 * fields the annotations mark required start null until set, and tokenGenServices is kept and
 * returned by reference.
 */
package edu.gardevia.tacc.tapis.tenants.client.gen.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Defines a Tapis tenant.
 */

public class InlineObject1 {
  /**
   * The constant is the JSON key the annotation binds to; being public lets callers name the key
   * without retyping it, and changing it changes the wire format.
   */
  public static final String SERIALIZED_NAME_TENANT_ID = "tenant_id";
  @SerializedName(SERIALIZED_NAME_TENANT_ID)
  private String tenantId;

  /**
   * baseUrl and siteId use the same key names as the site record's constants, but each class holds
   * its own constants, so changing one does not change the other.
   */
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
   * Starts empty rather than null so addTokenGenServicesItem can append on a freshly constructed
   * object.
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
   * Fluent setters let a caller build a request in one expression, e.g. new
   * InlineObject1().tenantId("t1").siteId("s1") leaves the other ten fields null.
   */
  public InlineObject1 tenantId(String tenantId) {
    this.tenantId = tenantId;
    return this;
  }

   /**
   * The unique identifier for the tenant.
   * @return tenantId
  **/
  @ApiModelProperty(required = true, value = "The unique identifier for the tenant.")

  public String getTenantId() {
    // The required flag on the getter's annotation only documents the field; nothing in this class
    // rejects a null tenantId.
    return tenantId;
  }

  public void setTenantId(String tenantId) {
    // Bean-style counterpart of the fluent tenantId method; it assigns the same field but returns
    // nothing, so it cannot be chained.
    this.tenantId = tenantId;
  }


  public InlineObject1 baseUrl(String baseUrl) {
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


  public InlineObject1 siteId(String siteId) {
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


  public InlineObject1 tokenService(String tokenService) {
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


  public InlineObject1 securityKernel(String securityKernel) {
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


  public InlineObject1 authenticator(String authenticator) {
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


  public InlineObject1 owner(String owner) {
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


  public InlineObject1 adminUser(String adminUser) {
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


  public InlineObject1 tokenGenServices(List<String> tokenGenServices) {
    // Keeps the caller's list itself, so later addTokenGenServicesItem calls also change that
    // list; passing null makes a later add throw NullPointerException.
    this.tokenGenServices = tokenGenServices;
    return this;
  }

  public InlineObject1 addTokenGenServicesItem(String tokenGenServicesItem) {
    // Appends to the list currently held, e.g. two calls with "a" then "b" on a new object give
    // [a, b].
    this.tokenGenServices.add(tokenGenServicesItem);
    return this;
  }

   /**
   * The list of services that are automatically granted the token_generator role for this tenant by the Security Kernel.
   * @return tokenGenServices
  **/
  @ApiModelProperty(required = true, value = "The list of services that are automatically granted the token_generator role for this tenant by the Security Kernel.")

  public List<String> getTokenGenServices() {
    // Returns the internal list, so a caller who edits it changes this object, its equals result
    // and its hashCode.
    return tokenGenServices;
  }

  public void setTokenGenServices(List<String> tokenGenServices) {
    this.tokenGenServices = tokenGenServices;
  }


  public InlineObject1 serviceLdapConnectionId(String serviceLdapConnectionId) {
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


  public InlineObject1 userLdapConnectionId(String userLdapConnectionId) {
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


  public InlineObject1 description(String description) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison means an instance of a subclass never equals an InlineObject1, which
    // keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InlineObject1 inlineObject1 = (InlineObject1) o;
    // Compares field by field with Objects.equals, so null equals null; the list compares elements
    // in order, so [a, b] and [b, a] differ.
    return Objects.equals(this.tenantId, inlineObject1.tenantId) &&
        Objects.equals(this.baseUrl, inlineObject1.baseUrl) &&
        Objects.equals(this.siteId, inlineObject1.siteId) &&
        Objects.equals(this.tokenService, inlineObject1.tokenService) &&
        Objects.equals(this.securityKernel, inlineObject1.securityKernel) &&
        Objects.equals(this.authenticator, inlineObject1.authenticator) &&
        Objects.equals(this.owner, inlineObject1.owner) &&
        Objects.equals(this.adminUser, inlineObject1.adminUser) &&
        Objects.equals(this.tokenGenServices, inlineObject1.tokenGenServices) &&
        Objects.equals(this.serviceLdapConnectionId, inlineObject1.serviceLdapConnectionId) &&
        Objects.equals(this.userLdapConnectionId, inlineObject1.userLdapConnectionId) &&
        Objects.equals(this.description, inlineObject1.description);
  }

  @Override
  public int hashCode() {
    // Uses the same twelve fields as equals, so equal objects hash alike; because the list is
    // mutable and shared, an instance held as a hash key should not be changed.
    return Objects.hash(tenantId, baseUrl, siteId, tokenService, securityKernel, authenticator, owner, adminUser, tokenGenServices, serviceLdapConnectionId, userLdapConnectionId, description);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Writes one labelled line per field; unset fields print as null through toIndentedString.
    sb.append("class InlineObject1 {\n");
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
    if (o == null) {
      return "null";
    }
    // Replaces each newline with a newline plus four spaces so multi-line values align under their
    // label: "x\ny" becomes "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }

}
