/*
 * Holds extensions of type T: add one at a time, list all.
 */
package com.alsabex.common.extension;

import java.util.List;

public interface ExtensionRepository<T> {
  void add(T element);

  List<T> list();
}
