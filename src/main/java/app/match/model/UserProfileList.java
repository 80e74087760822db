package app.match.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class UserProfileList extends GenericJson {


  /**
   * Null rather than an empty list when the JSON has no "items" key, so check it before iterating.
   */
  @Key
  public List<UserProfile> items;

  static {
    // Keeps the item type referenced for JSON parsing
    Data.nullOf(UserProfile.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public List<UserProfile> getItems() {
    return items;
  }

  @Override
  public UserProfileList set(String fieldName, Object value) {
    return (UserProfileList) super.set(fieldName, value);
  }

  @Override
  public UserProfileList clone() {
    return (UserProfileList) super.clone();
  }
}
