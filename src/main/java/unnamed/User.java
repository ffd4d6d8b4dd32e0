/*
 * Gson-mapped user record filled from the JSON keys subscriber and access_token; it has only
 * getters, and toString prints both fields.
 */
package unnamed;

import com.anchorfree.partner.api.data.Subscriber;
import com.google.gson.annotations.SerializedName;

public class User {
  @SerializedName("subscriber")
  private Subscriber subscriber;
  @SerializedName("access_token")
  private String accessToken;

  public String getAccessToken() {
    return accessToken;
  }

  public Subscriber getSubscriber() {
    return subscriber;
  }

  @Override
  public String toString() {
    return "User{" +
        "subscriber=" + (subscriber == null ? "null" : subscriber.toString()) +
        ", accessToken='" + accessToken + '\'' +
        '}';
  }
}
