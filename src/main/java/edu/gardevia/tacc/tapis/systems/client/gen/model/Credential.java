/*
 * Maps a JSON object with one password field, through Gson, to a bean; equals, hashCode and
 * toString all rest on that field alone.
 */
package edu.gardevia.tacc.tapis.systems.client.gen.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The credential for a system's default authentication method.
 */
public class Credential {
  public static final String SERIALIZED_NAME_PASSWORD = "password";
  /**
   * The annotation takes its key from the constant above, so the JSON name and
   * SERIALIZED_NAME_PASSWORD cannot drift apart.
   */
  @SerializedName(SERIALIZED_NAME_PASSWORD)
  private String password;

  /**
   * Sets the value and returns this, for chaining with other calls on the same object.
   */
  public Credential password(String password) {
    this.password = password;
    return this;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass test keeps subclass instances unequal to a Credential, even with the same
    // password.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Credential credential = (Credential) o;
    return Objects.equals(this.password, credential.password);
  }

  @Override
  public int hashCode() {
    return Objects.hash(password);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Credential {\n");
    sb.append("    password: ").append(toIndentedString(password)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

}
