/*
 * Holds one site record with six properties that Gson reads and writes under the snake_case keys
 * held in the SERIALIZED_NAME constants. Values go in through chaining methods that return this or
 * through void setters, and come back through getters, with nothing validated or copied. The
 * equals, hashCode and toString methods all work over the same six fields in declaration order.
 */
package edu.gardevia.tacc.tapis.tenants.client.gen.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public class Site {
  public static final String SERIALIZED_NAME_SITE_ID = "site_id";
  @SerializedName(SERIALIZED_NAME_SITE_ID)
  private String siteId;

  public static final String SERIALIZED_NAME_BASE_URL = "base_url";
  @SerializedName(SERIALIZED_NAME_BASE_URL)
  private String baseUrl;

  /**
   * The primary field is a boxed Boolean with three states: true, false, or null when unset.
   * Unboxing a null from getPrimary into a boolean would throw NullPointerException.
   */
  public static final String SERIALIZED_NAME_PRIMARY = "primary";
  @SerializedName(SERIALIZED_NAME_PRIMARY)
  private Boolean primary;

  public static final String SERIALIZED_NAME_SERVICES = "services";
  /**
   * The list below starts empty, so addServicesItem works on a fresh object before any setter is
   * called.
   */
  @SerializedName(SERIALIZED_NAME_SERVICES)
  private List<String> services = new ArrayList<>();

  public static final String SERIALIZED_NAME_TENANT_BASE_URL_TEMPLATE = "tenant_base_url_template";
  @SerializedName(SERIALIZED_NAME_TENANT_BASE_URL_TEMPLATE)
  private String tenantBaseUrlTemplate;

  public static final String SERIALIZED_NAME_SITE_ADMIN_TENANT_ID = "site_admin_tenant_id";
  @SerializedName(SERIALIZED_NAME_SITE_ADMIN_TENANT_ID)
  private String siteAdminTenantId;

  public Site siteId(String siteId) {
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


  public Site baseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
    return this;
  }

   /**
   * The base URL for the site.
   * @return baseUrl
  **/
  @Nullable
  @ApiModelProperty(value = "The base URL for the site.")

  public String getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }


  /**
   * This accepts null, which returns the field to its unset third state.
   */
  public Site primary(Boolean primary) {
    this.primary = primary;
    return this;
  }

   /**
   * Whether the site is the primary site.
   * @return primary
  **/
  @Nullable
  @ApiModelProperty(value = "Whether the site is the primary site.")

  public Boolean getPrimary() {
    return primary;
  }

  public void setPrimary(Boolean primary) {
    this.primary = primary;
  }


  /**
   * The caller's list is kept by reference, so the caller's later changes show up here.
   */
  public Site services(List<String> services) {
    this.services = services;
    return this;
  }

  /**
   * The add needs a non-null, modifiable list. After services(null), or after passing a fixed-size
   * list, this call throws instead of adding.
   */
  public Site addServicesItem(String servicesItem) {
    this.services.add(servicesItem);
    return this;
  }

   /**
   * The list of services for this site.
   * @return services
  **/
  @ApiModelProperty(required = true, value = "The list of services for this site.")

  public List<String> getServices() {
    // This returns the held list itself, so changes a caller makes through it alter this object.
    return services;
  }

  public void setServices(List<String> services) {
    this.services = services;
  }


  public Site tenantBaseUrlTemplate(String tenantBaseUrlTemplate) {
    this.tenantBaseUrlTemplate = tenantBaseUrlTemplate;
    return this;
  }

   /**
   * The tenant base url template.
   * @return tenantBaseUrlTemplate
  **/
  @Nullable
  @ApiModelProperty(value = "The tenant base url template.")

  public String getTenantBaseUrlTemplate() {
    return tenantBaseUrlTemplate;
  }

  public void setTenantBaseUrlTemplate(String tenantBaseUrlTemplate) {
    this.tenantBaseUrlTemplate = tenantBaseUrlTemplate;
  }


  public Site siteAdminTenantId(String siteAdminTenantId) {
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


  /**
   * Only an object of exactly class Site can be equal. All six fields must match by
   * Objects.equals, where nulls match each other, so a null primary differs from false, and
   * services compare in order.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Site site = (Site) o;
    return Objects.equals(this.siteId, site.siteId) &&
        Objects.equals(this.baseUrl, site.baseUrl) &&
        Objects.equals(this.primary, site.primary) &&
        Objects.equals(this.services, site.services) &&
        Objects.equals(this.tenantBaseUrlTemplate, site.tenantBaseUrlTemplate) &&
        Objects.equals(this.siteAdminTenantId, site.siteAdminTenantId);
  }

  /**
   * This hashes the six fields that equals compares, and it changes whenever the services list is
   * mutated.
   */
  @Override
  public int hashCode() {
    return Objects.hash(siteId, baseUrl, primary, services, tenantBaseUrlTemplate, siteAdminTenantId);
  }

  /**
   * Each field goes on its own labelled line, with nulls and multi-line values handled by
   * toIndentedString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Site {\n");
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
    // Four spaces follow every newline, so later lines of a nested value line up with the labels.
    return o.toString().replace("\n", "\n    ");
  }

}
