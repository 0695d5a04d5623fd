/*
 * Loads extensions named in properties resources at a class-path location. Every resource with
 * that name visible to the class loader is read, and the property keyed by the extension type's
 * full class name lists implementation classes separated by commas. Each named class is loaded,
 * checked against the type and created with its no-arg constructor. The list is then sorted by
 * OrderComparator.
 */
package com.alsabex.common.extension;

import com.google.common.base.Splitter;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.OrderComparator;
import org.springframework.core.io.UrlResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.util.Assert;
import org.springframework.util.ClassUtils;

/**
 * SPI扩展加载器,用来加载指定类型的扩展对象
 */
public class SpiExtensionLoader<T> extends AbstractExtensionLoader<T> {
  private static final Logger logger = LoggerFactory.getLogger(SpiExtensionLoader.class);
  /**
   * 默认的配置文件位置
   */
  public static final String DEFAULT_RESOURCE_LOCATION = "META-INF/yiji.extensions";

  /**
   * Resource path handed to ClassLoader.getResources; set once by a constructor.
   */
  private String location;

  public SpiExtensionLoader(String location) {
    Assert.hasText(location, "location不能为空");
    this.location = location;
  }

  public SpiExtensionLoader() {
    this.location = DEFAULT_RESOURCE_LOCATION;
  }

  @Override
  protected List<T> doload(Class<T> extensionType, ClassLoader classLoader) throws Throwable {
    Assert.notNull(extensionType, "'extensionType'不能为null");
    if (classLoader == null) {
      classLoader = ClassUtils.getDefaultClassLoader();
    }

    // Names keep resource order, then listed order; a name listed twice yields two instances.
    List<String> factoryNames = loadNames(extensionType, classLoader);

    logger.debug("加载扩展[{}]:{}", extensionType.getName(), factoryNames);

    List<T> result = new ArrayList<>(factoryNames.size());
    for (String factoryName : factoryNames) {
      result.add(instantiateExtension(factoryName, extensionType, classLoader));
    }

    OrderComparator.sort(result);

    logger.info("从配置文件[{}]中加载[{}]类型的扩展:{}",
            new Object[]{location, extensionType.getSimpleName(), result});

    return result;
  }

  /**
   * 从配置文件中加载指定类型的扩展名集合
   *
   * @param extensionType 扩展类型
   * @param classLoader   用来加载配置文件的类加载
   * @return 扩展的名称集合
   */
  private List<String> loadNames(Class<?> extensionType, ClassLoader classLoader) {
    String extensionClassName = extensionType.getName();
    try {
      List<String> result = new ArrayList<>();
      // getResources returns every match on the class path, so several jars can each contribute
      // names.
      Enumeration<URL> urls = classLoader.getResources(location);
      while (urls.hasMoreElements()) {
        URL url = urls.nextElement();
        Properties properties = PropertiesLoaderUtils.loadProperties(new UrlResource(url));
        String factoryClassNames = properties.getProperty(extensionClassName);
        if (factoryClassNames == null) {
          // 该配置文件未声明此类型的扩展
          continue;
        }
        // Empty segments are dropped but spaces are kept: "a.B,,c.D" gives [a.B, c.D].
        result.addAll(
                Splitter.on(',').omitEmptyStrings().splitToList(factoryClassNames));

      }
      return result;
    } catch (IOException ex) {
      // One unreadable resource fails the whole load.
      throw new IllegalArgumentException(
              "从[" + location + "] 加载扩展 [" + extensionType.getName() + "]失败",
              ex);
    }
  }

  /**
   * 初始化扩展类，并检查扩展类基类
   *
   * @param className     扩展类全名称
   * @param extensionType 扩展类基类
   * @param classLoader   类加载器
   * @return 扩展类对象
   */
  protected T instantiateExtension(String className, Class<T> extensionType,
                                   ClassLoader classLoader) {
    try {
      Class<?> instanceClass = ClassUtils.forName(className, classLoader);
      // This mismatch exception is caught by the catch below and becomes the cause of the outer
      // IllegalArgumentException.
      if (!extensionType.isAssignableFrom(instanceClass)) {
        throw new IllegalArgumentException(className + "和扩展类" + extensionType
                + "类型不匹配");
      }
      // Needs an accessible no-arg constructor; otherwise newInstance throws and the failure is
      // wrapped below.
      return (T) instanceClass.newInstance();
    } catch (Throwable ex) {
      throw new IllegalArgumentException(
              "不能初始化类型为[" + extensionType.getName() + "]的扩展类:"
                      + className, ex);
    }
  }
}
