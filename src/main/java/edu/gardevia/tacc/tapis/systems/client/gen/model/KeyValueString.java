/*
 * Maps a JSON object with key and value strings, through Gson, to a bean. Both fields take part in
 * equals, hashCode and toString, and either may be null.
 */
package edu.gardevia.tacc.tapis.systems.client.gen.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A key and its string value, such as an environment variable of a job.
 */
public class KeyValueString {
  public static final String SERIALIZED_NAME_KEY = "key";
  @SerializedName(SERIALIZED_NAME_KEY)
  private String key;

  public static final String SERIALIZED_NAME_VALUE = "value";
  @SerializedName(SERIALIZED_NAME_VALUE)
  private String value;

  /**
   * key and value each return this, so a pair can be built in one chain, as in new
   * KeyValueString().key("A").value("1").
   */
  public KeyValueString key(String key) {
    this.key = key;
    return this;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public KeyValueString value(String value) {
    this.value = value;
    return this;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    KeyValueString keyValueString = (KeyValueString) o;
    // Two pairs are equal only when both key and value match, with null matching null; the same
    // key with a different value is unequal.
    return Objects.equals(this.key, keyValueString.key) &&
        Objects.equals(this.value, keyValueString.value);
  }

  @Override
  public int hashCode() {
    // With both fields null, the hash is 31 * (31 * 1 + 0) + 0 = 961.
    return Objects.hash(key, value);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class KeyValueString {\n");
    sb.append("    key: ").append(toIndentedString(key)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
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
