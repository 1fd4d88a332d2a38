/*
 * Holds one tenant record as it travels to and from JSON. Gson maps each snake_case key named in a
 * @SerializedName annotation onto its private field, and the public SERIALIZED_NAME_ constants
 * repeat the same keys for code that needs them as plain strings. Callers fill an instance either
 * through the bean-style get/set pairs or by chaining the fluent setters named after each field.
 * equals and hashCode cover all fifteen fields, and toString prints them one per line through
 * toIndentedString.
 */
package edu.gardevia.tacc.tapis.tenants.client.gen.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * A description of a Tenant
 */
public class Tenant {
  /**
   * Each constant holds the same text as the annotation on the next line, but the annotation uses
   * its own literal. Renaming a JSON key therefore means changing both places, or the constant
   * stops matching what Gson reads and writes.
   */
  public static final String SERIALIZED_NAME_TENANT_ID = "tenant_id";
  @SerializedName("tenant_id")
  private String tenantId = null;

  public static final String SERIALIZED_NAME_BASE_URL = "base_url";
  @SerializedName("base_url")
  private String baseUrl = null;

  public static final String SERIALIZED_NAME_SITE_ID = "site_id";
  @SerializedName("site_id")
  private String siteId = null;

  public static final String SERIALIZED_NAME_TOKEN_SERVICE = "token_service";
  @SerializedName("token_service")
  private String tokenService = null;

  public static final String SERIALIZED_NAME_SECURITY_KERNEL = "security_kernel";
  @SerializedName("security_kernel")
  private String securityKernel = null;

  public static final String SERIALIZED_NAME_AUTHENTICATOR = "authenticator";
  @SerializedName("authenticator")
  private String authenticator = null;

  public static final String SERIALIZED_NAME_OWNER = "owner";
  @SerializedName("owner")
  private String owner = null;

  public static final String SERIALIZED_NAME_ADMIN_USER = "admin_user";
  @SerializedName("admin_user")
  private String adminUser = null;

  /**
   * Starts null instead of as an empty list, so callers must null-check getTokenGenServices before
   * iterating it.
   */
  public static final String SERIALIZED_NAME_TOKEN_GEN_SERVICES = "token_gen_services";
  @SerializedName("token_gen_services")
  private List<String> tokenGenServices = null;

  public static final String SERIALIZED_NAME_SERVICE_LDAP_CONNECTION_ID = "service_ldap_connection_id";
  @SerializedName("service_ldap_connection_id")
  private String serviceLdapConnectionId = null;

  public static final String SERIALIZED_NAME_USER_LDAP_CONNECTION_ID = "user_ldap_connection_id";
  @SerializedName("user_ldap_connection_id")
  private String userLdapConnectionId = null;

  public static final String SERIALIZED_NAME_PUBLIC_KEY = "public_key";
  @SerializedName("public_key")
  private String publicKey = null;

  public static final String SERIALIZED_NAME_DESCRIPTION = "description";
  @SerializedName("description")
  private String description = null;

  /**
   * Timestamps are kept as raw strings with no parsing. Any ordering done on them is plain string
   * comparison, and malformed values pass through unchanged.
   */
  public static final String SERIALIZED_NAME_CREATE_TIME = "create_time";
  @SerializedName("create_time")
  private String createTime = null;

  public static final String SERIALIZED_NAME_LAST_UPDATE_TIME = "last_update_time";
  @SerializedName("last_update_time")
  private String lastUpdateTime = null;

  /**
   * Fluent form of setTenantId that returns this so assignments chain, for example new
   * Tenant().tenantId(a).baseUrl(b). Every other fluent setter in the class works the same way.
   */
  public Tenant tenantId(String tenantId) {
    this.tenantId = tenantId;
    return this;
  }

   /**
   * The unique identifier for the tenant.
   * @return tenantId
  **/
  @ApiModelProperty(required = true, value = "The unique identifier for the tenant.")
  public String getTenantId() {
    // Can still return null. The required = true flag above is only annotation metadata, and
    // nothing in this class rejects a missing or null value.
    return tenantId;
  }

  public void setTenantId(String tenantId) {
    // Stores the argument as given with no validation. Null or empty strings are accepted here and
    // by every other setter.
    this.tenantId = tenantId;
  }

  public Tenant baseUrl(String baseUrl) {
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

  public Tenant siteId(String siteId) {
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

  public Tenant tokenService(String tokenService) {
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

  public Tenant securityKernel(String securityKernel) {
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

  public Tenant authenticator(String authenticator) {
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

  public Tenant owner(String owner) {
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

  public Tenant adminUser(String adminUser) {
    this.adminUser = adminUser;
    return this;
  }

   /**
   * The username of the user that is automatically assigned the tenant_admin role by the Security Kernel.
   * @return adminUser
  **/
  @Nullable
  @ApiModelProperty(value = "The username of the user that is automatically assigned the tenant_admin role by the Security Kernel.")

  public String getAdminUser() {
    return adminUser;
  }

  public void setAdminUser(String adminUser) {
    this.adminUser = adminUser;
  }

  public Tenant tokenGenServices(List<String> tokenGenServices) {
    // Keeps the caller's list object itself rather than a copy, so later changes to that list show
    // through this Tenant. Passing null resets the field, and the next addTokenGenServicesItem
    // call then starts a new list.
    this.tokenGenServices = tokenGenServices;
    return this;
  }

  public Tenant addTokenGenServicesItem(String tokenGenServicesItem) {
    // Creates the list lazily so the first add works on a fresh instance. For example, add("x")
    // then add("y") on a new Tenant yields [x, y].
    if (this.tokenGenServices == null) {
      this.tokenGenServices = new ArrayList<String>();
    }
    // Appends to whatever list is currently held, including one supplied through tokenGenServices
    // or setTokenGenServices. An unmodifiable list such as one from List.of makes this throw
    // UnsupportedOperationException. Duplicates and null items are accepted.
    this.tokenGenServices.add(tokenGenServicesItem);
    return this;
  }

   /**
   * The list of services that are automatically granted the token_generator role for this tenant by the Security Kernel.
   * @return tokenGenServices
  **/
  @Nullable
  @ApiModelProperty(value = "The list of services that are automatically granted the token_generator role for this tenant by the Security Kernel.")

  public List<String> getTokenGenServices() {
    // Returns the held list itself, so a caller that modifies it changes this object's state and
    // its hashCode.
    return tokenGenServices;
  }

  public void setTokenGenServices(List<String> tokenGenServices) {
    this.tokenGenServices = tokenGenServices;
  }

  public Tenant serviceLdapConnectionId(String serviceLdapConnectionId) {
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

  public Tenant userLdapConnectionId(String userLdapConnectionId) {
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

  public Tenant publicKey(String publicKey) {
    this.publicKey = publicKey;
    return this;
  }

   /**
   * The public key that should be used to validate the signatures of JWTs associated with the tenant.
   * @return publicKey
  **/
  @Nullable
  @ApiModelProperty(value = "The public key that should be used to validate the signatures of JWTs associated with the tenant.")

  public String getPublicKey() {
    return publicKey;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }

  public Tenant description(String description) {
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

  public Tenant createTime(String createTime) {
    this.createTime = createTime;
    return this;
  }

   /**
   * The time the client was created.
   * @return createTime
  **/
  @Nullable
  @ApiModelProperty(value = "The time the client was created.")

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public Tenant lastUpdateTime(String lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
    return this;
  }

   /**
   * The time the client was last updated.
   * @return lastUpdateTime
  **/
  @Nullable
  @ApiModelProperty(value = "The time the client was last updated.")

  public String getLastUpdateTime() {
    return lastUpdateTime;
  }

  public void setLastUpdateTime(String lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }


  @Override
  public boolean equals(Object o) {
    // Identity shortcut that skips the field-by-field comparison when both references point to the
    // same object.
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes instead of using instanceof, so a subclass instance never
    // equals a plain Tenant and equals stays symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Tenant tenant = (Tenant) o;
    // Objects.equals treats two nulls as equal, and the lists compare element by element in order.
    // So [a, b] differs from [b, a], and a null list differs from an empty one. Any field added to
    // the class must be added here, in hashCode and in toString.
    return Objects.equals(this.tenantId, tenant.tenantId) &&
        Objects.equals(this.baseUrl, tenant.baseUrl) &&
        Objects.equals(this.siteId, tenant.siteId) &&
        Objects.equals(this.tokenService, tenant.tokenService) &&
        Objects.equals(this.securityKernel, tenant.securityKernel) &&
        Objects.equals(this.authenticator, tenant.authenticator) &&
        Objects.equals(this.owner, tenant.owner) &&
        Objects.equals(this.adminUser, tenant.adminUser) &&
        Objects.equals(this.tokenGenServices, tenant.tokenGenServices) &&
        Objects.equals(this.serviceLdapConnectionId, tenant.serviceLdapConnectionId) &&
        Objects.equals(this.userLdapConnectionId, tenant.userLdapConnectionId) &&
        Objects.equals(this.publicKey, tenant.publicKey) &&
        Objects.equals(this.description, tenant.description) &&
        Objects.equals(this.createTime, tenant.createTime) &&
        Objects.equals(this.lastUpdateTime, tenant.lastUpdateTime);
  }

  @Override
  public int hashCode() {
    // Hashes the same fifteen fields that equals compares, keeping equal objects' hashes equal.
    // Because every field is mutable, changing a Tenant after putting it in a HashSet or HashMap
    // key can make it unfindable.
    return Objects.hash(tenantId, baseUrl, siteId, tokenService, securityKernel, authenticator, owner, adminUser, tokenGenServices, serviceLdapConnectionId, userLdapConnectionId, publicKey, description, createTime, lastUpdateTime);
  }

  @Override
  public String toString() {
    // Builds a block that opens with "class Tenant {", has one indented "name: value" line per
    // field, and ends with "}". Nulls appear as the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class Tenant {\n");
    
    // Each value goes through toIndentedString so multi-line values stay visually nested under
    // their field name.
    sb.append("    tenantId: ").append(toIndentedString(tenantId)).append("\n");
    sb.append("    baseUrl: ").append(toIndentedString(baseUrl)).append("\n");
    sb.append("    siteId: ").append(toIndentedString(siteId)).append("\n");
    sb.append("    tokenService: ").append(toIndentedString(tokenService)).append("\n");
    sb.append("    securityKernel: ").append(toIndentedString(securityKernel)).append("\n");
    sb.append("    authenticator: ").append(toIndentedString(authenticator)).append("\n");
    sb.append("    owner: ").append(toIndentedString(owner)).append("\n");
    sb.append("    adminUser: ").append(toIndentedString(adminUser)).append("\n");
    // The list prints through List.toString on a single line, for example [x, y], or as null when
    // unset.
    sb.append("    tokenGenServices: ").append(toIndentedString(tokenGenServices)).append("\n");
    sb.append("    serviceLdapConnectionId: ").append(toIndentedString(serviceLdapConnectionId)).append("\n");
    sb.append("    userLdapConnectionId: ").append(toIndentedString(userLdapConnectionId)).append("\n");
    sb.append("    publicKey: ").append(toIndentedString(publicKey)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    createTime: ").append(toIndentedString(createTime)).append("\n");
    sb.append("    lastUpdateTime: ").append(toIndentedString(lastUpdateTime)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns the text "null" instead of calling toString, which would throw a
    // NullPointerException on a null reference.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces. For example, "a\nb" becomes "a\n    b",
    // so continuation lines line up beneath the field they belong to.
    return o.toString().replace("\n", "\n    ");
  }

}
