package app.logros.model;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for LogroList.
 */
public final class LogroList extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  public List<Logro> items;

  /**
   * @return value or {@code null} for none
   */
  public List<Logro> getItems() {
    // May be null rather than empty when no items were set, so check before iterating.
    return items;
  }

  @Override
  public LogroList set(String fieldName, Object value) {
    return (LogroList) super.set(fieldName, value);
  }

  @Override
  public LogroList clone() {
    return (LogroList) super.clone();
  }

}
