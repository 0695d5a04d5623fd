/*
 * Template for extension loaders: load checks the type, falls back to the default class loader,
 * delegates to the subclass's doload, and sorts the result with Spring's OrderComparator.
 */
package com.alsabex.common.extension;

import com.google.common.base.Throwables;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.OrderComparator;
import org.springframework.util.Assert;
import org.springframework.util.ClassUtils;

public abstract class AbstractExtensionLoader<T> implements ExtensionLoader<T> {
  private static final Logger logger = LoggerFactory.getLogger(AbstractExtensionLoader.class);

  @Nonnull
  @Override
  public List<T> load(@Nonnull Class<T> extensionType, @Nullable ClassLoader classLoader) {
    Assert.notNull(extensionType, "'extensionType'不能为null");
    if (classLoader == null)
      classLoader = ClassUtils.getDefaultClassLoader();

    List<T> result;
    try {
      result = doload(extensionType, classLoader);
    } catch (Throwable throwable) {
      logger.info("扩展加载失败:", throwable);
      // The failure is logged at info level, then rethrown as is if unchecked or wrapped in a
      // RuntimeException if checked.
      throw Throwables.propagate(throwable);
    }
    if (result == null)
      return new ArrayList<>();


    // Sorts in place, so doload must return a mutable list.
    OrderComparator.sort(result);

    return result;
  }

  @Nonnull
  @Override
  public List<T> load(@Nonnull Class<T> extensionType) {
    return load(extensionType, null);
  }

  protected abstract List<T> doload(Class<T> extensionType, ClassLoader classLoader) throws Throwable;
}
