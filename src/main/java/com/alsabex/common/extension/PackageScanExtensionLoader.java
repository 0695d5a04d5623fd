/*
 * Finds extensions by scanning a package. Every top-level class under it, subpackages included, is
 * loaded. Each concrete class assignable to the extension type is created with its no-arg
 * constructor, and the base loader then sorts the list.
 */
package com.alsabex.common.extension;

import com.google.common.reflect.ClassPath;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * 包扫描式的扩展加载
 */
public class PackageScanExtensionLoader<T> extends AbstractExtensionLoader<T> {
  private static final Logger logger = LoggerFactory.getLogger(PackageScanExtensionLoader.class);

  private String scanPackage;

  public PackageScanExtensionLoader(String scanPackage) {
    Assert.hasText(scanPackage, "'scanPackage'不能为空");
    this.scanPackage = scanPackage;
  }

  @Override
  protected List<T> doload(Class<T> extensionType, ClassLoader classLoader) throws Throwable {
    List<T> result = new ArrayList<>();

    // classLoader is not null here because AbstractExtensionLoader.load fills in the default;
    // nested classes are not listed.
    Set<ClassPath.ClassInfo> classInfos = ClassPath.from(classLoader).getTopLevelClassesRecursive(scanPackage);

    for (ClassPath.ClassInfo classInfo : classInfos) {
      String clazzName = classInfo.getName();
      try {
        Class<?> clazz = classLoader.loadClass(clazzName);
        if (extensionType.isAssignableFrom(clazz)) {
          if (!clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
            //只有类型能够匹配，且是正常的类，那么才初始化
            T extension = (T) clazz.newInstance();
            result.add(extension);
          }
        }
      } catch (Throwable ex) {
        // One class that fails to load or instantiate aborts the whole scan.
        throw new IllegalArgumentException("不能初始化扩展类:" + extensionType.getName(), ex);
      }
    }

    logger.info("从[{}]包中加载[{}]类型的扩展:{}", scanPackage, extensionType.getSimpleName(), result);

    return result;
  }


}
