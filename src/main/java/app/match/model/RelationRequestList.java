/*
 * Wraps a list of relation requests under the JSON key "items", so a response array parses in one
 * step into RelationRequest objects; a missing key leaves items null.
 */
package app.match.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class RelationRequestList extends GenericJson {

  @Key
  public List<RelationRequest> items;

  public List<RelationRequest> getItems() {
    return items;
  }

  @Override
  public RelationRequestList set(String fieldName, Object value) {
    return (RelationRequestList) super.set(fieldName, value);
  }

  @Override
  public RelationRequestList clone() {
    return (RelationRequestList) super.clone();
  }
}
