package edu.gardevia.tacc.tapis.systems.client.gen.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A batch queue of a system, named so that batchDefaultLogicalQueue can refer to it.
 */
public class LogicalQueue {
  public static final String SERIALIZED_NAME_NAME = "name";
  /**
   * Gson uses this key for the field, so renaming the Java field keeps the JSON the same.
   */
  @SerializedName(SERIALIZED_NAME_NAME)
  private String name;

  /**
   * Same as setName but returns this, so calls can be chained.
   */
  public LogicalQueue name(String name) {
    this.name = name;
    return this;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LogicalQueue logicalQueue = (LogicalQueue) o;
    // Queues are equal when their names match, two null names included.
    return Objects.equals(this.name, logicalQueue.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LogicalQueue {\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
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
