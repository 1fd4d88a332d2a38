/*
 * Holds the fields of a site record as a mutable bean that Gson maps to and from JSON, with each
 * private field bound to the snake_case key in the constant just above it. Each field has a fluent
 * setter that returns this for chaining, a plain getter and a void setter. equals, hashCode and
 * toString all cover the same six fields. No setter checks its input, so fields marked required
 * stay null until set, and the services list is stored and handed out by reference, never copied.
 */
package edu.gardevia.tacc.tapis.tenants.client.gen.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Defines a Tapis site.
 */

public class InlineObject {
  /**
   * The constant holds the JSON key, so the annotation and any caller that reads or builds raw
   * JSON share one spelling; changing it here changes the wire format.
   */
  public static final String SERIALIZED_NAME_SITE_ID = "site_id";
  @SerializedName(SERIALIZED_NAME_SITE_ID)
  private String siteId;

  public static final String SERIALIZED_NAME_BASE_URL = "base_url";
  @SerializedName(SERIALIZED_NAME_BASE_URL)
  private String baseUrl;

  public static final String SERIALIZED_NAME_PRIMARY = "primary";
  @SerializedName(SERIALIZED_NAME_PRIMARY)
  private Boolean primary;

  public static final String SERIALIZED_NAME_SERVICES = "services";
  /**
   * Starts as an empty list rather than null so addServicesItem can append on a freshly
   * constructed object.
   */
  @SerializedName(SERIALIZED_NAME_SERVICES)
  private List<String> services = new ArrayList<>();

  public static final String SERIALIZED_NAME_TENANT_BASE_URL_TEMPLATE = "tenant_base_url_template";
  @SerializedName(SERIALIZED_NAME_TENANT_BASE_URL_TEMPLATE)
  private String tenantBaseUrlTemplate;

  public static final String SERIALIZED_NAME_SITE_ADMIN_TENANT_ID = "site_admin_tenant_id";
  @SerializedName(SERIALIZED_NAME_SITE_ADMIN_TENANT_ID)
  private String siteAdminTenantId;


  public InlineObject siteId(String siteId) {
    this.siteId = siteId;
    return this;
  }

   /**
   * The unique identifier for the site.
   * @return siteId
  **/
  @ApiModelProperty(required = true, value = "The unique identifier for the site.")

  public String getSiteId() {
    return siteId;
  }

  public void setSiteId(String siteId) {
    this.siteId = siteId;
  }


  public InlineObject baseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
    return this;
  }

   /**
   * The base URL for the site.
   * @return baseUrl
  **/
  @ApiModelProperty(required = true, value = "The base URL for the site.")

  public String getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }


  /**
   * primary is a boxed Boolean, so it may be null; unboxing the getter's result into a boolean
   * while it is unset throws NullPointerException.
   */
  public InlineObject primary(Boolean primary) {
    this.primary = primary;
    return this;
  }

   /**
   * Whether the site is the primary site.
   * @return primary
  **/
  @ApiModelProperty(required = true, value = "Whether the site is the primary site.")

  public Boolean getPrimary() {
    return primary;
  }

  public void setPrimary(Boolean primary) {
    this.primary = primary;
  }


  /**
   * Stores the caller's list itself, so later addServicesItem calls also show up in the caller's
   * list; passing null here makes a later addServicesItem throw NullPointerException.
   */
  public InlineObject services(List<String> services) {
    this.services = services;
    return this;
  }

  /**
   * Appends to whatever list is currently held, e.g. new
   * InlineObject().addServicesItem("a").addServicesItem("b") yields services [a, b].
   */
  public InlineObject addServicesItem(String servicesItem) {
    this.services.add(servicesItem);
    return this;
  }

   /**
   * The list of services for this site.
   * @return services
  **/
  @ApiModelProperty(required = true, value = "The list of services for this site.")

  public List<String> getServices() {
    return services;
  }

  public void setServices(List<String> services) {
    this.services = services;
  }


  public InlineObject tenantBaseUrlTemplate(String tenantBaseUrlTemplate) {
    this.tenantBaseUrlTemplate = tenantBaseUrlTemplate;
    return this;
  }

   /**
   * For primary site only; The template string represening the base URL for a tenant.
   * @return tenantBaseUrlTemplate
  **/
  @Nullable
  @ApiModelProperty(value = "For primary site only; The template string represening the base URL for a tenant.")

  public String getTenantBaseUrlTemplate() {
    return tenantBaseUrlTemplate;
  }

  public void setTenantBaseUrlTemplate(String tenantBaseUrlTemplate) {
    this.tenantBaseUrlTemplate = tenantBaseUrlTemplate;
  }


  public InlineObject siteAdminTenantId(String siteAdminTenantId) {
    this.siteAdminTenantId = siteAdminTenantId;
    return this;
  }

   /**
   * Tenant ID of this site&#39;s tenant.
   * @return siteAdminTenantId
  **/
  @ApiModelProperty(required = true, value = "Tenant ID of this site's tenant.")

  public String getSiteAdminTenantId() {
    return siteAdminTenantId;
  }

  public void setSiteAdminTenantId(String siteAdminTenantId) {
    this.siteAdminTenantId = siteAdminTenantId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals an
    // InlineObject, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InlineObject inlineObject = (InlineObject) o;
    // Objects.equals treats two nulls as equal, so two fresh objects compare equal; services is
    // compared element by element in order.
    return Objects.equals(this.siteId, inlineObject.siteId) &&
        Objects.equals(this.baseUrl, inlineObject.baseUrl) &&
        Objects.equals(this.primary, inlineObject.primary) &&
        Objects.equals(this.services, inlineObject.services) &&
        Objects.equals(this.tenantBaseUrlTemplate, inlineObject.tenantBaseUrlTemplate) &&
        Objects.equals(this.siteAdminTenantId, inlineObject.siteAdminTenantId);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects hash alike; since services is
    // mutable and shared, adding to it changes the hash, so an instance should not change while it
    // is a key in a hash set or map.
    return Objects.hash(siteId, baseUrl, primary, services, tenantBaseUrlTemplate, siteAdminTenantId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InlineObject {\n");
    sb.append("    siteId: ").append(toIndentedString(siteId)).append("\n");
    sb.append("    baseUrl: ").append(toIndentedString(baseUrl)).append("\n");
    sb.append("    primary: ").append(toIndentedString(primary)).append("\n");
    sb.append("    services: ").append(toIndentedString(services)).append("\n");
    sb.append("    tenantBaseUrlTemplate: ").append(toIndentedString(tenantBaseUrlTemplate)).append("\n");
    sb.append("    siteAdminTenantId: ").append(toIndentedString(siteAdminTenantId)).append("\n");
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
    // Indents nested lines so multi-line values stay under their label: a value whose toString is
    // "x\ny" becomes "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }

}
