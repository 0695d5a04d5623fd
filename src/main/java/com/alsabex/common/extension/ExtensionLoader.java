package com.alsabex.common.extension;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * 扩展加载器, 用来加载指定类型的扩展
 */
public interface ExtensionLoader<T> {
  /**
   * 加载指定类型的扩展
   *
   * @param extensionType 扩展接口
   * @param classLoader   用来加载扩展类的类加载器
   * @return 扩展的集合
   */
  @Nonnull
  List<T> load(@Nonnull Class<T> extensionType, @Nullable ClassLoader classLoader);

  /**
   * @param extensionType 扩展接口
   * @return 扩展的集合
   * @see #load(Class, ClassLoader)
   */
  @Nonnull
  List<T> load(@Nonnull Class<T> extensionType);
}
