/*
 * Builds an ExtensionLoader that combines an SPI resource location with a package scan. Each load
 * creates fresh SpiExtensionLoader and PackageScanExtensionLoader instances for whichever of the
 * two is set and appends their results in that order. It then sorts the merged list so the order
 * holds across both sources.
 */
package com.alsabex.common.extension;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.springframework.core.OrderComparator;
import org.springframework.util.Assert;

public class ExtensionLoaders {

  public static <T> Builder<T> builder() {
    return new Builder<>();
  }

  public static class Builder<T> {
    private String location;
    private String scanPackage;

    public Builder<T> location(String location) {
      Assert.hasText(location, "location不能为空");
      this.location = location;

      return this;
    }

    public Builder<T> location() {
      this.location = SpiExtensionLoader.DEFAULT_RESOURCE_LOCATION;

      return this;
    }

    public Builder<T> scanPackage(String scanPackage) {
      Assert.hasText(scanPackage, "scanPackage不能为空");
      this.scanPackage = scanPackage;

      return this;
    }

    public ExtensionLoader<T> build() {
      // The anonymous loader reads location and scanPackage from this builder on every load, so
      // setting them after build affects later loads; with neither set it returns an empty list.
      return new ExtensionLoader<T>() {
        @Override
        public List<T> load(Class<T> extensionType, ClassLoader classLoader) {
          List<T> result = new ArrayList<T>();

          if (!Strings.isNullOrEmpty(location)) {
            result.addAll(new SpiExtensionLoader<T>(location).load(extensionType, classLoader));
          }

          if (!Strings.isNullOrEmpty(scanPackage)) {
            result.addAll(new PackageScanExtensionLoader<T>(scanPackage).load(extensionType, classLoader));
          }

          OrderComparator.sort(result);

          return result;
        }

        @Nonnull
        @Override
        public List<T> load(@Nonnull Class<T> extensionType) {
          return load(extensionType, null);
        }
      };
    }
  }
}
