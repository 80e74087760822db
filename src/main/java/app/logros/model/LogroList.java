package app.logros.model;

import d.g.c.a.f.l_2;

import java.util.List;

/**
 * Model definition for LogroList.
 */
public final class LogroList extends d.g.c.a.d.b_2 {

  /**
   * The value may be {@code null}.
   */
  @l_2
  public List<Logro> items;

  /**
   * @return value or {@code null} for none
   */
  public List<Logro> getItems() {
    // May be null rather than empty when no items were set, so check before iterating.
    return items;
  }

  @Override
  public LogroList b(String fieldName, Object value) {
    return (LogroList) super.b(fieldName,value);
  }

  @Override
  public LogroList clone() {
    return (LogroList) super.clone();
  }

}
