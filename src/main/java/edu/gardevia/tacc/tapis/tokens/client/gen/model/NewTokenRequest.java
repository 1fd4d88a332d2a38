/*
 * Models the JSON body sent to request a new token, with eleven fields each bound by
 * @SerializedName to a snake_case key. Gson fills and reads the private fields directly, while
 * callers use either the fluent methods, which return this for chaining, or the plain setters and
 * getters. The account type is a two-value enum that serializes through its own adapter as "user"
 * or "service". Equality, hashing and the debug string all cover the same eleven fields, and they
 * must stay in step when a field is added or removed.
 */
package edu.gardevia.tacc.tapis.tokens.client.gen.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.Objects;


public class NewTokenRequest {
  /**
   * The type of account (user or service) represented by the token.
   */
  @JsonAdapter(AccountTypeEnum.Adapter.class)
  public enum AccountTypeEnum {
    /**
     * The string passed to the constructor is what appears in JSON; the constant name is never
     * written.
     */
    USER("user"),
    
    SERVICE("service");

    /**
     * Compared exactly by fromValue and written verbatim by the adapter's write method.
     */
    private String value;

    AccountTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Yields the wire string, so string concatenation and toIndentedString show "service" rather
      // than SERVICE.
      return String.valueOf(value);
    }

    /**
     * Walks values() and returns the first constant whose string equals the argument exactly.
     * There is no case folding or trimming, so "SERVICE" is rejected. A null argument never
     * matches and ends in IllegalArgumentException reading Unexpected value 'null'.
     */
    public static AccountTypeEnum fromValue(String value) {
      for (AccountTypeEnum b : AccountTypeEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      // Thrown for any string outside the two known values; during Gson parsing it propagates out
      // of the read, so the whole request fails to deserialize.
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }

    public static class Adapter extends TypeAdapter<AccountTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final AccountTypeEnum enumeration) throws IOException {
        // Writes the lowercase string, e.g. USER becomes the JSON string "user".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public AccountTypeEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the token as a string and maps it back through fromValue; "service" yields
        // SERVICE.
        String value = jsonReader.nextString();
        return AccountTypeEnum.fromValue(value);
      }
    }
  }

  /**
   * The JSON key for the field below. It is public so other code can refer to the key without
   * repeating the literal, and renaming it changes the wire format.
   */
  public static final String SERIALIZED_NAME_ACCOUNT_TYPE = "account_type";
  @SerializedName(SERIALIZED_NAME_ACCOUNT_TYPE)
  private AccountTypeEnum accountType;

  public static final String SERIALIZED_NAME_TOKEN_TENANT_ID = "token_tenant_id";
  @SerializedName(SERIALIZED_NAME_TOKEN_TENANT_ID)
  private String tokenTenantId;

  public static final String SERIALIZED_NAME_TOKEN_USERNAME = "token_username";
  @SerializedName(SERIALIZED_NAME_TOKEN_USERNAME)
  private String tokenUsername;

  public static final String SERIALIZED_NAME_TARGET_SITE_ID = "target_site_id";
  @SerializedName(SERIALIZED_NAME_TARGET_SITE_ID)
  private String targetSiteId;

  public static final String SERIALIZED_NAME_DELEGATION_TOKEN = "delegation_token";
  /**
   * Boolean rather than boolean leaves three states: null when unset, true or false when set
   * explicitly.
   */
  @SerializedName(SERIALIZED_NAME_DELEGATION_TOKEN)
  private Boolean delegationToken;

  public static final String SERIALIZED_NAME_DELEGATION_SUB_TENANT_ID = "delegation_sub_tenant_id";
  @SerializedName(SERIALIZED_NAME_DELEGATION_SUB_TENANT_ID)
  private String delegationSubTenantId;

  public static final String SERIALIZED_NAME_DELEGATION_SUB_USERNAME = "delegation_sub_username";
  @SerializedName(SERIALIZED_NAME_DELEGATION_SUB_USERNAME)
  private String delegationSubUsername;

  public static final String SERIALIZED_NAME_ACCESS_TOKEN_TTL = "access_token_ttl";
  /**
   * Integer allows null for "not given". No bounds are checked in this class, so any int,
   * including 0 or a negative number, is written as given.
   */
  @SerializedName(SERIALIZED_NAME_ACCESS_TOKEN_TTL)
  private Integer accessTokenTtl;

  public static final String SERIALIZED_NAME_GENERATE_REFRESH_TOKEN = "generate_refresh_token";
  @SerializedName(SERIALIZED_NAME_GENERATE_REFRESH_TOKEN)
  private Boolean generateRefreshToken;

  public static final String SERIALIZED_NAME_REFRESH_TOKEN_TTL = "refresh_token_ttl";
  @SerializedName(SERIALIZED_NAME_REFRESH_TOKEN_TTL)
  private Integer refreshTokenTtl;

  public static final String SERIALIZED_NAME_CLAIMS = "claims";
  /**
   * Typed as Object so arbitrary claim data can be attached. Gson serializes whatever runtime type
   * it holds, and on reading it builds its own map, list or primitive values.
   */
  @SerializedName(SERIALIZED_NAME_CLAIMS)
  private Object claims;


  /**
   * Fluent form returning this, so a request can be built in one expression, e.g. new
   * NewTokenRequest().accountType(AccountTypeEnum.SERVICE).tokenTenantId("t1").tokenUsername("svc").
   */
  public NewTokenRequest accountType(AccountTypeEnum accountType) {
    
    this.accountType = accountType;
    return this;
  }

   /**
   * The type of account (user or service) represented by the token.
   * @return accountType
  **/
  @ApiModelProperty(required = true, value = "The type of account (user or service) represented by the token.")
  public AccountTypeEnum getAccountType() {
    // Although the annotation marks this field as required, no check here rejects null; an unset
    // field comes back as null.
    return accountType;
  }


  /**
   * Plain setter with the same effect as the fluent method but no chaining.
   */
  public void setAccountType(AccountTypeEnum accountType) {
    this.accountType = accountType;
  }


  public NewTokenRequest tokenTenantId(String tokenTenantId) {
    
    this.tokenTenantId = tokenTenantId;
    return this;
  }

   /**
   * The tenant associated with the token to be generated.
   * @return tokenTenantId
  **/
  @ApiModelProperty(required = true, value = "The tenant associated with the token to be generated.")
  public String getTokenTenantId() {
    return tokenTenantId;
  }


  public void setTokenTenantId(String tokenTenantId) {
    this.tokenTenantId = tokenTenantId;
  }


  public NewTokenRequest tokenUsername(String tokenUsername) {
    
    this.tokenUsername = tokenUsername;
    return this;
  }

   /**
   * The username associated with the token to be generated.
   * @return tokenUsername
  **/
  @ApiModelProperty(required = true, value = "The username associated with the token to be generated.")
  public String getTokenUsername() {
    return tokenUsername;
  }


  public void setTokenUsername(String tokenUsername) {
    this.tokenUsername = tokenUsername;
  }


  public NewTokenRequest targetSiteId(String targetSiteId) {
    
    this.targetSiteId = targetSiteId;
    return this;
  }

   /**
   * The site_id for the site where this token will be used. Only used when account_type is \&quot;service\&quot;. If not provided, the site_id for the token_tenant_id will be used.
   * @return targetSiteId
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "The site_id for the site where this token will be used. Only used when account_type is \"service\". If not provided, the site_id for the token_tenant_id will be used.")
  public String getTargetSiteId() {
    // When null, this field is dropped from the output under Gson's default settings, so the key
    // is absent from the request body.
    return targetSiteId;
  }


  public void setTargetSiteId(String targetSiteId) {
    this.targetSiteId = targetSiteId;
  }


  public NewTokenRequest delegationToken(Boolean delegationToken) {
    
    this.delegationToken = delegationToken;
    return this;
  }

   /**
   * Whether the generated token should be a delegation token.
   * @return delegationToken
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Whether the generated token should be a delegation token.")
  public Boolean getDelegationToken() {
    return delegationToken;
  }


  public void setDelegationToken(Boolean delegationToken) {
    this.delegationToken = delegationToken;
  }


  public NewTokenRequest delegationSubTenantId(String delegationSubTenantId) {
    
    this.delegationSubTenantId = delegationSubTenantId;
    return this;
  }

   /**
   * The tenant_id associated with the subject who used a delegation authority in creating the delegation token.
   * @return delegationSubTenantId
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "The tenant_id associated with the subject who used a delegation authority in creating the delegation token.")
  public String getDelegationSubTenantId() {
    return delegationSubTenantId;
  }


  public void setDelegationSubTenantId(String delegationSubTenantId) {
    this.delegationSubTenantId = delegationSubTenantId;
  }


  public NewTokenRequest delegationSubUsername(String delegationSubUsername) {
    
    this.delegationSubUsername = delegationSubUsername;
    return this;
  }

   /**
   * The username associated with the subject who used a delegation authority in creating the delegation token.
   * @return delegationSubUsername
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "The username associated with the subject who used a delegation authority in creating the delegation token.")
  public String getDelegationSubUsername() {
    return delegationSubUsername;
  }


  public void setDelegationSubUsername(String delegationSubUsername) {
    this.delegationSubUsername = delegationSubUsername;
  }


  public NewTokenRequest accessTokenTtl(Integer accessTokenTtl) {
    
    this.accessTokenTtl = accessTokenTtl;
    // Returns the same instance, so chained calls modify one object rather than producing copies.
    return this;
  }

   /**
   * The TTL, in seconds, for the generated token.
   * @return accessTokenTtl
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "The TTL, in seconds, for the generated token.")
  public Integer getAccessTokenTtl() {
    return accessTokenTtl;
  }


  public void setAccessTokenTtl(Integer accessTokenTtl) {
    this.accessTokenTtl = accessTokenTtl;
  }


  public NewTokenRequest generateRefreshToken(Boolean generateRefreshToken) {
    
    this.generateRefreshToken = generateRefreshToken;
    return this;
  }

   /**
   * Whether to also generate a refresh token.
   * @return generateRefreshToken
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Whether to also generate a refresh token.")
  public Boolean getGenerateRefreshToken() {
    return generateRefreshToken;
  }


  public void setGenerateRefreshToken(Boolean generateRefreshToken) {
    this.generateRefreshToken = generateRefreshToken;
  }


  public NewTokenRequest refreshTokenTtl(Integer refreshTokenTtl) {
    
    this.refreshTokenTtl = refreshTokenTtl;
    return this;
  }

   /**
   * The TTL, in seconds, for the refresh token (if generated).
   * @return refreshTokenTtl
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "The TTL, in seconds, for the refresh token (if generated).")
  public Integer getRefreshTokenTtl() {
    return refreshTokenTtl;
  }


  public void setRefreshTokenTtl(Integer refreshTokenTtl) {
    this.refreshTokenTtl = refreshTokenTtl;
  }


  public NewTokenRequest claims(Object claims) {
    
    this.claims = claims;
    return this;
  }

   /**
   * JSON object of additional claims to add to the standard claims issued with the token. Note - standard claims cannot be modified through this parameter.
   * @return claims
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "JSON object of additional claims to add to the standard claims issued with the token. Note - standard claims cannot be modified through this parameter.")
  public Object getClaims() {
    // Hands back the stored reference, not a copy, so mutating the returned map or object also
    // changes this request.
    return claims;
  }


  public void setClaims(Object claims) {
    this.claims = claims;
  }


  @Override
  public boolean equals(Object o) {
    // An object always equals itself, which skips the field comparisons.
    if (this == o) {
      return true;
    }
    // Exact class match: a subclass instance, or null, is never equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NewTokenRequest newTokenRequest = (NewTokenRequest) o;
    // Compares all eleven fields with null-safe Objects.equals, so two instances with every field
    // unset compare equal, and claims values are compared with their own equals.
    return Objects.equals(this.accountType, newTokenRequest.accountType) &&
        Objects.equals(this.tokenTenantId, newTokenRequest.tokenTenantId) &&
        Objects.equals(this.tokenUsername, newTokenRequest.tokenUsername) &&
        Objects.equals(this.targetSiteId, newTokenRequest.targetSiteId) &&
        Objects.equals(this.delegationToken, newTokenRequest.delegationToken) &&
        Objects.equals(this.delegationSubTenantId, newTokenRequest.delegationSubTenantId) &&
        Objects.equals(this.delegationSubUsername, newTokenRequest.delegationSubUsername) &&
        Objects.equals(this.accessTokenTtl, newTokenRequest.accessTokenTtl) &&
        Objects.equals(this.generateRefreshToken, newTokenRequest.generateRefreshToken) &&
        Objects.equals(this.refreshTokenTtl, newTokenRequest.refreshTokenTtl) &&
        Objects.equals(this.claims, newTokenRequest.claims);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, keeping equal instances on equal hash codes. The hash
    // changes whenever a field changes, so an instance should not be mutated while it is a key in
    // a hash-based collection.
    return Objects.hash(accountType, tokenTenantId, tokenUsername, targetSiteId, delegationToken, delegationSubTenantId, delegationSubUsername, accessTokenTtl, generateRefreshToken, refreshTokenTtl, claims);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class NewTokenRequest {\n");
    // Each field is printed on its own four-space-indented line through toIndentedString, so
    // nested multi-line values stay aligned.
    sb.append("    accountType: ").append(toIndentedString(accountType)).append("\n");
    sb.append("    tokenTenantId: ").append(toIndentedString(tokenTenantId)).append("\n");
    sb.append("    tokenUsername: ").append(toIndentedString(tokenUsername)).append("\n");
    sb.append("    targetSiteId: ").append(toIndentedString(targetSiteId)).append("\n");
    sb.append("    delegationToken: ").append(toIndentedString(delegationToken)).append("\n");
    sb.append("    delegationSubTenantId: ").append(toIndentedString(delegationSubTenantId)).append("\n");
    sb.append("    delegationSubUsername: ").append(toIndentedString(delegationSubUsername)).append("\n");
    sb.append("    accessTokenTtl: ").append(toIndentedString(accessTokenTtl)).append("\n");
    sb.append("    generateRefreshToken: ").append(toIndentedString(generateRefreshToken)).append("\n");
    sb.append("    refreshTokenTtl: ").append(toIndentedString(refreshTokenTtl)).append("\n");
    sb.append("    claims: ").append(toIndentedString(claims)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns the literal text null so unset fields print instead of causing a
    // NullPointerException on toString.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline: "a\nb" becomes "a\n    b", so continuation lines of
    // nested values sit inside the enclosing block.
    return o.toString().replace("\n", "\n    ");
  }

}
