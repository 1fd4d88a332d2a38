/*
 * Holds the body of a token-generation request as a Gson-bound object. Each of the eleven private
 * fields is tied to a snake_case JSON key through its SERIALIZED_NAME_ constant, so Gson reads and
 * writes the fields directly without calling the accessors. Callers fill an instance with the
 * chained methods that return this or with the void setters, and read it back through the getters.
 * The nested enum carries its own type adapter, so account_type travels as a lowercase string.
 * equals, hashCode and toString each walk the same eleven fields, so a new field must be added to
 * all three.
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


public class InlineObject1 {
  /**
   * The type of account (user or service) represented by the token.
   */
  @JsonAdapter(AccountTypeEnum.Adapter.class)
  public enum AccountTypeEnum {
    /**
     * Each constant keeps its wire string, so Gson writes "user" or "service" rather than USER or
     * SERVICE, because the adapter below replaces Gson's default enum handling.
     */
    USER("user"),
    
    SERVICE("service");

    /**
     * The wire string that fromValue compares against and the adapter emits; the constructor sets
     * it once per constant.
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
      // String.valueOf prints "null" instead of throwing if value were ever null; for the two
      // constants shown it yields "user" or "service".
      return String.valueOf(value);
    }

    /**
     * Linear scan over the two constants with exact, case-sensitive matching, so "User" or " user"
     * fails. A null argument matches nothing because the call is b.value.equals(value), and it
     * ends in the exception with the message Unexpected value 'null'.
     */
    public static AccountTypeEnum fromValue(String value) {
      for (AccountTypeEnum b : AccountTypeEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }

    public static class Adapter extends TypeAdapter<AccountTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final AccountTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public AccountTypeEnum read(final JsonReader jsonReader) throws IOException {
        // nextString reads the current token as text. An unknown string such as "admin" makes
        // fromValue throw IllegalArgumentException, which aborts deserialization of the whole
        // object rather than leaving the field null.
        String value = jsonReader.nextString();
        return AccountTypeEnum.fromValue(value);
      }
    }
  }

  /**
   * Public so code that builds or inspects raw JSON can use the same key as the annotation;
   * changing the string changes the wire format.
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
   * Boxed Boolean rather than boolean, so an unset flag stays null and is distinct from an
   * explicit false; the Integer TTL fields follow the same rule.
   */
  @SerializedName(SERIALIZED_NAME_DELEGATION_TOKEN)
  private Boolean delegationToken;

  public static final String SERIALIZED_NAME_DELEGATION_SUB_TENANT_ID = "delegation_sub_tenant_id";
  @SerializedName(SERIALIZED_NAME_DELEGATION_SUB_TENANT_ID)
  private String delegationSubTenantId;

  public static final String SERIALIZED_NAME_DELEGATION_SUB_USERNAME = "delegation_sub_username";
  @SerializedName(SERIALIZED_NAME_DELEGATION_SUB_USERNAME)
  private String delegationSubUsername;

  /**
   * The getter documents this as seconds. No range check is made here, so zero or negative values
   * pass through to the JSON unchanged.
   */
  public static final String SERIALIZED_NAME_ACCESS_TOKEN_TTL = "access_token_ttl";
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
   * Declared as Object so any claims structure can be attached. Gson serializes it by its runtime
   * type, and when reading JSON into an Object field Gson builds its own map, list or primitive
   * values.
   */
  @SerializedName(SERIALIZED_NAME_CLAIMS)
  private Object claims;


  /**
   * Returns this so calls can be chained, e.g. new
   * InlineObject1().accountType(AccountTypeEnum.USER).tokenTenantId("t1").tokenUsername("u1").
   */
  public InlineObject1 accountType(AccountTypeEnum accountType) {
    
    this.accountType = accountType;
    return this;
  }

   /**
   * The type of account (user or service) represented by the token.
   * @return accountType
  **/
  @ApiModelProperty(required = true, value = "The type of account (user or service) represented by the token.")
  public AccountTypeEnum getAccountType() {
    // The required flag on the annotation is metadata only. Nothing in this class enforces it, so
    // this returns null until a value is set.
    return accountType;
  }


  /**
   * Bean-style counterpart to the chained method: the same assignment with no return value.
   */
  public void setAccountType(AccountTypeEnum accountType) {
    this.accountType = accountType;
  }


  public InlineObject1 tokenTenantId(String tokenTenantId) {
    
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


  public InlineObject1 tokenUsername(String tokenUsername) {
    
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


  public InlineObject1 targetSiteId(String targetSiteId) {
    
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
    // Under Gson's default configuration a null field is left out of the written JSON, so the
    // receiver sees the key as absent rather than as null.
    return targetSiteId;
  }


  public void setTargetSiteId(String targetSiteId) {
    this.targetSiteId = targetSiteId;
  }


  public InlineObject1 delegationToken(Boolean delegationToken) {
    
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


  public InlineObject1 delegationSubTenantId(String delegationSubTenantId) {
    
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


  public InlineObject1 delegationSubUsername(String delegationSubUsername) {
    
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


  public InlineObject1 accessTokenTtl(Integer accessTokenTtl) {
    
    this.accessTokenTtl = accessTokenTtl;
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


  public InlineObject1 generateRefreshToken(Boolean generateRefreshToken) {
    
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


  public InlineObject1 refreshTokenTtl(Integer refreshTokenTtl) {
    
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


  public InlineObject1 claims(Object claims) {
    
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
    // Returns the stored reference itself, so any later change a caller makes to a mutable claims
    // object also shows up in this request.
    return claims;
  }


  public void setClaims(Object claims) {
    this.claims = claims;
  }


  @Override
  public boolean equals(Object o) {
    // Identity shortcut before the field-by-field comparison.
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means an instance of a subclass never equals
    // an InlineObject1, which keeps the relation symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InlineObject1 inlineObject1 = (InlineObject1) o;
    // Objects.equals treats two nulls as equal, so two freshly constructed empty instances are
    // equal. claims is compared with its own equals, so two maps with the same entries match.
    return Objects.equals(this.accountType, inlineObject1.accountType) &&
        Objects.equals(this.tokenTenantId, inlineObject1.tokenTenantId) &&
        Objects.equals(this.tokenUsername, inlineObject1.tokenUsername) &&
        Objects.equals(this.targetSiteId, inlineObject1.targetSiteId) &&
        Objects.equals(this.delegationToken, inlineObject1.delegationToken) &&
        Objects.equals(this.delegationSubTenantId, inlineObject1.delegationSubTenantId) &&
        Objects.equals(this.delegationSubUsername, inlineObject1.delegationSubUsername) &&
        Objects.equals(this.accessTokenTtl, inlineObject1.accessTokenTtl) &&
        Objects.equals(this.generateRefreshToken, inlineObject1.generateRefreshToken) &&
        Objects.equals(this.refreshTokenTtl, inlineObject1.refreshTokenTtl) &&
        Objects.equals(this.claims, inlineObject1.claims);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields compared in equals, so equal objects share a hash code. Mutating a
    // field after using the object as a HashMap key or HashSet member changes its hash and strands
    // the entry.
    return Objects.hash(accountType, tokenTenantId, tokenUsername, targetSiteId, delegationToken, delegationSubTenantId, delegationSubUsername, accessTokenTtl, generateRefreshToken, refreshTokenTtl, claims);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InlineObject1 {\n");
    // Each line has the form "    name: value", and values go through toIndentedString so nested
    // multi-line output lines up inside this block.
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
    // A null field prints as the word null instead of failing on o.toString().
    if (o == null) {
      return "null";
    }
    // For example, a nested value whose toString is "class X {\n    a: 1\n}" becomes "class X {\n
    // a: 1\n    }", pushing its inner lines four spaces deeper.
    return o.toString().replace("\n", "\n    ");
  }

}
